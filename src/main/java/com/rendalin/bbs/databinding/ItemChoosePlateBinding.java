/*
 * Holds typed references to the views of the item_choose_plate layout: a ConstraintLayout root
 * with a ShapeButton, an ImageView and two TextViews. Both inflate overloads build the view tree
 * and then call bind, and bind can also be called directly on a root view that already exists.
 * bind looks up every required child by ID before it calls the private constructor. As a result, a
 * returned instance never holds a null view, and a layout that lacks any of the four IDs fails
 * inside bind rather than later when a field is used.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.shape.view.ShapeButton;

public final class ItemChoosePlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnChoose;

  @NonNull
  public final ImageView ivTopicCover;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvTopicName;

  private ItemChoosePlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnChoose, @NonNull ImageView ivTopicCover,
      @NonNull TextView tvTopicDesc, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.ivTopicCover = ivTopicCover;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false even when it is to be attached, because LayoutInflater
    // returns the parent itself when asked to attach, and bind needs the item's own root; passing
    // parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.item_choose_plate, parent, false);
    // Passing true here requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePlateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_choose;
      ShapeButton btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.iv_topic_cover;
      ImageView ivTopicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicCover == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new ItemChoosePlateBinding((ConstraintLayout) rootView, btnChoose, ivTopicCover,
          tvTopicDesc, tvTopicName);
    }
    // Lookups run in the order written, so only the first absent ID is reported; if tv_topic_desc
    // and tv_topic_name are both missing, the message names tv_topic_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
