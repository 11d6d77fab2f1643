/*
 * Binds the views of the item_theme_movies layout to typed final fields. Its structure matches
 * ItemThemeBinding, except that it looks up a video cover image and a video play-size text and has
 * no fish-pond content text. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up twenty child views by id in a fixed order, throws on the first missing one,
 * and otherwise builds the binding through the private constructor. The root must be a
 * LinearLayout, because it is cast and stored both as the root and as llFishItemContainer.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.rendalin.bbs.R;
import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds references into one inflated hierarchy, so each instance belongs to exactly the row or
 * view that bind was called on.
 */
public final class ItemThemeMoviesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final BGABadgeImageView ivFishPondAvatar;

  @NonNull
  public final ImageView ivGreat;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThemePopular;

  /**
   * Like every other child field, this is required by bind: a layout without iv_video_cover cannot
   * be bound and makes bind throw.
   */
  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RelativeLayout llComment;

  /**
   * Filled from the root view itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llFishItemContainer;

  @NonNull
  public final LinearLayout llGreat;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUserInfoContainer;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFishPondDesc;

  @NonNull
  public final ShapeTextView tvFishPondLabel;

  @NonNull
  public final TextView tvFishPondNickName;

  @NonNull
  public final TextView tvFishPondTitle;

  @NonNull
  public final TextView tvGreat;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserTitle;

  /**
   * Also required; a missing tv_video_playsize is the last lookup before user_title_root and makes
   * bind throw.
   */
  @NonNull
  public final TextView tvVideoPlaysize;

  @NonNull
  public final MaterialCardView userTitleRoot;

  /**
   * Private, so instances exist only after bind has found all twenty required views, which makes
   * every field non-null.
   */
  private ItemThemeMoviesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull BGABadgeImageView ivFishPondAvatar, @NonNull ImageView ivGreat,
      @NonNull ImageView ivShare, @NonNull ImageView ivThemePopular,
      @NonNull ImageView ivVideoCover, @NonNull RelativeLayout llComment,
      @NonNull LinearLayout llFishItemContainer, @NonNull LinearLayout llGreat,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llUserInfoContainer,
      @NonNull TextView tvComment, @NonNull TextView tvFishPondDesc,
      @NonNull ShapeTextView tvFishPondLabel, @NonNull TextView tvFishPondNickName,
      @NonNull TextView tvFishPondTitle, @NonNull TextView tvGreat, @NonNull TextView tvShare,
      @NonNull TextView tvUserTitle, @NonNull TextView tvVideoPlaysize,
      @NonNull MaterialCardView userTitleRoot) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivFishPondAvatar = ivFishPondAvatar;
    this.ivGreat = ivGreat;
    this.ivShare = ivShare;
    this.ivThemePopular = ivThemePopular;
    this.ivVideoCover = ivVideoCover;
    this.llComment = llComment;
    this.llFishItemContainer = llFishItemContainer;
    this.llGreat = llGreat;
    this.llShare = llShare;
    this.llUserInfoContainer = llUserInfoContainer;
    this.tvComment = tvComment;
    this.tvFishPondDesc = tvFishPondDesc;
    this.tvFishPondLabel = tvFishPondLabel;
    this.tvFishPondNickName = tvFishPondNickName;
    this.tvFishPondTitle = tvFishPondTitle;
    this.tvGreat = tvGreat;
    this.tvShare = tvShare;
    this.tvUserTitle = tvUserTitle;
    this.tvVideoPlaysize = tvVideoPlaysize;
    this.userTitleRoot = userTitleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_* attributes have no parent to build layout params
    // from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only, because attaching is handled by the
    // explicit addView call below.
    View root = inflater.inflate(R.layout.item_theme_movies, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeMoviesBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available after a break. A found view
      // of a different class causes a ClassCastException at the assignment instead.
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        // Only the first missing view in this order is reported. For example, with iv_comment
        // through iv_theme_popular present and iv_video_cover absent, the block exits with id
        // equal to R.id.iv_video_cover, and ll_comment and later views are never checked.
        break missingId;
      }

      id = R.id.iv_fish_pond_avatar;
      BGABadgeImageView ivFishPondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFishPondAvatar == null) {
        break missingId;
      }

      id = R.id.iv_great;
      ImageView ivGreat = ViewBindings.findChildViewById(rootView, id);
      if (ivGreat == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_theme_popular;
      ImageView ivThemePopular = ViewBindings.findChildViewById(rootView, id);
      if (ivThemePopular == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      RelativeLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // id is left unchanged here, so a ClassCastException from a non-LinearLayout root is the
      // only failure possible at this step.
      LinearLayout llFishItemContainer = (LinearLayout) rootView;

      id = R.id.ll_great;
      LinearLayout llGreat = ViewBindings.findChildViewById(rootView, id);
      if (llGreat == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_user_info_container;
      LinearLayout llUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_fish_pond_desc;
      TextView tvFishPondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondDesc == null) {
        break missingId;
      }

      id = R.id.tv_fish_pond_label;
      ShapeTextView tvFishPondLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondLabel == null) {
        break missingId;
      }

      id = R.id.tv_fish_pond_nick_name;
      TextView tvFishPondNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondNickName == null) {
        break missingId;
      }

      id = R.id.tv_fish_pond_title;
      TextView tvFishPondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondTitle == null) {
        break missingId;
      }

      id = R.id.tv_great;
      TextView tvGreat = ViewBindings.findChildViewById(rootView, id);
      if (tvGreat == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_playsize;
      TextView tvVideoPlaysize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlaysize == null) {
        break missingId;
      }

      id = R.id.user_title_root;
      MaterialCardView userTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (userTitleRoot == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have returned non-null views.
      return new ItemThemeMoviesBinding((LinearLayout) rootView, ivComment, ivFishPondAvatar,
          ivGreat, ivShare, ivThemePopular, ivVideoCover, llComment, llFishItemContainer, llGreat,
          llShare, llUserInfoContainer, tvComment, tvFishPondDesc, tvFishPondLabel,
          tvFishPondNickName, tvFishPondTitle, tvGreat, tvShare, tvUserTitle, tvVideoPlaysize,
          userTitleRoot);
    }
    // id holds the failed lookup and is turned into a full name, for example
    // "com.rendalin.bbs:id/tv_video_playsize".
    String missingId = rootView.getResources().getResourceName(id);
    // Exiting this way means no partly filled binding is ever returned, and the message names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
