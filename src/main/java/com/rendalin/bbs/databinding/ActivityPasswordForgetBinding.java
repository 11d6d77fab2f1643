/*
 * Binds the password-reset layout to typed fields for the commit button, the countdown control,
 * the new-password field and the code and user-name inputs. inflate builds the view tree and
 * passes its root to bind. bind looks up the five ids in order and constructs the object only
 * after all five are found. The first id that cannot be found aborts binding with a
 * NullPointerException naming it, so every field of a built instance is usable.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;

/**
 * Binding for R.layout.activity_password_forget, written like the generated ones (the layout has no generated class here).
 */
public final class ActivityPasswordForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPasswordResetCommit;

  @NonNull
  public final CountdownView cvRegisterCountdown;

  @NonNull
  public final PasswordEditText etPasswordResetPassword;

  @NonNull
  public final EditText etRegisterCode;

  @NonNull
  public final EditText etRegisterUsername;

  private ActivityPasswordForgetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPasswordResetCommit, @NonNull CountdownView cvRegisterCountdown,
      @NonNull PasswordEditText etPasswordResetPassword, @NonNull EditText etRegisterCode,
      @NonNull EditText etRegisterUsername) {
    this.rootView = rootView;
    this.btnPasswordResetCommit = btnPasswordResetCommit;
    this.cvRegisterCountdown = cvRegisterCountdown;
    this.etPasswordResetPassword = etPasswordResetPassword;
    this.etRegisterCode = etRegisterCode;
    this.etRegisterUsername = etRegisterUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root for bind while the
    // parent still provides layout params; attaching is a separate addView.
    View root = inflater.inflate(R.layout.activity_password_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordForgetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup overwrites id first, so when a break leaves the block, id names the first view
    // missing from the layout.
    missingId: {
      id = R.id.btn_password_reset_commit;
      Button btnPasswordResetCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordResetCommit == null) {
        break missingId;
      }

      id = R.id.cv_register_countdown;
      // The countdown control is looked up as CountdownView, so the layout must declare that type
      // under this id.
      CountdownView cvRegisterCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvRegisterCountdown == null) {
        break missingId;
      }

      id = R.id.et_password_reset_password;
      // The password field is typed as PasswordEditText, not a plain EditText.
      PasswordEditText etPasswordResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordResetPassword == null) {
        break missingId;
      }

      id = R.id.et_register_code;
      EditText etRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCode == null) {
        break missingId;
      }

      id = R.id.et_register_username;
      EditText etRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityPasswordForgetBinding((LinearLayout) rootView, btnPasswordResetCommit,
          cvRegisterCountdown, etPasswordResetPassword, etRegisterCode, etRegisterUsername);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
