/*
 * Binds the fragment_system_notice layout: a LinearLayout root holding a StatusLayout and a
 * ByRecyclerView. bind resolves both children by id and throws with the resource name of whichever
 * is missing. The inflate overloads only create the tree and delegate to bind.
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

/**
 * 系统消息
 */
public final class FragmentSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  private FragmentSystemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coordinator, @NonNull StatusLayout loadview,
      @NonNull ByRecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.loadview = loadview;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The coordinator is the root itself, so it comes from a cast rather than a child lookup,
      // which would not search the root. This cast runs first, so a root that is not a
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout coordinator = (LinearLayout) rootView;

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

      return new FragmentSystemNoticeBinding((LinearLayout) rootView, coordinator, loadview,
          mRecyclerView);
    }
    // Reached only through a break, with id holding loadview or mRecyclerView, whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
