/*
 * Wraps the dialog_select_plate layout: a LinearLayout root holding a StatusLayout and a
 * ByRecyclerView. inflate builds the tree and passes it to bind, which finds both children by ID.
 * bind returns an instance only when both children exist, so neither field is ever null. A missing
 * child ends in NullPointerException naming its resource.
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

public final class DialogSelectPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  private DialogSelectPlateBinding(@NonNull LinearLayout rootView, @NonNull StatusLayout loadview,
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
  public static DialogSelectPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent. The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_select_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPlateBinding bind(@NonNull View rootView) {
    int id;
    // loadview is checked first, then mRecyclerView. A break leaves id set to the one that failed,
    // and the later lookup is skipped.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelectPlateBinding((LinearLayout) rootView, loadview, mRecyclerView);
    }
    // Converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
