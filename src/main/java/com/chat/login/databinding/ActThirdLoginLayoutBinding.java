/*
 * Binds the three views of the act_third_login_layout resource, rooted at a RelativeLayout, to
 * typed, final fields. The inflate overloads build the tree and pass its root to bind. bind checks
 * each id in order and either builds the binding or throws, naming the first missing id.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;

public final class ActThirdLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginTitleTv;

  @NonNull
  public final AppCompatImageView qqIV;

  @NonNull
  public final AppCompatImageView settingIV;

  /**
   * Private, so bind is the only way in, and each view it passes has already been found.
   */
  private ActThirdLoginLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loginTitleTv, @NonNull AppCompatImageView qqIV,
      @NonNull AppCompatImageView settingIV) {
    this.rootView = rootView;
    this.loginTitleTv = loginTitleTv;
    this.qqIV = qqIV;
    this.settingIV = settingIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActThirdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActThirdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below on request, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.act_third_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActThirdLoginLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // id holds the last id tried. For example, if settingIV is missing, both earlier lookups
      // passed and id equals R.id.settingIV.
      id = R.id.loginTitleTv;
      TextView loginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTv == null) {
        break missingId;
      }

      id = R.id.qqIV;
      // An implicit cast on the generic result throws ClassCastException if the view at this id is
      // not an AppCompatImageView.
      AppCompatImageView qqIV = ViewBindings.findChildViewById(rootView, id);
      if (qqIV == null) {
        break missingId;
      }

      id = R.id.settingIV;
      AppCompatImageView settingIV = ViewBindings.findChildViewById(rootView, id);
      if (settingIV == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast throws ClassCastException for
      // a root that is not a RelativeLayout.
      return new ActThirdLoginLayoutBinding((RelativeLayout) rootView, loginTitleTv, qqIV,
          settingIV);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
