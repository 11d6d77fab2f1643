/*
 * Resolves the item_forum_discover_header layout into typed fields: a LinearLayout root holding
 * two TextViews and three LinearLayout containers. inflate builds the layout from the inflater and
 * passes the result to bind. bind can also be called on a view that already carries this layout,
 * such as one being reused. Every field is final and set once in the private constructor, so a
 * binding points at the same views for its whole lifetime.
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

public final class ItemForumDiscoverHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCircleTv;

  @NonNull
  public final LinearLayout channelContainer;

  @NonNull
  public final LinearLayout circleSection;

  @NonNull
  public final TextView contentTitleTv;

  @NonNull
  public final LinearLayout discoverCircleContainer;

  private ItemForumDiscoverHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allCircleTv, @NonNull LinearLayout channelContainer,
      @NonNull LinearLayout circleSection, @NonNull TextView contentTitleTv,
      @NonNull LinearLayout discoverCircleContainer) {
    this.rootView = rootView;
    this.allCircleTv = allCircleTv;
    this.channelContainer = channelContainer;
    this.circleSection = circleSection;
    this.contentTitleTv = contentTitleTv;
    this.discoverCircleContainer = discoverCircleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params sized for
    // that parent without adding it. addView then attaches it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_discover_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumDiscoverHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the break reports the first absent view in this
    // order: allCircleTv, channelContainer, circleSection, contentTitleTv,
    // discoverCircleContainer. The casts assume each id maps to the declared widget type.
    missingId: {
      id = R.id.allCircleTv;
      TextView allCircleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allCircleTv == null) {
        break missingId;
      }

      id = R.id.channelContainer;
      LinearLayout channelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.circleSection;
      LinearLayout circleSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (circleSection == null) {
        break missingId;
      }

      id = R.id.contentTitleTv;
      TextView contentTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTv == null) {
        break missingId;
      }

      id = R.id.discoverCircleContainer;
      LinearLayout discoverCircleContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discoverCircleContainer == null) {
        break missingId;
      }

      return new ItemForumDiscoverHeaderBinding((LinearLayout) rootView, allCircleTv,
          channelContainer, circleSection, contentTitleTv, discoverCircleContainer);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. For
    // example, a layout missing circleSection throws with a name ending in id/circleSection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
