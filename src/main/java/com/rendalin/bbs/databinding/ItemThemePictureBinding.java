/*
 * Gives typed access to the views of the R.layout.item_theme_picture layout, so callers do not
 * repeat id lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds twenty required descendants by id, reuses the root itself for the llFishItemContainer
 * field, and passes everything to the private constructor. The object only holds final references
 * and keeps no other state. If any required id is missing from the layout, bind throws instead of
 * returning a partial binding.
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

import me.jingbin.library.ByRecyclerView;

public final class ItemThemePictureBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to LinearLayout, so any other root type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  /**
   * The view found under iv_fish_pond_avatar must really be a BGABadgeImageView. The generic
   * lookup casts it when bind assigns it, and a view of another class fails at that point.
   */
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
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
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
  public final ByRecyclerView recyclerview;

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
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ItemThemePictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull BGABadgeImageView ivFishPondAvatar, @NonNull ImageView ivGreat,
      @NonNull ImageView ivShare, @NonNull ImageView ivThemePopular,
      @NonNull RelativeLayout llComment, @NonNull LinearLayout llFishItemContainer,
      @NonNull LinearLayout llGreat, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llUserInfoContainer, @NonNull ByRecyclerView recyclerview,
      @NonNull TextView tvComment, @NonNull TextView tvFishPondContent,
      @NonNull TextView tvFishPondDesc, @NonNull ShapeTextView tvFishPondLabel,
      @NonNull TextView tvFishPondNickName, @NonNull TextView tvFishPondTitle,
      @NonNull TextView tvGreat, @NonNull TextView tvShare, @NonNull TextView tvUserTitle,
      @NonNull MaterialCardView userTitleRoot) {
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
    this.recyclerview = recyclerview;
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

  /**
   * Returns the LinearLayout root that inflate created or that the caller passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemThemePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and returns the
    // new root rather than parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_theme_picture, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemePictureBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the labeled block, it still
    // names the first view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if iv_great is
      // absent, iv_comment and iv_fish_pond_avatar are found and the error names iv_great.
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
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

      // No lookup is made for this field. The root fills it, so this entry can never be reported
      // as missing.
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

      id = R.id.recyclerview;
      ByRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      // Reached only when all twenty lookups returned views. The root is cast again for the
      // rootView field.
      return new ItemThemePictureBinding((LinearLayout) rootView, ivComment, ivFishPondAvatar,
          ivGreat, ivShare, ivThemePopular, llComment, llFishItemContainer, llGreat, llShare,
          llUserInfoContainer, recyclerview, tvComment, tvFishPondContent, tvFishPondDesc,
          tvFishPondLabel, tvFishPondNickName, tvFishPondTitle, tvGreat, tvShare, tvUserTitle,
          userTitleRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
