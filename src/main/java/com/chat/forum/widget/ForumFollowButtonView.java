/*
 * A follow button that rebuilds its label, text color and rippled rounded background from three
 * flags. followed is checked before feedMuted in every color lookup, so the feed and primary
 * palettes apply only while not followed. compact sets the minimum size, padding, text size and
 * corner radius. Each setter returns early when the value is unchanged; otherwise it redraws.
 */
package com.chat.forum.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chat.forum.R;

public class ForumFollowButtonView extends AppCompatTextView {

    private boolean followed;

    /**
     * Starts compact and feed-muted, so the constructor's first refreshSize and updateAppearance
     * use these defaults.
     */
    private boolean compact = true;

    private boolean feedMuted = true;

    public ForumFollowButtonView(Context context) {
        this(context, null);
    }

    public ForumFollowButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumFollowButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        updateAppearance();
    }

    /**
     * followed is false at construction, so the first setFollowed(false) does nothing.
     */
    public void setFollowed(boolean followed) {
        if (this.followed == followed) return;
        this.followed = followed;
        updateAppearance();
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * compact affects both the sizing and the corner radius, so both refreshSize and
     * updateAppearance run.
     */
    public void setCompact(boolean compact) {
        if (this.compact == compact) return;
        this.compact = compact;
        refreshSize();
        updateAppearance();
    }

    public void setFeedMuted(boolean feedMuted) {
        if (this.feedMuted == feedMuted) return;
        this.feedMuted = feedMuted;
        updateAppearance();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setSingleLine(true);
        setAllCaps(false);
        setTypeface(Typeface.DEFAULT_BOLD);
        refreshSize();
    }

    /**
     * Compact versus regular: minimum 52x24dp versus 64x30dp, side padding 9dp versus 12dp, and
     * text 11sp versus 12sp. The TextView and View minimums are both given the same values.
     */
    private void refreshSize() {
        int minHeight = dp(compact ? 24 : 30);
        int minWidth = dp(compact ? 52 : 64);
        int horizontalPadding = dp(compact ? 9 : 12);
        setMinHeight(minHeight);
        setMinWidth(minWidth);
        setMinimumHeight(minHeight);
        setMinimumWidth(minWidth);
        // Vertical padding is zero, so the height comes from the minimum height and the centered
        // text.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, compact ? 11f : 12f);
        setElevation(0f);
    }

    private void updateAppearance() {
        setText(followed ? "已关注" : "关注");
        setTextColor(ContextCompat.getColor(getContext(), resolveTextColor()));
        setBackground(createBackground());
    }

    /**
     * The radius is just over half the minimum height: 13dp for 24dp and 15dp for 30dp. At minimum
     * height the ends are therefore almost fully round. The white mask only gives the ripple its
     * rounded shape, and the ripple itself is drawn in the pressed color.
     */
    private RippleDrawable createBackground() {
        int radius = dp(compact ? 13 : 15);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(ContextCompat.getColor(getContext(), resolveBgColor()));
        normal.setStroke(dp(1), ContextCompat.getColor(getContext(), resolveStrokeColor()));
        normal.setCornerRadius(radius);
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mask.setCornerRadius(radius);
        int pressed = ContextCompat.getColor(getContext(), resolvePressedColor());
        return new RippleDrawable(ColorStateList.valueOf(pressed), normal, mask);
    }

    /**
     * Each resolver checks followed, then feedMuted, then falls back to primary. For example,
     * followed=true with feedMuted=true still picks the followed color.
     */
    private int resolveTextColor() {
        if (followed) return R.color.follow_button_followed_text;
        if (feedMuted) return R.color.follow_button_feed_text;
        return R.color.follow_button_primary_text;
    }

    private int resolveBgColor() {
        if (followed) return R.color.follow_button_followed_bg;
        if (feedMuted) return R.color.follow_button_feed_bg;
        return R.color.follow_button_primary_bg;
    }

    private int resolveStrokeColor() {
        if (followed) return R.color.follow_button_followed_stroke;
        if (feedMuted) return R.color.follow_button_feed_stroke;
        return R.color.follow_button_primary_stroke;
    }

    private int resolvePressedColor() {
        if (followed) return R.color.follow_button_followed_pressed;
        if (feedMuted) return R.color.follow_button_feed_pressed;
        return R.color.follow_button_primary_pressed;
    }

    /**
     * Rounds the dp-to-pixel value to the nearest pixel. At density 3.0, dp(13) is 39.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
