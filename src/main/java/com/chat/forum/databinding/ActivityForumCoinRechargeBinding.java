/*
 * Binds the coin-recharge activity layout: a back button, a balance text, an EditText for card
 * input, a state text, a submit control and a top bar. Unlike the FrameLayout-rooted bindings, its
 * root is a LinearLayout, and both getRoot and the cast in bind use that type. The inflate
 * overloads create the tree and pass it to bind. bind requires all six ids and throws naming the
 * first one it cannot find.
 */
package com.chat.forum.databinding;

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

import com.chat.forum.R;

public final class ActivityForumCoinRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView balanceTv;

  /**
   * Typed as EditText, so the layout must use EditText or a subclass of it under this id.
   */
  @NonNull
  public final EditText cardEt;

  @NonNull
  public final TextView stateTv;

  /**
   * Declared as a TextView rather than a Button, so the layout may use any TextView subclass for
   * the submit control.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final LinearLayout topBar;

  private ActivityForumCoinRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView balanceTv, @NonNull EditText cardEt,
      @NonNull TextView stateTv, @NonNull TextView submitBtn, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.balanceTv = balanceTv;
    this.cardEt = cardEt;
    this.stateTv = stateTv;
    this.submitBtn = submitBtn;
    this.topBar = topBar;
  }

  /**
   * The covariant return type lets callers use LinearLayout methods on the root without casting
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without parent layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is supplied, so the root is added only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_forum_coin_recharge, parent, false);
    // parent is not null-checked here, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order backIv, balanceTv, cardEt, stateTv, submitBtn, topBar. A layout
   * missing only stateTv and topBar reports stateTv.
   */
  @NonNull
  public static ActivityForumCoinRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.balanceTv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.cardEt;
      EditText cardEt = ViewBindings.findChildViewById(rootView, id);
      if (cardEt == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; a FrameLayout root here
      // would throw ClassCastException.
      return new ActivityForumCoinRechargeBinding((LinearLayout) rootView, backIv, balanceTv,
          cardEt, stateTv, submitBtn, topBar);
    }
    // Converts the failing id to its resource name; an id unknown to these resources would make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
