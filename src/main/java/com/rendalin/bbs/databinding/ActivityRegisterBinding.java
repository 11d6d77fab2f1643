/*
 * Ties the activity_register layout to a binding with eight typed fields: a SubmitButton, a
 * CountdownView, three RegexEditTexts, two PasswordEditTexts and an AppCompatTextView. Callers get
 * it through inflate, which builds the tree and calls bind, or by calling bind on an existing
 * root. bind checks the eight ids one after another and constructs the binding only once all are
 * found, so the fields are never null. Here the root is a NestedScrollView rather than a
 * LinearLayout, and that is the type getRoot returns.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the layout's root; bind casts to this type, so a root of
   * any other type is rejected there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SubmitButton btnRegisterCommit;

  @NonNull
  public final CountdownView cvRegisterCountdown;

  @NonNull
  public final RegexEditText etRegisterCode;

  @NonNull
  public final RegexEditText etRegisterEmali;

  @NonNull
  public final PasswordEditText etRegisterPassword1;

  @NonNull
  public final PasswordEditText etRegisterPassword2;

  @NonNull
  public final RegexEditText etRegisterUsername;

  @NonNull
  public final AppCompatTextView tvRegisterTitle;

  private ActivityRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull SubmitButton btnRegisterCommit, @NonNull CountdownView cvRegisterCountdown,
      @NonNull RegexEditText etRegisterCode, @NonNull RegexEditText etRegisterEmali,
      @NonNull PasswordEditText etRegisterPassword1, @NonNull PasswordEditText etRegisterPassword2,
      @NonNull RegexEditText etRegisterUsername, @NonNull AppCompatTextView tvRegisterTitle) {
    this.rootView = rootView;
    this.btnRegisterCommit = btnRegisterCommit;
    this.cvRegisterCountdown = cvRegisterCountdown;
    this.etRegisterCode = etRegisterCode;
    this.etRegisterEmali = etRegisterEmali;
    this.etRegisterPassword1 = etRegisterPassword1;
    this.etRegisterPassword2 = etRegisterPassword2;
    this.etRegisterUsername = etRegisterUsername;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_register_commit;
      SubmitButton btnRegisterCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterCommit == null) {
        break missingId;
      }

      id = R.id.cv_register_countdown;
      CountdownView cvRegisterCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvRegisterCountdown == null) {
        break missingId;
      }

      id = R.id.et_register_code;
      RegexEditText etRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCode == null) {
        break missingId;
      }

      id = R.id.et_register_emali;
      RegexEditText etRegisterEmali = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmali == null) {
        break missingId;
      }

      // The two password fields use different ids, et_register_password1 and
      // et_register_password2, and each is checked separately; if either is missing, binding
      // stops.
      id = R.id.et_register_password1;
      PasswordEditText etRegisterPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword1 == null) {
        break missingId;
      }

      id = R.id.et_register_password2;
      PasswordEditText etRegisterPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword2 == null) {
        break missingId;
      }

      id = R.id.et_register_username;
      RegexEditText etRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterUsername == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      AppCompatTextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      // Reached only when none of the eight checks broke out of the block; the NestedScrollView
      // cast throws ClassCastException if the root passed to bind has another type.
      return new ActivityRegisterBinding((NestedScrollView) rootView, btnRegisterCommit,
          cvRegisterCountdown, etRegisterCode, etRegisterEmali, etRegisterPassword1,
          etRegisterPassword2, etRegisterUsername, tvRegisterTitle);
    }
    // For example, if et_register_code were absent, the message would end with
    // "com.rendalin.bbs:id/et_register_code".
    String missingId = rootView.getResources().getResourceName(id);
    // Because the checks stop at the first absent view, a layout missing both the username and
    // title views reports only et_register_username, which is looked up earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
