/*
 * Holds typed references to the comment input dialog's views: header and title labels, a text
 * input, an emoji toggle image, an emoji panel, and send and cancel labels, under a LinearLayout
 * root. inflate creates the layout and delegates to bind, which finds all seven children by id
 * before it builds the object. A returned binding therefore never holds a null view, and the first
 * id that cannot be found throws a NullPointerException naming that view.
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
import com.chat.forum.widget.ForumEmojiPanelView;

public final class DialogForumCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText contentEt;

  /**
   * Typed as the forum's own panel view, so the view found under emojiPanel must be that class, or
   * an instance of a subclass, or assigning the lookup result throws a ClassCastException.
   */
  @NonNull
  public final ForumEmojiPanelView emojiPanel;

  @NonNull
  public final ImageView emojiToggle;

  @NonNull
  public final TextView headerTitleTv;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView titleTv;

  private DialogForumCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull EditText contentEt,
      @NonNull ForumEmojiPanelView emojiPanel, @NonNull ImageView emojiToggle,
      @NonNull TextView headerTitleTv, @NonNull TextView sendTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentEt = contentEt;
    this.emojiPanel = emojiPanel;
    this.emojiToggle = emojiToggle;
    this.headerTitleTv = headerTitleTv;
    this.sendTv = sendTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the parent only shapes the root's
    // layout parameters, and attaching happens separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_forum_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumCommentInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one. For example, if emojiToggle
    // is missing, the block is left with id set to R.id.emojiToggle, and headerTitleTv, sendTv and
    // titleTv are not looked up.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.emojiPanel;
      ForumEmojiPanelView emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.emojiToggle;
      ImageView emojiToggle = ViewBindings.findChildViewById(rootView, id);
      if (emojiToggle == null) {
        break missingId;
      }

      id = R.id.headerTitleTv;
      TextView headerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTv == null) {
        break missingId;
      }

      id = R.id.sendTv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root is cast to LinearLayout, so a
      // root of any other type throws a ClassCastException here.
      return new DialogForumCommentInputBinding((LinearLayout) rootView, cancelTv, contentEt,
          emojiPanel, emojiToggle, headerTitleTv, sendTv, titleTv);
    }
    // Turns the id kept at the break into its resource name, so the exception message points to
    // the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
