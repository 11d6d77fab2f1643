/*
 * Binds the item_forum_circle_card layout, a LinearLayout root with six children (two ImageViews
 * and four TextViews), to final fields. Both inflate overloads inflate the layout and call bind;
 * bind resolves coverIv, coverTextTv, descTv, iconIv, metaTv and nameTv in that order. The holder
 * is created only when all six are found; otherwise NullPointerException names the first id whose
 * lookup returned null.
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

public final class ItemForumCircleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView coverTextTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView metaTv;

  @NonNull
  public final TextView nameTv;

  private ItemForumCircleCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverIv,
      @NonNull TextView coverTextTv, @NonNull TextView descTv, @NonNull ImageView iconIv,
      @NonNull TextView metaTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.coverTextTv = coverTextTv;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.metaTv = metaTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from its XML attributes and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_circle_card, parent, false);
    // attachToParent true needs a non-null parent; the root is added before bind, so it stays in
    // parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the throw after this block; only a full run reaches the
    // return.
    missingId: {
      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.coverTextTv;
      TextView coverTextTv = ViewBindings.findChildViewById(rootView, id);
      if (coverTextTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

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

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another class.
      return new ItemForumCircleCardBinding((LinearLayout) rootView, coverIv, coverTextTv, descTv,
          iconIv, metaTv, nameTv);
    }
    // For example, if coverIv and coverTextTv are found but descTv is not, the message names
    // descTv and iconIv, metaTv and nameTv are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
