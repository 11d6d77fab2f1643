/*
 * Binds the item_forum_downloaded_attachment layout, a LinearLayout row with an ImageView and two
 * TextViews, to final fields. inflate creates the view tree and delegates to bind. bind looks up
 * each child by id and throws if any is absent, so a returned binding never has a null field.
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

public final class ItemForumDownloadedAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  private ItemForumDownloadedAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTv, @NonNull ImageView iconIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumDownloadedAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumDownloadedAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the return value the item root rather than the parent.
    // The optional addView below then attaches it, and throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_forum_downloaded_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumDownloadedAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order descTv, iconIv, nameTv. id tracks the current one, so the exception
    // names the first missing view.
    missingId: {
      id = R.id.descTv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a view whose root is another type ends in
      // ClassCastException.
      return new ItemForumDownloadedAttachmentBinding((LinearLayout) rootView, descTv, iconIv,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
