/*
 * Wraps the item_emoji layout, whose root is itself an ImageView, so no child lookups are made.
 * bind casts the given view to ImageView and stores the same object in both rootView and ivUsertx,
 * so the two fields always refer to one view.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalin.bbs.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivUsertx;

  private ItemEmojiBinding(@NonNull ImageView rootView, @NonNull ImageView ivUsertx) {
    this.rootView = rootView;
    this.ivUsertx = ivUsertx;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException naming rootView before either cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an ImageView throws ClassCastException here.
    ImageView ivUsertx = (ImageView) rootView;

    return new ItemEmojiBinding((ImageView) rootView, ivUsertx);
  }
}
