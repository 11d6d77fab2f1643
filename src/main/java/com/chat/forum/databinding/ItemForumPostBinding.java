/*
 * Binds the item_forum_post layout to typed, final view fields so callers can reach each child
 * without doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.item_forum_post and hands its root to bind. bind looks up every child id in a fixed
 * order and passes what it finds to the private constructor. If any child is absent, bind stops at
 * the first missing id and throws with that id's resource name, so a returned binding never has a
 * null field. The root must itself be a ConstraintLayout, because bind casts it to one.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.chat.forum.widget.ForumFollowButtonView;

import me.simple.view.NineGridView;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the tree it was
 * built from; a new or different tree needs a fresh call to bind.
 */
public final class ItemForumPostBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, already narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentCard;

  @NonNull
  public final TextView attachmentDescTv;

  @NonNull
  public final TextView attachmentPriceTv;

  @NonNull
  public final TextView attachmentTitleTv;

  @NonNull
  public final ImageView authorDecorationIv;

  @NonNull
  public final TextView authorDecorationTv;

  @NonNull
  public final LinearLayout authorNameRow;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Found under id btn_follow: snake_case ids map to camelCase fields here, as do iv_circle_icon,
   * layout_user_info, ll_title and the tv_ ids.
   */
  @NonNull
  public final ForumFollowButtonView btnFollow;

  @NonNull
  public final LinearLayout circleChipLayout;

  @NonNull
  public final LinearLayout commentActionLayout;

  @NonNull
  public final ImageView commentIconIv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivCircleIcon;

  /**
   * Bound as a TextView under id iv_elite, so only TextView methods are reachable through this
   * field.
   */
  @NonNull
  public final TextView ivElite;

  /**
   * Also a TextView, found under id iv_hot.
   */
  @NonNull
  public final TextView ivHot;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayout likeActionLayout;

  @NonNull
  public final ImageView likeIconIv;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The type comes from the me.simple.view library, and the field name matches the id exactly.
   */
  @NonNull
  public final NineGridView mNineGridView;

  @NonNull
  public final LinearLayout metaChipGroup;

  @NonNull
  public final ConstraintLayout shapeConstraintLayout;

  /**
   * A LinearLayout, unlike shapeConstraintLayout above, which is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout shapeConstraintLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoCard;

  @NonNull
  public final ImageView videoCoverIv;

  @NonNull
  public final LinearLayout viewActionLayout;

  @NonNull
  public final ImageView viewIconIv;

  /**
   * Private, so bindings come only from bind, which has already checked every argument for null;
   * the constructor just stores each reference in the field of the same name.
   */
  private ItemForumPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentCard, @NonNull TextView attachmentDescTv,
      @NonNull TextView attachmentPriceTv, @NonNull TextView attachmentTitleTv,
      @NonNull ImageView authorDecorationIv, @NonNull TextView authorDecorationTv,
      @NonNull LinearLayout authorNameRow, @NonNull AvatarView avatarView,
      @NonNull ForumFollowButtonView btnFollow, @NonNull LinearLayout circleChipLayout,
      @NonNull LinearLayout commentActionLayout, @NonNull ImageView commentIconIv,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivCircleIcon,
      @NonNull TextView ivElite, @NonNull TextView ivHot, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayout likeActionLayout, @NonNull ImageView likeIconIv,
      @NonNull LinearLayout llTitle, @NonNull NineGridView mNineGridView,
      @NonNull LinearLayout metaChipGroup, @NonNull ConstraintLayout shapeConstraintLayout,
      @NonNull LinearLayout shapeConstraintLayout2, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvCircleName,
      @NonNull TextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull FrameLayout videoCard, @NonNull ImageView videoCoverIv,
      @NonNull LinearLayout viewActionLayout, @NonNull ImageView viewIconIv) {
    this.rootView = rootView;
    this.attachmentCard = attachmentCard;
    this.attachmentDescTv = attachmentDescTv;
    this.attachmentPriceTv = attachmentPriceTv;
    this.attachmentTitleTv = attachmentTitleTv;
    this.authorDecorationIv = authorDecorationIv;
    this.authorDecorationTv = authorDecorationTv;
    this.authorNameRow = authorNameRow;
    this.avatarView = avatarView;
    this.btnFollow = btnFollow;
    this.circleChipLayout = circleChipLayout;
    this.commentActionLayout = commentActionLayout;
    this.commentIconIv = commentIconIv;
    this.constraintLayout = constraintLayout;
    this.ivCircleIcon = ivCircleIcon;
    this.ivElite = ivElite;
    this.ivHot = ivHot;
    this.layoutUserInfo = layoutUserInfo;
    this.likeActionLayout = likeActionLayout;
    this.likeIconIv = likeIconIv;
    this.llTitle = llTitle;
    this.mNineGridView = mNineGridView;
    this.metaChipGroup = metaChipGroup;
    this.shapeConstraintLayout = shapeConstraintLayout;
    this.shapeConstraintLayout2 = shapeConstraintLayout2;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvCircleName = tvCircleName;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoCard = videoCard;
    this.videoCoverIv = videoCoverIv;
    this.viewActionLayout = viewActionLayout;
    this.viewIconIv = viewIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent type to become layout params
   * for, so they are not applied.
   */
  @NonNull
  public static ItemForumPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_ attributes become layout params of the parent's type,
    // but always with attach false, so the inflater returns the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_forum_post, parent, false);
    // Attaches by hand instead; parent must be non-null whenever attachToParent is true, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated and does no inflation itself; it runs the lookups
   * in the same order as the fields are declared.
   */
  @NonNull
  public static ItemForumPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed check breaks out of this labelled block with id still holding the id just looked
    // up; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.attachmentCard;
      // findChildViewById searches the views below rootView and yields null when none has this id;
      // the result takes the local variable's type, so a view of another class under this id
      // throws ClassCastException here instead.
      LinearLayout attachmentCard = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCard == null) {
        break missingId;
      }

      id = R.id.attachmentDescTv;
      TextView attachmentDescTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDescTv == null) {
        break missingId;
      }

      id = R.id.attachmentPriceTv;
      TextView attachmentPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPriceTv == null) {
        break missingId;
      }

      id = R.id.attachmentTitleTv;
      TextView attachmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTitleTv == null) {
        break missingId;
      }

      id = R.id.authorDecorationIv;
      ImageView authorDecorationIv = ViewBindings.findChildViewById(rootView, id);
      if (authorDecorationIv == null) {
        break missingId;
      }

      id = R.id.authorDecorationTv;
      TextView authorDecorationTv = ViewBindings.findChildViewById(rootView, id);
      if (authorDecorationTv == null) {
        break missingId;
      }

      id = R.id.authorNameRow;
      LinearLayout authorNameRow = ViewBindings.findChildViewById(rootView, id);
      if (authorNameRow == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ForumFollowButtonView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.circleChipLayout;
      LinearLayout circleChipLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleChipLayout == null) {
        break missingId;
      }

      id = R.id.commentActionLayout;
      LinearLayout commentActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentActionLayout == null) {
        break missingId;
      }

      id = R.id.commentIconIv;
      ImageView commentIconIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIconIv == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_circle_icon;
      ImageView ivCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleIcon == null) {
        break missingId;
      }

      id = R.id.iv_elite;
      TextView ivElite = ViewBindings.findChildViewById(rootView, id);
      if (ivElite == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      TextView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.likeActionLayout;
      LinearLayout likeActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeActionLayout == null) {
        break missingId;
      }

      id = R.id.likeIconIv;
      ImageView likeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIconIv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mNineGridView;
      NineGridView mNineGridView = ViewBindings.findChildViewById(rootView, id);
      if (mNineGridView == null) {
        break missingId;
      }

      id = R.id.metaChipGroup;
      LinearLayout metaChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (metaChipGroup == null) {
        break missingId;
      }

      id = R.id.shapeConstraintLayout;
      ConstraintLayout shapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.shapeConstraintLayout2;
      LinearLayout shapeConstraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeConstraintLayout2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoCard;
      FrameLayout videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.videoCoverIv;
      ImageView videoCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverIv == null) {
        break missingId;
      }

      id = R.id.viewActionLayout;
      LinearLayout viewActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewActionLayout == null) {
        break missingId;
      }

      id = R.id.viewIconIv;
      ImageView viewIconIv = ViewBindings.findChildViewById(rootView, id);
      if (viewIconIv == null) {
        break missingId;
      }

      // Reached only when all 36 lookups found a view; the cast needs the root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here, not the
      // missing-view exception.
      return new ItemForumPostBinding((ConstraintLayout) rootView, attachmentCard,
          attachmentDescTv, attachmentPriceTv, attachmentTitleTv, authorDecorationIv,
          authorDecorationTv, authorNameRow, avatarView, btnFollow, circleChipLayout,
          commentActionLayout, commentIconIv, constraintLayout, ivCircleIcon, ivElite, ivHot,
          layoutUserInfo, likeActionLayout, likeIconIv, llTitle, mNineGridView, metaChipGroup,
          shapeConstraintLayout, shapeConstraintLayout2, textView, textView2, textView3, tvCircleName,
          tvContent, tvNickname, tvTime, tvTitle, videoCard, videoCoverIv, viewActionLayout,
          viewIconIv);
    }
    // Only the first missing id is reported: if tv_title and videoCard are both absent, tv_title
    // is checked first and is the one named, and getResourceName gives it in full package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle them must
    // catch that type; no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
