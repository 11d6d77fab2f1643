/*
 * Binds a layout whose only view is a TabLayout and exposes it both as the root and as tabRow.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.forum.R;
import com.google.android.material.tabs.TabLayout;

public final class ItemForumUserProfileTabBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  /**
   * Same instance as rootView; there are no children to look up.
   */
  @NonNull
  public final TabLayout tabRow;

  private ItemForumUserProfileTabBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout tabRow) {
    this.rootView = rootView;
    this.tabRow = tabRow;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumUserProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumUserProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the TabLayout itself; attaching, if asked, is
    // done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_user_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumUserProfileTabBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the inflated root is not a TabLayout.
    TabLayout tabRow = (TabLayout) rootView;
    return new ItemForumUserProfileTabBinding((TabLayout) rootView, tabRow);
  }
}
