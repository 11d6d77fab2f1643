/*
 * Checks that a notice carrying only content text is classified from that text: 未通过审核 maps to the
 * audit_reject action and its title, and the notice has no primary route.
 */
package com.chat.forum.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A notice without an action is classified from its text. */
@RunWith(RobolectricTestRunner.class)
public class ForumNoticeTest {

    @Test
    public void rejectedPostIsNotFiledAsPassed() throws Exception {
        ForumNotice notice = ForumNotice.fromJson(new JSONObject().put("id", 1).put("thread_id", 5)
                .put("content", "你的帖子《橘猫日记》未通过审核"));
        assertEquals("audit_reject", notice.action);
        assertEquals("帖子被拒绝", notice.title);
        assertFalse(notice.hasPrimaryRoute());
    }
}
