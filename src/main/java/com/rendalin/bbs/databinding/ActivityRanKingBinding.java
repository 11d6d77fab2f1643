/*
 * Binds the activity_ran_king layout, whose LinearLayout root is exposed twice, through getRoot
 * and through the coordinator field, alongside a StatusLayout and a ByRecyclerView. inflate builds
 * the tree and passes it to bind, which resolves the two children or throws.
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

public final class ActivityRanKingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView rv;

  private ActivityRanKingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coordinator, @NonNull StatusLayout loadview,
      @NonNull ByRecyclerView rv) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.loadview = loadview;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRanKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRanKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ran_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRanKingBinding bind(@NonNull View rootView) {
    // coordinator is the root itself, not a child lookup, so it and getRoot always return the same
    // object; this cast runs before any lookup, so a root of another type fails with
    // ClassCastException even when both children exist.
    LinearLayout coordinator = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.loadview;
      StatusLayout loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.rv;
      ByRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as coordinator.
      return new ActivityRanKingBinding((LinearLayout) rootView, coordinator, loadview, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
