/*
 * Holds typed references to the TabLayout, VideoView and ViewPager2 of the activity_play_video
 * layout, whose root is a LinearLayout. inflate creates the tree and hands it to bind, which finds
 * the three children and either returns a complete binding or throws.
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
import androidx.viewpager2.widget.ViewPager2;

import com.rendalin.bbs.R;
import com.google.android.material.tabs.TabLayout;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * Only bind calls this constructor, and only once all three views were found, so every field is
   * non-null for the life of the binding.
   */
  private ActivityPlayVideoBinding(@NonNull LinearLayout rootView, @NonNull TabLayout mTabLayout,
      @NonNull VideoView mVideoView, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mVideoView = mVideoView;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, even after every lookup has succeeded.
      return new ActivityPlayVideoBinding((LinearLayout) rootView, mTabLayout, mVideoView,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so a caller never
    // holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
