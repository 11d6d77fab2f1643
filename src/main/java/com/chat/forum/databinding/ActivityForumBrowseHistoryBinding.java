/*
 * Binds the browse-history activity layout to typed fields so callers do not need repeated
 * findViewById calls. Callers build an instance through an inflate overload, which creates the
 * view tree and passes it to bind, or call bind directly on a tree that is already inflated. bind
 * resolves the three required children by id and either builds the binding or throws, naming the
 * first child it could not find. Every field is final and is set once, in the private constructor.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

import me.jingbin.library.ByRecyclerView;

public final class ActivityForumBrowseHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ByRecyclerView recyclerView;

  @NonNull
  public final LinearLayout topBar;

  private ActivityForumBrowseHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIv, @NonNull ByRecyclerView recyclerView,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityForumBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; the parent is passed only so the
    // inflater can give the root layout params that suit that container.
    View root = inflater.inflate(R.layout.activity_forum_browse_history, parent, false);
    // The root is attached by hand, so parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumBrowseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ByRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new ActivityForumBrowseHistoryBinding((FrameLayout) rootView, backIv, recyclerView,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
