/*
 * Connects the decoration-mall activity layout to five typed views: a back button, a balance text,
 * an empty-state text, a RecyclerView and a LinearLayout used as a type container. Calls flow from
 * either inflate overload into bind, which verifies each id beneath the FrameLayout root before
 * calling the private constructor. If any id is missing, no binding is returned and a
 * NullPointerException names the missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ActivityForumDecorationMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView emptyTv;

  /**
   * A plain androidx RecyclerView, unlike the ByRecyclerView fields in the list-style bindings, so
   * it has only standard RecyclerView behaviour.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as LinearLayout, so the layout must use LinearLayout or a subclass of it under this id;
   * other containers fail at the assignment in bind.
   */
  @NonNull
  public final LinearLayout typeContainer;

  private ActivityForumDecorationMallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView balanceTv, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout typeContainer) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.balanceTv = balanceTv;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.typeContainer = typeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumDecorationMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which is the usual form when the root becomes
    // the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDecorationMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent supplied only shapes the layout params; attachment follows below if requested.
    View root = inflater.inflate(R.layout.activity_forum_decoration_mall, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order backIv, balanceTv, emptyTv, recyclerView, typeContainer. For
   * example, a layout lacking emptyTv throws naming emptyTv and never looks up the last two.
   */
  @NonNull
  public static ActivityForumDecorationMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.balanceTv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.typeContainer;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      // The constructor is called only after every null check passes, so every field of a returned
      // binding is non-null. The cast requires a FrameLayout root.
      return new ActivityForumDecorationMallBinding((FrameLayout) rootView, backIv, balanceTv,
          emptyTv, recyclerView, typeContainer);
    }
    // getResourceName supplies the package:type/entry form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
