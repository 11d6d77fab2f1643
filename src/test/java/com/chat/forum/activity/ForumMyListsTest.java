/*
 * Opens each of five rows on the "my" tab twice. The first time there is no data and each row's
 * empty message must show. Then bob gets eleven posts, favourites, viewed details, fans and
 * followings. On the second pass each list must show its newest entry up front and its oldest only
 * after scrolling. ROWS, EMPTY and NAMES are parallel arrays indexed alike, so they must keep the
 * same order and length.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;

import android.app.Activity;
import android.view.View;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "my" tab's rows open my posts, favourites, history, followers and following: empty at first, then paged. */
@RunWith(RobolectricTestRunner.class)
public class ForumMyListsTest extends AppTest {
    private static final int[] ROWS = {com.chat.uikit.R.id.myPostsLayout, com.chat.uikit.R.id.contentFavoritesLayout,
            com.chat.uikit.R.id.contentHistoryLayout, com.chat.uikit.R.id.myFansLayout, com.chat.uikit.R.id.myFollowingLayout};
    private static final String[] EMPTY = {"还没有发布帖子", "还没有收藏帖子", "还没有浏览记录", "还没有粉丝", "还没有关注用户"};
    /** Rows are newest first: item 11 leads the first page, item 1 comes with the second. */
    private static final String[] NAMES = {"帖", "帖", "帖", "u", "u"};

    @Test
    public void listsShowEmptyThenPage() throws Exception {
        ForumScenario s = new ForumScenario();
        // s.tabs is set because open() goes back and forward through the scenario's tab activity.
        s.tabs = Chat.launch();
        View my = Chat.tab(s.tabs, 2);
        for (int i = 0; i < ROWS.length; i++) {
            String empty = EMPTY[i];
            View root = open(s, my, i);
            waitFor(() -> findText(root, empty) != null);
            Chat.back(s.tabs);
        }
        // Each of the eleven rounds has bob post, favourite and open the post (feeding history); a
        // fresh user u<i> follows bob and bob follows back, filling the fans and following lists.
        for (int i = 1; i <= 11; i++) {
            String id = s.call("/api/forum/addpost", s.bob, "title", "帖" + i, "content", "第" + i + "帖", "circle_id",
                    "" + s.circleId).getJSONObject("data").getString("id");
            s.call("/api/forum/favorite", s.bob, "thread_id", id);
            s.call("/api/forum/getpostdetail", s.bob, "id", id);
            JSONObject user = s.user("u" + i);
            s.call("/api/forum/follow", user, "fillowed_user_id", s.bob.getString("uid"));
            s.call("/api/forum/follow", s.bob, "fillowed_user_id", user.getString("uid"));
        }
        for (int i = 0; i < ROWS.length; i++) {
            String name = NAMES[i];
            View root = open(s, my, i);
            // name + 11 gives 帖11 or u11, the newest entry, which leads the first page.
            waitFor(() -> findText(root, name + 11) != null);
            // 100_000 pixels overshoots any list height, so the scroll reaches the end where the
            // second page with item 1 comes in.
            root.findViewById(R.id.recyclerView).scrollBy(0, 100_000);
            waitFor(() -> findText(root, name + 1) != null);
            Chat.back(s.tabs);
        }
    }

    /** Taps the row of the "my" page and returns the screen it opens. */
    private static View open(ForumScenario s, View my, int row) throws Exception {
        // ROWS[row] selects which list opens; returning the decor view lets callers search the
        // whole window.
        my.findViewById(ROWS[row]).performClick();
        Activity list = Chat.next(s.tabs);
        return list.getWindow().getDecorView();
    }
}
