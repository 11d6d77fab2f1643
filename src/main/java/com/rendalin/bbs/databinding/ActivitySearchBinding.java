/*
 * Wraps the activity_search layout and holds typed references to its six required child views and
 * its LinearLayout root. Callers either inflate a fresh tree through inflate or wrap an existing
 * tree through bind, and inflate ends by calling bind. bind checks every view before it calls the
 * private constructor, so once an instance exists all its public fields are non-null. The fields
 * are final, so an instance stays tied to the one view tree it was built from.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rendalin.bbs.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.widget.view.ClearEditText;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ivSearchView;

  @NonNull
  public final ClearEditText mEtSearchview;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final CardView searchview;

  @NonNull
  public final LinearLayout view;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivSearchView,
      @NonNull ClearEditText mEtSearchview, @NonNull TabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager, @NonNull CardView searchview, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.ivSearchView = ivSearchView;
    this.mEtSearchview = mEtSearchview;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.searchview = searchview;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built against it. Attaching is
    // left to the next step, so when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this labeled block early and goes to the error path. Because id is
    // set just before each lookup, it names the first missing view in lookup order; if
    // iv_search_view is present but mEt_Searchview is not, the message names mEt_Searchview.
    missingId: {
      id = R.id.iv_search_view;
      // findChildViewById searches the views below rootView, so the root itself never matches one
      // of these IDs.
      LinearLayout ivSearchView = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchView == null) {
        break missingId;
      }

      id = R.id.mEt_Searchview;
      ClearEditText mEtSearchview = ViewBindings.findChildViewById(rootView, id);
      if (mEtSearchview == null) {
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

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned a view.
      return new ActivitySearchBinding((LinearLayout) rootView, ivSearchView, mEtSearchview,
          mTabLayout, mViewPager, searchview, view);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception text is
    // readable; it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
