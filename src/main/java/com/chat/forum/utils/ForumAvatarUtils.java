/*
 * Helpers that bind forum users to the shared AvatarView and choose which avatar URL to show for
 * them. bindAvatar sets the size and then either shows the placeholder with no frame or passes the
 * uid to showAvatar as a personal channel. displayAvatar returns the forum-supplied avatar, except
 * for the signed-in user, for whom a locally built URL is preferred.
 */
package com.chat.forum.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.ui.components.AvatarView;
import com.chat.forum.R;
import com.chat.forum.model.ForumUser;
import com.chat.forum.model.ForumUserProfile;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

public class ForumAvatarUtils {

    private ForumAvatarUtils() {
    }

    /**
     * A user with no uid gets the placeholder, and hiding the frame keeps a reused view from
     * showing the previous user's frame.
     */
    public static void bindAvatar(AvatarView avatarView, @Nullable ForumUser user, float sizeDp) {
        if (avatarView == null) {
            return;
        }
        avatarView.setSize(sizeDp);
        if (user == null || TextUtils.isEmpty(user.uid)) {
            avatarView.hideAvatarFrame();
            avatarView.imageView.setImageResource(R.drawable.forum_avatar_placeholder);
            return;
        }
        avatarView.showAvatar(user.uid, WKChannelType.PERSONAL);
    }

    /**
     * Same behavior as the ForumUser overload, keyed on the profile's uid.
     */
    public static void bindAvatar(AvatarView avatarView, @Nullable ForumUserProfile profile, float sizeDp) {
        if (avatarView == null) {
            return;
        }
        avatarView.setSize(sizeDp);
        if (profile == null || TextUtils.isEmpty(profile.uid)) {
            avatarView.hideAvatarFrame();
            avatarView.imageView.setImageResource(R.drawable.forum_avatar_placeholder);
            return;
        }
        avatarView.showAvatar(profile.uid, WKChannelType.PERSONAL);
    }

    /**
     * Returns "" for null. If the user is the signed-in user but no local URL can be built, it
     * falls back to user.avatar.
     */
    public static String displayAvatar(@Nullable ForumUser user) {
        if (user == null) {
            return "";
        }
        if (isSelf(user.uid, user.username, user.shortNo, user.id, user.isSelf)) {
            String local = localAvatar();
            if (!TextUtils.isEmpty(local)) {
                return local;
            }
        }
        return user.avatar;
    }

    public static String displayAvatar(@Nullable ForumUserProfile profile) {
        if (profile == null) {
            return "";
        }
        if (isSelf(profile.uid, profile.username, profile.shortNo, profile.id, profile.isSelf)) {
            String local = localAvatar();
            if (!TextUtils.isEmpty(local)) {
                return local;
            }
        }
        return profile.avatar;
    }

    /**
     * Without a uid or base URL, it returns the stored user info avatar, or "" when there is none.
     * Otherwise it appends the channel's avatar cache key as a query parameter, so with key "abc"
     * the URL ends in "?key=abc", and a new key yields a new URL.
     */
    private static String localAvatar() {
        String uid = WKConfig.getInstance().getUid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(WKApiConfig.baseUrl)) {
            UserInfoEntity user = WKConfig.getInstance().getUserInfo();
            return user == null ? "" : user.avatar;
        }
        String url = WKApiConfig.getAvatarUrl(uid);
        String cacheKey = currentAvatarCacheKey(uid);
        return TextUtils.isEmpty(cacheKey) ? url : url + "?key=" + cacheKey;
    }

    /**
     * Any exception from the IM channel lookup yields "", and the caller then returns the plain
     * avatar URL.
     */
    private static String currentAvatarCacheKey(String uid) {
        try {
            WKChannel channel = WKIM.getInstance().getChannelManager()
                    .getChannel(uid, WKChannelType.PERSONAL);
            return channel == null ? "" : channel.avatarCacheKey;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A selfFlag of 1 wins outright. Otherwise the current uid is compared with uid, username,
     * shortNo, and with id as a string when id is above 0, so current uid "1024" matches id 1024.
     */
    private static boolean isSelf(@Nullable String uid, @Nullable String username,
                                  @Nullable String shortNo, int id, int selfFlag) {
        if (selfFlag == 1) {
            return true;
        }
        String currentUid = WKConfig.getInstance().getUid();
        if (TextUtils.isEmpty(currentUid)) {
            return false;
        }
        return currentUid.equals(uid)
                || currentUid.equals(username)
                || currentUid.equals(shortNo)
                || (id > 0 && currentUid.equals(String.valueOf(id)));
    }
}
