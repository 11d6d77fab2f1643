/*
 * Binds the item_ranking layout, a ConstraintLayout root with a FrameLayout, two ImageViews and
 * three TextViews, to public final fields. Both inflate overloads build the tree and delegate to
 * bind. bind resolves all six children by ID before calling the private constructor, so a returned
 * instance has no null views. Any absent ID ends binding with a NullPointerException that names
 * it.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;

public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMedals;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumber;

  private ItemRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatarContainer, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMedals, @NonNull TextView tvDesc, @NonNull TextView tvNickName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.flAvatarContainer = flAvatarContainer;
    this.ivAvatar = ivAvatar;
    this.ivMedals = ivMedals;
    this.tvDesc = tvDesc;
    this.tvNickName = tvNickName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach off so that bind receives the item root rather than
    // parent, while parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The six IDs are checked from fl_avatar_container to tv_number, stopping at the first one
      // missing. findChildViewById searches below the root's children as well, so a view nested
      // inside another child, such as the FrameLayout, is still found.
      id = R.id.fl_avatar_container;
      FrameLayout flAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_medals;
      ImageView ivMedals = ViewBindings.findChildViewById(rootView, id);
      if (ivMedals == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemRankingBinding((ConstraintLayout) rootView, flAvatarContainer, ivAvatar,
          ivMedals, tvDesc, tvNickName, tvNumber);
    }
    // getResourceName gives a "package:type/entry" string, e.g. "com.rendalin.bbs:id/tv_number" when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
