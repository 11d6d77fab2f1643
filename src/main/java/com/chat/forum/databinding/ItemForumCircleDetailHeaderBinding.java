/*
 * Binds the item_forum_circle_detail_header layout to a holder with sixteen typed children under a
 * LinearLayout root: TextViews, ImageViews and LinearLayouts, among them three numbered
 * LinearLayouts and three numbered TextViews. Either inflate overload inflates the layout and
 * passes its root to bind, which can also wrap a root inflated elsewhere. bind looks up all
 * sixteen ids in the order the fields are declared, stopping at the first one not found. Only when
 * every lookup succeeds does it call the private constructor, so no holder ever has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumCircleDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleDescTv;

  @NonNull
  public final ImageView circleIconIv;

  @NonNull
  public final TextView circleMetaTv;

  @NonNull
  public final TextView circleNameTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final LinearLayout headerCard;

  @NonNull
  public final TextView joinTv;

  @NonNull
  public final TextView menuTv;

  @NonNull
  public final TextView ownerTv;

  @NonNull
  public final LinearLayout topPostItem1;

  @NonNull
  public final LinearLayout topPostItem2;

  @NonNull
  public final LinearLayout topPostItem3;

  @NonNull
  public final TextView topPostTv1;

  @NonNull
  public final TextView topPostTv2;

  @NonNull
  public final TextView topPostTv3;

  @NonNull
  public final LinearLayout topPostsLayout;

  /**
   * Receives every view already checked non-null by bind; each reference is stored once and the
   * fields never change afterwards.
   */
  private ItemForumCircleDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circleDescTv, @NonNull ImageView circleIconIv,
      @NonNull TextView circleMetaTv, @NonNull TextView circleNameTv, @NonNull ImageView coverIv,
      @NonNull LinearLayout headerCard, @NonNull TextView joinTv, @NonNull TextView menuTv,
      @NonNull TextView ownerTv, @NonNull LinearLayout topPostItem1,
      @NonNull LinearLayout topPostItem2, @NonNull LinearLayout topPostItem3,
      @NonNull TextView topPostTv1, @NonNull TextView topPostTv2, @NonNull TextView topPostTv3,
      @NonNull LinearLayout topPostsLayout) {
    this.rootView = rootView;
    this.circleDescTv = circleDescTv;
    this.circleIconIv = circleIconIv;
    this.circleMetaTv = circleMetaTv;
    this.circleNameTv = circleNameTv;
    this.coverIv = coverIv;
    this.headerCard = headerCard;
    this.joinTv = joinTv;
    this.menuTv = menuTv;
    this.ownerTv = ownerTv;
    this.topPostItem1 = topPostItem1;
    this.topPostItem2 = topPostItem2;
    this.topPostItem3 = topPostItem3;
    this.topPostTv1 = topPostTv1;
    this.topPostTv2 = topPostTv2;
    this.topPostTv3 = topPostTv3;
    this.topPostsLayout = topPostsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and attachToParent false: the returned root is detached and its XML layout
    // attributes produce no LayoutParams, so a caller that adds it to a container later gets that
    // container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given; parent only lets the inflater build
    // matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_forum_circle_detail_header, parent, false);
    // Attaching happens here instead, before bind; with a null parent addView throws
    // NullPointerException, and if bind later fails the root remains attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleDetailHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw; the block ends in a
    // return, so only a break reaches the code after it.
    missingId: {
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

      id = R.id.circleMetaTv;
      TextView circleMetaTv = ViewBindings.findChildViewById(rootView, id);
      if (circleMetaTv == null) {
        break missingId;
      }

      id = R.id.circleNameTv;
      TextView circleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (circleNameTv == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.headerCard;
      LinearLayout headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.joinTv;
      TextView joinTv = ViewBindings.findChildViewById(rootView, id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.menuTv;
      TextView menuTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTv == null) {
        break missingId;
      }

      id = R.id.ownerTv;
      TextView ownerTv = ViewBindings.findChildViewById(rootView, id);
      if (ownerTv == null) {
        break missingId;
      }

      // The three numbered LinearLayouts and, below, the three numbered TextViews are each
      // required; a layout missing any one of them makes bind fail even if the rest are present.
      id = R.id.topPostItem1;
      LinearLayout topPostItem1 = ViewBindings.findChildViewById(rootView, id);
      if (topPostItem1 == null) {
        break missingId;
      }

      id = R.id.topPostItem2;
      LinearLayout topPostItem2 = ViewBindings.findChildViewById(rootView, id);
      if (topPostItem2 == null) {
        break missingId;
      }

      id = R.id.topPostItem3;
      LinearLayout topPostItem3 = ViewBindings.findChildViewById(rootView, id);
      if (topPostItem3 == null) {
        break missingId;
      }

      id = R.id.topPostTv1;
      TextView topPostTv1 = ViewBindings.findChildViewById(rootView, id);
      if (topPostTv1 == null) {
        break missingId;
      }

      id = R.id.topPostTv2;
      TextView topPostTv2 = ViewBindings.findChildViewById(rootView, id);
      if (topPostTv2 == null) {
        break missingId;
      }

      id = R.id.topPostTv3;
      TextView topPostTv3 = ViewBindings.findChildViewById(rootView, id);
      if (topPostTv3 == null) {
        break missingId;
      }

      id = R.id.topPostsLayout;
      LinearLayout topPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPostsLayout == null) {
        break missingId;
      }

      // Arguments follow the same order as the constructor's parameters; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemForumCircleDetailHeaderBinding((LinearLayout) rootView, circleDescTv,
          circleIconIv, circleMetaTv, circleNameTv, coverIv, headerCard, joinTv, menuTv, ownerTv,
          topPostItem1, topPostItem2, topPostItem3, topPostTv1, topPostTv2, topPostTv3,
          topPostsLayout);
    }
    // For example, if the first nine views resolve but topPostItem1 does not, id holds
    // topPostItem1 and the message names its resource; topPostItem2 through topPostsLayout are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
