/*
 * Holds typed references to the post actions dialog's two views, a container for action entries
 * and a cancel label, under a LinearLayout root. inflate creates the layout and always ends in
 * bind. bind requires both children and throws, naming the first missing id, before any binding
 * object exists.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class DialogForumPostActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under actionContainer must be a LinearLayout or a subclass,
   * or bind throws a ClassCastException when it assigns the lookup.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView cancelTv;

  private DialogForumPostActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumPostActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumPostActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent only shapes layout parameters, and the check
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_forum_post_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumPostActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a missing actionContainer breaks out with that id before
    // cancelTv is looked up.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; both children are already known to be
      // non-null here.
      return new DialogForumPostActionsBinding((LinearLayout) rootView, actionContainer, cancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
