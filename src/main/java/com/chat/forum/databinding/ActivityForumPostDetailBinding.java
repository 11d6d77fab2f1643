/*
 * Turns the activity_forum_post_detail layout into one object that holds a typed, final reference
 * to its ConstraintLayout root and to fifty-five child views, so callers read fields instead of
 * looking views up again. Control runs from either inflate overload, through the three-argument
 * inflate that creates the view tree, into bind. bind looks up every child by resource ID and only
 * then calls the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. If any lookup fails, no binding is built and a NullPointerException names the first
 * missing ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.chat.forum.widget.ForumFollowButtonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.simple.view.NineGridView;

public final class ActivityForumPostDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it is
   * given to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so it points at the same
   * view for the binding's whole life. None can be null, because bind returns a binding only after
   * all fifty-five lookups succeed.
   */
  @NonNull
  public final LinearLayout attachmentCard;

  @NonNull
  public final TextView attachmentDescTv;

  @NonNull
  public final TextView attachmentTitleTv;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout circleCard;

  @NonNull
  public final TextView circleDescTv;

  @NonNull
  public final ImageView circleIconIv;

  @NonNull
  public final TextView circleNameTv;

  @NonNull
  public final LinearLayout commentCard;

  @NonNull
  public final LinearLayout commentInput;

  /**
   * The field is declared with the concrete widget type. findChildViewById is generic, so the cast
   * to this type happens at the assignment in bind. A layout that uses a different class under
   * this ID fails there with ClassCastException rather than yielding null.
   */
  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView commentTitleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView countTv;

  /**
   * The same typing rule applies to library widgets such as this SmartRefreshLayout: the layout
   * must declare this class or a subclass under the ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout detailRefreshLayout;

  @NonNull
  public final TextView eliteBadgeTv;

  @NonNull
  public final TextView emptyCommentTv;

  @NonNull
  public final LinearLayout favoriteAction;

  @NonNull
  public final TextView favoriteCountTv;

  @NonNull
  public final ImageView favoriteIconIv;

  /**
   * This is a project widget class, and its type is checked only when bind assigns the looked-up
   * view. Renaming or moving the class means the layout entry and this field's type must change
   * together.
   */
  @NonNull
  public final ForumFollowButtonView followButton;

  @NonNull
  public final TextView hotBadgeTv;

  @NonNull
  public final LinearLayout likeAction;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final ImageView likeIconIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final NineGridView nineGridView;

  @NonNull
  public final TextView paidDescTv;

  @NonNull
  public final LinearLayout paidReadCard;

  @NonNull
  public final TextView paidTitleTv;

  @NonNull
  public final LinearLayout postLayout;

  @NonNull
  public final LinearLayout rewardAction;

  @NonNull
  public final TextView rewardCountTv;

  @NonNull
  public final ImageView rewardIconIv;

  @NonNull
  public final TextView rewardListMoreTv;

  @NonNull
  public final LinearLayout rewardListSection;

  @NonNull
  public final TextView rewardListTitleTv;

  @NonNull
  public final LinearLayout rewardUserContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView unavailableActionTv;

  @NonNull
  public final LinearLayout unavailableCard;

  @NonNull
  public final TextView unavailableDescTv;

  @NonNull
  public final TextView unavailableTitleTv;

  @NonNull
  public final TextView unlockAttachmentTv;

  @NonNull
  public final TextView unlockPostTv;

  @NonNull
  public final FrameLayout videoCard;

  @NonNull
  public final ImageView videoCoverIv;

  /**
   * Private, so instances come only from bind after every view has been found. Arguments are
   * positional and many share a type: twenty-six are TextView. Swapping two of them in the call at
   * the end of bind would still compile but wire fields to the wrong views, so keep the
   * parameters, the arguments and the fields in the same order.
   */
  private ActivityForumPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentCard, @NonNull TextView attachmentDescTv,
      @NonNull TextView attachmentTitleTv, @NonNull AvatarView avatarView, @NonNull TextView backTv,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout circleCard,
      @NonNull TextView circleDescTv, @NonNull ImageView circleIconIv, @NonNull TextView circleNameTv,
      @NonNull LinearLayout commentCard, @NonNull LinearLayout commentInput,
      @NonNull RecyclerView commentRecyclerView, @NonNull TextView commentTitleTv,
      @NonNull TextView contentTv, @NonNull TextView countTv,
      @NonNull SmartRefreshLayout detailRefreshLayout, @NonNull TextView eliteBadgeTv,
      @NonNull TextView emptyCommentTv, @NonNull LinearLayout favoriteAction,
      @NonNull TextView favoriteCountTv, @NonNull ImageView favoriteIconIv,
      @NonNull ForumFollowButtonView followButton, @NonNull TextView hotBadgeTv,
      @NonNull LinearLayout likeAction, @NonNull TextView likeCountTv,
      @NonNull ImageView likeIconIv, @NonNull ImageView moreIv, @NonNull TextView nicknameTv,
      @NonNull NineGridView nineGridView, @NonNull TextView paidDescTv,
      @NonNull LinearLayout paidReadCard, @NonNull TextView paidTitleTv,
      @NonNull LinearLayout postLayout, @NonNull LinearLayout rewardAction,
      @NonNull TextView rewardCountTv, @NonNull ImageView rewardIconIv,
      @NonNull TextView rewardListMoreTv, @NonNull LinearLayout rewardListSection,
      @NonNull TextView rewardListTitleTv, @NonNull LinearLayout rewardUserContainer,
      @NonNull NestedScrollView scrollView, @NonNull ImageView shareIv, @NonNull TextView timeTv,
      @NonNull LinearLayout titleRow, @NonNull TextView titleTv, @NonNull LinearLayout topBar,
      @NonNull TextView unavailableActionTv, @NonNull LinearLayout unavailableCard,
      @NonNull TextView unavailableDescTv, @NonNull TextView unavailableTitleTv,
      @NonNull TextView unlockAttachmentTv, @NonNull TextView unlockPostTv,
      @NonNull FrameLayout videoCard, @NonNull ImageView videoCoverIv) {
    // These are plain assignments with no checks; the non-null guarantee rests entirely on bind
    // having tested each value first.
    this.rootView = rootView;
    this.attachmentCard = attachmentCard;
    this.attachmentDescTv = attachmentDescTv;
    this.attachmentTitleTv = attachmentTitleTv;
    this.avatarView = avatarView;
    this.backTv = backTv;
    this.bottomBar = bottomBar;
    this.circleCard = circleCard;
    this.circleDescTv = circleDescTv;
    this.circleIconIv = circleIconIv;
    this.circleNameTv = circleNameTv;
    this.commentCard = commentCard;
    this.commentInput = commentInput;
    this.commentRecyclerView = commentRecyclerView;
    this.commentTitleTv = commentTitleTv;
    this.contentTv = contentTv;
    this.countTv = countTv;
    this.detailRefreshLayout = detailRefreshLayout;
    this.eliteBadgeTv = eliteBadgeTv;
    this.emptyCommentTv = emptyCommentTv;
    this.favoriteAction = favoriteAction;
    this.favoriteCountTv = favoriteCountTv;
    this.favoriteIconIv = favoriteIconIv;
    this.followButton = followButton;
    this.hotBadgeTv = hotBadgeTv;
    this.likeAction = likeAction;
    this.likeCountTv = likeCountTv;
    this.likeIconIv = likeIconIv;
    this.moreIv = moreIv;
    this.nicknameTv = nicknameTv;
    this.nineGridView = nineGridView;
    this.paidDescTv = paidDescTv;
    this.paidReadCard = paidReadCard;
    this.paidTitleTv = paidTitleTv;
    this.postLayout = postLayout;
    this.rewardAction = rewardAction;
    this.rewardCountTv = rewardCountTv;
    this.rewardIconIv = rewardIconIv;
    this.rewardListMoreTv = rewardListMoreTv;
    this.rewardListSection = rewardListSection;
    this.rewardListTitleTv = rewardListTitleTv;
    this.rewardUserContainer = rewardUserContainer;
    this.scrollView = scrollView;
    this.shareIv = shareIv;
    this.timeTv = timeTv;
    this.titleRow = titleRow;
    this.titleTv = titleTv;
    this.topBar = topBar;
    this.unavailableActionTv = unavailableActionTv;
    this.unavailableCard = unavailableCard;
    this.unavailableDescTv = unavailableDescTv;
    this.unavailableTitleTv = unavailableTitleTv;
    this.unlockAttachmentTv = unlockAttachmentTv;
    this.unlockPostTv = unlockPostTv;
    this.videoCard = videoCard;
    this.videoCoverIv = videoCoverIv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows as a covariant return. Callers therefore get layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore neither attached nor given layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityForumPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityForumPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it. Attaching
    // is always false here and is done by hand below, so the view returned is the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_forum_post_detail, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, carrying the layout params created during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after attaching. When attachToParent is true and a view is missing, the
    // exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Public entry point for trees not created by inflate; it never inflates or attaches anything
   * and only reads views already under rootView.
   */
  @NonNull
  public static ActivityForumPostDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // This labeled block is used as a forward jump. Any break leaves the block with id still
    // holding the ID that failed, skips the return, and falls through to the exception below.
    // Lookups follow the field order, which matters only when several views are missing, since
    // just the first is reported.
    missingId: {
      // id is written before each lookup, not after, so that on failure it names the view being
      // sought rather than the last one found.
      id = R.id.attachmentCard;
      // findChildViewById searches under rootView for this ID and returns null when nothing
      // matches. The view's class is left to the typed assignment to check.
      LinearLayout attachmentCard = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCard == null) {
        break missingId;
      }

      id = R.id.attachmentDescTv;
      TextView attachmentDescTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDescTv == null) {
        break missingId;
      }

      id = R.id.attachmentTitleTv;
      TextView attachmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTitleTv == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.backTv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.circleCard;
      LinearLayout circleCard = ViewBindings.findChildViewById(rootView, id);
      if (circleCard == null) {
        break missingId;
      }

      id = R.id.circleDescTv;
      TextView circleDescTv = ViewBindings.findChildViewById(rootView, id);
      if (circleDescTv == null) {
        break missingId;
      }

      id = R.id.circleIconIv;
      ImageView circleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (circleIconIv == null) {
        break missingId;
      }

      id = R.id.circleNameTv;
      TextView circleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (circleNameTv == null) {
        break missingId;
      }

      id = R.id.commentCard;
      LinearLayout commentCard = ViewBindings.findChildViewById(rootView, id);
      if (commentCard == null) {
        break missingId;
      }

      id = R.id.commentInput;
      LinearLayout commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentTitleTv;
      TextView commentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.detailRefreshLayout;
      SmartRefreshLayout detailRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailRefreshLayout == null) {
        break missingId;
      }

      id = R.id.eliteBadgeTv;
      TextView eliteBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (eliteBadgeTv == null) {
        break missingId;
      }

      id = R.id.emptyCommentTv;
      TextView emptyCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommentTv == null) {
        break missingId;
      }

      id = R.id.favoriteAction;
      LinearLayout favoriteAction = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAction == null) {
        break missingId;
      }

      id = R.id.favoriteCountTv;
      TextView favoriteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCountTv == null) {
        break missingId;
      }

      id = R.id.favoriteIconIv;
      ImageView favoriteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconIv == null) {
        break missingId;
      }

      id = R.id.followButton;
      ForumFollowButtonView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.hotBadgeTv;
      TextView hotBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (hotBadgeTv == null) {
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

      id = R.id.likeIconIv;
      ImageView likeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIconIv == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.nineGridView;
      NineGridView nineGridView = ViewBindings.findChildViewById(rootView, id);
      if (nineGridView == null) {
        break missingId;
      }

      id = R.id.paidDescTv;
      TextView paidDescTv = ViewBindings.findChildViewById(rootView, id);
      if (paidDescTv == null) {
        break missingId;
      }

      id = R.id.paidReadCard;
      LinearLayout paidReadCard = ViewBindings.findChildViewById(rootView, id);
      if (paidReadCard == null) {
        break missingId;
      }

      id = R.id.paidTitleTv;
      TextView paidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paidTitleTv == null) {
        break missingId;
      }

      id = R.id.postLayout;
      LinearLayout postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.rewardAction;
      LinearLayout rewardAction = ViewBindings.findChildViewById(rootView, id);
      if (rewardAction == null) {
        break missingId;
      }

      id = R.id.rewardCountTv;
      TextView rewardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountTv == null) {
        break missingId;
      }

      id = R.id.rewardIconIv;
      ImageView rewardIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIconIv == null) {
        break missingId;
      }

      id = R.id.rewardListMoreTv;
      TextView rewardListMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardListMoreTv == null) {
        break missingId;
      }

      id = R.id.rewardListSection;
      LinearLayout rewardListSection = ViewBindings.findChildViewById(rootView, id);
      if (rewardListSection == null) {
        break missingId;
      }

      id = R.id.rewardListTitleTv;
      TextView rewardListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardListTitleTv == null) {
        break missingId;
      }

      id = R.id.rewardUserContainer;
      LinearLayout rewardUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardUserContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareIv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleRow;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.unavailableActionTv;
      TextView unavailableActionTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableActionTv == null) {
        break missingId;
      }

      id = R.id.unavailableCard;
      LinearLayout unavailableCard = ViewBindings.findChildViewById(rootView, id);
      if (unavailableCard == null) {
        break missingId;
      }

      id = R.id.unavailableDescTv;
      TextView unavailableDescTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableDescTv == null) {
        break missingId;
      }

      id = R.id.unavailableTitleTv;
      TextView unavailableTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTitleTv == null) {
        break missingId;
      }

      id = R.id.unlockAttachmentTv;
      TextView unlockAttachmentTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockAttachmentTv == null) {
        break missingId;
      }

      id = R.id.unlockPostTv;
      TextView unlockPostTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockPostTv == null) {
        break missingId;
      }

      id = R.id.videoCard;
      FrameLayout videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all fifty-five views exist, so the
      // constructor below receives only non-null arguments.
      id = R.id.videoCoverIv;
      ImageView videoCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverIv == null) {
        break missingId;
      }

      // This cast is the only type check on the root itself. For example, a layout whose top
      // element is a FrameLayout passes every lookup and then fails here with ClassCastException.
      return new ActivityForumPostDetailBinding((ConstraintLayout) rootView, attachmentCard,
          attachmentDescTv, attachmentTitleTv, avatarView, backTv, bottomBar, circleCard,
          circleDescTv, circleIconIv, circleNameTv, commentCard, commentInput, commentRecyclerView,
          commentTitleTv, contentTv, countTv, detailRefreshLayout, eliteBadgeTv, emptyCommentTv,
          favoriteAction, favoriteCountTv, favoriteIconIv, followButton, hotBadgeTv, likeAction,
          likeCountTv, likeIconIv, moreIv, nicknameTv, nineGridView, paidDescTv, paidReadCard,
          paidTitleTv, postLayout, rewardAction, rewardCountTv, rewardIconIv, rewardListMoreTv,
          rewardListSection, rewardListTitleTv, rewardUserContainer, scrollView, shareIv, timeTv,
          titleRow, titleTv, topBar, unavailableActionTv, unavailableCard, unavailableDescTv,
          unavailableTitleTv, unlockAttachmentTv, unlockPostTv, videoCard, videoCoverIv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing videoCard is reported with a message ending in :id/videoCard instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves the static method, so the caller receives no binding at all; the views
    // found before the failure are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
