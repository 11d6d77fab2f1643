/*
 * Gives typed access to the two views of the act_tab_main layout, a BottomBarLayout and a
 * ViewPager2. It follows an inflate-then-bind path: inflate builds the tree, and bind looks up
 * both children by id. bind then either returns a binding or throws, naming the first view it
 * could not find.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.uikit.R;
import com.chaychan.library.BottomBarLayout;

public final class ActTabMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBarLayout mBottomBarLayout;

  @NonNull
  public final ViewPager2 vp;

  private ActTabMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomBarLayout mBottomBarLayout, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.mBottomBarLayout = mBottomBarLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned; attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTabMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // If mBottomBarLayout is missing, id still holds R.id.mBottomBarLayout at the break and vp is
    // never looked up, so the message names the bar, not the pager.
    missingId: {
      id = R.id.mBottomBarLayout;
      BottomBarLayout mBottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mBottomBarLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown after both lookups passed.
      return new ActTabMainBinding((LinearLayout) rootView, mBottomBarLayout, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
