/*
 * Runs one long scenario on the first tab. Before launch it seeds a globally pinned post, eight
 * plain posts, a video post, an image post, three banners and a follow of bob. It then checks, in
 * order, the unread notice badge, where each banner tap leads, the own-profile shortcut, the image
 * grid's dialog, card and avatar taps, video playback, paging by a drag at the bottom and
 * refreshing by a drag at the top. Later steps scroll the same list, so their order decides which
 * rows are laid out.
 */
package com.chat.forum.fragment;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.act.WKWebViewActivity;
import com.chat.forum.R;
import com.chat.forum.activity.ForumCircleDetailActivity;
import com.chat.forum.activity.ForumPostDetailActivity;
import com.chat.forum.activity.ForumScenario;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import com.youth.banner.Banner;

import xyz.doikki.videoplayer.player.VideoView;

/** 首页 from the launcher: banner, circles, pinned posts, unread notices, the feed paged and refreshed, its cards' taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class ForumHomeFragmentTest extends AppTest {

    @Test
    public void homeFeedFromTheLauncher() throws Exception {
        ForumScenario s = new ForumScenario();
        s.server.setGlobalTop(s.post("置顶公告"), true);
        for (int i = 1; i <= 8; i++) {
            s.post("帖子" + i);
        }
        s.post("猫咪视频", "video_url", "/v/cat.mp4");
        s.post("猫咪相册", "images", "/img/a.png,/img/b.png");
        s.server.addBanner("活动", "/img/banner.png", "/act", 0, 0);
        s.server.addBanner("帖子", "/img/banner.png", "", s.postId, 0);
        s.server.addBanner("圈子", "/img/banner.png", "", 0, s.circleId);
        // alice follows bob, which is expected to give bob one unread notice, shown as the badge
        // text 1.
        s.call("/api/forum/follow", s.alice, "fillowed_user_id", s.bob.getString("uid"));
        Activity tabs = Chat.launch();
        View home = Chat.tab(tabs, 0);
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        waitFor(() -> findText(home, "置顶公告") != null);
        assertEquals("1", text(home, R.id.forumNotifyBadge));

        Banner<?, ?> banner = home.findViewById(R.id.forumBanner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Intent[] taps = new Intent[3];
        // The banners were added in the order link, post, circle, and i is added to the start
        // position to reach each page without animation. For example, i = 2 lands on the circle
        // banner, whose intent must carry circle_id.
        for (int i = 0; i < 3; i++) {
            // the carousel turns to the banner, and the user taps the page it shows
            banner.setCurrentItem(banner.getStartPosition() + i, false);
            Chat.idle();
            pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
            // Each started intent is taken right after its click, so the three taps stay matched
            // to their banners.
            taps[i] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(WKWebViewActivity.class.getName(), taps[0].getComponent().getClassName());
        // A banner link without a host is expected to be resolved against the server URL.
        assertEquals(s.server.url() + "/act", taps[0].getStringExtra("url"));
        assertEquals(ForumPostDetailActivity.class.getName(), taps[1].getComponent().getClassName());
        assertEquals(s.postId, taps[1].getIntExtra("post_id", 0));
        assertEquals(ForumCircleDetailActivity.class.getName(), taps[2].getComponent().getClassName());
        assertEquals(s.circleId, taps[2].getIntExtra("circle_id", 0));
        home.findViewById(R.id.forumAvatarContainer).performClick();
        Activity own = Chat.next(tabs);
        assertEquals(s.bob.getString("uid"), own.getIntent().getStringExtra(ForumUserProfileActivity.EXTRA_USERNAME));
        waitFor(() -> findText(own.getWindow().getDecorView(), "bob") != null);
        // The profile opened from bob's own avatar hides the action row.
        assertEquals(View.GONE, own.findViewById(R.id.actionRow).getVisibility());
        Chat.close(own, tabs);

        View album = row(scrollTo(list, "猫咪相册"));
        // Tapping the first clickable child of the nine-grid is expected to show a dialog rather
        // than start an activity.
        ForumScenario.tap(views(album.findViewById(R.id.mNineGridView), View.class).stream().filter(View::hasOnClickListeners).findFirst().get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        album.performClick();
        album.findViewById(R.id.avatarView).performClick();
        // started() lists the last start first
        assertEquals(Arrays.asList(ForumUserProfileActivity.class.getName(), ForumPostDetailActivity.class.getName()), Chat.started());

        View clip = row(scrollTo(list, "猫咪视频"));
        // Gives the media player shadow a 1000 ms duration and no preparation delay for the video
        // URL, so playback of that source can start under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.server.url() + "/v/cat.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        clip.findViewById(R.id.videoCard).performClick();
        Activity player = Chat.next(tabs);
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(video::isPlaying);
        Chat.back(tabs);

        // Jumping to the last item and dragging up at the bottom should load the next page.
        // Scrolling 300 more on each wait step brings that page's rows into view until the
        // scenario's own post appears.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Chat.idle();
        drag(home.findViewById(R.id.refreshLayout), -300);
        waitFor(() -> {
            list.scrollBy(0, 300);
            return findText(list, ForumScenario.TITLE) != null;
        });
        // Added after the feed loaded, so it can only appear through the pull-to-refresh at the
        // top.
        s.post("新帖");
        list.scrollToPosition(0);
        drag(home.findViewById(R.id.refreshLayout), 400);
        waitFor(() -> findText(list, "新帖") != null);
    }}
