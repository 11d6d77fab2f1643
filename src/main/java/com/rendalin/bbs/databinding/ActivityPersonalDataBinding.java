/*
 * Binds the personal-data layout to typed fields: the avatar frame and image, the background image
 * and ten setting rows, one for each profile value. inflate creates the view tree and gives its
 * root to bind. bind resolves the thirteen ids in field order and returns an instance only when
 * all of them are found. A single missing id aborts binding with a NullPointerException that names
 * it, so callers can fill every row without null checks.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.widget.layout.SettingBar;

/**
 * Binding for R.layout.activity_personal_data, written like the generated ones (the layout has no generated class here).
 */
public final class ActivityPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPersonDataAvatar;

  @NonNull
  public final ImageView ivPersonDataAvatar;

  @NonNull
  public final ImageView ivPersonDataBg;

  @NonNull
  public final SettingBar sbPersonDataCreateTime;

  @NonNull
  public final SettingBar sbPersonDataExp;

  @NonNull
  public final SettingBar sbPersonDataMoney;

  @NonNull
  public final SettingBar sbPersonDataNickname;

  @NonNull
  public final SettingBar sbPersonDataQq;

  @NonNull
  public final SettingBar sbPersonDataSex;

  @NonNull
  public final SettingBar sbPersonDataSignature;

  @NonNull
  public final SettingBar sbPersonDataUser;

  @NonNull
  public final SettingBar sbPersonDataUseremail;

  private ActivityPersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPersonDataAvatar, @NonNull ImageView ivPersonDataAvatar,
      @NonNull ImageView ivPersonDataBg, @NonNull SettingBar sbPersonDataCreateTime,
      @NonNull SettingBar sbPersonDataExp, @NonNull SettingBar sbPersonDataMoney,
      @NonNull SettingBar sbPersonDataNickname, @NonNull SettingBar sbPersonDataQq,
      @NonNull SettingBar sbPersonDataSex, @NonNull SettingBar sbPersonDataSignature,
      @NonNull SettingBar sbPersonDataUser, @NonNull SettingBar sbPersonDataUseremail) {
    this.rootView = rootView;
    this.flPersonDataAvatar = flPersonDataAvatar;
    this.ivPersonDataAvatar = ivPersonDataAvatar;
    this.ivPersonDataBg = ivPersonDataBg;
    this.sbPersonDataCreateTime = sbPersonDataCreateTime;
    this.sbPersonDataExp = sbPersonDataExp;
    this.sbPersonDataMoney = sbPersonDataMoney;
    this.sbPersonDataNickname = sbPersonDataNickname;
    this.sbPersonDataQq = sbPersonDataQq;
    this.sbPersonDataSex = sbPersonDataSex;
    this.sbPersonDataSignature = sbPersonDataSignature;
    this.sbPersonDataUser = sbPersonDataUser;
    this.sbPersonDataUseremail = sbPersonDataUseremail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the view gets the parent's layout params but stays the layout root
    // that bind casts. It is added manually only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared exit for all thirteen lookups. A break skips the constructor
    // and leaves id set to the view that was not found.
    missingId: {
      id = R.id.fl_person_data_avatar;
      // Lookups use ViewBindings.findChildViewById, which searches the views below the root, not
      // the root itself, so nested views are found too.
      FrameLayout flPersonDataAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flPersonDataAvatar == null) {
        break missingId;
      }

      // The avatar image is looked up separately from its frame; both must exist.
      id = R.id.iv_person_data_avatar;
      ImageView ivPersonDataAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonDataAvatar == null) {
        break missingId;
      }

      id = R.id.iv_person_data_bg;
      ImageView ivPersonDataBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonDataBg == null) {
        break missingId;
      }

      // The ten setting rows are each required. With several missing, only the first in this
      // order, starting with the creation-time row, is reported.
      id = R.id.sb_person_data_create_time;
      SettingBar sbPersonDataCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataCreateTime == null) {
        break missingId;
      }

      id = R.id.sb_person_data_exp;
      SettingBar sbPersonDataExp = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataExp == null) {
        break missingId;
      }

      id = R.id.sb_person_data_money;
      SettingBar sbPersonDataMoney = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataMoney == null) {
        break missingId;
      }

      id = R.id.sb_person_data_nickname;
      SettingBar sbPersonDataNickname = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataNickname == null) {
        break missingId;
      }

      id = R.id.sb_person_data_qq;
      SettingBar sbPersonDataQq = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataQq == null) {
        break missingId;
      }

      id = R.id.sb_person_data_sex;
      SettingBar sbPersonDataSex = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataSex == null) {
        break missingId;
      }

      id = R.id.sb_person_data_signature;
      SettingBar sbPersonDataSignature = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataSignature == null) {
        break missingId;
      }

      id = R.id.sb_person_data_user;
      SettingBar sbPersonDataUser = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataUser == null) {
        break missingId;
      }

      id = R.id.sb_person_data_useremail;
      SettingBar sbPersonDataUseremail = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataUseremail == null) {
        break missingId;
      }

      // Constructor arguments follow the same field order as the lookups. The root must be a
      // LinearLayout or the cast throws.
      return new ActivityPersonalDataBinding((LinearLayout) rootView, flPersonDataAvatar,
          ivPersonDataAvatar, ivPersonDataBg, sbPersonDataCreateTime, sbPersonDataExp,
          sbPersonDataMoney, sbPersonDataNickname, sbPersonDataQq, sbPersonDataSex,
          sbPersonDataSignature, sbPersonDataUser, sbPersonDataUseremail);
    }
    // Reached only by a break; getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
