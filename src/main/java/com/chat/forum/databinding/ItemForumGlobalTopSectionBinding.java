/*
 * Binds the item_forum_global_top_section layout, a LinearLayout root containing one LinearLayout
 * container exposed as globalTopPostContainer. inflate creates the tree and passes it to bind.
 * bind performs the single id lookup and throws if it fails, so callers can add rows to the
 * container without null checks.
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

public final class ItemForumGlobalTopSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout globalTopPostContainer;

  private ItemForumGlobalTopSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout globalTopPostContainer) {
    this.rootView = rootView;
    this.globalTopPostContainer = globalTopPostContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumGlobalTopSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumGlobalTopSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView attaches the root afterwards when
    // attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_forum_global_top_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumGlobalTopSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is searched for among rootView's descendants and is not matched against the
      // root. A root carrying this id would therefore not satisfy the lookup.
      id = R.id.globalTopPostContainer;
      LinearLayout globalTopPostContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (globalTopPostContainer == null) {
        break missingId;
      }

      return new ItemForumGlobalTopSectionBinding((LinearLayout) rootView, globalTopPostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
