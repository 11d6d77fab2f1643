/*
 * Collects the photo grid, the title and content EditTexts and two SettingBar rows of the
 * activity_post_theme layout in one object. inflate builds the view tree from that layout and
 * hands its root to bind, and bind can also be called on its own with a root inflated elsewhere.
 * Every field is filled before the object is constructed, so callers can use each one without a
 * null check.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.rendalin.bbs.R;
import com.hjq.widget.layout.SettingBar;

public final class ActivityPostThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGASortableNinePhotoLayout NinePhotoLayoutView;

  @NonNull
  public final EditText mEtContentView;

  @NonNull
  public final EditText mEtTitleView;

  @NonNull
  public final SettingBar mSettingBar;

  @NonNull
  public final SettingBar mSettingBarFile;

  private ActivityPostThemeBinding(@NonNull LinearLayout rootView,
      @NonNull BGASortableNinePhotoLayout NinePhotoLayoutView, @NonNull EditText mEtContentView,
      @NonNull EditText mEtTitleView, @NonNull SettingBar mSettingBar,
      @NonNull SettingBar mSettingBarFile) {
    this.rootView = rootView;
    this.NinePhotoLayoutView = NinePhotoLayoutView;
    this.mEtContentView = mEtContentView;
    this.mEtTitleView = mEtTitleView;
    this.mSettingBar = mSettingBar;
    this.mSettingBarFile = mSettingBarFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters; if both the photo layout
      // and the title field were absent, id would still hold R.id.NinePhotoLayoutView when the
      // block is left, so only that id is reported.
      id = R.id.NinePhotoLayoutView;
      BGASortableNinePhotoLayout NinePhotoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (NinePhotoLayoutView == null) {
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

      // mSettingBar and mSettingBar_file are distinct ids, so both must be present even though the
      // two fields share a type.
      id = R.id.mSettingBar_file;
      SettingBar mSettingBarFile = ViewBindings.findChildViewById(rootView, id);
      if (mSettingBarFile == null) {
        break missingId;
      }

      return new ActivityPostThemeBinding((LinearLayout) rootView, NinePhotoLayoutView,
          mEtContentView, mEtTitleView, mSettingBar, mSettingBarFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
