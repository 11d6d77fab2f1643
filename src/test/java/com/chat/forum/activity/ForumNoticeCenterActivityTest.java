/*
 * Has alice comment on a post by bob and follow him, giving him two notices, then opens the notice
 * centre from the bell on the home tab. Tab titles must carry unread counts: 2 in all, 1 under 评论
 * at index 1 and 1 under 粉丝 at index 4. Tapping the comment notice must open the post with its id
 * in the post_id extra. After the activity is recreated, 全部已读 must strip the counts, hide itself
 * and each row's dot, and leave the server's unread at 0.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.google.android.material.tabs.TabLayout;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bell on 首页 opens the notices with counts per category; a notice opens its post; 全部已读 clears the counts. */
@RunWith(RobolectricTestRunner.class)
public class ForumNoticeCenterActivityTest extends AppTest {

    @Test
    public void bellOpensNoticesThatOpenTheirTargets() throws Exception {
        ForumScenario s = new ForumScenario();
        int mine = s.call("/api/forum/addpost", s.bob, "title", "我的猫", "content", "三花", "circle_id", "" + s.circleId)
                .getJSONObject("data").getInt("id");
        s.call("/api/forum/addcomment", s.alice, "thread_id", "" + mine, "content", "好可爱");
        s.call("/api/forum/follow", s.alice, "fillowed_user_id", s.bob.getString("uid"));
        s.home("我的猫").findViewById(R.id.forumNotifyButton).performClick();
        Activity center = Chat.next(s.tabs);
        TabLayout tabs = center.findViewById(R.id.noticeTabLayout);
        // The total 2 is the one comment plus the one follow made above.
        waitFor(() -> "全部 2".contentEquals(tabs.getTabAt(0).getText()));
        assertEquals("评论 1", tabs.getTabAt(1).getText().toString());
        assertEquals("粉丝 1", tabs.getTabAt(4).getText().toString());

        View root = center.getWindow().getDecorView();
        assertNotNull(findText(root, "关注了你"));
        // The notice text quotes the post title inside 《》 and the comment body after the colon,
        // both set above.
        ForumScenario.tap(findText(root, "评论了你的帖子《我的猫》：好可爱"));
        Activity post = Chat.next(center);
        // The extra is compared with the id addpost returned for bob's post.
        assertEquals(mine, post.getIntent().getIntExtra("post_id", 0));

        Chat.back(center);
        Activity shown = recreate(center); // as after a rotation: the pager restores its pages
        View page = shown.getWindow().getDecorView();
        // The old views belong to the destroyed activity, so from here every lookup goes through
        // shown.
        waitFor(() -> findText(page, "关注了你") != null);
        TabLayout titles = shown.findViewById(R.id.noticeTabLayout);
        shown.findViewById(R.id.unreadTv).performClick();
        // With nothing unread the titles lose both the space and the count.
        waitFor(() -> "全部".contentEquals(titles.getTabAt(0).getText()));
        assertEquals("评论", titles.getTabAt(1).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.unreadTv).getVisibility());
        assertEquals(View.GONE, ForumScenario.row(findText(page, "关注了你")).findViewById(R.id.unreadDot).getVisibility());
        // Checks the server as well, so marking all read must reach it and not only change the
        // screen.
        assertEquals(0, s.call("/api/forum/notifies", s.bob).getJSONObject("data").getInt("unread"));
    }
}
