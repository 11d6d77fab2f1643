package com.chat.forum.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.forum.R;
import com.chat.forum.model.ForumDecoration;

/**
 * How decorations look: a title is a small text chip in its colour, an avatar frame previews as a
 * ring in its colour.
 */
public class ForumDecorationStyle {

    private ForumDecorationStyle() {
    }

    public static boolean isTitle(ForumDecoration decoration) {
        return decoration != null && "title".equals(decoration.type);
    }

    public static boolean isAvatarFrame(ForumDecoration decoration) {
        return decoration != null && "avatar_frame".equals(decoration.type);
    }

    /**
     * Text and outline in the decoration's colour on a pale fill of it.
     */
    public static void applyTextChip(TextView textView, ForumDecoration decoration) {
        int color = decorationColor(textView, decoration);
        float density = textView.getResources().getDisplayMetrics().density;
        GradientDrawable chip = new GradientDrawable();
        chip.setCornerRadius(4 * density);
        chip.setColor(Color.argb(38, Color.red(color), Color.green(color), Color.blue(color)));
        chip.setStroke(Math.round(density), color);
        textView.setBackground(chip);
        textView.setTextColor(color);
        int padding = Math.round(6 * density);
        textView.setPadding(padding, 0, padding, 0);
    }

    public static void applyAvatarFrame(TextView textView, ForumDecoration decoration) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.TRANSPARENT);
        ring.setStroke(Math.round(3 * textView.getResources().getDisplayMetrics().density), decorationColor(textView, decoration));
        textView.setBackground(ring);
    }

    /**
     * The colour of "#rrggbb", "#aarrggbb" or the same without '#'; fallback when empty or not a
     * colour.
     */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color) || TextUtils.isEmpty(color.trim())) {
            return fallback;
        }
        String value = color.trim();
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static int decorationColor(TextView textView, ForumDecoration decoration) {
        int fallback = ContextCompat.getColor(textView.getContext(), R.color.forum_action_primary_text);
        return parseColor(decoration == null ? "" : decoration.color, fallback);
    }
}
