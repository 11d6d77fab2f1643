/*
 * A single Robolectric test builds a section with bob as moderator and four posts, one pinned and
 * one popular, opens it from 板块 and checks the header, moderators, pinned list and four tabs. It
 * ends with the empty state after the only 图文 post is deleted. The tab helper reads the details
 * field, which must be set to the opened section screen before it is called.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendalin.bbs.activity.PlateDetailsActivity;
import com.rendalin.bbs.activity.PlayVideoActivity;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.fragment.PlateFragment;
import com.rendalin.bbs.fragment.ThemeCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 板块: the section list; a section's header, moderators, pinned posts and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class PlateTest extends AppTest {
    private FragmentActivity details;

    /** The list of the shown tab, once it holds this many posts; the first one's title. */
    private String tab(String title, int posts) throws Exception {
        Bbs.tab(details.getWindow().getDecorView(), title);
        return Bbs.first(Bbs.list(details, ThemeCategoryFragment.class, posts), R.id.tv_fish_pond_title);
    }

    @Test
    public void sectionHeaderPinnedPostsAndTabs() throws Exception {
        Bbs.serve();
        JsonObject bob = Bbs.account("bob");
        int plate = Bbs.server.addSection("摄影", "", "");
        Bbs.server.addModerator(plate, "bob");
        // Titles containing 视频 are posted as videos, so 置顶视频 and 视频帖 are videos and the other two
        // are picture posts.
        for (String title : new String[]{"置顶视频", "热门帖", "普通帖", "视频帖"}) Bbs.post(bob, plate, title, title.contains("视频"));
        Bbs.server.setTop(Bbs.postId("置顶"), true);
        Bbs.server.setPopular(Bbs.postId("热门"), true);
        FragmentActivity main = Bbs.launch();

        Bbs.tab(main.getWindow().getDecorView(), "板块");
        RecyclerView sections = Bbs.list(main, PlateFragment.class, 1);
        assertEquals("摄影", Bbs.first(sections, R.id.tv_name));
        Bbs.tap(Bbs.rows(sections).get(0));
        details = (FragmentActivity) Bbs.next(main);
        assertEquals(PlateDetailsActivity.class, details.getClass());

        RecyclerView pinned = details.findViewById(R.id.rv_top_Themeview);
        // The header waits for both the pinned list and the moderator list, which fill separately.
        Bbs.waitFor(() -> Bbs.count(pinned) == 1 && Bbs.count(details.findViewById(R.id.rv_moderator_view)) == 1);
        assertEquals("摄影", text(details, R.id.tv_plate_name));
        assertEquals("帖子数：4", text(details, R.id.tv_plate_postnum));
        assertEquals("置顶视频", Bbs.first(pinned, R.id.tv_title));
        Bbs.tap(Bbs.rows(pinned).get(0));
        // The pinned post is a video, so tapping it starts the player.
        assertEquals(PlayVideoActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // 最新 holds 2 rows headed by 视频帖, 视频 and 热门 and 图文 one each.
        assertEquals("视频帖", tab("最新", 2));
        assertEquals("视频帖", tab("视频", 1));
        assertEquals("热门帖", tab("热门", 1));
        assertEquals("普通帖", tab("图文", 1));

        Bbs.deletePost(bob, "普通帖");
        ThemeCategoryFragment page = Bbs.shown(details, ThemeCategoryFragment.class);
        // 图文 is still the shown tab and its only post is gone, so the refresh must show the status
        // layout with the no-data text.
        Bbs.pull(page.requireView().findViewById(R.id.mRecyclerView)); // the refresh finds nothing now
        Bbs.waitFor(() -> page.getStatusLayout().isShow()
                && Bbs.texts(page.requireView()).contains(details.getString(R.string.status_layout_no_data)));
    }
}
