/*
 * Holds typed references to the reward dialog's views: four reward option labels and a cancel
 * label, under a LinearLayout root. inflate builds the layout and hands it to bind, which finds
 * all five children in a fixed order before it builds the object. A missing child stops bind with
 * a NullPointerException naming that child, so a returned binding always has all five views.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class DialogForumRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * The reward fields are found in the order five, one, ten, twenty, not by amount, and that order
   * decides which id is reported when more than one is missing.
   */
  @NonNull
  public final TextView rewardFiveTv;

  @NonNull
  public final TextView rewardOneTv;

  @NonNull
  public final TextView rewardTenTv;

  @NonNull
  public final TextView rewardTwentyTv;

  private DialogForumRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView rewardFiveTv, @NonNull TextView rewardOneTv, @NonNull TextView rewardTenTv,
      @NonNull TextView rewardTwentyTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.rewardFiveTv = rewardFiveTv;
    this.rewardOneTv = rewardOneTv;
    this.rewardTenTv = rewardTenTv;
    this.rewardTwentyTv = rewardTwentyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching; the parent, if any, only gives it fitting layout
    // parameters. The check below attaches it when asked, and that step throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_forum_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumRewardBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; if both rewardOneTv and rewardTwentyTv are missing, the
    // break happens at rewardOneTv, so only that name appears in the message.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.rewardFiveTv;
      TextView rewardFiveTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardFiveTv == null) {
        break missingId;
      }

      id = R.id.rewardOneTv;
      TextView rewardOneTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardOneTv == null) {
        break missingId;
      }

      id = R.id.rewardTenTv;
      TextView rewardTenTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTenTv == null) {
        break missingId;
      }

      id = R.id.rewardTwentyTv;
      TextView rewardTwentyTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTwentyTv == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires the root to be a LinearLayout, or a
      // ClassCastException follows.
      return new DialogForumRewardBinding((LinearLayout) rootView, cancelTv, rewardFiveTv,
          rewardOneTv, rewardTenTv, rewardTwentyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
