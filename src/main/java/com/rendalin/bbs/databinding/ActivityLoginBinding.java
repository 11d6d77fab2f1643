/*
 * Binds the login layout to typed fields for the submit button, the two images, the body
 * container, the user-name and password inputs and the forget link. inflate creates the view tree
 * and hands its root to bind. bind looks up all seven ids in field order and builds the object
 * only when every one is found. Otherwise it throws a NullPointerException naming the first
 * missing id, so a layout edit that drops or renames an id fails at screen creation rather than at
 * first use.
 */
package com.rendalin.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.widget.view.SubmitButton;

/**
 * Binding for R.layout.activity_login, written like the generated ones (the layout has no generated class here).
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubmitButton btnLoginCommit;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final LinearLayout llLoginBody;

  @NonNull
  public final EditText mEtPassWord;

  @NonNull
  public final EditText mEtUserName;

  @NonNull
  public final TextView tvLoginForget;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull SubmitButton btnLoginCommit,
      @NonNull ImageView ivLoginLogo, @NonNull ImageView ivLoginQq,
      @NonNull LinearLayout llLoginBody, @NonNull EditText mEtPassWord,
      @NonNull EditText mEtUserName, @NonNull TextView tvLoginForget) {
    this.rootView = rootView;
    this.btnLoginCommit = btnLoginCommit;
    this.ivLoginLogo = ivLoginLogo;
    this.ivLoginQq = ivLoginQq;
    this.llLoginBody = llLoginBody;
    this.mEtPassWord = mEtPassWord;
    this.mEtUserName = mEtUserName;
    this.tvLoginForget = tvLoginForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent size the inflated view while keeping the returned view the
    // layout root. The manual addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit: any null lookup breaks out with id still
    // set to the view that failed.
    missingId: {
      // The order of lookups decides which id is reported. With two views missing, only the
      // earlier one, such as the commit button, appears in the error.
      id = R.id.btn_login_commit;
      SubmitButton btnLoginCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCommit == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_login_qq;
      ImageView ivLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginQq == null) {
        break missingId;
      }

      id = R.id.ll_login_body;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, so
      // this container is found only as a descendant.
      LinearLayout llLoginBody = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBody == null) {
        break missingId;
      }

      id = R.id.mEt_PassWord;
      EditText mEtPassWord = ViewBindings.findChildViewById(rootView, id);
      if (mEtPassWord == null) {
        break missingId;
      }

      id = R.id.mEt_UserName;
      EditText mEtUserName = ViewBindings.findChildViewById(rootView, id);
      if (mEtUserName == null) {
        break missingId;
      }

      id = R.id.tv_login_forget;
      TextView tvLoginForget = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForget == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLoginCommit, ivLoginLogo,
          ivLoginQq, llLoginBody, mEtPassWord, mEtUserName, tvLoginForget);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
