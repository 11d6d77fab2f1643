/*
 * A single Robolectric test seeds alice's post with bob's comment and like plus one system notice,
 * three unread notices in all, then signs alice in and launches the main screen. The NoticeService
 * intent that the launch started is taken and run through Bbs.start, and the test waits for three
 * posted notifications and a badge of 3. It then opens the notice screen from the badge, checks
 * the seven tabs and their row counts, opens the comment notice's post and marks all read, after
 * which the server's msg count must be 0.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.rendalin.bbs.activity.NoticeActivity;
import com.rendalin.bbs.activity.SubjectDetailsActivity;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.fragment.notice.NoticeFragment;
import com.rendalin.bbs.service.NoticeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

/** NoticeService's poll (notifications, the 首页 badge); the seven notice tabs, a notice opening its post, mark all read. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends AppTest {
    @Test
    public void pollTabsOpenAndMarkRead() throws Exception {
        Bbs.serve();
        JsonObject bob = Bbs.account("bob");
        JsonObject alice = Bbs.account("alice");
        Bbs.post(alice, Bbs.server.addSection("闲聊", "", ""), "我的帖子", false);
        String post = Bbs.latestPost().get("id").getAsString();
        Bbs.as(bob, "comment", "postid", post, "content", "沙发", "parentid", 0);
        Bbs.as(bob, "thumbs", "id", post);
        Bbs.server.addNotice("alice", 0, "系统通知", "欢迎");
        Bbs.signIn(alice);
        FragmentActivity main = Bbs.launch();

        // Robolectric records the service start without running it, so the intent is taken here
        // and started by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NoticeService.class.getName(), started.getComponent().getClassName());
        Bbs.start(NoticeService.class, started);
        // A one-element array lets the lambda keep the list it fetched for the checks after the
        // wait, since a captured local must be effectively final.
        List<Notification>[] posted = new List[1];
        Bbs.waitFor(() -> (posted[0] = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()).size() == 3);
        // Tapping a notification opens the notice screen.
        assertEquals(NoticeActivity.class.getName(), shadowOf(posted[0].get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        BGABadgeLinearLayout badge = main.findViewById(R.id.iv_message_view);
        assertEquals("3", badge.getBadgeViewHelper().getBadgeText());

        Bbs.tap(badge);
        FragmentActivity notices = (FragmentActivity) Bbs.next(main);
        TabLayout tabs = notices.findViewById(R.id.mTabLayout);
        assertEquals(7, tabs.getTabCount());
        // 全部 shows all three notices; 系统 and 评论 hold one each.
        Bbs.list(notices, NoticeFragment.class, 3); // 全部
        Bbs.tab(tabs, "系统");
        Bbs.list(notices, NoticeFragment.class, 1);
        Bbs.tab(tabs, "评论");
        Bbs.tap(Bbs.rows(Bbs.list(notices, NoticeFragment.class, 1)).get(0));
        Intent opened = shadowOf(notices).getNextStartedActivity();
        // The comment notice opens the post it belongs to, passing its id as a string extra.
        assertEquals(post, opened.getStringExtra(SubjectDetailsActivity.INTENT_KEY_ID));

        Bbs.tap(Bbs.right(notices)); // mark all read
        Bbs.waitFor(() -> "清理成功".equals(toast()));
        assertEquals(0, Bbs.api("getmessagelist", "userid", alice.get("id")).get("msg").getAsInt());
    }
}
