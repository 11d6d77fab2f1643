/*
 * Binds the children of the frag_my_layout resource to typed final fields, so callers can reach
 * each one without repeated lookups. Both inflate overloads end in bind, and a caller may also
 * pass an already inflated tree straight to bind. bind finds every one of the twenty required
 * children by id and calls the private constructor only when all are present. Otherwise it throws,
 * naming the first id it could not find. The finished object holds only references set once in the
 * constructor, and getRoot returns the scroll view at the top of the tree.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is final and non-null once built, because bind never constructs an instance
 * if any child lookup returned null.
 */
public final class FragMyLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract; its
   * runtime type is enforced by the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView bioTv;

  @NonNull
  public final TextView coinCountTv;

  @NonNull
  public final LinearLayout coinRechargeLayout;

  @NonNull
  public final LinearLayout contentFavoritesLayout;

  @NonNull
  public final LinearLayout contentFollowingLayout;

  @NonNull
  public final LinearLayout contentHistoryLayout;

  @NonNull
  public final LinearLayout contentPostsLayout;

  @NonNull
  public final TextView fansCountTv;

  @NonNull
  public final TextView followCountTv;

  @NonNull
  public final LinearLayout myCoinsLayout;

  @NonNull
  public final LinearLayout myFansLayout;

  @NonNull
  public final LinearLayout myFollowingLayout;

  @NonNull
  public final LinearLayout myPostsLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView postCountTv;

  @NonNull
  public final LinearLayout profileCard;

  @NonNull
  public final AppCompatImageView qrIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private so that bind is the only path to an instance, which is what ensures every argument was
   * checked for null first.
   */
  private FragMyLayoutBinding(@NonNull NestedScrollView rootView, @NonNull AvatarView avatarView,
      @NonNull TextView bioTv, @NonNull TextView coinCountTv,
      @NonNull LinearLayout coinRechargeLayout, @NonNull LinearLayout contentFavoritesLayout,
      @NonNull LinearLayout contentFollowingLayout, @NonNull LinearLayout contentHistoryLayout,
      @NonNull LinearLayout contentPostsLayout, @NonNull TextView fansCountTv,
      @NonNull TextView followCountTv, @NonNull LinearLayout myCoinsLayout,
      @NonNull LinearLayout myFansLayout, @NonNull LinearLayout myFollowingLayout,
      @NonNull LinearLayout myPostsLayout, @NonNull TextView nameTv, @NonNull TextView postCountTv,
      @NonNull LinearLayout profileCard, @NonNull AppCompatImageView qrIv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bioTv = bioTv;
    this.coinCountTv = coinCountTv;
    this.coinRechargeLayout = coinRechargeLayout;
    this.contentFavoritesLayout = contentFavoritesLayout;
    this.contentFollowingLayout = contentFollowingLayout;
    this.contentHistoryLayout = contentHistoryLayout;
    this.contentPostsLayout = contentPostsLayout;
    this.fansCountTv = fansCountTv;
    this.followCountTv = followCountTv;
    this.myCoinsLayout = myCoinsLayout;
    this.myFansLayout = myFansLayout;
    this.myFollowingLayout = myFollowingLayout;
    this.myPostsLayout = myPostsLayout;
    this.nameTv = nameTv;
    this.postCountTv = postCountTv;
    this.profileCard = profileCard;
    this.qrIv = qrIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the resource are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, and then adds
    // the root by hand; passing parent still lets the inflater build layout parameters that suit
    // it. If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_my_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the returned object refers to the same tree that now sits
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragMyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    // The labeled block lets any failed lookup skip past the constructor call to the throw below,
    // while id keeps the last id tried.
    missingId: {
      // Lookups run in field order. For example, if avatarView is found but bioTv is not, id is
      // left as R.id.bioTv and the error message names that id.
      id = R.id.avatarView;
      // findChildViewById searches below rootView and returns null when nothing matches; the
      // result is typed by the variable, so a view of another class under this id fails with
      // ClassCastException instead of the missing-view error.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bioTv;
      TextView bioTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTv == null) {
        break missingId;
      }

      id = R.id.coinCountTv;
      TextView coinCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coinCountTv == null) {
        break missingId;
      }

      id = R.id.coinRechargeLayout;
      LinearLayout coinRechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinRechargeLayout == null) {
        break missingId;
      }

      id = R.id.contentFavoritesLayout;
      LinearLayout contentFavoritesLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFavoritesLayout == null) {
        break missingId;
      }

      id = R.id.contentFollowingLayout;
      LinearLayout contentFollowingLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFollowingLayout == null) {
        break missingId;
      }

      id = R.id.contentHistoryLayout;
      LinearLayout contentHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentHistoryLayout == null) {
        break missingId;
      }

      id = R.id.contentPostsLayout;
      LinearLayout contentPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentPostsLayout == null) {
        break missingId;
      }

      id = R.id.fansCountTv;
      TextView fansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTv == null) {
        break missingId;
      }

      id = R.id.followCountTv;
      TextView followCountTv = ViewBindings.findChildViewById(rootView, id);
      if (followCountTv == null) {
        break missingId;
      }

      id = R.id.myCoinsLayout;
      LinearLayout myCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCoinsLayout == null) {
        break missingId;
      }

      id = R.id.myFansLayout;
      LinearLayout myFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFansLayout == null) {
        break missingId;
      }

      id = R.id.myFollowingLayout;
      LinearLayout myFollowingLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFollowingLayout == null) {
        break missingId;
      }

      id = R.id.myPostsLayout;
      LinearLayout myPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPostsLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.postCountTv;
      TextView postCountTv = ViewBindings.findChildViewById(rootView, id);
      if (postCountTv == null) {
        break missingId;
      }

      id = R.id.profileCard;
      LinearLayout profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.qrIv;
      AppCompatImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last required child; reaching the return below means all twenty lookups succeeded.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself is cast to NestedScrollView, so calling bind on a tree whose top view has
      // another type throws ClassCastException here.
      return new FragMyLayoutBinding((NestedScrollView) rootView, avatarView, bioTv, coinCountTv,
          coinRechargeLayout, contentFavoritesLayout, contentFollowingLayout, contentHistoryLayout,
          contentPostsLayout, fansCountTv, followCountTv, myCoinsLayout, myFansLayout,
          myFollowingLayout, myPostsLayout, nameTv, postCountTv, profileCard, qrIv, recyclerView,
          refreshLayout);
    }
    // Turns the numeric id into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
