/*
 * Wraps one skeleton item layout, a FrameLayout root with no child views exposed, for use wherever
 * a single item is shown as a whole.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.forum.R;

public final class LayoutForumNoticeSkeletonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutForumNoticeSkeletonItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForumNoticeSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForumNoticeSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; inflate keeps the FrameLayout as its result, so
    // bind gets the item root rather than the parent.
    View root = inflater.inflate(R.layout.layout_forum_notice_skeleton_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForumNoticeSkeletonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root without looking up any children; a root of another view type throws
    // ClassCastException.
    return new LayoutForumNoticeSkeletonItemBinding((FrameLayout) rootView);
  }
}
