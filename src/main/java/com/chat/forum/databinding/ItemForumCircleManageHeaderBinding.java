/*
 * Wraps the item_forum_circle_manage_header layout, a LinearLayout root with five EditText
 * children, in typed final fields. inflate builds the view tree and passes its root to bind, and
 * bind can also be called on a tree inflated elsewhere. The lookups run in a fixed order, and the
 * first missing id aborts with a NullPointerException, so no partly filled binding is returned.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumCircleManageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final EditText introEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText noticeEt;

  @NonNull
  public final EditText rulesEt;

  private ItemForumCircleManageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText descEt, @NonNull EditText introEt, @NonNull EditText nameEt,
      @NonNull EditText noticeEt, @NonNull EditText rulesEt) {
    this.rootView = rootView;
    this.descEt = descEt;
    this.introEt = introEt;
    this.nameEt = nameEt;
    this.noticeEt = noticeEt;
    this.rulesEt = rulesEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleManageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleManageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_forum_circle_manage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleManageHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked in the order descEt, introEt, nameEt, noticeEt, rulesEt. If introEt and
      // rulesEt are both absent, the error names introEt.
      id = R.id.descEt;
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.introEt;
      EditText introEt = ViewBindings.findChildViewById(rootView, id);
      if (introEt == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.noticeEt;
      EditText noticeEt = ViewBindings.findChildViewById(rootView, id);
      if (noticeEt == null) {
        break missingId;
      }

      id = R.id.rulesEt;
      EditText rulesEt = ViewBindings.findChildViewById(rootView, id);
      if (rulesEt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child lookups skip the root. A root of
      // another view type throws ClassCastException.
      return new ItemForumCircleManageHeaderBinding((LinearLayout) rootView, descEt, introEt,
          nameEt, noticeEt, rulesEt);
    }
    // This is reached only by a break, with id still holding the failed lookup; the message ends
    // in the entry name, such as ":id/noticeEt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
