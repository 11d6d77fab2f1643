/*
 * Binds the item_plate layout, a LinearLayout root holding an AppCompatImageView and a TextView,
 * to public final fields. The inflate overloads create the tree and call bind. bind looks up both
 * children by ID and constructs the object only if both are found; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;

public final class ItemPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemPlateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is the item root, not parent;
    // attaching afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // iv_icon is checked first, so when both IDs are absent the exception names iv_icon and
      // tv_name is not looked up.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ItemPlateBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
