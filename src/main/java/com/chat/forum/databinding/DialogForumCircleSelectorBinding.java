/*
 * Holds typed references to the circle selector dialog's views: a title, a subtitle, a search
 * input, a result list, an empty-result label and a cancel label, under a LinearLayout root.
 * inflate builds the layout and always ends in bind, and bind can also be called directly on an
 * inflated view. bind checks each required child in a fixed order and only builds the object once
 * all six are found, so its public fields are never null.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class DialogForumCircleSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private DialogForumCircleSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView emptyTv, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEt, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumCircleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any container and has no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumCircleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses the parent to build layout
    // parameters, and the manual addView below does the attaching. attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.dialog_forum_circle_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumCircleSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving the labeled block keeps the id of the
    // first child that could not be found; the lookups after it are skipped.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; if the root is not a LinearLayout, a
      // ClassCastException is thrown even though every child was found.
      return new DialogForumCircleSelectorBinding((LinearLayout) rootView, cancelTv, emptyTv,
          recyclerView, searchEt, subTitleTv, titleTv);
    }
    // Converts the numeric id into its resource name, such as the package, type and entry of
    // searchEt, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
