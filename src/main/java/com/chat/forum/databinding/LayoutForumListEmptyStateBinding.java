/*
 * Holds references to the views of the list empty-state layout: a FrameLayout root with an image,
 * a title text and a description text. A list screen uses it to set what it shows when there are
 * no items. inflate passes the inflated root to bind, which checks the three children in order and
 * reports the first missing one by resource name.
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

public final class LayoutForumListEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyDescTv;

  @NonNull
  public final ImageView emptyImageIv;

  @NonNull
  public final TextView emptyTextTv;

  private LayoutForumListEmptyStateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyDescTv, @NonNull ImageView emptyImageIv,
      @NonNull TextView emptyTextTv) {
    this.rootView = rootView;
    this.emptyDescTv = emptyDescTv;
    this.emptyImageIv = emptyImageIv;
    this.emptyTextTv = emptyTextTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForumListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForumListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout parameters suited to that parent,
    // while inflate still gets back the root itself.
    View root = inflater.inflate(R.layout.layout_forum_list_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForumListEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view's id; for example, a layout lacking
    // emptyImageIv stops there, and emptyTextTv is never searched.
    missingId: {
      id = R.id.emptyDescTv;
      TextView emptyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescTv == null) {
        break missingId;
      }

      id = R.id.emptyImageIv;
      ImageView emptyImageIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageIv == null) {
        break missingId;
      }

      id = R.id.emptyTextTv;
      TextView emptyTextTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new LayoutForumListEmptyStateBinding((FrameLayout) rootView, emptyDescTv, emptyImageIv,
          emptyTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
