/*
 * Binds item_admininfo, whose whole layout is a single ImageView. That one view serves as both the
 * root and the ivUsertx field, so no child lookup is needed.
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

public final class ItemAdmininfoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivUsertx;

  private ItemAdmininfoBinding(@NonNull ImageView rootView, @NonNull ImageView ivUsertx) {
    this.rootView = rootView;
    this.ivUsertx = ivUsertx;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmininfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmininfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admininfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmininfoBinding bind(@NonNull View rootView) {
    // With no child lookup, a null root would otherwise pass through the casts below, because
    // casting null yields null, and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView ivUsertx = (ImageView) rootView;

    // ivUsertx and getRoot both return this same object.
    return new ItemAdmininfoBinding((ImageView) rootView, ivUsertx);
  }
}
