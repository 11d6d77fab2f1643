/*
 * Binds the item_comments layout, a LinearLayout root with six TextViews and one ImageView, to
 * public final fields. It covers the same IDs as the item_comment binding, plus
 * comment_item_parentcontent and comment_item_parentnickname. Each inflate overload creates the
 * tree and hands its root to bind. bind resolves all seven children before constructing the
 * object, so no field is ever null. Any missing ID aborts the binding with a NullPointerException.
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

public final class ItemCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentItemContent;

  @NonNull
  public final TextView commentItemParentcontent;

  @NonNull
  public final TextView commentItemParentnickname;

  @NonNull
  public final TextView commentItemTime;

  @NonNull
  public final TextView commentItemUserName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView prizes;

  private ItemCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentItemContent, @NonNull TextView commentItemParentcontent,
      @NonNull TextView commentItemParentnickname, @NonNull TextView commentItemTime,
      @NonNull TextView commentItemUserName, @NonNull ImageView ivAvatar,
      @NonNull TextView prizes) {
    this.rootView = rootView;
    this.commentItemContent = commentItemContent;
    this.commentItemParentcontent = commentItemParentcontent;
    this.commentItemParentnickname = commentItemParentnickname;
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
  public static ItemCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attach, so the caller is responsible for
    // adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, because LayoutInflater would otherwise return
    // parent rather than the item root; the parent is still passed so the root receives matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_comments, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Seven lookups run in this order. For example, if iv_avatar is the first ID absent, the
      // five IDs before it were found, the block is left with id set to R.id.iv_avatar, and prizes
      // is never checked.
      id = R.id.comment_item_content;
      TextView commentItemContent = ViewBindings.findChildViewById(rootView, id);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_parentcontent;
      TextView commentItemParentcontent = ViewBindings.findChildViewById(rootView, id);
      if (commentItemParentcontent == null) {
        break missingId;
      }

      id = R.id.comment_item_parentnickname;
      TextView commentItemParentnickname = ViewBindings.findChildViewById(rootView, id);
      if (commentItemParentnickname == null) {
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

      // The cast requires the inflated root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemCommentsBinding((LinearLayout) rootView, commentItemContent,
          commentItemParentcontent, commentItemParentnickname, commentItemTime, commentItemUserName,
          ivAvatar, prizes);
    }
    // getResourceName turns the int ID into a "package:type/entry" string such as
    // "com.rendalin.bbs:id/prizes", so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
