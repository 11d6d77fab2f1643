/*
 * Binds the item_system_notice layout to public final fields: a LinearLayout root with three
 * TextViews, an ImageView and a BGABadgeView from the badgeview library. It uses the same five IDs
 * as the item_comment binding, but prizes is typed as the badge view. The inflate overloads create
 * the tree and hand it to bind. bind fills every field before constructing the object, or throws a
 * NullPointerException that names the first missing ID.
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

import cn.bingoogolapple.badgeview.BGABadgeView;

import com.rendalin.bbs.R;

public final class ItemSystemNoticeBinding implements ViewBinding {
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
  public final BGABadgeView prizes;

  private ItemSystemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentItemContent, @NonNull TextView commentItemTime,
      @NonNull TextView commentItemUserName, @NonNull ImageView ivAvatar,
      @NonNull BGABadgeView prizes) {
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
  public static ItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the result is the item root, not parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups follow a fixed order (content, time, user name, avatar, prizes). If only prizes is
      // missing, the four earlier views are found and the message names the prizes ID.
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
      // findChildViewById is generic, so the type check happens at this assignment; if the view
      // with this ID is not a BGABadgeView, ClassCastException is thrown here rather than a null
      // being returned.
      BGABadgeView prizes = ViewBindings.findChildViewById(rootView, id);
      if (prizes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemSystemNoticeBinding((LinearLayout) rootView, commentItemContent,
          commentItemTime, commentItemUserName, ivAvatar, prizes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
