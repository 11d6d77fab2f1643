/*
 * Wraps the item_forum_empty layout, whose root is itself a TextView. There is no child lookup, so
 * emptyTv and getRoot return the same object.
 */
package com.chat.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.forum.R;

public final class ItemForumEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyTv;

  private ItemForumEmptyBinding(@NonNull TextView rootView, @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumEmptyBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check the binding would be built with null
    // fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView fails this cast with ClassCastException.
    TextView emptyTv = (TextView) rootView;

    return new ItemForumEmptyBinding((TextView) rootView, emptyTv);
  }
}
