/*
 * Replaces bracketed emotion names in text with inline images for a TextView, using one regex and
 * the EmotionUtils name-to-drawable map.
 */
package com.rendalin.bbs.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字转换
 */
public class SpanStringUtils {
    /**
     * Matches a bracket pair around one or more characters that are not brackets. So in "[[笑]]"
     * only the inner "[笑]" matches.
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+]");

    /**
     * Each [name] of EmotionUtils.EMOTION_CLASSIC_MAP in source becomes its face, as tall as the TextView's text.
     * A null source gives empty text.
     */
    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannable = new SpannableString(source == null ? "" : source);
        // The int cast applies to getTextSize alone, before the multiplication. For example, 14.6
        // px text gives 14 * 13 / 10 = 18 px with integer division.
        int size = (int) tv.getTextSize() * 13 / 10;
        Matcher matcher = EMOTION.matcher(spannable);
        while (matcher.find()) {
            Integer id = EmotionUtils.EMOTION_CLASSIC_MAP.get(matcher.group());
            // Bracketed words that are not in the map, or whose drawable cannot be loaded, stay as
            // plain text.
            if (id == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, id);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
