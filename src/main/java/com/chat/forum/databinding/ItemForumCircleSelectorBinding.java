/*
 * Wraps the item_forum_circle_selector layout, a LinearLayout root, in five typed final fields:
 * four TextViews and one ImageView. inflate builds the tree and passes its root to bind, and bind
 * may also be called on a tree built elsewhere. bind resolves the ids in field order and throws a
 * NullPointerException naming the first one it cannot find, so no partly filled binding is
 * returned.
 */
package com.chat.forum.databinding;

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

import com.chat.forum.R;

public final class ItemForumCircleSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView metaTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView selectedTv;

  private ItemForumCircleSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView iconIv, @NonNull TextView metaTv, @NonNull TextView nameTv,
      @NonNull TextView selectedTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.metaTv = metaTv;
    this.nameTv = nameTv;
    this.selectedTv = selectedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The view is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_circle_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // The assignment casts the found view to ImageView, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.metaTv;
      TextView metaTv = ViewBindings.findChildViewById(rootView, id);
      if (metaTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // selectedTv is checked last. With metaTv and selectedTv both missing, the message names
      // metaTv, the earlier lookup.
      id = R.id.selectedTv;
      TextView selectedTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTv == null) {
        break missingId;
      }

      // The root is cast because the child lookups skip the root itself. A root of another type
      // throws ClassCastException.
      return new ItemForumCircleSelectorBinding((LinearLayout) rootView, descTv, iconIv, metaTv,
          nameTv, selectedTv);
    }
    // This is reached only through a break. getResourceName gives package:type/entry text built
    // from the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
