/*
 * Gives the circle-list activity typed access to its back button, its ByRecyclerView of circles
 * and its top bar. Inflation goes through inflate, which always ends in bind. bind succeeds only
 * if all three ids are present beneath the root, and reports the first absent one by resource
 * name.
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

/**
 * Holds no state beyond the view references, so a new binding can be created whenever the same
 * tree needs to be bound again.
 */
public final class ActivityForumCircleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ByRecyclerView circleRecyclerView;

  @NonNull
  public final LinearLayout topBar;

  private ActivityForumCircleListBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull ByRecyclerView circleRecyclerView, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.circleRecyclerView = circleRecyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout_width and layout_height attributes are not applied as
    // container params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment happens only through the addView call that follows.
    View root = inflater.inflate(R.layout.activity_forum_circle_list, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but is used here without a check, so attachToParent
      // true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumCircleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if the layout lacks circleRecyclerView, id holds that id when the break fires,
    // and the message names it rather than backIv or topBar.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.circleRecyclerView;
      ByRecyclerView circleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (circleRecyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The top view is cast to FrameLayout, which fixes the root type the layout must use.
      return new ActivityForumCircleListBinding((FrameLayout) rootView, backIv, circleRecyclerView,
          topBar);
    }
    // The exception type is NullPointerException, so callers that catch missing views must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
