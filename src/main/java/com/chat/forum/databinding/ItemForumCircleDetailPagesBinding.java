/*
 * Binds the item_forum_circle_detail_pages layout, a LinearLayout root with a TabLayout and a
 * ViewPager2, to final fields. inflate builds the tree and bind resolves tabLayout, then
 * viewPager, returning the holder only when both are found. Nothing here connects the tabs to the
 * pager; the class only holds the references.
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

public final class ItemForumCircleDetailPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemForumCircleDetailPagesBinding(@NonNull LinearLayout rootView,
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
  public static ItemForumCircleDetailPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleDetailPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_circle_detail_pages, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleDetailPagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      return new ItemForumCircleDetailPagesBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // If tabLayout is found but viewPager is not, id holds viewPager's id and the message names
    // it; a missing tabLayout is reported first even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
