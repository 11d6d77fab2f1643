/*
 * Binds the theme-editing layout to typed view fields. inflate builds the layout, and bind then
 * looks up the photo grid, the content and title fields and the setting bar by id. All four
 * lookups must succeed before the object is built, so an instance never holds a null view. A
 * missing id stops construction with an exception naming it.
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

import com.rendalin.bbs.R;
import com.hjq.widget.layout.SettingBar;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * Binding for R.layout.activity_edit_theme, written like the generated ones (the layout has no generated class here).
 */
public final class ActivityEditThemeBinding implements ViewBinding {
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

  private ActivityEditThemeBinding(@NonNull LinearLayout rootView,
      @NonNull BGASortableNinePhotoLayout NinePhotoLayoutView, @NonNull EditText mEtContentView,
      @NonNull EditText mEtTitleView, @NonNull SettingBar mSettingBar) {
    this.rootView = rootView;
    this.NinePhotoLayoutView = NinePhotoLayoutView;
    this.mEtContentView = mEtContentView;
    this.mEtTitleView = mEtTitleView;
    this.mSettingBar = mSettingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while returning the
    // layout's own root, which bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_edit_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditThemeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a break leaves this block, id still holds the
    // first id that was not found, and the error below reports it.
    missingId: {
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

      // The layout's root must be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new ActivityEditThemeBinding((LinearLayout) rootView, NinePhotoLayoutView,
          mEtContentView, mEtTitleView, mSettingBar);
    }
    // Only reached through a break; the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
