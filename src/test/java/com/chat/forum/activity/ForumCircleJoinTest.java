/*
 * Opens 猫咪圈 from the home tab and toggles membership twice. Each time the test waits for the
 * header count to go from 1 to 2 members and back while the post count stays at 1. It also checks
 * that the button text switches between 加入 and 已加入.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the home tab a user opens a circle, joins it and leaves it again; the member count follows. */
@RunWith(RobolectricTestRunner.class)
public class ForumCircleJoinTest extends AppTest {

    @Test
    public void joinsAndLeaves() throws Exception {
        new ForumScenario();
        Activity tabs = Chat.launch();
        Activity circle = ForumScenario.open(tabs, Chat.tab(tabs, 0), "猫咪圈");
        View root = circle.getWindow().getDecorView();
        waitFor(() -> findText(root, "1人 · 1帖") != null);
        findText(root, "加入").performClick();
        waitFor(() -> findText(root, "2人 · 1帖") != null);
        // The same button now reads 已加入, and tapping it leaves the circle.
        findText(root, "已加入").performClick();
        waitFor(() -> findText(root, "1人 · 1帖") != null);
        assertNotNull(findText(root, "加入"));
    }
}
