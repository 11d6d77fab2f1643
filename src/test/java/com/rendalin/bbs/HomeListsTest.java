package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.google.gson.JsonObject;
import com.rendalin.bbs.activity.PlayVideoActivity;
import com.rendalin.bbs.activity.SubjectDetailsActivity;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.fragment.FollowFragment;
import com.rendalin.bbs.fragment.ThemeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 首页: 最新 / 图文 / 视频 with refresh and load-more, 关注 for a logged-in user, and items opening their posts. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest extends AppTest {
    private JsonObject bob;
    private int plate;

    /** alice, logged in, follows bob; bob posts in a section. */
    @Before
    public void aliceFollowsBob() throws Exception {
        Bbs.serve();
        bob = Bbs.account("bob");
        JsonObject alice = Bbs.account("alice");
        plate = Bbs.server.addSection("闲聊", "", "");
        // The follow is made through the API with alice's token, so the 关注 tab has bob's posts
        // without any UI steps.
        Bbs.api("followUsers", "userid", alice.get("id"), "usertoken", alice.get("usertoken").getAsString(),
                "followedid", bob.get("id"));
        Bbs.signIn(alice);
    }

    @Test
    public void listsRefreshLoadMoreAndOpenPosts() throws Exception {
        Bbs.post(bob, plate, "视频帖", true);
        // Thirteen posts: the video first, then 帖子1 to 帖子12, so the newest is 帖子12 and a page of
        // 10 leaves 3 for load-more.
        for (int i = 1; i <= 12; i++) Bbs.post(bob, plate, "帖子" + i, false);
        FragmentActivity main = Bbs.launch();

        RecyclerView latest = Bbs.list(main, ThemeFragment.class, 10); // 最新, newest first, a page of 10
        assertEquals("帖子12", Bbs.first(latest, R.id.tv_fish_pond_title));
        // Scrolling past the end loads the next page: 10 + 3 = 13 rows.
        latest.scrollBy(0, 100000);
        Bbs.waitFor(() -> Bbs.count(latest) == 13);
        Bbs.post(bob, plate, "新帖", false);
        latest.scrollToPosition(0);
        Bbs.pull(latest);
        // Pull-to-refresh goes back to a single page of 10 with 新帖 on top.
        Bbs.waitFor(() -> Bbs.count(latest) == 10 && "新帖".equals(Bbs.first(latest, R.id.tv_fish_pond_title)));

        Bbs.tab(main.getWindow().getDecorView(), "视频");
        RecyclerView videos = Bbs.list(main, ThemeFragment.class, 1);
        Bbs.tap(Bbs.rows(videos).get(0));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The video URL must start with Constant.HTTP followed by "/files/", whose length is the
        // 7.
        assertEquals(Constant.HTTP + "/files/", play.getStringExtra(PlayVideoActivity.INTENT_KEY_URL).substring(0, Constant.HTTP.length() + 7));

        Bbs.tab(main.getWindow().getDecorView(), "图文");
        Bbs.tap(Bbs.rows(Bbs.list(main, ThemeFragment.class, 10)).get(0));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), details.getComponent().getClassName());

        Bbs.tab(main.getWindow().getDecorView(), "关注");
        // 新帖 is the newest post of bob, whom alice follows.
        assertEquals("新帖", Bbs.first(Bbs.list(main, FollowFragment.class, 10), R.id.tv_fish_pond_title));
    }

    @Test
    public void followRetryAfterAnEmptyRefreshShowsTheFreshList() throws Exception {
        Bbs.post(bob, plate, "旧帖", false);
        FragmentActivity main = Bbs.launch();
        Bbs.tab(main.getWindow().getDecorView(), "关注");
        RecyclerView follow = Bbs.list(main, FollowFragment.class, 1);

        // Deleting the only post makes the next refresh empty, which shows the status layout's
        // retry.
        Bbs.deletePost(bob, "旧帖");
        Bbs.pull(follow); // nothing followed to show now: the retry shows
        View page = Bbs.shown(main, FollowFragment.class).requireView();
        Bbs.waitFor(() -> page.findViewById(R.id.iv_status_retry).isShown());
        Bbs.post(bob, plate, "新帖", false);
        Bbs.tap(page.findViewById(R.id.iv_status_retry));
        // The retry has worked once the status layout hides; the list then holds the post made
        // since.
        Bbs.waitFor(() -> !Bbs.shown(main, FollowFragment.class).getStatusLayout().isShow());
        assertEquals("新帖", Bbs.first(follow, R.id.tv_fish_pond_title));
        Bbs.post(bob, plate, "第三帖", false);
        Bbs.pull(follow); // pull-to-refresh works again
        // Two rows: 新帖 and 第三帖.
        Bbs.waitFor(() -> Bbs.count(follow) == 2);
    }

    @Test
    public void theUnreadCountShowsOnTheMessageBadge() throws Exception {
        // Two unread notices for alice should read "2" on the badge.
        Bbs.server.addNotice("alice", 0, "系统通知", "欢迎");
        Bbs.server.addNotice("alice", 0, "系统通知", "新版本");
        FragmentActivity main = Bbs.launch();
        BGABadgeLinearLayout badge = main.findViewById(R.id.iv_message_view);
        Bbs.waitFor(badge::isShowBadge);
        assertEquals("2", badge.getBadgeViewHelper().getBadgeText());
    }
}
