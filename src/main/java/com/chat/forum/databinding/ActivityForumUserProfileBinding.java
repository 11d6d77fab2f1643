/*
 * Binds the forum user profile screen's layout to typed references for its back and more icons,
 * top bar, title, and profile list. inflate creates the tree and passes it to bind, which resolves
 * all five ids in order, then casts the root to FrameLayout and builds the holder, or throws
 * naming the first missing id.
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

public final class ActivityForumUserProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView moreIv;

  /**
   * Typed as ParentRecyclerView, so the view under this id must be that class. A plain
   * RecyclerView would fail with a ClassCastException at the lookup.
   */
  @NonNull
  public final ParentRecyclerView profileRecyclerView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView topTitleTv;

  private ActivityForumUserProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView moreIv, @NonNull ParentRecyclerView profileRecyclerView,
      @NonNull LinearLayout topBar, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.moreIv = moreIv;
    this.profileRecyclerView = profileRecyclerView;
    this.topBar = topBar;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the layout's own root comes back. The parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_forum_user_profile, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break out of this block leaves it at the id that was
    // not found.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.profileRecyclerView;
      ParentRecyclerView profileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileRecyclerView == null) {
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

      // Runs only after all five lookups succeed. The root must be a FrameLayout, or the cast
      // throws.
      return new ActivityForumUserProfileBinding((FrameLayout) rootView, backIv, moreIv,
          profileRecyclerView, topBar, topTitleTv);
    }
    // Reports only the first missing id, as a full resource name, in the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
