/*
 * Provides fields for the item_forum_global_top_post layout, a LinearLayout with a meta TextView
 * and a title TextView. inflate builds the tree and calls bind. bind finds both TextViews among
 * the root's descendants and stops with an exception naming the first one it cannot find.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumGlobalTopPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView globalTopMetaTv;

  @NonNull
  public final TextView globalTopTitleTv;

  private ItemForumGlobalTopPostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView globalTopMetaTv, @NonNull TextView globalTopTitleTv) {
    this.rootView = rootView;
    this.globalTopMetaTv = globalTopMetaTv;
    this.globalTopTitleTv = globalTopTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumGlobalTopPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumGlobalTopPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_forum_global_top_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumGlobalTopPostBinding bind(@NonNull View rootView) {
    int id;
    // Example: if globalTopMetaTv exists but globalTopTitleTv does not, id is
    // R.id.globalTopTitleTv at the break, and the message ends with that entry's resource name.
    missingId: {
      id = R.id.globalTopMetaTv;
      TextView globalTopMetaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (globalTopMetaTv == null) {
        break missingId;
      }

      id = R.id.globalTopTitleTv;
      TextView globalTopTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (globalTopTitleTv == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed, so neither field is null.
      return new ItemForumGlobalTopPostBinding((LinearLayout) rootView, globalTopMetaTv,
          globalTopTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
