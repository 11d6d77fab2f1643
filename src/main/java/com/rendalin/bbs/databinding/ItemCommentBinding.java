/*
 * Binds the item_comment layout, a LinearLayout root holding four TextViews and an avatar
 * ImageView, to public final fields. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by ID beneath that root and only then calls the private
 * constructor, so every field of a returned instance is non-null. If an ID is missing, bind ends
 * with a NullPointerException whose message carries that ID's resource name.
 */
package com.rendalin.bbs.databinding;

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

import com.rendalin.bbs.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentItemContent;

  @NonNull
  public final TextView commentItemTime;

  @NonNull
  public final TextView commentItemUserName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView prizes;

  private ItemCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentItemContent, @NonNull TextView commentItemTime,
      @NonNull TextView commentItemUserName, @NonNull ImageView ivAvatar,
      @NonNull TextView prizes) {
    this.rootView = rootView;
    this.commentItemContent = commentItemContent;
    this.commentItemTime = commentItemTime;
    this.commentItemUserName = commentItemUserName;
    this.ivAvatar = ivAvatar;
    this.prizes = prizes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout attributes take effect only once some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, because inflating with attach set to true would
    // return the parent instead of the item root that bind expects; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The IDs are checked in a fixed order (content, time, user name, avatar, prizes), and
      // checking stops at the first one that is absent, so later IDs are never looked up.
      id = R.id.comment_item_content;
      TextView commentItemContent = ViewBindings.findChildViewById(rootView, id);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTime = ViewBindings.findChildViewById(rootView, id);
      if (commentItemTime == null) {
        break missingId;
      }

      id = R.id.comment_item_userName;
      TextView commentItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentItemUserName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.prizes;
      TextView prizes = ViewBindings.findChildViewById(rootView, id);
      if (prizes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemCommentBinding((LinearLayout) rootView, commentItemContent, commentItemTime,
          commentItemUserName, ivAvatar, prizes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
