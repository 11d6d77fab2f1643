/*
 * Holds the single typed reference of the circle post list fragment layout, a ChildRecyclerView
 * under a FrameLayout root. inflate builds the layout and delegates to bind, which throws a
 * NullPointerException naming postRecyclerView if that view is absent.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;
import com.chat.forum.widget.sticky.ChildRecyclerView;

public final class FragmentForumCirclePostListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under postRecyclerView must be a ChildRecyclerView or a subclass; a plain
   * RecyclerView there makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ChildRecyclerView postRecyclerView;

  private FragmentForumCirclePostListBinding(@NonNull FrameLayout rootView,
      @NonNull ChildRecyclerView postRecyclerView) {
    this.rootView = rootView;
    this.postRecyclerView = postRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumCirclePostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumCirclePostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching, when asked, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_forum_circle_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumCirclePostListBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, any break here always means postRecyclerView was not found.
    missingId: {
      id = R.id.postRecyclerView;
      ChildRecyclerView postRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postRecyclerView == null) {
        break missingId;
      }

      // Unlike the dialog bindings in this package, the root is cast to FrameLayout, so the
      // layout's root must be a FrameLayout.
      return new FragmentForumCirclePostListBinding((FrameLayout) rootView, postRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
