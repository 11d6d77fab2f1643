/*
 * Binds the views of the frag_chat_conversation_layout resource to typed final fields so fragment
 * code can reach them by name. inflate creates the tree and passes its root to bind, and bind can
 * also be called alone on a tree inflated elsewhere. bind looks up sixteen child views in a fixed
 * order. The first lookup that returns null ends the search and leads to a NullPointerException
 * naming that view's resource. Only when all are found does bind call the private constructor, so
 * every public field of a binding refers to a view found under the same root.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragChatConversationLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deviceIv;

  /**
   * Badge text views and their containers come in pairs, such as quickCommentBadgeTv and
   * quickCommentLayout. bind looks up each one separately, so either one missing from the layout
   * fails the whole bind.
   */
  @NonNull
  public final TextView quickCommentBadgeTv;

  @NonNull
  public final LinearLayout quickCommentLayout;

  @NonNull
  public final LinearLayout quickEntryLayout;

  @NonNull
  public final TextView quickFansBadgeTv;

  @NonNull
  public final LinearLayout quickFansLayout;

  @NonNull
  public final TextView quickFavoriteBadgeTv;

  @NonNull
  public final LinearLayout quickFavoriteLayout;

  @NonNull
  public final TextView quickLikeBadgeTv;

  @NonNull
  public final LinearLayout quickLikeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView rightIv;

  @NonNull
  public final LinearLayout searchBoxLayout;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final TextSwitcher textSwitcher;

  /**
   * Only bind calls this, after checking each argument against null, so no null check is repeated
   * here.
   */
  private FragChatConversationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deviceIv, @NonNull TextView quickCommentBadgeTv,
      @NonNull LinearLayout quickCommentLayout, @NonNull LinearLayout quickEntryLayout,
      @NonNull TextView quickFansBadgeTv, @NonNull LinearLayout quickFansLayout,
      @NonNull TextView quickFavoriteBadgeTv, @NonNull LinearLayout quickFavoriteLayout,
      @NonNull TextView quickLikeBadgeTv, @NonNull LinearLayout quickLikeLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatImageView rightIv, @NonNull LinearLayout searchBoxLayout,
      @NonNull AppCompatImageView searchIv, @NonNull TextSwitcher textSwitcher) {
    this.rootView = rootView;
    this.deviceIv = deviceIv;
    this.quickCommentBadgeTv = quickCommentBadgeTv;
    this.quickCommentLayout = quickCommentLayout;
    this.quickEntryLayout = quickEntryLayout;
    this.quickFansBadgeTv = quickFansBadgeTv;
    this.quickFansLayout = quickFansLayout;
    this.quickFavoriteBadgeTv = quickFavoriteBadgeTv;
    this.quickFavoriteLayout = quickFavoriteLayout;
    this.quickLikeBadgeTv = quickLikeBadgeTv;
    this.quickLikeLayout = quickLikeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rightIv = rightIv;
    this.searchBoxLayout = searchBoxLayout;
    this.searchIv = searchIv;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates without a parent and without attaching; the caller adds the returned
   * root wherever it is needed.
   */
  @NonNull
  public static FragChatConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself; when attachToParent is
    // set, attaching happens separately through addView.
    View root = inflater.inflate(R.layout.frag_chat_conversation_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatConversationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // A break from any lookup skips the return and lands on the throw. Example: if the first
    // twelve lookups succeed and rightIv is missing, id is left equal to R.id.rightIv.
    // searchBoxLayout, searchIv and textSwitcher are then never looked up, and the error names
    // rightIv.
    missingId: {
      id = R.id.deviceIv;
      AppCompatImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.quickCommentBadgeTv;
      TextView quickCommentBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentBadgeTv == null) {
        break missingId;
      }

      id = R.id.quickCommentLayout;
      LinearLayout quickCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentLayout == null) {
        break missingId;
      }

      id = R.id.quickEntryLayout;
      LinearLayout quickEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickEntryLayout == null) {
        break missingId;
      }

      id = R.id.quickFansBadgeTv;
      TextView quickFansBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (quickFansBadgeTv == null) {
        break missingId;
      }

      id = R.id.quickFansLayout;
      LinearLayout quickFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickFansLayout == null) {
        break missingId;
      }

      id = R.id.quickFavoriteBadgeTv;
      TextView quickFavoriteBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (quickFavoriteBadgeTv == null) {
        break missingId;
      }

      id = R.id.quickFavoriteLayout;
      LinearLayout quickFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.quickLikeBadgeTv;
      TextView quickLikeBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (quickLikeBadgeTv == null) {
        break missingId;
      }

      id = R.id.quickLikeLayout;
      LinearLayout quickLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickLikeLayout == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast to the local variable's type. A view
      // with this id but another class fails with ClassCastException on assignment instead of
      // producing null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rightIv;
      AppCompatImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.searchBoxLayout;
      LinearLayout searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }

      id = R.id.searchIv;
      AppCompatImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the sixteen checked views are
      // then handed over in the constructor's parameter order.
      return new FragChatConversationLayoutBinding((LinearLayout) rootView, deviceIv,
          quickCommentBadgeTv, quickCommentLayout, quickEntryLayout, quickFansBadgeTv,
          quickFansLayout, quickFavoriteBadgeTv, quickFavoriteLayout, quickLikeBadgeTv,
          quickLikeLayout, recyclerView, refreshLayout, rightIv, searchBoxLayout, searchIv,
          textSwitcher);
    }
    // id still holds the value set just before the failing lookup, so getResourceName reports that
    // view's full resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
