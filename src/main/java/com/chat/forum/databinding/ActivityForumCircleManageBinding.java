/*
 * Binds the circle-management activity layout, the largest in this group, with fifteen required
 * child views. These cover admin and cover-change actions, the cover and icon images each paired
 * with a FrameLayout field, name, meta and owner texts, a member RecyclerView with an empty-state
 * text and a load-more text, a save action and a title. The flow is the same as the other
 * bindings: an inflate overload builds the tree and calls bind. bind fetches every id in turn and
 * returns a binding only when none is missing. Since the fields are public and final, screens read
 * views directly but cannot reassign them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ActivityForumCircleManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addAdminTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView changeCoverTv;

  @NonNull
  public final ImageView circleCoverIv;

  /**
   * A separate field from circleCoverIv, so the layout must give both the FrameLayout and the
   * image their own ids.
   */
  @NonNull
  public final FrameLayout circleCoverLayout;

  @NonNull
  public final ImageView circleIconIv;

  @NonNull
  public final FrameLayout circleIconLayout;

  @NonNull
  public final TextView circleMetaTv;

  @NonNull
  public final TextView circleNameTv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView loadMoreMemberTv;

  /**
   * A plain RecyclerView rather than ByRecyclerView, so any paging here is driven by
   * loadMoreMemberTv and the screen's own code, not by that library's load-more support.
   */
  @NonNull
  public final RecyclerView memberRecyclerView;

  @NonNull
  public final TextView ownerTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Sixteen positional parameters, eleven of them TextViews. The argument order in bind must match
   * this list exactly, because swapping two TextViews compiles without error and silently
   * mislabels fields.
   */
  private ActivityForumCircleManageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addAdminTv, @NonNull ImageView backIv, @NonNull TextView changeCoverTv,
      @NonNull ImageView circleCoverIv, @NonNull FrameLayout circleCoverLayout,
      @NonNull ImageView circleIconIv, @NonNull FrameLayout circleIconLayout,
      @NonNull TextView circleMetaTv, @NonNull TextView circleNameTv, @NonNull TextView emptyTv,
      @NonNull TextView loadMoreMemberTv, @NonNull RecyclerView memberRecyclerView,
      @NonNull TextView ownerTv, @NonNull TextView saveTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addAdminTv = addAdminTv;
    this.backIv = backIv;
    this.changeCoverTv = changeCoverTv;
    this.circleCoverIv = circleCoverIv;
    this.circleCoverLayout = circleCoverLayout;
    this.circleIconIv = circleIconIv;
    this.circleIconLayout = circleIconLayout;
    this.circleMetaTv = circleMetaTv;
    this.circleNameTv = circleNameTv;
    this.emptyTv = emptyTv;
    this.loadMoreMemberTv = loadMoreMemberTv;
    this.memberRecyclerView = memberRecyclerView;
    this.ownerTv = ownerTv;
    this.saveTv = saveTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumCircleManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumCircleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to compute the root's layout params; attachment is
    // decided separately.
    View root = inflater.inflate(R.layout.activity_forum_circle_manage, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from addAdminTv through titleTv in field order. For example, a layout lacking both
   * memberRecyclerView and saveTv reports memberRecyclerView, since it is checked eleven lookups
   * earlier.
   */
  @NonNull
  public static ActivityForumCircleManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addAdminTv;
      TextView addAdminTv = ViewBindings.findChildViewById(rootView, id);
      if (addAdminTv == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.changeCoverTv;
      TextView changeCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (changeCoverTv == null) {
        break missingId;
      }

      id = R.id.circleCoverIv;
      ImageView circleCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (circleCoverIv == null) {
        break missingId;
      }

      id = R.id.circleCoverLayout;
      // The id must belong to a FrameLayout; any other view class under this id fails at the
      // assignment with ClassCastException.
      FrameLayout circleCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleCoverLayout == null) {
        break missingId;
      }

      id = R.id.circleIconIv;
      ImageView circleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (circleIconIv == null) {
        break missingId;
      }

      id = R.id.circleIconLayout;
      FrameLayout circleIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleIconLayout == null) {
        break missingId;
      }

      id = R.id.circleMetaTv;
      TextView circleMetaTv = ViewBindings.findChildViewById(rootView, id);
      if (circleMetaTv == null) {
        break missingId;
      }

      id = R.id.circleNameTv;
      TextView circleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (circleNameTv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.loadMoreMemberTv;
      TextView loadMoreMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreMemberTv == null) {
        break missingId;
      }

      id = R.id.memberRecyclerView;
      RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerView == null) {
        break missingId;
      }

      id = R.id.ownerTv;
      TextView ownerTv = ViewBindings.findChildViewById(rootView, id);
      if (ownerTv == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all fifteen non-null checks pass. The FrameLayout cast fails with
      // ClassCastException if the layout's top view has another type.
      return new ActivityForumCircleManageBinding((FrameLayout) rootView, addAdminTv, backIv,
          changeCoverTv, circleCoverIv, circleCoverLayout, circleIconIv, circleIconLayout,
          circleMetaTv, circleNameTv, emptyTv, loadMoreMemberTv, memberRecyclerView, ownerTv, saveTv,
          titleTv);
    }
    // id holds whichever lookup failed last before the break, and that is always the first missing
    // view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
