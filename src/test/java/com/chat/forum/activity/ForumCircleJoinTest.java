package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.waitFor;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user joins a circle from its page and leaves it again; the member count follows. */
@RunWith(RobolectricTestRunner.class)
public class ForumCircleJoinTest {

    @Test
    public void joinsAndLeaves() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            View root = s.openCircle(s.circleId).getWindow().getDecorView();
            waitFor(() -> findText(root, "1人 · 1帖") != null);
            findText(root, "加入").performClick();
            waitFor(() -> findText(root, "2人 · 1帖") != null);
            findText(root, "已加入").performClick();
            waitFor(() -> findText(root, "1人 · 1帖") != null);
            assertNotNull(findText(root, "加入"));
        } finally {
            s.server.stop();
        }
    }
}
