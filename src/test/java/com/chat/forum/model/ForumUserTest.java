/*
 * Feeds ForumUser.fromJson one object with competing keys for the same fields and checks which key
 * each field takes.
 */
package com.chat.forum.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's user objects come under several key spellings; the first usable one wins. */
@RunWith(RobolectricTestRunner.class)
public class ForumUserTest {

    @Test
    public void aliasesFallBackInOrderAndAvatarFollowsUid() throws Exception {
        ForumUser user = ForumUser.fromJson(new JSONObject()
                .put("user_id", 7).put("uid", "u7").put("short_no", "s7")
                .put("thread_count", 0).put("post_count", 5).put("followed", "yes")
                .put("current_decoration", new JSONObject()
                        .put("profile_bg", new JSONObject().put("image", "http://x/bg.png"))));
        assertEquals(7, user.id);
        // short_no becomes the username, and with no name key present it also serves as the
        // display name.
        assertEquals("s7", user.username);
        assertEquals("s7", user.displayName());
        // The avatar path is built from uid, not from user_id.
        assertEquals("/v1/users/u7/avatar", user.avatar);
        // thread_count 0 does not count as usable, so post_count 5 is taken.
        assertEquals(5, user.postCount);
        // The text yes becomes 1.
        assertEquals(1, user.isFollowed);
        assertEquals("http://x/bg.png", user.profileBg);
    }
}
