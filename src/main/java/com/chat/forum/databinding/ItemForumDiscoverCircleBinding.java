/*
 * Holds typed references to the views of the item_forum_discover_circle layout: a LinearLayout
 * root with one ImageView and two TextViews. Callers either call inflate, which builds the layout
 * and then hands it to bind, or call bind directly on a view that already holds that layout. bind
 * resolves each child by id once, so later code reads the fields instead of searching the view
 * tree again.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumDiscoverCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleIconIv;

  @NonNull
  public final TextView circleMetaTv;

  @NonNull
  public final TextView circleNameTv;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ItemForumDiscoverCircleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circleIconIv, @NonNull TextView circleMetaTv,
      @NonNull TextView circleNameTv) {
    this.rootView = rootView;
    this.circleIconIv = circleIconIv;
    this.circleMetaTv = circleMetaTv;
    this.circleNameTv = circleNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumDiscoverCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumDiscoverCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but false keeps the
    // inflater from attaching. The addView below attaches only when asked, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_forum_discover_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumDiscoverCircleBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out leaves it on the first missing
    // view. For example, if only circleNameTv is absent, the message ends with that view's full
    // resource name.
    missingId: {
      id = R.id.circleIconIv;
      ImageView circleIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (circleIconIv == null) {
        break missingId;
      }

      id = R.id.circleMetaTv;
      TextView circleMetaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (circleMetaTv == null) {
        break missingId;
      }

      id = R.id.circleNameTv;
      TextView circleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (circleNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails with
      // ClassCastException.
      return new ItemForumDiscoverCircleBinding((LinearLayout) rootView, circleIconIv, circleMetaTv,
          circleNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
