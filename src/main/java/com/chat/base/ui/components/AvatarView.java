/*
 * Stacks two image views in a FrameLayout: the avatar, cropped to a circle by Glide, and a frame
 * view above it that stays hidden until showAvatarFrame is called. showAvatar stores which channel
 * the view shows, loads its image and then calls the static decoration provider, which may call
 * showAvatarFrame or hideAvatarFrame on this view. isShowingAvatar compares that stored channel
 * with the one a caller expects.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chat.base.config.WKApiConfig;
import com.chat.base.utils.AndroidUtilities;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;

/**
 * A channel's round avatar, with an optional frame over it. The frame comes from the app's
 * decoration provider, asked each time an avatar is shown.
 */
public class AvatarView extends FrameLayout {

    /**
     * Static, so the one provider set by setAvatarDecorationProvider applies to every AvatarView;
     * while it is null, no frames are drawn.
     */
    private static AvatarDecorationProvider avatarDecorationProvider;

    public final ImageView imageView;
    private final ImageView frameView;
    /**
     * Starts as an empty string and is never set to null, so isShowingAvatar can call equals on it
     * directly.
     */
    private String channelId = "";
    private byte channelType;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after imageView, so it draws on top of the avatar.
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameView.setVisibility(GONE);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setAvatarDecorationProvider(AvatarDecorationProvider provider) {
        avatarDecorationProvider = provider;
    }

    public void setSize(float sizeDp) {
        ViewGroup.LayoutParams params = getLayoutParams();
        int size = AndroidUtilities.dp(sizeDp);
        // A view not yet added to a parent may have no params; then plain square ViewGroup params
        // are created.
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(size, size));
        } else {
            params.width = size;
            params.height = size;
            setLayoutParams(params);
        }
    }

    /**
     * Loads the channel's avatar (its URL changes with the channel's avatar cache key) and lets the
     * provider put a frame on it.
     */
    public void showAvatar(String channelId, byte channelType) {
        this.channelId = channelId == null ? "" : channelId;
        this.channelType = channelType;
        // The cache key is appended as a query, so a changed avatar gets a new URL and Glide loads
        // it instead of a cached image; for example, key abc gives the avatar URL plus "?key=abc".
        String url = WKApiConfig.getAvatarUrl(this.channelId);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(this.channelId, channelType);
        if (channel != null && !TextUtils.isEmpty(channel.avatarCacheKey)) {
            url = url + "?key=" + channel.avatarCacheKey;
        }
        Glide.with(imageView).load(url).circleCrop().into(imageView);
        // The frame is hidden before the provider runs, so a reused view doesn't keep the previous
        // channel's frame unless the provider shows it again.
        hideAvatarFrame();
        if (avatarDecorationProvider != null) {
            avatarDecorationProvider.apply(this.channelId, channelType, this);
        }
    }

    public boolean isShowingAvatar(String channelId, byte channelType) {
        // A null channelId never matches, because the stored id is always a string.
        return this.channelType == channelType && this.channelId.equals(channelId);
    }

    /**
     * The frame image of url, or without one a ring in color.
     */
    public void showAvatarFrame(String url, int color) {
        frameView.setVisibility(VISIBLE);
        // A non-empty url loads the frame image and returns, and color is then not used.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(frameView).load(url).into(frameView);
            return;
        }
        // Cancels any Glide load still pending into frameView, so a frame image that is still
        // loading can't replace the ring afterwards.
        Glide.with(frameView).clear(frameView);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // The ring is a 2 dp stroke in color around an oval that fills the frame view.
        ring.setStroke(AndroidUtilities.dp(2), color);
        frameView.setImageDrawable(ring);
    }

    public void hideAvatarFrame() {
        frameView.setVisibility(View.GONE);
    }

    public interface AvatarDecorationProvider {
        void apply(String channelId, byte channelType, AvatarView avatarView);
    }
}
