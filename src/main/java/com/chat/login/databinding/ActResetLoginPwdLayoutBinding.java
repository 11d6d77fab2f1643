/*
 * Binds the views of the act_reset_login_pwd_layout resource, rooted at a RelativeLayout, to
 * typed, final fields. The inflate overloads build the tree and pass its root to bind. bind checks
 * each required child id in a fixed order and either builds the binding or throws, naming the
 * first missing id.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

public final class ActResetLoginPwdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at this id must be an AppCompatImageView or a subclass. Otherwise the implicit cast
   * on the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialButton getVerCodeBtn;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final TextView registerAppTv;

  @NonNull
  public final TextView resetLoginPwdTv;

  @NonNull
  public final MaterialButton sureBtn;

  @NonNull
  public final EditText verfiEt;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActResetLoginPwdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull CheckBox checkBox,
      @NonNull MaterialButton getVerCodeBtn, @NonNull EditText nameEt, @NonNull EditText pwdEt,
      @NonNull TextView registerAppTv, @NonNull TextView resetLoginPwdTv,
      @NonNull MaterialButton sureBtn, @NonNull EditText verfiEt) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkBox = checkBox;
    this.getVerCodeBtn = getVerCodeBtn;
    this.nameEt = nameEt;
    this.pwdEt = pwdEt;
    this.registerAppTv = registerAppTv;
    this.resetLoginPwdTv = resetLoginPwdTv;
    this.sureBtn = sureBtn;
    this.verfiEt = verfiEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActResetLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActResetLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added below when attachToParent
    // is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.act_reset_login_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActResetLoginPwdLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // id always records the last id tried. For example, if pwdEt is missing, the break leaves id
      // equal to R.id.pwdEt, and the message names it.
      id = R.id.backIv;
      // findChildViewById searches beneath rootView and returns null when no view has the id.
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.getVerCodeBtn;
      MaterialButton getVerCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVerCodeBtn == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.registerAppTv;
      TextView registerAppTv = ViewBindings.findChildViewById(rootView, id);
      if (registerAppTv == null) {
        break missingId;
      }

      id = R.id.resetLoginPwdTv;
      TextView resetLoginPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (resetLoginPwdTv == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      MaterialButton sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.verfiEt;
      EditText verfiEt = ViewBindings.findChildViewById(rootView, id);
      if (verfiEt == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups pass, and throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActResetLoginPwdLayoutBinding((RelativeLayout) rootView, backIv, checkBox,
          getVerCodeBtn, nameEt, pwdEt, registerAppTv, resetLoginPwdTv, sureBtn, verfiEt);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
