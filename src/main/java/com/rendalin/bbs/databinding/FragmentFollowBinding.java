/*
 * Wraps the fragment_follow layout, whose LinearLayout root contains a StatusLayout and a
 * ByRecyclerView. Callers either inflate a new tree or bind one that already exists; both paths
 * run bind's ID lookups. Those lookups must find both children before the private constructor
 * runs, so each field is non-null. If either child is absent, bind throws NullPointerException
 * with that child's resource name.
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

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  private FragmentFollowBinding(@NonNull LinearLayout rootView, @NonNull StatusLayout loadview,
      @NonNull ByRecyclerView mRecyclerView) {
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
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress. If loadview is missing, mRecyclerView is never
    // searched, and the error names loadview.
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

      // Reached only when both lookups succeed. The cast requires a LinearLayout root.
      return new FragmentFollowBinding((LinearLayout) rootView, loadview, mRecyclerView);
    }
    // getResourceName gives a readable name for the missing ID, and that name becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
