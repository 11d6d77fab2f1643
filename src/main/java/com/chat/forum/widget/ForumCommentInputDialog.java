/*
 * Shows a bottom sheet for writing a comment, or a reply when a reply-to name is given. The title,
 * header and hint switch on whether that name is empty. Send trims the text and rejects blank
 * input with a toast; otherwise it hands the text to the listener and closes the sheet. An emoji
 * panel is bound to the input field, and the field takes focus once the sheet has expanded.
 */
package com.chat.forum.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.forum.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Static-only helper; the private constructor stops anyone from creating instances.
 */
public final class ForumCommentInputDialog {

    private ForumCommentInputDialog() {
    }

    public interface OnSubmitListener {
        void onSubmit(@NonNull String content);
    }

    public static void show(@NonNull Activity activity,
                            @Nullable String replyToName,
                            @Nullable OnSubmitListener listener) {
        // A finishing activity can no longer host a dialog, so the call becomes a no-op.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_forum_comment_input, null, false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // ADJUST_RESIZE lets the window shrink for the keyboard so the input and send button
            // stay visible.
            dialog.getWindow().setSoftInputMode(
                    android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }

        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView headerTitleTv = view.findViewById(R.id.headerTitleTv);
        EditText contentEt = view.findViewById(R.id.contentEt);
        TextView cancelTv = view.findViewById(R.id.cancelTv);
        TextView sendTv = view.findViewById(R.id.sendTv);
        ForumEmojiPanelView emojiPanel = view.findViewById(R.id.emojiPanel);

        // A null name is treated like an empty one, which gives the plain comment title, e.g.
        // "Alice" yields a reply title naming Alice.
        String replyName = replyToName == null ? "" : replyToName;
        String title = TextUtils.isEmpty(replyName) ? "发表评论" : "回复 " + replyName;
        titleTv.setText(title);
        headerTitleTv.setText(title);
        contentEt.setHint(TextUtils.isEmpty(replyName) ? "写下你的评论" : "写下你的回复");
        // The panel gets the edit text and its toggle button so emoji can be inserted into the
        // comment.
        emojiPanel.bindEditText(contentEt, view.findViewById(R.id.emojiToggle));

        cancelTv.setOnClickListener(v -> dialog.dismiss());
        sendTv.setOnClickListener(v -> {
            // Text with only spaces trims to empty and is refused; the listener always receives
            // the trimmed text.
            String text = contentEt.getText() == null ? "" : contentEt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onSubmit(text);
            }
            dialog.dismiss();
        });

        // Focus is requested in the show callback because the views are only attached and laid out
        // once the dialog is showing; the sheet is expanded first so the field is on screen.
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }
            contentEt.requestFocus();
        });
        dialog.show();
    }
}
