/*
 * Binds the item_forum_search_user layout: a LinearLayout root with an avatar, a follow button,
 * and name and subtitle TextViews. inflate builds the tree and hands its root to bind. bind finds
 * the four children in the order avatarView, followButton, nameTv, subtitleTv. A missing child
 * stops bind at that point with an exception naming its id, so callers get either a complete
 * binding or none.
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
import com.chat.forum.widget.ForumFollowButtonView;

public final class ItemForumSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The same ForumFollowButtonView type as btnFollow in the post item, but found here under id
   * followButton.
   */
  @NonNull
  public final ForumFollowButtonView followButton;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView subtitleTv;

  private ItemForumSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ForumFollowButtonView followButton,
      @NonNull TextView nameTv, @NonNull TextView subtitleTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.followButton = followButton;
    this.nameTv = nameTv;
    this.subtitleTv = subtitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params of the parent's type, while attach false keeps
    // the returned view the layout root.
    View root = inflater.inflate(R.layout.item_forum_search_user, parent, false);
    // parent must be non-null on this path, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a bind failure leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemForumSearchUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id set to that child's id; with both nameTv and
    // subtitleTv missing, nameTv is the one reported.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.followButton;
      ForumFollowButtonView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast requires the root to be a
      // LinearLayout.
      return new ItemForumSearchUserBinding((LinearLayout) rootView, avatarView, followButton,
          nameTv, subtitleTv);
    }
    // getResourceName turns id into its full package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
