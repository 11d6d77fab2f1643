/*
 * Wraps the inflated profile header layout in one object whose final fields point at its views, so
 * callers reach the cover, avatar, name, tags, stat cells and action buttons without repeated id
 * lookups. Either inflate method inflates the layout and hands the root to bind. bind finds each
 * required child in a fixed order and fails on the first one that is absent. The three stat cells
 * are found as plain views and then wrapped in their own ItemForumProfileStatBinding, so their
 * inner views are reached through those nested objects. The root and the profileHeader field end
 * up as the same ConstraintLayout instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;

public final class ItemForumUserProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView badgeDecorationIv;

  @NonNull
  public final LinearLayout badgeDecorationLine;

  @NonNull
  public final TextView badgeDecorationTv;

  @NonNull
  public final TextView bioTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final View coverScrim;

  /**
   * Nested binding for an included stat cell; the cell's inner views are reached through this
   * object, not as fields of this class.
   */
  @NonNull
  public final ItemForumProfileStatBinding fansStat;

  @NonNull
  public final TextView followActionTv;

  @NonNull
  public final ItemForumProfileStatBinding followStat;

  @NonNull
  public final TextView levelTagTv;

  @NonNull
  public final TextView messageActionTv;

  @NonNull
  public final LinearLayout nameLine;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ItemForumProfileStatBinding postStat;

  @NonNull
  public final ConstraintLayout profileCard;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root view itself rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout profileHeader;

  @NonNull
  public final TextView roleTagTv;

  @NonNull
  public final LinearLayout statsGrid;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final ImageView titleDecorationIv;

  @NonNull
  public final LinearLayout titleDecorationLine;

  @NonNull
  public final TextView titleDecorationTv;

  /**
   * Private so that instances come only from bind, which has already found every view; it stores
   * the references without further checks.
   */
  private ItemForumUserProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionRow, @NonNull AvatarView avatarView,
      @NonNull ImageView badgeDecorationIv, @NonNull LinearLayout badgeDecorationLine,
      @NonNull TextView badgeDecorationTv, @NonNull TextView bioTv, @NonNull ImageView coverIv,
      @NonNull View coverScrim, @NonNull ItemForumProfileStatBinding fansStat,
      @NonNull TextView followActionTv, @NonNull ItemForumProfileStatBinding followStat,
      @NonNull TextView levelTagTv, @NonNull TextView messageActionTv,
      @NonNull LinearLayout nameLine, @NonNull TextView nicknameTv,
      @NonNull ItemForumProfileStatBinding postStat, @NonNull ConstraintLayout profileCard,
      @NonNull ConstraintLayout profileHeader, @NonNull TextView roleTagTv,
      @NonNull LinearLayout statsGrid, @NonNull LinearLayout tagRow,
      @NonNull ImageView titleDecorationIv, @NonNull LinearLayout titleDecorationLine,
      @NonNull TextView titleDecorationTv) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.avatarView = avatarView;
    this.badgeDecorationIv = badgeDecorationIv;
    this.badgeDecorationLine = badgeDecorationLine;
    this.badgeDecorationTv = badgeDecorationTv;
    this.bioTv = bioTv;
    this.coverIv = coverIv;
    this.coverScrim = coverScrim;
    this.fansStat = fansStat;
    this.followActionTv = followActionTv;
    this.followStat = followStat;
    this.levelTagTv = levelTagTv;
    this.messageActionTv = messageActionTv;
    this.nameLine = nameLine;
    this.nicknameTv = nicknameTv;
    this.postStat = postStat;
    this.profileCard = profileCard;
    this.profileHeader = profileHeader;
    this.roleTagTv = roleTagTv;
    this.statsGrid = statsGrid;
    this.tagRow = tagRow;
    this.titleDecorationIv = titleDecorationIv;
    this.titleDecorationLine = titleDecorationLine;
    this.titleDecorationTv = titleDecorationTv;
  }

  /**
   * Returns the outermost view of the layout, the one a caller adds to a parent or sets as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching; without a parent the inflater does
   * not apply the root's layout_ attributes from the layout file.
   */
  @NonNull
  public static ItemForumUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // done by hand below, so inflate gets back the inflated root, not the parent, and that root is
    // what bind receives.
    View root = inflater.inflate(R.layout.item_forum_user_profile_header, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and builds the binding only when all of them
   * exist; the first missing view ends the search at once.
   */
  @NonNull
  public static ItemForumUserProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      // Example: if actionRow is found but avatarView is not, id is R.id.avatarView at the break
      // and the message names that id; the views after it are never looked up.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badgeDecorationIv;
      ImageView badgeDecorationIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeDecorationIv == null) {
        break missingId;
      }

      id = R.id.badgeDecorationLine;
      LinearLayout badgeDecorationLine = ViewBindings.findChildViewById(rootView, id);
      if (badgeDecorationLine == null) {
        break missingId;
      }

      id = R.id.badgeDecorationTv;
      TextView badgeDecorationTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeDecorationTv == null) {
        break missingId;
      }

      id = R.id.bioTv;
      TextView bioTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTv == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.coverScrim;
      View coverScrim = ViewBindings.findChildViewById(rootView, id);
      if (coverScrim == null) {
        break missingId;
      }

      id = R.id.fansStat;
      View fansStat = ViewBindings.findChildViewById(rootView, id);
      if (fansStat == null) {
        break missingId;
      }
      // The stat cell is found as a plain View and then handed to its own binding's bind, which
      // resolves the cell's inner views.
      ItemForumProfileStatBinding binding_fansStat = ItemForumProfileStatBinding.bind(fansStat);

      id = R.id.followActionTv;
      TextView followActionTv = ViewBindings.findChildViewById(rootView, id);
      if (followActionTv == null) {
        break missingId;
      }

      id = R.id.followStat;
      View followStat = ViewBindings.findChildViewById(rootView, id);
      if (followStat == null) {
        break missingId;
      }
      ItemForumProfileStatBinding binding_followStat = ItemForumProfileStatBinding.bind(followStat);

      id = R.id.levelTagTv;
      TextView levelTagTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTagTv == null) {
        break missingId;
      }

      id = R.id.messageActionTv;
      TextView messageActionTv = ViewBindings.findChildViewById(rootView, id);
      if (messageActionTv == null) {
        break missingId;
      }

      id = R.id.nameLine;
      LinearLayout nameLine = ViewBindings.findChildViewById(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.postStat;
      View postStat = ViewBindings.findChildViewById(rootView, id);
      if (postStat == null) {
        break missingId;
      }
      ItemForumProfileStatBinding binding_postStat = ItemForumProfileStatBinding.bind(postStat);

      id = R.id.profileCard;
      ConstraintLayout profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      // No lookup here: the header is the root itself, so the cast root serves as profileHeader
      // and cannot be missing. A root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout profileHeader = (ConstraintLayout) rootView;

      id = R.id.roleTagTv;
      TextView roleTagTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTagTv == null) {
        break missingId;
      }

      id = R.id.statsGrid;
      LinearLayout statsGrid = ViewBindings.findChildViewById(rootView, id);
      if (statsGrid == null) {
        break missingId;
      }

      id = R.id.tagRow;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.titleDecorationIv;
      ImageView titleDecorationIv = ViewBindings.findChildViewById(rootView, id);
      if (titleDecorationIv == null) {
        break missingId;
      }

      id = R.id.titleDecorationLine;
      LinearLayout titleDecorationLine = ViewBindings.findChildViewById(rootView, id);
      if (titleDecorationLine == null) {
        break missingId;
      }

      id = R.id.titleDecorationTv;
      TextView titleDecorationTv = ViewBindings.findChildViewById(rootView, id);
      if (titleDecorationTv == null) {
        break missingId;
      }

      // The root argument and the profileHeader argument are the same cast view.
      return new ItemForumUserProfileHeaderBinding((ConstraintLayout) rootView, actionRow,
          avatarView, badgeDecorationIv, badgeDecorationLine, badgeDecorationTv, bioTv, coverIv,
          coverScrim, binding_fansStat, followActionTv, binding_followStat, levelTagTv,
          messageActionTv, nameLine, nicknameTv, binding_postStat, profileCard, profileHeader,
          roleTagTv, statsGrid, tagRow, titleDecorationIv, titleDecorationLine, titleDecorationTv);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message points at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing required view as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
