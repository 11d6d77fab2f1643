/*
 * Binds the views of the act_register_layout resource, whose root is a ScrollView, to typed, final
 * fields. Both inflate overloads build the view tree and hand the root to bind. bind looks up each
 * required child id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. No field refers to the root itself; the root is reachable only through
 * getRoot.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.CheckBox;
import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every public field is non-null once an instance exists, because the constructor is reached only
 * after each lookup has passed.
 */
public final class ActRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox authCheckBox;

  /**
   * Fully qualified because the imported CheckBox in this file is the app's own class, used for
   * authCheckBox. The two fields are separate views with separate ids.
   */
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final MaterialButton getVCodeBtn;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final LinearLayout inviteLayout;

  /**
   * Typed as plain View, so any widget class at that id passes the lookup.
   */
  @NonNull
  public final View inviteLineView;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView myTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final TextView registerAppTv;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final EditText verfiEt;

  /**
   * Private, so bind is the only way to build an instance, and it supplies views it has already
   * checked.
   */
  private ActRegisterLayoutBinding(@NonNull ScrollView rootView, @NonNull CheckBox authCheckBox,
      @NonNull android.widget.CheckBox checkBox, @NonNull EditText emailEt,
      @NonNull MaterialButton getVCodeBtn, @NonNull TextView inviteCodeTv,
      @NonNull LinearLayout inviteLayout, @NonNull View inviteLineView, @NonNull TextView loginTv,
      @NonNull TextView myTv, @NonNull EditText nameEt, @NonNull TextView privacyPolicyTv,
      @NonNull EditText pwdEt, @NonNull TextView registerAppTv,
      @NonNull MaterialButton registerBtn, @NonNull TextView userAgreementTv,
      @NonNull EditText verfiEt) {
    this.rootView = rootView;
    this.authCheckBox = authCheckBox;
    this.checkBox = checkBox;
    this.emailEt = emailEt;
    this.getVCodeBtn = getVCodeBtn;
    this.inviteCodeTv = inviteCodeTv;
    this.inviteLayout = inviteLayout;
    this.inviteLineView = inviteLineView;
    this.loginTv = loginTv;
    this.myTv = myTv;
    this.nameEt = nameEt;
    this.privacyPolicyTv = privacyPolicyTv;
    this.pwdEt = pwdEt;
    this.registerAppTv = registerAppTv;
    this.registerBtn = registerBtn;
    this.userAgreementTv = userAgreementTv;
    this.verfiEt = verfiEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Adding happens below, and only
    // on request. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.act_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an attach, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActRegisterLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // id keeps the last id tried, so a failed check names exactly that view. For example, if
      // getVCodeBtn is missing, id equals R.id.getVCodeBtn and the earlier lookups all succeeded.
      id = R.id.authCheckBox;
      // findChildViewById searches beneath rootView and returns null when nothing has the id. The
      // generic result's implicit cast throws ClassCastException if the view found is not the
      // app's CheckBox.
      CheckBox authCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (authCheckBox == null) {
        break missingId;
      }

      id = R.id.checkBox;
      android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.emailEt;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.getVCodeBtn;
      MaterialButton getVCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVCodeBtn == null) {
        break missingId;
      }

      id = R.id.inviteCodeTv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.inviteLineView;
      View inviteLineView = ViewBindings.findChildViewById(rootView, id);
      if (inviteLineView == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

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

      id = R.id.registerAppTv;
      TextView registerAppTv = ViewBindings.findChildViewById(rootView, id);
      if (registerAppTv == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.userAgreementTv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.verfiEt;
      EditText verfiEt = ViewBindings.findChildViewById(rootView, id);
      if (verfiEt == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups pass. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActRegisterLayoutBinding((ScrollView) rootView, authCheckBox, checkBox, emailEt,
          getVCodeBtn, inviteCodeTv, inviteLayout, inviteLineView, loginTv, myTv, nameEt,
          privacyPolicyTv, pwdEt, registerAppTv, registerBtn, userAgreementTv, verfiEt);
    }
    // Maps the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
