package com.chat.base.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.base.utils.AndroidUtilities;

/**
 * Puts the table's emoji into text as image spans of their drawn pictures.
 */
public class MoonUtil {

    private static final float DEFAULT_SIZE_DP = 24;

    private MoonUtil() {
    }

    /**
     * Sets value on the text view with its emoji drawn a little above the text size.
     */
    public static void identifyFaceExpression(Context context, TextView textView, String value) {
        if (value == null) {
            value = "";
        }
        SpannableString text = new SpannableString(value);
        addSpans(context, text, Math.round(textView.getTextSize() * 1.2f), DynamicDrawableSpan.ALIGN_BOTTOM);
        textView.setText(text);
    }

    /**
     * value with its emoji as spans, scale times the default emoji size (twice that when big);
     * align is an ImageSpan alignment, -1 for the bottom.
     */
    public static SpannableString makeSpannableStringTags(Context context, String value, float scale, int align, boolean big) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        int size = AndroidUtilities.dp(DEFAULT_SIZE_DP * scale * (big ? 2 : 1));
        addSpans(context, text, size, align < 0 ? DynamicDrawableSpan.ALIGN_BOTTOM : align);
        return text;
    }

    /**
     * Replaces the edit text's selection with the emoji, shown as its picture.
     */
    public static void addEmojiSpan(EditText editText, String emoji, Context context) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), emoji);
        int from = Math.min(start, end);
        int size = Math.round(editText.getTextSize() * 1.2f);
        editable.setSpan(span(context, emoji, size, DynamicDrawableSpan.ALIGN_BOTTOM), from, from + emoji.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void addSpans(Context context, SpannableString text, int size, int align) {
        String value = text.toString();
        EmojiManager manager = EmojiManager.getInstance();
        int i = 0;
        while (i < value.length()) {
            String emoji = manager.emojiAt(value, i);
            if (emoji == null) {
                i++;
                continue;
            }
            text.setSpan(span(context, emoji, size, align), i, i + emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i += emoji.length();
        }
    }

    private static ImageSpan span(Context context, String emoji, int size, int align) {
        Drawable drawable = EmojiManager.getInstance().getDrawable(context, emoji);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, align);
    }
}
