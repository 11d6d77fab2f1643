/*
 * Wraps the item_forum_comment layout, a LinearLayout root, in thirteen typed final fields: nine
 * TextViews, one AvatarView and three LinearLayout containers. inflate builds the tree and passes
 * its root to bind, and bind may also be called directly on a tree built elsewhere. bind resolves
 * the thirteen ids one by one in field order and stops at the first absent one, so a binding is
 * only created when all of them are present.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;

public final class ItemForumCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorTagTv;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView deleteActionTv;

  @NonNull
  public final TextView hotTagTv;

  /**
   * Typed as LinearLayout, so a view of another class under this id fails in bind with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout likeAction;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final TextView moreReplyTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView replyActionTv;

  @NonNull
  public final LinearLayout replyGroup;

  /**
   * replyList and replyGroup are separate views. The layout must contain both, because bind treats
   * every id as required.
   */
  @NonNull
  public final LinearLayout replyList;

  @NonNull
  public final TextView timeTv;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ItemForumCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView authorTagTv,
      @NonNull AvatarView avatarView, @NonNull TextView contentTv,
      @NonNull TextView deleteActionTv, @NonNull TextView hotTagTv,
      @NonNull LinearLayout likeAction, @NonNull TextView likeCountTv,
      @NonNull TextView moreReplyTv, @NonNull TextView nicknameTv,
      @NonNull TextView replyActionTv, @NonNull LinearLayout replyGroup,
      @NonNull LinearLayout replyList, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.authorTagTv = authorTagTv;
    this.avatarView = avatarView;
    this.contentTv = contentTv;
    this.deleteActionTv = deleteActionTv;
    this.hotTagTv = hotTagTv;
    this.likeAction = likeAction;
    this.likeCountTv = likeCountTv;
    this.moreReplyTv = moreReplyTv;
    this.nicknameTv = nicknameTv;
    this.replyActionTv = replyActionTv;
    this.replyGroup = replyGroup;
    this.replyList = replyList;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand afterwards.
    // attachToParent true with a null parent therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_forum_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order. If hotTagTv and timeTv were both missing, the thrown message
      // would name hotTagTv, the earlier one.
      id = R.id.authorTagTv;
      TextView authorTagTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTagTv == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.deleteActionTv;
      TextView deleteActionTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionTv == null) {
        break missingId;
      }

      id = R.id.hotTagTv;
      TextView hotTagTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTagTv == null) {
        break missingId;
      }

      id = R.id.likeAction;
      LinearLayout likeAction = ViewBindings.findChildViewById(rootView, id);
      if (likeAction == null) {
        break missingId;
      }

      id = R.id.likeCountTv;
      TextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTv == null) {
        break missingId;
      }

      id = R.id.moreReplyTv;
      TextView moreReplyTv = ViewBindings.findChildViewById(rootView, id);
      if (moreReplyTv == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.replyActionTv;
      TextView replyActionTv = ViewBindings.findChildViewById(rootView, id);
      if (replyActionTv == null) {
        break missingId;
      }

      id = R.id.replyGroup;
      LinearLayout replyGroup = ViewBindings.findChildViewById(rootView, id);
      if (replyGroup == null) {
        break missingId;
      }

      id = R.id.replyList;
      LinearLayout replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById searches only the root's
      // descendants. A root that is not a LinearLayout throws ClassCastException.
      return new ItemForumCommentBinding((LinearLayout) rootView, authorTagTv, avatarView,
          contentTv, deleteActionTv, hotTagTv, likeAction, likeCountTv, moreReplyTv, nicknameTv,
          replyActionTv, replyGroup, replyList, timeTv);
    }
    // This is reached only by a break. getResourceName gives package:type/entry text, so a missing
    // replyList yields a message ending in ":id/replyList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
