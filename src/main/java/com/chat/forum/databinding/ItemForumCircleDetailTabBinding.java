/*
 * Wraps the item_forum_circle_detail_tab layout, whose root is a LinearLayout, in typed final
 * fields for its latest and recommend tab views. Callers get an instance either from inflate,
 * which inflates the layout and hands the root to bind, or from bind called on a view tree built
 * elsewhere. bind resolves each child id once, in a fixed order, and throws a NullPointerException
 * naming the first id it cannot find. A binding is therefore only returned with every field set.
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

public final class ItemForumCircleDetailTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View latestIndicator;

  @NonNull
  public final LinearLayout latestTabGroup;

  @NonNull
  public final TextView latestTabTv;

  @NonNull
  public final View recommendIndicator;

  @NonNull
  public final LinearLayout recommendTabGroup;

  @NonNull
  public final TextView recommendTabTv;

  /**
   * Holds the root view itself rather than a child, so tabRow and getRoot() return the same
   * LinearLayout object.
   */
  @NonNull
  public final LinearLayout tabRow;

  private ItemForumCircleDetailTabBinding(@NonNull LinearLayout rootView,
      @NonNull View latestIndicator, @NonNull LinearLayout latestTabGroup,
      @NonNull TextView latestTabTv, @NonNull View recommendIndicator,
      @NonNull LinearLayout recommendTabGroup, @NonNull TextView recommendTabTv,
      @NonNull LinearLayout tabRow) {
    this.rootView = rootView;
    this.latestIndicator = latestIndicator;
    this.latestTabGroup = latestTabGroup;
    this.latestTabTv = latestTabTv;
    this.recommendIndicator = recommendIndicator;
    this.recommendTabGroup = recommendTabGroup;
    this.recommendTabTv = recommendTabTv;
    this.tabRow = tabRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens
    // separately below, so attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_forum_circle_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleDetailTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.latestIndicator;
      View latestIndicator = ViewBindings.findChildViewById(rootView, id);
      if (latestIndicator == null) {
        break missingId;
      }

      id = R.id.latestTabGroup;
      LinearLayout latestTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (latestTabGroup == null) {
        break missingId;
      }

      id = R.id.latestTabTv;
      TextView latestTabTv = ViewBindings.findChildViewById(rootView, id);
      if (latestTabTv == null) {
        break missingId;
      }

      id = R.id.recommendIndicator;
      View recommendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recommendIndicator == null) {
        break missingId;
      }

      id = R.id.recommendTabGroup;
      LinearLayout recommendTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendTabGroup == null) {
        break missingId;
      }

      id = R.id.recommendTabTv;
      TextView recommendTabTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTabTv == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView and never matches rootView
      // itself, so the row is taken by a cast. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout tabRow = (LinearLayout) rootView;

      return new ItemForumCircleDetailTabBinding((LinearLayout) rootView, latestIndicator,
          latestTabGroup, latestTabTv, recommendIndicator, recommendTabGroup, recommendTabTv,
          tabRow);
    }
    // This line is reached only through a break. getResourceName returns the package:type/entry
    // form, so a missing recommendTabTv gives a message ending in ":id/recommendTabTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
