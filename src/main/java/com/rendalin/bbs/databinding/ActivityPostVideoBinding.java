/*
 * Wraps the activity_post_video layout, exposing two ImageViews, a ShapeButton, title and content
 * EditTexts, a SettingBar and a VideoView as public final fields beside the LinearLayout root.
 * Control runs from inflate, which builds the tree and attaches it if asked, to bind, which
 * resolves seven ids in sequence and only then constructs the binding. A root that lacks any of
 * those ids produces a NullPointerException naming the first missing one instead of a partly
 * filled object.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.layout.SettingBar;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityPostVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ShapeButton mBtSelectCover;

  @NonNull
  public final EditText mEtContentView;

  @NonNull
  public final EditText mEtTitleView;

  @NonNull
  public final SettingBar mSettingBar;

  @NonNull
  public final VideoView mVideoView;

  private ActivityPostVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddVideo,
      @NonNull ImageView ivVideoCover, @NonNull ShapeButton mBtSelectCover,
      @NonNull EditText mEtContentView, @NonNull EditText mEtTitleView,
      @NonNull SettingBar mSettingBar, @NonNull VideoView mVideoView) {
    this.rootView = rootView;
    this.ivAddVideo = ivAddVideo;
    this.ivVideoCover = ivVideoCover;
    this.mBtSelectCover = mBtSelectCover;
    this.mEtContentView = mEtContentView;
    this.mEtTitleView = mEtTitleView;
    this.mSettingBar = mSettingBar;
    this.mVideoView = mVideoView;
  }

  /**
   * Returns LinearLayout rather than View, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent's layout parameters be applied to
    // the root without adding it; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, and every failed check exits this block with break, so
    // control reaches the name lookup below only with the id of an absent view.
    missingId: {
      id = R.id.iv_add_video;
      ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.mBt_Select_cover;
      ShapeButton mBtSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (mBtSelectCover == null) {
        break missingId;
      }

      id = R.id.mEt_ContentView;
      EditText mEtContentView = ViewBindings.findChildViewById(rootView, id);
      if (mEtContentView == null) {
        break missingId;
      }

      id = R.id.mEt_TitleView;
      EditText mEtTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mEtTitleView == null) {
        break missingId;
      }

      id = R.id.mSettingBar;
      SettingBar mSettingBar = ViewBindings.findChildViewById(rootView, id);
      if (mSettingBar == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      // ivAddVideo and ivVideoCover are separate lookups of the same type, so swapping them in
      // this argument list would still compile but would bind each field to the other view.
      return new ActivityPostVideoBinding((LinearLayout) rootView, ivAddVideo, ivVideoCover,
          mBtSelectCover, mEtContentView, mEtTitleView, mSettingBar, mVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
