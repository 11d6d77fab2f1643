/*
 * Binds the views of the act_my_info_layout resource to typed fields, so callers reach them
 * without their own lookups. Both inflate methods inflate the layout and end in bind; a caller can
 * also pass an already inflated root to bind directly. bind looks up thirteen child views by ID in
 * a fixed order. It builds the binding only when all are found, and otherwise throws naming the
 * first missing ID.
 */
package com.chat.uikit.databinding;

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

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private and only bind calls it, so on any built instance each field is set
 * once and none is null.
 */
public final class ActMyInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView profileBgStatusTv;

  @NonNull
  public final ImageView profileBgThumbIv;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final LinearLayout signatureLayout;

  @NonNull
  public final TextView signatureTv;

  /**
   * Only stores references; bind has already found and null-checked every view, so no lookups
   * happen here.
   */
  private ActMyInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout backgroundLayout, @NonNull LinearLayout headLayout,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameTv,
      @NonNull TextView profileBgStatusTv, @NonNull ImageView profileBgThumbIv,
      @NonNull LinearLayout qrLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout sexLayout, @NonNull TextView sexTv,
      @NonNull LinearLayout signatureLayout, @NonNull TextView signatureTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.backgroundLayout = backgroundLayout;
    this.headLayout = headLayout;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.profileBgStatusTv = profileBgStatusTv;
    this.profileBgThumbIv = profileBgThumbIv;
    this.qrLayout = qrLayout;
    this.refreshLayout = refreshLayout;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
    this.signatureLayout = signatureLayout;
    this.signatureTv = signatureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActMyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent, which is what bind needs. The parent, when given, still supplies layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_my_info_layout, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyInfoLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup breaks out of the block it still holds the
    // ID of the view that was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; only
    // reaching its end returns a binding.
    missingId: {
      id = R.id.avatarView;
      // Lookups run in field order and stop at the first missing view. For example, if avatarView
      // and backgroundLayout are found but headLayout is not, no later view is looked up and the
      // error names headLayout.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.headLayout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.profileBgStatusTv;
      TextView profileBgStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (profileBgStatusTv == null) {
        break missingId;
      }

      id = R.id.profileBgThumbIv;
      ImageView profileBgThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (profileBgThumbIv == null) {
        break missingId;
      }

      id = R.id.qrLayout;
      LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      LinearLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sexTv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.signatureLayout;
      LinearLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.signatureTv;
      TextView signatureTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActMyInfoLayoutBinding((LinearLayout) rootView, avatarView, backgroundLayout,
          headLayout, nameLayout, nameTv, profileBgStatusTv, profileBgThumbIv, qrLayout,
          refreshLayout, sexLayout, sexTv, signatureLayout, signatureTv);
    }
    // Converts the numeric ID into its resource name so the exception message names the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
