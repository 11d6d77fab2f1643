/*
 * Holds typed references to the discover fragment's views: a top bar and a search box as
 * LinearLayouts, a SmartRefreshLayout, and a RecyclerView, under a LinearLayout root. inflate
 * builds the layout and then calls bind, which finds the four children in a fixed order. The
 * object is built only when all four exist, so its fields are never null, and the first missing
 * one produces a NullPointerException with its resource name.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  /**
   * Typed as the SmartRefreshLayout library class, so the view under this id must be that class or
   * a subclass, or assigning the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout discoverRefreshLayout;

  @NonNull
  public final LinearLayout discoverSearchBox;

  @NonNull
  public final LinearLayout discoverTopBar;

  private FragmentForumDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView discoverRecyclerView,
      @NonNull SmartRefreshLayout discoverRefreshLayout,
      @NonNull LinearLayout discoverSearchBox, @NonNull LinearLayout discoverTopBar) {
    this.rootView = rootView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.discoverRefreshLayout = discoverRefreshLayout;
    this.discoverSearchBox = discoverSearchBox;
    this.discoverTopBar = discoverTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters; attaching
    // happens separately below and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_forum_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the refresh layout, so if both are missing the message names
    // discoverRecyclerView; id always holds the lookup that just failed.
    missingId: {
      id = R.id.discoverRecyclerView;
      RecyclerView discoverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverRecyclerView == null) {
        break missingId;
      }

      id = R.id.discoverRefreshLayout;
      SmartRefreshLayout discoverRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverRefreshLayout == null) {
        break missingId;
      }

      id = R.id.discoverSearchBox;
      LinearLayout discoverSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchBox == null) {
        break missingId;
      }

      id = R.id.discoverTopBar;
      LinearLayout discoverTopBar = ViewBindings.findChildViewById(rootView, id);
      if (discoverTopBar == null) {
        break missingId;
      }

      // The four children can sit at any depth below the root, since each lookup searches all of
      // its descendants; only the root itself must be a LinearLayout for this cast.
      return new FragmentForumDiscoverBinding((LinearLayout) rootView, discoverRecyclerView,
          discoverRefreshLayout, discoverSearchBox, discoverTopBar);
    }
    // Maps the stored id to its resource name so the exception points to the child that is missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
