/*
 * Wraps the profile pages layout, a LinearLayout root holding a tab strip and a ViewPager2, and
 * exposes both so callers can link tabs to pages. inflate hands the inflated root to bind, which
 * requires both children and names the first one it cannot find.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;
import com.google.android.material.tabs.TabLayout;

public final class ItemForumUserProfilePagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemForumUserProfilePagesBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumUserProfilePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumUserProfilePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method gets back the root itself; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_forum_user_profile_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumUserProfilePagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return; id then holds whichever lookup failed, checked as tabLayout
    // first and then viewPager.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemForumUserProfilePagesBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
