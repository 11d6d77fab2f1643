/*
 * Wraps the activity_subject_details layout and keeps typed references to five children of its
 * LinearLayout root: a reply container, a StatusLayout, a ByRecyclerView, a TitleBar and a
 * ShapeTextView. inflate creates the tree and defers to bind. bind resolves every child before it
 * constructs the object, so each field is non-null for the life of the binding. A missing child
 * stops the lookup and throws with that child's resource name.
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
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

import me.jingbin.library.ByRecyclerView;

public final class ActivitySubjectDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view found under cl_reply_container must be a LinearLayout or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clReplyContainer;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final ShapeTextView tvFishPondSubmitComment;

  private ActivitySubjectDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clReplyContainer, @NonNull StatusLayout loadview,
      @NonNull ByRecyclerView mRecyclerView, @NonNull TitleBar mTitleBar,
      @NonNull ShapeTextView tvFishPondSubmitComment) {
    this.rootView = rootView;
    this.clReplyContainer = clReplyContainer;
    this.loadview = loadview;
    this.mRecyclerView = mRecyclerView;
    this.mTitleBar = mTitleBar;
    this.tvFishPondSubmitComment = tvFishPondSubmitComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_subject_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after a break the error path reports exactly the
    // child that was not found. Children after it in the order cl_reply_container, loadview,
    // mRecyclerView, mTitleBar, tv_fish_pond_submit_comment are never looked up.
    missingId: {
      id = R.id.cl_reply_container;
      LinearLayout clReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clReplyContainer == null) {
        break missingId;
      }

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

      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_fish_pond_submit_comment;
      ShapeTextView tvFishPondSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondSubmitComment == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException for any other view
      // type.
      return new ActivitySubjectDetailsBinding((LinearLayout) rootView, clReplyContainer, loadview,
          mRecyclerView, mTitleBar, tvFishPondSubmitComment);
    }
    // Maps the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
