/*
 * Binds the views of the act_login_layout resource to typed, final fields so callers reach them
 * without their own id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root must be a RelativeLayout: it backs
 * getRoot and is also exposed as mainView.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every public field is non-null once an instance exists, because bind reaches the constructor
 * only after each lookup has succeeded.
 */
public final class ActLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView baseUrlTv;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Separate from checkBox above: it has its own id and uses the app's CheckBox class instead of
   * the platform one.
   */
  @NonNull
  public final com.chat.base.ui.components.CheckBox checkbox;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextView loginTitleTv;

  /**
   * Same object as the root returned by getRoot, not a child view found by id.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView myTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final View otherView;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final MaterialButton qqLoginBtn;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView userAgreementTv;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument.
   */
  private ActLoginLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView baseUrlTv,
      @NonNull CheckBox checkBox, @NonNull com.chat.base.ui.components.CheckBox checkbox,
      @NonNull TextView forgetPwdTv, @NonNull MaterialButton loginBtn,
      @NonNull TextView loginTitleTv, @NonNull RelativeLayout mainView, @NonNull TextView myTv,
      @NonNull EditText nameEt, @NonNull View otherView, @NonNull TextView privacyPolicyTv,
      @NonNull EditText pwdEt, @NonNull MaterialButton qqLoginBtn, @NonNull TextView registerTv,
      @NonNull TextView resetTv, @NonNull LinearLayout settingLayout,
      @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.baseUrlTv = baseUrlTv;
    this.checkBox = checkBox;
    this.checkbox = checkbox;
    this.forgetPwdTv = forgetPwdTv;
    this.loginBtn = loginBtn;
    this.loginTitleTv = loginTitleTv;
    this.mainView = mainView;
    this.myTv = myTv;
    this.nameEt = nameEt;
    this.otherView = otherView;
    this.privacyPolicyTv = privacyPolicyTv;
    this.pwdEt = pwdEt;
    this.qqLoginBtn = qqLoginBtn;
    this.registerTv = registerTv;
    this.resetTv = resetTv;
    this.settingLayout = settingLayout;
    this.userAgreementTv = userAgreementTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from it
    // without adding the view. Adding happens next, and only on request. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.act_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, a root added just above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActLoginLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // id always holds the last id tried, so a failed check names exactly the missing view. For
      // example, if nameEt is absent, every earlier view was found and id equals R.id.nameEt when
      // the break happens.
      id = R.id.baseUrlTv;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Assigning the generic result to TextView throws ClassCastException if the view at that
      // id has another type.
      TextView baseUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (baseUrlTv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkbox;
      com.chat.base.ui.components.CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.forgetPwdTv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginTitleTv;
      TextView loginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTv == null) {
        break missingId;
      }

      // No lookup here. If rootView is not a RelativeLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.myTv;
      TextView myTv = ViewBindings.findChildViewById(rootView, id);
      if (myTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.otherView;
      View otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.qqLoginBtn;
      MaterialButton qqLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginBtn == null) {
        break missingId;
      }

      id = R.id.registerTv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.userAgreementTv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The same root object fills both the private root
      // and mainView.
      return new ActLoginLayoutBinding((RelativeLayout) rootView, baseUrlTv, checkBox, checkbox,
          forgetPwdTv, loginBtn, loginTitleTv, mainView, myTv, nameEt, otherView, privacyPolicyTv,
          pwdEt, qqLoginBtn, registerTv, resetTv, settingLayout, userAgreementTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
