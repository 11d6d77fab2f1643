/*
 * Binds fragment_video_info, a LinearLayout root holding three TextViews and one ImageView. bind
 * resolves the four views by id and fails with the missing resource's name. inflate builds the
 * layout, optionally adds it to a parent, then calls bind.
 */
package com.rendalin.bbs.databinding;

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

import com.rendalin.bbs.R;

/**
 * Fixed after construction: each field is final and set once by the private constructor.
 */
public final class FragmentVideoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentItemContent;

  @NonNull
  public final TextView commentItemTime;

  @NonNull
  public final TextView commentItemUserName;

  @NonNull
  public final ImageView ivAvatar;

  private FragmentVideoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentItemContent, @NonNull TextView commentItemTime,
      @NonNull TextView commentItemUserName, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.commentItemContent = commentItemContent;
    this.commentItemTime = commentItemTime;
    this.commentItemUserName = commentItemUserName;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_item_content;
      TextView commentItemContent = ViewBindings.findChildViewById(rootView, id);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTime = ViewBindings.findChildViewById(rootView, id);
      if (commentItemTime == null) {
        break missingId;
      }

      // The resource name keeps its mixed case, comment_item_userName, while the field is
      // commentItemUserName.
      id = R.id.comment_item_userName;
      TextView commentItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentItemUserName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // As the last lookup, this is reached only when all three text views exist.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new FragmentVideoInfoBinding((LinearLayout) rootView, commentItemContent,
          commentItemTime, commentItemUserName, ivAvatar);
    }
    // For example, if only iv_avatar is absent, id still holds R.id.iv_avatar, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
