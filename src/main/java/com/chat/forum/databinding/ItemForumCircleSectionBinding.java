/*
 * Wraps the item_forum_circle_section layout, a LinearLayout root holding one LinearLayout child
 * named circleContainer, in a typed binding. inflate passes the new root to bind, which finds that
 * single child or throws a NullPointerException naming its id.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumCircleSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout circleContainer;

  private ItemForumCircleSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout circleContainer) {
    this.rootView = rootView;
    this.circleContainer = circleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_circle_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the root is already in the parent if bind throws.
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleSectionBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block, and the missing case throws
    // directly.
    int id = R.id.circleContainer;
    LinearLayout circleContainer = ViewBindings.findChildViewById(rootView, id);
    if (circleContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast rather than looked up, because the lookup only searches below it. A root
    // that is not a LinearLayout throws ClassCastException.
    return new ItemForumCircleSectionBinding((LinearLayout) rootView, circleContainer);
  }
}
