/*
 * Holds typed references to the decoration purchase dialog's views: name, description, meta and
 * balance labels, a preview frame with an image and a text view, and confirm and cancel labels,
 * all under a LinearLayout root. inflate builds the layout and passes it to bind, and bind can
 * also take a view that was inflated elsewhere. bind finds all nine children in a fixed order
 * before calling the private constructor, so every public field is non-null once an instance
 * exists. The first child it cannot find ends the process with a NullPointerException that carries
 * that child's resource name.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class DialogForumDecorationPurchaseBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view given to bind, after a successful cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchaseBalanceTv;

  @NonNull
  public final TextView purchaseCancelTv;

  @NonNull
  public final TextView purchaseConfirmTv;

  @NonNull
  public final TextView purchaseDescTv;

  @NonNull
  public final TextView purchaseMetaTv;

  @NonNull
  public final TextView purchaseNameTv;

  /**
   * A FrameLayout is needed for this id; a view of another class under purchasePreviewBox makes
   * the assignment in bind throw a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final FrameLayout purchasePreviewBox;

  @NonNull
  public final ImageView purchasePreviewIv;

  @NonNull
  public final TextView purchasePreviewTv;

  private DialogForumDecorationPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView purchaseBalanceTv, @NonNull TextView purchaseCancelTv,
      @NonNull TextView purchaseConfirmTv, @NonNull TextView purchaseDescTv,
      @NonNull TextView purchaseMetaTv, @NonNull TextView purchaseNameTv,
      @NonNull FrameLayout purchasePreviewBox, @NonNull ImageView purchasePreviewIv,
      @NonNull TextView purchasePreviewTv) {
    this.rootView = rootView;
    this.purchaseBalanceTv = purchaseBalanceTv;
    this.purchaseCancelTv = purchaseCancelTv;
    this.purchaseConfirmTv = purchaseConfirmTv;
    this.purchaseDescTv = purchaseDescTv;
    this.purchaseMetaTv = purchaseMetaTv;
    this.purchaseNameTv = purchaseNameTv;
    this.purchasePreviewBox = purchasePreviewBox;
    this.purchasePreviewIv = purchasePreviewIv;
    this.purchasePreviewTv = purchasePreviewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumDecorationPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached and gets no layout parameters from a parent, so the caller
    // decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumDecorationPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the parent, when given, only supplies layout parameters
    // for it.
    View root = inflater.inflate(R.layout.dialog_forum_decoration_purchase, parent, false);
    if (attachToParent) {
      // Attaching is done here when requested, so attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumDecorationPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the first missing view; if
    // purchaseMetaTv is missing, purchaseNameTv and the three preview lookups are never tried, and
    // the message names purchaseMetaTv.
    missingId: {
      id = R.id.purchaseBalanceTv;
      TextView purchaseBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBalanceTv == null) {
        break missingId;
      }

      id = R.id.purchaseCancelTv;
      TextView purchaseCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCancelTv == null) {
        break missingId;
      }

      id = R.id.purchaseConfirmTv;
      TextView purchaseConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseConfirmTv == null) {
        break missingId;
      }

      id = R.id.purchaseDescTv;
      TextView purchaseDescTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDescTv == null) {
        break missingId;
      }

      id = R.id.purchaseMetaTv;
      TextView purchaseMetaTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMetaTv == null) {
        break missingId;
      }

      id = R.id.purchaseNameTv;
      TextView purchaseNameTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseNameTv == null) {
        break missingId;
      }

      id = R.id.purchasePreviewBox;
      FrameLayout purchasePreviewBox = ViewBindings.findChildViewById(rootView, id);
      if (purchasePreviewBox == null) {
        break missingId;
      }

      id = R.id.purchasePreviewIv;
      ImageView purchasePreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (purchasePreviewIv == null) {
        break missingId;
      }

      id = R.id.purchasePreviewTv;
      TextView purchasePreviewTv = ViewBindings.findChildViewById(rootView, id);
      if (purchasePreviewTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups return views; the root cast to LinearLayout can still
      // throw a ClassCastException if the layout's root has another type.
      return new DialogForumDecorationPurchaseBinding((LinearLayout) rootView, purchaseBalanceTv,
          purchaseCancelTv, purchaseConfirmTv, purchaseDescTv, purchaseMetaTv, purchaseNameTv,
          purchasePreviewBox, purchasePreviewIv, purchasePreviewTv);
    }
    // Resolves the kept id to its resource name so the message identifies the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
