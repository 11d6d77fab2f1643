/*
 * Checks the post's ⋯ menu for bob twice. First he is a plain circle member and the menu offers 举报
 * but no 置顶. Then alice grants him top, hot and elite rights as admin, and each of the three
 * actions must succeed with a 设置成功 toast. The hot and elite badges must then show on the detail,
 * and the server must report is_top as 1.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.dialog;
import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The post's ⋯ menu offers top, hot and elite only to an admin granted them, and they take effect. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostAttributesTest extends AppTest {

    @Test
    public void anAdminPinsAndMarksThePost() throws Exception {
        ForumScenario s = new ForumScenario();
        // Joining makes bob a member, so the first menu tests membership without admin rights.
        s.call("/api/forum/join", s.bob, "id", "" + s.circleId);
        Activity tabs = Chat.launch();
        Activity member = ForumScenario.openPost(tabs, ForumScenario.TITLE);
        ForumScenario.tap(member.findViewById(R.id.moreIv));
        assertNotNull(findText(dialog(), "举报"));
        assertNull(findText(dialog(), "置顶"));
        tapInDialog("取消");
        // The first detail is closed before rights are granted, and the second openPost loads the
        // post anew after the grant.
        member.finish();
        Chat.back(tabs);

        // Each can_* flag set to 1 grants one of the three actions the loop then uses.
        s.call("/api/forum/setadmin", s.alice, "circle_id", "" + s.circleId, "user_id", s.bob.getString("uid"), "action", "set",
                "can_top", "1", "can_hot", "1", "can_elite", "1");
        Activity admin = ForumScenario.openPost(tabs, ForumScenario.TITLE);
        for (String action : new String[]{"置顶", "热门", "加精"}) {
            admin.findViewById(R.id.moreIv).performClick();
            tapInDialog(action);
            waitFor(() -> "设置成功".equals(toast()));
            // Clearing toasts keeps the next wait from matching the previous action's 设置成功.
            ShadowToast.reset();
        }
        View hot = admin.findViewById(R.id.hotBadgeTv), elite = admin.findViewById(R.id.eliteBadgeTv);
        waitFor(() -> hot.isShown() && elite.isShown());
        // Pinning has no badge checked on screen, so it is verified through is_top from
        // getpostdetail.
        assertEquals(1, s.call("/api/forum/getpostdetail", s.bob, "id", "" + s.postId).getJSONObject("data").getInt("is_top"));
    }
}
