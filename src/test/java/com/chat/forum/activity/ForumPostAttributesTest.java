package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static com.chat.forum.activity.ForumScenario.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.chat.forum.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The post's ⋯ menu offers top, hot and elite only to an admin granted them, and they take effect. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostAttributesTest {

    @Test
    public void anAdminPinsAndMarksThePost() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            s.call("/api/forum/join", s.bob, "id", "" + s.circleId);
            ForumPostDetailActivity detail = ForumScenario.tapInto(s.postCardInCircle(), ForumPostDetailActivity.class);
            waitFor(() -> findText(detail.getWindow().getDecorView(), ForumScenario.TITLE) != null);
            detail.findViewById(R.id.moreIv).performClick();
            assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报"));
            assertNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶"));
            tapInDialog("取消");

            s.call("/api/forum/setadmin", s.alice, "circle_id", "" + s.circleId, "user_id", s.bob.getString("uid"), "action", "set",
                    "can_top", "1", "can_hot", "1", "can_elite", "1");
            ForumPostDetailActivity again = ForumScenario.tapInto(s.postCardInCircle(), ForumPostDetailActivity.class);
            View hot = again.findViewById(R.id.hotBadgeTv), elite = again.findViewById(R.id.eliteBadgeTv);
            waitFor(() -> findText(again.getWindow().getDecorView(), ForumScenario.TITLE) != null);
            for (String action : new String[]{"置顶", "热门", "加精"}) {
                again.findViewById(R.id.moreIv).performClick();
                tapInDialog(action);
                waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
                ShadowToast.reset();
            }
            waitFor(() -> hot.isShown() && elite.isShown());
            JSONObject post = s.call("/api/forum/getpostdetail", s.bob, "id", "" + s.postId).getJSONObject("data");
            assertEquals(1, post.getInt("is_top"));
        } finally {
            s.server.stop();
        }
    }
}
