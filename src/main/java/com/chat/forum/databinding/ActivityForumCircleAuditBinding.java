/*
 * Maps the circle-audit activity layout onto three typed fields: a back image, a ByRecyclerView
 * for posts and a title text. Both inflate overloads funnel into bind, which looks up each child
 * under the given root in declaration order. It returns a new binding only when every lookup
 * succeeds and otherwise throws with the resource name of the first gap.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

import me.jingbin.library.ByRecyclerView;

public final class ActivityForumCircleAuditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ByRecyclerView postRecyclerView;

  @NonNull
  public final TextView titleTv;

  private ActivityForumCircleAuditBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull ByRecyclerView postRecyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.postRecyclerView = postRecyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumCircleAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot() into a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumCircleAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; passing false keeps the
    // inflater from attaching it twice.
    View root = inflater.inflate(R.layout.activity_forum_circle_audit, parent, false);
    // A null parent combined with attachToParent set to true fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumCircleAuditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backIv;
      // Each lookup assigns to a fixed type; if the layout gives this id to a view of a different
      // class, the generic return fails with ClassCastException at the assignment instead of being
      // caught by the null check.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.postRecyclerView;
      ByRecyclerView postRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityForumCircleAuditBinding((FrameLayout) rootView, backIv, postRecyclerView,
          titleTv);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message. It throws Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
