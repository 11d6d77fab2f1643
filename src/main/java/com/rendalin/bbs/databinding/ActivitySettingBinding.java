/*
 * Wraps the activity_setting layout and gives typed access to six controls under a LinearLayout
 * root: four SettingBar rows and two SwitchButton toggles. Both inflate overloads end in bind,
 * which looks up each control by ID in a fixed order. bind builds an instance only when all six
 * are found, so holders of a binding never need to null-check the fields. A missing control raises
 * NullPointerException carrying that control's resource name.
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
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbSettingCache;

  @NonNull
  public final SettingBar sbSettingExit;

  /**
   * A SwitchButton rather than a SettingBar, so the lookup below is typed to match.
   */
  @NonNull
  public final SwitchButton sbSettingMusic;

  @NonNull
  public final SettingBar sbSettingNotice;

  @NonNull
  public final SettingBar sbSettingPassword;

  /**
   * The second of the two SwitchButton fields. The other four controls are SettingBar rows.
   */
  @NonNull
  public final SwitchButton sbSettingSwitch;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbSettingCache, @NonNull SettingBar sbSettingExit,
      @NonNull SwitchButton sbSettingMusic, @NonNull SettingBar sbSettingNotice,
      @NonNull SettingBar sbSettingPassword, @NonNull SwitchButton sbSettingSwitch) {
    this.rootView = rootView;
    this.sbSettingCache = sbSettingCache;
    this.sbSettingExit = sbSettingExit;
    this.sbSettingMusic = sbSettingMusic;
    this.sbSettingNotice = sbSettingNotice;
    this.sbSettingPassword = sbSettingPassword;
    this.sbSettingSwitch = sbSettingSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and attaches nothing, so the caller places
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and handled by addView, so the same bind call serves
    // both the attached and the detached case.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cache, exit, music, notice, password, switch. The first one that returns null
    // breaks out with id still holding its ID, and the checks after it are skipped.
    missingId: {
      id = R.id.sb_setting_cache;
      SettingBar sbSettingCache = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingCache == null) {
        break missingId;
      }

      id = R.id.sb_setting_exit;
      SettingBar sbSettingExit = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingExit == null) {
        break missingId;
      }

      id = R.id.sb_setting_music;
      SwitchButton sbSettingMusic = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingMusic == null) {
        break missingId;
      }

      id = R.id.sb_setting_notice;
      SettingBar sbSettingNotice = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingNotice == null) {
        break missingId;
      }

      id = R.id.sb_setting_password;
      SettingBar sbSettingPassword = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingPassword == null) {
        break missingId;
      }

      id = R.id.sb_setting_switch;
      SwitchButton sbSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingSwitch == null) {
        break missingId;
      }

      // Reached only after all six checks pass. The cast requires a LinearLayout root.
      return new ActivitySettingBinding((LinearLayout) rootView, sbSettingCache, sbSettingExit,
          sbSettingMusic, sbSettingNotice, sbSettingPassword, sbSettingSwitch);
    }
    // The ID is turned into its resource name so the exception message names the missing control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
