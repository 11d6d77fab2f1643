/*
 * Binds the item_forum_notice_center layout: a FrameLayout root that holds a LinearLayout card, an
 * AvatarView, a plain unread-indicator View, and TextViews and LinearLayouts for title, summary,
 * actor, category, context, state and an action row. inflate builds the tree and passes it to
 * bind. bind resolves twelve children by id in alphabetical order and fails on the first absent
 * one. All fields are final and public so callers read them directly, while the root stays private
 * behind getRoot.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;

public final class ItemForumNoticeCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView actorTv;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView contextTv;

  @NonNull
  public final LinearLayout metaLayout;

  @NonNull
  public final LinearLayout noticeCard;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View unreadDot;

  private ItemForumNoticeCenterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionRow, @NonNull TextView actionTv, @NonNull TextView actorTv,
      @NonNull AvatarView avatarView, @NonNull TextView categoryTv, @NonNull TextView contextTv,
      @NonNull LinearLayout metaLayout, @NonNull LinearLayout noticeCard, @NonNull TextView stateTv,
      @NonNull TextView summaryTv, @NonNull TextView titleTv, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.actionTv = actionTv;
    this.actorTv = actorTv;
    this.avatarView = avatarView;
    this.categoryTv = categoryTv;
    this.contextTv = contextTv;
    this.metaLayout = metaLayout;
    this.noticeCard = noticeCard;
    this.stateTv = stateTv;
    this.summaryTv = summaryTv;
    this.titleTv = titleTv;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumNoticeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumNoticeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the return value as the
    // FrameLayout root. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_forum_notice_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumNoticeCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each search, so it always names the view that was not found.
    missingId: {
      id = R.id.actionRow;
      LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.actionTv;
      TextView actionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.actorTv;
      TextView actorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actorTv == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // The cast fails with ClassCastException if the layout uses a class other than AvatarView
      // under this id.
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.categoryTv;
      TextView categoryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.contextTv;
      TextView contextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contextTv == null) {
        break missingId;
      }

      id = R.id.metaLayout;
      LinearLayout metaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (metaLayout == null) {
        break missingId;
      }

      id = R.id.noticeCard;
      LinearLayout noticeCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticeCard == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.summaryTv;
      TextView summaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      // unreadDot is kept as a plain View, so any view type under this id is accepted without a
      // cast.
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a different root type fails with
      // ClassCastException even after all children are found.
      return new ItemForumNoticeCenterBinding((FrameLayout) rootView, actionRow, actionTv, actorTv,
          avatarView, categoryTv, contextTv, metaLayout, noticeCard, stateTv, summaryTv, titleTv,
          unreadDot);
    }
    // Example: a layout lacking only stateTv passes the first eight lookups and breaks with id at
    // R.id.stateTv. It then throws a message ending in that id's package:id/stateTv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
