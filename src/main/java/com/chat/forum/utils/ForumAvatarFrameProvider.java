/*
 * Provides avatar-frame decorations for personal-chat avatars by fetching the forum user profile
 * and caching the result per uid in memory. Once registered, AvatarView calls apply: cached
 * entries are drawn at once, and otherwise the view is queued and load sends at most one profile
 * request per uid. loadDecoration queues plain callbacks the same way. When a request finishes,
 * its result fills the cache and applyPending delivers it to every queued view and callback. Users
 * without a usable frame, or whose request failed, are cached as the EMPTY marker and are not
 * fetched again until clear removes them.
 */
package com.chat.forum.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chat.base.config.WKConfig;
import com.chat.base.config.WKSystemAccount;
import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.chat.forum.model.ForumDecoration;
import com.chat.forum.model.ForumUserProfile;
import com.chat.forum.net.ForumApiClient;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ForumAvatarFrameProvider implements AvatarView.AvatarDecorationProvider {

    /**
     * Single shared instance; register installs it on AvatarView, and the static methods all work
     * on its maps.
     */
    private static final ForumAvatarFrameProvider INSTANCE = new ForumAvatarFrameProvider();
    // Cached marker for users whose profile has no usable decoration.
    private static final ForumDecoration EMPTY = new ForumDecoration();

    public interface DecorationCallback {
        void onResult(@Nullable ForumDecoration decoration);
    }

    /**
     * Maps a uid to its decoration or to EMPTY. Entries are removed only by clear.
     */
    private final Map<String, ForumDecoration> cache = new HashMap<>();
    /**
     * Views waiting for an in-flight request, per uid; load adds each view only once.
     */
    private final Map<String, List<AvatarView>> pendingViews = new HashMap<>();
    private final Map<String, List<DecorationCallback>> pendingCallbacks = new HashMap<>();
    /**
     * Uids with a request in flight; load uses it so a second call for the same uid only joins the
     * queues.
     */
    private final Set<String> loading = new HashSet<>();
    // Token of the request currently in flight per uid. Responses of older requests are ignored.
    private final Map<String, Object> requests = new HashMap<>();

    private ForumAvatarFrameProvider() {
    }

    public static void register() {
        AvatarView.setAvatarDecorationProvider(INSTANCE);
    }

    /**
     * Drops all state for the uid. Removing the request token makes any in-flight response be
     * ignored, and queued views and callbacks are discarded without ever receiving a result.
     */
    public static void clear(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        INSTANCE.cache.remove(uid);
        INSTANCE.loading.remove(uid);
        INSTANCE.requests.remove(uid);
        INSTANCE.pendingViews.remove(uid);
        INSTANCE.pendingCallbacks.remove(uid);
    }

    /**
     * Clears the signed-in user's entry, so the next apply or loadDecoration for them fetches the
     * profile again.
     */
    public static void clearCurrentUser() {
        clear(WKConfig.getInstance().getUid());
    }

    @Override
    public void apply(String channelId, byte channelType, AvatarView avatarView) {
        if (avatarView == null || channelType != WKChannelType.PERSONAL
                || TextUtils.isEmpty(channelId) || WKSystemAccount.isSystemAccount(channelId)) {
            return;
        }
        ForumDecoration decoration = cache.get(channelId);
        if (decoration != null) {
            applyDecoration(channelId, avatarView, decoration);
            return;
        }
        load(channelId, avatarView);
    }

    /**
     * An empty or system uid answers null synchronously, as does a cached EMPTY. A cached
     * decoration is returned synchronously; otherwise the callback is queued and answered when
     * load completes.
     */
    public static void loadDecoration(String uid, @Nullable DecorationCallback callback) {
        if (TextUtils.isEmpty(uid) || WKSystemAccount.isSystemAccount(uid)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        ForumDecoration cached = INSTANCE.cache.get(uid);
        if (cached != null) {
            if (callback != null) {
                callback.onResult(cached == EMPTY ? null : cached);
            }
            return;
        }
        if (callback != null) {
            List<DecorationCallback> callbacks = INSTANCE.pendingCallbacks.get(uid);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                INSTANCE.pendingCallbacks.put(uid, callbacks);
            }
            callbacks.add(callback);
        }
        INSTANCE.load(uid, null);
    }

    /**
     * Queues the view and then starts a request only when none is in flight. A fresh token object
     * is stored so that only this request's response is accepted.
     */
    private void load(String uid, @Nullable AvatarView avatarView) {
        if (avatarView != null) {
            List<AvatarView> views = pendingViews.get(uid);
            if (views == null) {
                views = new ArrayList<>();
                pendingViews.put(uid, views);
            }
            if (!views.contains(avatarView)) {
                views.add(avatarView);
            }
        }
        if (loading.contains(uid)) {
            return;
        }
        loading.add(uid);
        final Object request = new Object();
        requests.put(uid, request);
        ForumApiClient.getInstance().getUserProfile(0, uid, new ForumApiClient.ResultCallback<ForumUserProfile>() {
            @Override
            public void onSuccess(ForumUserProfile data) {
                // Compares by identity. After clear, requests.get returns null; after a clear
                // followed by a new load, it returns the newer token. In both cases this stale
                // response is dropped.
                if (requests.get(uid) != request) {
                    return;
                }
                requests.remove(uid);
                loading.remove(uid);
                ForumDecoration decoration = data == null ? null : data.avatarFrameDecoration;
                // A profile without a usable frame is cached as EMPTY. The error path caches EMPTY
                // too, so failed uids are not retried until cleared.
                cache.put(uid, hasDecoration(decoration) ? decoration : EMPTY);
                applyPending(uid);
            }

            @Override
            public void onError(String message) {
                if (requests.get(uid) != request) {
                    return;
                }
                requests.remove(uid);
                loading.remove(uid);
                cache.put(uid, EMPTY);
                applyPending(uid);
            }
        });
    }

    /**
     * Removes both queues before notifying, so callbacks that trigger new loads start fresh lists.
     * Views get the cached value, and callbacks get null in place of EMPTY.
     */
    private void applyPending(String uid) {
        List<AvatarView> views = pendingViews.remove(uid);
        ForumDecoration decoration = cache.get(uid);
        if (views != null && !views.isEmpty()) {
            for (AvatarView view : views) {
                applyDecoration(uid, view, decoration);
            }
        }
        List<DecorationCallback> callbacks = pendingCallbacks.remove(uid);
        if (callbacks != null && !callbacks.isEmpty()) {
            ForumDecoration result = decoration == EMPTY ? null : decoration;
            for (DecorationCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }
    }

    /**
     * Skips views that have since been rebound to another avatar. The color falls back to the
     * forum primary text color, and the image path is made absolute before showing.
     */
    private void applyDecoration(String uid, AvatarView avatarView, ForumDecoration decoration) {
        if (avatarView == null || !avatarView.isShowingAvatar(uid, WKChannelType.PERSONAL)) {
            return;
        }
        if (!hasDecoration(decoration)) {
            avatarView.hideAvatarFrame();
            return;
        }
        int color = ForumDecorationStyle.parseColor(decoration.color,
                ContextCompat.getColor(avatarView.getContext(), R.color.forum_action_primary_text));
        avatarView.showAvatarFrame(ForumApiClient.getInstance().absoluteUrl(decoration.image), color);
    }

    /**
     * Usable only when it is not EMPTY, has at least one of id, name, image or color, and also has
     * an image or a nonzero parsed color. A decoration with only a name, for example, counts as
     * none and its frame is hidden.
     */
    private boolean hasDecoration(@Nullable ForumDecoration decoration) {
        return decoration != null && decoration != EMPTY
                && (decoration.id > 0
                || !TextUtils.isEmpty(decoration.name)
                || !TextUtils.isEmpty(decoration.image)
                || !TextUtils.isEmpty(decoration.color))
                && colorOrImage(decoration);
    }

    /**
     * 0 is the fallback passed to parseColor here, so a color string that yields 0 counts as no
     * color.
     */
    private boolean colorOrImage(ForumDecoration decoration) {
        return !TextUtils.isEmpty(decoration.image)
                || ForumDecorationStyle.parseColor(decoration.color, 0) != 0;
    }
}
