/*
 * Binds the item_forum_circle layout, rooted at a LinearLayout, to three typed child fields: two
 * TextViews and one ImageView. inflate creates the view tree and bind resolves countTv, iconIv and
 * nameTv in that order, building the holder only when all three are found. A missing id stops bind
 * at the first failure and throws NullPointerException with that id's resource name.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.forum.R;

public final class ItemForumCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Private so that a holder exists only after bind has found every view.
   */
  private ItemForumCircleBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull ImageView iconIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; the inflater itself never attaches the root to it.
    View root = inflater.inflate(R.layout.item_forum_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemForumCircleBinding((LinearLayout) rootView, countTv, iconIv, nameTv);
    }
    // For example, if countTv is found but iconIv is not, id holds iconIv and nameTv is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
