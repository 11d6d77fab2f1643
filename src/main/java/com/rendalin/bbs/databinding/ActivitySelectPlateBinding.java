/*
 * Wraps the activity_select_plate layout, which has a LinearLayout root holding a StatusLayout and
 * a ByRecyclerView. inflate builds the tree and then hands it to bind. bind looks up both children
 * by ID and creates an instance only when both are found; otherwise it throws NullPointerException
 * naming the missing ID.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.rendalin.bbs.widget.StatusLayout;

import me.jingbin.library.ByRecyclerView;

public final class ActivitySelectPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  private ActivitySelectPlateBinding(@NonNull LinearLayout rootView,
      @NonNull StatusLayout loadview, @NonNull ByRecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.loadview = loadview;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only builds layout params for the root; attaching happens below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPlateBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first child that was not found:
    // loadview is checked before mRecyclerView.
    missingId: {
      id = R.id.loadview;
      StatusLayout loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      ByRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new ActivitySelectPlateBinding((LinearLayout) rootView, loadview, mRecyclerView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
