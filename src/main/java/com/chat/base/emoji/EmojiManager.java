/*
 * At load the table's three groups are flattened into one map from emoji text to entry, in table
 * order; callers either list entries by tag prefix or scan text with emojiAt, and each emoji found
 * is drawn by a new EmojiDrawable that paints its own character.
 */
package com.chat.base.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji table: plain Unicode emoji in three groups (tags "0_n" faces, "1_n" gestures and
 * people, "2_n" things and nature). An emoji's picture is its own character, drawn in code.
 */
public class EmojiManager {

    private static final String[][] GROUPS = {
            {"😀", "😃", "😄", "😁", "😆", "😅", "😂", "🤣", "😊", "😇", "🙂", "😉", "😍", "😘", "😋", "😜",
                    "🤔", "😐", "😏", "😒", "😔", "😢", "😭", "😡", "😱", "😴", "😎", "🤗"},
            {"👍", "👎", "👌", "✌", "👏", "🙏", "💪", "👋", "🤝", "👀", "🙈", "🙉", "🙊", "💃", "🙋", "🤷"},
            {"❤", "💔", "🔥", "⭐", "🎉", "🎁", "🌹", "🍉", "🍺", "☕", "🌙", "☀", "🐶", "🐱", "💯", "💰"}
    };

    /**
     * LinkedHashMap keeps insertion order, so listings follow the table; the keys are the emoji
     * texts that emojiAt looks up.
     */
    private final Map<String, EmojiEntry> entries = new LinkedHashMap<>();

    private EmojiManager() {
        for (int group = 0; group < GROUPS.length; group++) {
            for (int i = 0; i < GROUPS[group].length; i++) {
                String text = GROUPS[group][i];
                // The tag is group index and position, e.g. the third emoji of group 1 gets "1_2".
                entries.put(text, new EmojiEntry(group + "_" + i, text));
            }
        }
    }

    private static class EmojiManagerBinder {
        static final EmojiManager manager = new EmojiManager();
    }

    public static EmojiManager getInstance() {
        return EmojiManagerBinder.manager;
    }

    /**
     * The entries whose tag starts with prefix, in table order.
     */
    public List<EmojiEntry> getEmojiWithType(String prefix) {
        // "0_" gives the faces group; an empty prefix gives every entry.
        List<EmojiEntry> list = new ArrayList<>();
        for (EmojiEntry entry : entries.values()) {
            if (entry.getTag().startsWith(prefix)) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * The longest table emoji starting at index of text, or null.
     */
    String emojiAt(String text, int index) {
        // Candidates are at most two chars long, enough for an emoji beyond U+FFFF, which Java
        // stores as a surrogate pair; the longer one is tried first, and the bound stops at the
        // text's end. For "a❤b" at index 1 the end starts at 3, "❤b" misses, then "❤" matches.
        for (int end = Math.min(text.length(), index + 2); end > index; end--) {
            String candidate = text.substring(index, end);
            if (entries.containsKey(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    public Drawable getDrawable(Context context, String text) {
        // A new drawable each call, so every span sets its own bounds without touching another's.
        return new EmojiDrawable(text);
    }

    /**
     * Draws the emoji's character to fill its bounds.
     */
    private static class EmojiDrawable extends Drawable {
        private final String text;
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String text) {
            this.text = text;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The glyph fills 80% of the height: bounds 60 px high give a text size of 48.
            paint.setTextSize(bounds.height() * 0.8f);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative and descent positive, so their half-sum is the offset from
            // baseline to the glyph's middle; subtracting it puts that middle on the bounds'
            // center.
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // The 64-px size only matters when no bounds are set; MoonUtil's spans set their own.
            return 64;
        }

        @Override
        public int getIntrinsicHeight() {
            return 64;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area around the glyph stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
