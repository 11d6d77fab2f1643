/*
 * Holds typed references to the views of the fragment_mine layout, so callers need no findViewById
 * calls of their own. Either inflate overload builds the view tree and passes the root to bind.
 * bind looks up each required child by id and fails fast if any is absent, and it can also be
 * called directly on a tree inflated elsewhere. The root must be a LinearLayout, and every field
 * is set once in the private constructor and never changes.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.rendalin.bbs.widget.StatusLayout;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

/**
 * 我的界面
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ImageView mAvatarView;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final LinearLayout mUserInfo;

  @NonNull
  public final SettingBar sbSettingFeedback;

  @NonNull
  public final SettingBar sbSettingRanking;

  @NonNull
  public final SettingBar sbSettingView;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView textSignature;

  /**
   * Only bind creates instances, so every field here has already been checked to be non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull StatusLayout loadview,
      @NonNull ImageView mAvatarView, @NonNull TitleBar mTitleBar,
      @NonNull LinearLayout mUserInfo, @NonNull SettingBar sbSettingFeedback,
      @NonNull SettingBar sbSettingRanking, @NonNull SettingBar sbSettingView,
      @NonNull TextView textNickName, @NonNull TextView textSignature) {
    this.rootView = rootView;
    this.loadview = loadview;
    this.mAvatarView = mAvatarView;
    this.mTitleBar = mTitleBar;
    this.mUserInfo = mUserInfo;
    this.sbSettingFeedback = sbSettingFeedback;
    this.sbSettingRanking = sbSettingRanking;
    this.sbSettingView = sbSettingView;
    this.textNickName = textNickName;
    this.textSignature = textSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent while still returning the root itself. Attaching inside inflate would return
    // the parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves the id of
    // the first missing view in id. For example, if loadview is found and the avatar is not, id
    // holds R.id.mAvatarView.
    missingId: {
      id = R.id.loadview;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      StatusLayout loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.mAvatarView;
      ImageView mAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarView == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.mUserInfo;
      LinearLayout mUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (mUserInfo == null) {
        break missingId;
      }

      id = R.id.sb_setting_feedback;
      SettingBar sbSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingFeedback == null) {
        break missingId;
      }

      id = R.id.sb_setting_ranking;
      SettingBar sbSettingRanking = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRanking == null) {
        break missingId;
      }

      id = R.id.sb_setting_view;
      SettingBar sbSettingView = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingView == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      TextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_signature;
      TextView textSignature = ViewBindings.findChildViewById(rootView, id);
      if (textSignature == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed; a root of another type throws
      // ClassCastException here.
      return new FragmentMineBinding((LinearLayout) rootView, loadview, mAvatarView, mTitleBar,
          mUserInfo, sbSettingFeedback, sbSettingRanking, sbSettingView, textNickName,
          textSignature);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
