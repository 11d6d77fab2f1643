/*
 * Binds the views of the activity_plate_details layout into one object whose public final fields
 * give typed access to seven child views under a LinearLayout root. Callers either give inflate a
 * LayoutInflater, which builds the view tree and passes its root to bind, or give an existing root
 * straight to bind. bind looks the children up in a fixed order and stops at the first one that is
 * absent, so a binding exists only once every field is non-null.
 */
package com.rendalin.bbs.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.rendalin.bbs.R;
import com.google.android.material.tabs.TabLayout;

import me.jingbin.library.ByRecyclerView;

public final class ActivityPlateDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlateIcon;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final ByRecyclerView rvModeratorView;

  @NonNull
  public final ByRecyclerView rvTopThemeview;

  @NonNull
  public final TextView tvPlateName;

  @NonNull
  public final TextView tvPlatePostnum;

  private ActivityPlateDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlateIcon, @NonNull TabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager, @NonNull ByRecyclerView rvModeratorView,
      @NonNull ByRecyclerView rvTopThemeview, @NonNull TextView tvPlateName,
      @NonNull TextView tvPlatePostnum) {
    this.rootView = rootView;
    this.ivPlateIcon = ivPlateIcon;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.rvModeratorView = rvModeratorView;
    this.rvTopThemeview = rvTopThemeview;
    this.tvPlateName = tvPlateName;
    this.tvPlatePostnum = tvPlatePostnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters and the call returns the inflated view itself rather than parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_plate_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlateDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on the first failure it still holds the id that was not
    // found.
    int id;
    // Any break leaves this labeled block, skips the constructor call and falls through to the
    // exception below; the block cannot end normally because it ends in a return.
    missingId: {
      id = R.id.iv_plate_icon;
      ImageView ivPlateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlateIcon == null) {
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

      id = R.id.rv_moderator_view;
      ByRecyclerView rvModeratorView = ViewBindings.findChildViewById(rootView, id);
      if (rvModeratorView == null) {
        break missingId;
      }

      id = R.id.rv_top_Themeview;
      ByRecyclerView rvTopThemeview = ViewBindings.findChildViewById(rootView, id);
      if (rvTopThemeview == null) {
        break missingId;
      }

      id = R.id.tv_plate_name;
      TextView tvPlateName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateName == null) {
        break missingId;
      }

      id = R.id.tv_plate_postnum;
      TextView tvPlatePostnum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatePostnum == null) {
        break missingId;
      }

      return new ActivityPlateDetailsBinding((LinearLayout) rootView, ivPlateIcon, mTabLayout,
          mViewPager, rvModeratorView, rvTopThemeview, tvPlateName, tvPlatePostnum);
    }
    // Turns the numeric id back into a name such as "com.rendalin.bbs:id/tv_plate_name" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, if both mTabLayout and mViewPager were absent, only mTabLayout is named,
    // because the checks stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
