/*
 * Wraps the item_forum_circle_member layout, a LinearLayout root, in six typed final fields: five
 * TextViews and one AvatarView. inflate builds the tree and passes its root to bind, which can
 * also be called directly on a tree inflated elsewhere. bind looks up each id once in field order
 * and throws a NullPointerException naming the first absent id, so every returned binding has all
 * six views.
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

import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;

public final class ItemForumCircleMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView bioTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roleTv;

  @NonNull
  public final TextView timeTv;

  private ItemForumCircleMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView actionTv,
      @NonNull AvatarView avatarView, @NonNull TextView bioTv, @NonNull TextView nameTv,
      @NonNull TextView roleTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.avatarView = avatarView;
    this.bioTv = bioTv;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added afterwards only when
    // attachToParent is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_forum_circle_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      // The result is cast to AvatarView by the assignment, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bioTv;
      TextView bioTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.roleTv;
      TextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
        break missingId;
      }

      // timeTv is checked last. If only it and actionTv are missing, the error names actionTv,
      // because actionTv is checked first.
      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast because findChildViewById only searches below it. A root of another type
      // throws ClassCastException.
      return new ItemForumCircleMemberBinding((LinearLayout) rootView, actionTv, avatarView, bioTv,
          nameTv, roleTv, timeTv);
    }
    // This is reached only through a break. getResourceName turns the saved id into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
