/*
 * Opens a circle from the 首页 tab and checks it against the scenario's data. alice flags three
 * posts as top, elite and hot, and ten plain posts follow, for fourteen posts in all. The test
 * checks the header and that the member count rises on join. It checks that each of the four tabs
 * shows its expected post and that the elite and hot tabs filter. It then scrolls so the title and
 * back-to-top button appear, taps back to top, and confirms the search icon starts
 * ForumSearchActivity.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A circle opened from 首页: header and joining, pinned posts, the four tabs, sticky tabs and back to top, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class ForumCircleDetailActivityTest extends AppTest {

    @Test
    public void circleFromHome() throws Exception {
        ForumScenario s = new ForumScenario();
        // Each pair holds a post title and the attribute alice sets to 1 on that post.
        String[][] flagged = {{"置顶帖", "is_top"}, {"精华帖", "is_elite"}, {"热帖", "is_hot"}};
        for (String[] f : flagged) {
            s.call("/api/forum/setpostattr", s.alice, "id", "" + s.post(f[0]), "field", f[1], "value", "1");
        }
        for (int i = 1; i <= 10; i++) {
            s.post("帖子" + i);
        }
        Activity tabs = Chat.launch();
        View home = Chat.tab(tabs, 0);
        waitFor(() -> findText(home, "推荐圈子") != null);
        tap(findText(home, "猫咪圈"));
        Activity circle = Chat.next(tabs);
        View root = circle.getWindow().getDecorView();
        waitFor(() -> findText(root, "@alice") != null && findText(root, "置顶帖") != null);
        assertEquals("养猫的人", text(circle, R.id.circleDescTv));
        // One member and 14 posts: the scenario's own post, the three flagged ones and the ten
        // plain ones.
        assertEquals("1人 · 14帖", text(circle, R.id.circleMetaTv));
        tap(circle.findViewById(R.id.joinTv));
        waitFor(() -> "2人 · 14帖".contentEquals(((TextView) circle.findViewById(R.id.circleMetaTv)).getText()));
        assertEquals(circle.getString(R.string.forum_joined), text(circle, R.id.joinTv));

        // Each pair holds a tab label and a title that must appear on that tab's page. Page index
        // i follows tab order, so 热门 is page 3.
        String[][] tabTexts = {{"推荐", "精华帖"}, {"最新", "帖子10"}, {"精华", "精华帖"}, {"热门", "热帖"}};
        for (int i = 0; i < tabTexts.length; i++) {
            // A final copy of i for use inside the lambda.
            int page = i;
            tap(findText(root, tabTexts[i][0]));
            waitFor(() -> findText(Chat.page(circle, page), tabTexts[page][1]) != null);
        }
        // 热门 must not list the elite post, and 精华 must not list the hot one.
        assertNull(findText(Chat.page(circle, 3), "精华帖"));
        assertNull(findText(Chat.page(circle, 2), "热帖"));

        View topTitle = circle.findViewById(R.id.topTitleTv);
        assertEquals(View.INVISIBLE, topTitle.getVisibility());
        // Dragging page 3 up by 2000 px scrolls far enough that the top title and the
        // scroll-to-top button are shown.
        drag(Chat.page(circle, 3), -2000);
        waitFor(() -> topTitle.getVisibility() == View.VISIBLE && circle.findViewById(R.id.scrollTopFab).isShown());
        tap(circle.findViewById(R.id.scrollTopFab));
        waitFor(() -> topTitle.getVisibility() == View.INVISIBLE);
        tap(circle.findViewById(R.id.searchIv));
        // Tapping search must start exactly one activity, matched by class name.
        assertEquals(Collections.singletonList(ForumSearchActivity.class.getName()), Chat.started());
    }
}
