/*
 * Exposes seven views of the circle-detail activity layout as typed fields: a ParentRecyclerView
 * for the circle content, post and scroll-to-top buttons, a search icon and a top bar with its
 * title. The inflate overloads create the tree and defer to bind. bind checks each id in a fixed
 * order and stops at the first miss, so a layout must contain all seven ids with matching view
 * classes for a binding to exist. The root is typed as FrameLayout, and getRoot hands back that
 * same instance.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;
import com.chat.forum.widget.sticky.ParentRecyclerView;

public final class ActivityForumCircleDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ParentRecyclerView circleRecyclerView;

  @NonNull
  public final TextView postFab;

  @NonNull
  public final ImageView scrollTopFab;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Parameters are positional, and several share a type: backIv, scrollTopFab and searchIv are all
   * ImageViews. Swapping two same-typed arguments still compiles but wires the wrong views.
   */
  private ActivityForumCircleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIv, @NonNull ParentRecyclerView circleRecyclerView,
      @NonNull TextView postFab, @NonNull ImageView scrollTopFab, @NonNull ImageView searchIv,
      @NonNull LinearLayout topBar, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.circleRecyclerView = circleRecyclerView;
    this.postFab = postFab;
    this.scrollTopFab = scrollTopFab;
    this.searchIv = searchIv;
    this.topBar = topBar;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater generate layout params for the root without attaching
    // it. Attaching is left to the explicit check below.
    View root = inflater.inflate(R.layout.activity_forum_circle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order backIv, circleRecyclerView, postFab, scrollTopFab, searchIv, topBar,
   * topTitleTv. If postFab and searchIv are both absent, the exception names postFab, because
   * checking stops at the first miss.
   */
  @NonNull
  public static ActivityForumCircleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.circleRecyclerView;
      // Stored as the project's ParentRecyclerView type, so the layout must declare that exact
      // class, or a subclass of it, under this id.
      ParentRecyclerView circleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (circleRecyclerView == null) {
        break missingId;
      }

      id = R.id.postFab;
      TextView postFab = ViewBindings.findChildViewById(rootView, id);
      if (postFab == null) {
        break missingId;
      }

      id = R.id.scrollTopFab;
      ImageView scrollTopFab = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopFab == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topTitleTv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated top view is not a FrameLayout.
      return new ActivityForumCircleDetailBinding((FrameLayout) rootView, backIv, circleRecyclerView,
          postFab, scrollTopFab, searchIv, topBar, topTitleTv);
    }
    // Only reached through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
