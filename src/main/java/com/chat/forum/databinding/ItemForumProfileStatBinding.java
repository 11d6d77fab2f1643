/*
 * Binds the item_forum_profile_stat layout, whose root is a LinearLayout, to a label TextView and
 * a value TextView. inflate builds the tree and passes its root to bind. bind requires both
 * children and throws an exception naming the first one that is missing.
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

public final class ItemForumProfileStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView valueTv;

  private ItemForumProfileStatBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTv,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumProfileStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumProfileStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent only as the source of layout params; attach stays false so the returned view is
    // the layout root, not parent.
    View root = inflater.inflate(R.layout.item_forum_profile_stat, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumProfileStatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // labelTv is checked before valueTv, so when both are absent the message names labelTv.
    missingId: {
      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when both children are present.
      return new ItemForumProfileStatBinding((LinearLayout) rootView, labelTv, valueTv);
    }
    // Resolves id to its full package:id/entry resource name, so the message tells which of the
    // two children was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
