/*
 * Gives typed access to the R.layout.layout_coordinate_fragmemt layout. Its root is a
 * CoordinatorLayout holding five required views: a LinearLayout, a BGABadgeLinearLayout, a
 * TabLayout, a ViewPager2 and a CardView. inflate builds the layout and passes its root to bind.
 * bind looks up each view by id in a fixed order and either builds the binding or throws, naming
 * the first missing id. The instance only keeps these final references.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.rendalin.bbs.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutCoordinateFragmemtBinding implements ViewBinding {
  /**
   * Must be a CoordinatorLayout, because bind casts the root to that type before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addPostView;

  @NonNull
  public final BGABadgeLinearLayout ivMessageView;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final CardView searchview;

  /**
   * Called only from bind, once all five lookups have returned views.
   */
  private LayoutCoordinateFragmemtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addPostView, @NonNull BGABadgeLinearLayout ivMessageView,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager2 mViewPager,
      @NonNull CardView searchview) {
    this.rootView = rootView;
    this.addPostView = addPostView;
    this.ivMessageView = ivMessageView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.searchview = searchview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoordinateFragmemtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoordinateFragmemtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root instead of parent. If attachToParent is true,
    // parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.layout_coordinate_fragmemt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoordinateFragmemtBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup, so the exception after the labeled block can name it.
    int id;
    missingId: {
      // A null result breaks out of the block with id still set. For example, if searchview is
      // absent, the four earlier lookups succeed and the message names searchview.
      id = R.id.add_post_view;
      LinearLayout addPostView = ViewBindings.findChildViewById(rootView, id);
      if (addPostView == null) {
        break missingId;
      }

      id = R.id.iv_message_view;
      BGABadgeLinearLayout ivMessageView = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.searchview;
      CardView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root of another type fails here with a
      // ClassCastException.
      return new LayoutCoordinateFragmemtBinding((CoordinatorLayout) rootView, addPostView,
          ivMessageView, mTabLayout, mViewPager, searchview);
    }
    // Converts the missing id to its resource name, then raises a NullPointerException that
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
