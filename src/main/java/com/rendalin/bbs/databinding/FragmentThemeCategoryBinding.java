/*
 * Binds the fragment_theme_category layout, whose LinearLayout root holds a StatusLayout and a
 * ByRecyclerView. inflate creates the tree and passes it to bind. bind checks both ids in turn and
 * builds the binding only if both are found.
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

public final class FragmentThemeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  private FragmentThemeCategoryBinding(@NonNull LinearLayout rootView,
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
  public static FragmentThemeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done separately below, so
    // the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_theme_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If loadview is missing, the block exits with id still pointing at it, and mRecyclerView is
      // never looked up.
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

      return new FragmentThemeCategoryBinding((LinearLayout) rootView, loadview, mRecyclerView);
    }
    // This is an unchecked NullPointerException, so callers need no catch, but a layout lacking
    // either view throws on its first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
