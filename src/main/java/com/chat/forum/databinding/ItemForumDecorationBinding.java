/*
 * Wraps the item_forum_decoration layout, a LinearLayout root, in eight typed final fields: six
 * TextViews, one FrameLayout and one ImageView. inflate builds the view tree and hands its root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up each id once in
 * field order and throws a NullPointerException naming the first id it cannot find, so every
 * returned binding has all eight views.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumDecorationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any view under this id whose class extends TextView, such as a Button,
   * passes the assignment in bind.
   */
  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView metaTv;

  @NonNull
  public final TextView nameTv;

  /**
   * previewBox, previewIv and previewTv are each found by searching the root's whole subtree. Each
   * needs its own id, and nesting one inside another does not change how it is found.
   */
  @NonNull
  public final FrameLayout previewBox;

  @NonNull
  public final ImageView previewIv;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final TextView statusTv;

  private ItemForumDecorationBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBtn,
      @NonNull TextView descTv, @NonNull TextView metaTv, @NonNull TextView nameTv,
      @NonNull FrameLayout previewBox, @NonNull ImageView previewIv, @NonNull TextView previewTv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.descTv = descTv;
    this.metaTv = metaTv;
    this.nameTv = nameTv;
    this.previewBox = previewBox;
    this.previewIv = previewIv;
    this.previewTv = previewTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to the parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumDecorationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked from actionBtn through statusTv. With previewIv and statusTv both absent,
      // the error names previewIv.
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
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

      id = R.id.previewBox;
      FrameLayout previewBox = ViewBindings.findChildViewById(rootView, id);
      if (previewBox == null) {
        break missingId;
      }

      id = R.id.previewIv;
      ImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.previewTv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The root is cast since the lookups exclude it. A root of another type throws
      // ClassCastException.
      return new ItemForumDecorationBinding((LinearLayout) rootView, actionBtn, descTv, metaTv,
          nameTv, previewBox, previewIv, previewTv, statusTv);
    }
    // This is reached only by a break. The message carries the package:type/entry name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
