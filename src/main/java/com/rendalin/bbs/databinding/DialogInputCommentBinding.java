/*
 * Wraps the dialog_input_comment layout, whose root is a ShapeLinearLayout, and exposes ten view
 * references: the root itself as contentContainer plus nine required children. inflate builds the
 * tree and passes it to bind. bind finds the nine children by ID in a fixed order and constructs
 * the binding only when all are present. So rootView and contentContainer point to the same
 * object, and every other field is a distinct descendant.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalin.bbs.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import me.jingbin.library.ByRecyclerView;

public final class DialogInputCommentBinding implements ViewBinding {
  /**
   * Also stored in contentContainer. getRoot returns this ShapeLinearLayout type, not a plain
   * View.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Not looked up by ID. bind assigns the root view itself here, so this field can never be the
   * cause of a missing-view error.
   */
  @NonNull
  public final ShapeLinearLayout contentContainer;

  @NonNull
  public final ShapeEditText etInputContent;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llEmojiRoot;

  @NonNull
  public final ConstraintLayout rlMenuContainer;

  @NonNull
  public final ByRecyclerView rvEmojiView;

  /**
   * A plain TextView, unlike the Shape-typed send button next to it.
   */
  @NonNull
  public final TextView tvInputLength;

  @NonNull
  public final ShapeTextView tvSend;

  @NonNull
  public final ShapeView vOpenOrClose;

  private DialogInputCommentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout contentContainer, @NonNull ShapeEditText etInputContent,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivImage, @NonNull LinearLayout llEmojiRoot,
      @NonNull ConstraintLayout rlMenuContainer, @NonNull ByRecyclerView rvEmojiView,
      @NonNull TextView tvInputLength, @NonNull ShapeTextView tvSend,
      @NonNull ShapeView vOpenOrClose) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.etInputContent = etInputContent;
    this.ivEmoji = ivEmoji;
    this.ivImage = ivImage;
    this.llEmojiRoot = llEmojiRoot;
    this.rlMenuContainer = rlMenuContainer;
    this.rvEmojiView = rvEmojiView;
    this.tvInputLength = tvInputLength;
    this.tvSend = tvSend;
    this.vOpenOrClose = vOpenOrClose;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ShapeLinearLayout throws
      // ClassCastException here, before id is ever set. The same cast is repeated in the
      // constructor call, so both fields get this one root object.
      ShapeLinearLayout contentContainer = (ShapeLinearLayout) rootView;

      // From here on, id is updated before each lookup, so a break always carries the ID of the
      // first child found missing.
      id = R.id.et_input_content;
      ShapeEditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Typed as LinearLayout, although the root and contentContainer use ShapeLinearLayout.
      id = R.id.ll_emoji_root;
      LinearLayout llEmojiRoot = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiRoot == null) {
        break missingId;
      }

      id = R.id.rl_menu_container;
      // The lookup type is ConstraintLayout, so a view under rl_menu_container of a different
      // class fails the assignment with ClassCastException.
      ConstraintLayout rlMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuContainer == null) {
        break missingId;
      }

      id = R.id.rv_emoji_view;
      ByRecyclerView rvEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiView == null) {
        break missingId;
      }

      id = R.id.tv_input_length;
      TextView tvInputLength = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Last of the nine lookups. Only if this one succeeds is the constructor reached.
      id = R.id.v_open_or_close;
      ShapeView vOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (vOpenOrClose == null) {
        break missingId;
      }

      // contentContainer and the cast rootView are the same object, so changes through either
      // field affect the one root view.
      return new DialogInputCommentBinding((ShapeLinearLayout) rootView, contentContainer,
          etInputContent, ivEmoji, ivImage, llEmojiRoot, rlMenuContainer, rvEmojiView,
          tvInputLength, tvSend, vOpenOrClose);
    }
    // The ID of the first missing child is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
