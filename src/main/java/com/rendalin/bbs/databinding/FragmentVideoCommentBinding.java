/*
 * Binds fragment_video_comment: a LinearLayout root containing a LinearLayout reply container, a
 * StatusLayout, a ByRecyclerView and a ShapeTextView. bind looks up the four children in a fixed
 * order and stops at the first one absent, naming it in a NullPointerException. Otherwise it
 * returns a binding whose fields are all non-null. The inflate overloads only create the tree and
 * delegate to bind.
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
import com.hjq.shape.view.ShapeTextView;

import me.jingbin.library.ByRecyclerView;

/**
 * 评论fm
 */
public final class FragmentVideoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clReplyContainer;

  @NonNull
  public final StatusLayout loadview;

  @NonNull
  public final ByRecyclerView mRecyclerView;

  @NonNull
  public final ShapeTextView tvFishPondSubmitComment;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FragmentVideoCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clReplyContainer, @NonNull StatusLayout loadview,
      @NonNull ByRecyclerView mRecyclerView, @NonNull ShapeTextView tvFishPondSubmitComment) {
    this.rootView = rootView;
    this.clReplyContainer = clReplyContainer;
    this.loadview = loadview;
    this.mRecyclerView = mRecyclerView;
    this.tvFishPondSubmitComment = tvFishPondSubmitComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order with cl_reply_container first, so when several views are absent
      // the error reports this one.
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

      id = R.id.tv_fish_pond_submit_comment;
      ShapeTextView tvFishPondSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFishPondSubmitComment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups pass.
      return new FragmentVideoCommentBinding((LinearLayout) rootView, clReplyContainer, loadview,
          mRecyclerView, tvFishPondSubmitComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
