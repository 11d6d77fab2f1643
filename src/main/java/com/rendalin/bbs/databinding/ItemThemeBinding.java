/*
 * Binds the views of the item_theme layout to typed final fields so callers can reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind, which
 * looks up nineteen child views by id in a fixed order and stops at the first one that is missing.
 * If all are found, the private constructor stores them together with the root. The root must be a
 * LinearLayout, because bind casts it twice and also exposes it as llFishItemContainer.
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
 * The instance only holds references to views owned by the inflated hierarchy, so it is valid for
 * as long as that hierarchy is in use.
 */
public final class ItemThemeBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout llComment;

  /**
   * Not found by id like the other fields: bind fills it with the root itself.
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
  public final TextView tvFishPondContent;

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

  @NonNull
  public final MaterialCardView userTitleRoot;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ItemThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull BGABadgeImageView ivFishPondAvatar, @NonNull ImageView ivGreat,
      @NonNull ImageView ivShare, @NonNull ImageView ivThemePopular,
      @NonNull RelativeLayout llComment, @NonNull LinearLayout llFishItemContainer,
      @NonNull LinearLayout llGreat, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llUserInfoContainer, @NonNull TextView tvComment,
      @NonNull TextView tvFishPondContent, @NonNull TextView tvFishPondDesc,
      @NonNull ShapeTextView tvFishPondLabel, @NonNull TextView tvFishPondNickName,
      @NonNull TextView tvFishPondTitle, @NonNull TextView tvGreat, @NonNull TextView tvShare,
      @NonNull TextView tvUserTitle, @NonNull MaterialCardView userTitleRoot) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivFishPondAvatar = ivFishPondAvatar;
    this.ivGreat = ivGreat;
    this.ivShare = ivShare;
    this.ivThemePopular = ivThemePopular;
    this.llComment = llComment;
    this.llFishItemContainer = llFishItemContainer;
    this.llGreat = llGreat;
    this.llShare = llShare;
    this.llUserInfoContainer = llUserInfoContainer;
    this.tvComment = tvComment;
    this.tvFishPondContent = tvFishPondContent;
    this.tvFishPondDesc = tvFishPondDesc;
    this.tvFishPondLabel = tvFishPondLabel;
    this.tvFishPondNickName = tvFishPondNickName;
    this.tvFishPondTitle = tvFishPondTitle;
    this.tvGreat = tvGreat;
    this.tvShare = tvShare;
    this.tvUserTitle = tvUserTitle;
    this.userTitleRoot = userTitleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so layout_*
    // attributes on the root element are not applied until some parent later assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply the root's layout params without attaching;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the view that was not
      // found. Each result is cast to the declared field type, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        // Checks run in source order, and only the first missing view is reported. For example, if
        // iv_comment and iv_fish_pond_avatar are found but iv_great is not, id stays R.id.iv_great
        // and the later lookups never run.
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

      id = R.id.ll_comment;
      RelativeLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // No lookup is done here and id is not updated; a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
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

      id = R.id.tv_fish_pond_content;
      TextView tvFishPondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondContent == null) {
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

      id = R.id.user_title_root;
      MaterialCardView userTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (userTitleRoot == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ItemThemeBinding((LinearLayout) rootView, ivComment, ivFishPondAvatar, ivGreat,
          ivShare, ivThemePopular, llComment, llFishItemContainer, llGreat, llShare,
          llUserInfoContainer, tvComment, tvFishPondContent, tvFishPondDesc, tvFishPondLabel,
          tvFishPondNickName, tvFishPondTitle, tvGreat, tvShare, tvUserTitle, userTitleRoot);
    }
    // id still holds the lookup that failed. It is turned into its full resource name for the
    // message, for example "com.rendalin.bbs:id/tv_share".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
