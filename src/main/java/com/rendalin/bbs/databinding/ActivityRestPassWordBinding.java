/*
 * Gives typed access to the AppCompatButton and the two PasswordEditText fields of the
 * activity_rest_pass_word layout under a LinearLayout root. inflate creates the tree and hands it
 * to bind, which resolves the three views in order and throws instead of returning a partial
 * binding.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.widget.view.PasswordEditText;

public final class ActivityRestPassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPasswordResetCommit;

  @NonNull
  public final PasswordEditText etPasswordResetPassword1;

  @NonNull
  public final PasswordEditText etPasswordResetPassword2;

  private ActivityRestPassWordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPasswordResetCommit,
      @NonNull PasswordEditText etPasswordResetPassword1,
      @NonNull PasswordEditText etPasswordResetPassword2) {
    this.rootView = rootView;
    this.btnPasswordResetCommit = btnPasswordResetCommit;
    this.etPasswordResetPassword1 = etPasswordResetPassword1;
    this.etPasswordResetPassword2 = etPasswordResetPassword2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rest_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestPassWordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.btn_password_reset_commit;
      AppCompatButton btnPasswordResetCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordResetCommit == null) {
        break missingId;
      }

      // The two password fields are found by separate ids; if only et_password_reset_password2 is
      // absent, the first two checks pass and the third breaks with that id.
      id = R.id.et_password_reset_password1;
      PasswordEditText etPasswordResetPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordResetPassword1 == null) {
        break missingId;
      }

      id = R.id.et_password_reset_password2;
      PasswordEditText etPasswordResetPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordResetPassword2 == null) {
        break missingId;
      }

      return new ActivityRestPassWordBinding((LinearLayout) rootView, btnPasswordResetCommit,
          etPasswordResetPassword1, etPasswordResetPassword2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any of the three ids fails when bind is called, not
    // later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
