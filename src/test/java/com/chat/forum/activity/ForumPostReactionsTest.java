/*
 * Walks bob through a post's detail screen. He likes and favourites alice's seeded post, and each
 * must count both on screen and in her notice categories. He comments, replies to the seeded
 * comment, and likes and deletes his own comment. He reports the post with a reason, then finds it
 * under favourites. Last, he deletes a post of his own from its menu, which must leave myposts
 * empty.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.confirm;
import static com.chat.forum.activity.ForumScenario.dialog;
import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a post's detail a user likes, favourites, comments, replies, likes and deletes a comment, reports, deletes. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostReactionsTest extends AppTest {

    @Test
    public void reactsInThePost() throws Exception {
        ForumScenario s = new ForumScenario();
        // Seeded now so the feed shows it and bob has a post of his own to delete at the end.
        s.call("/api/forum/addpost", s.bob, "title", "我的草稿", "content", "删掉", "circle_id", "" + s.circleId);
        Activity tabs = Chat.launch();
        View home = Chat.tab(tabs, 0);
        RecyclerView feed = home.findViewById(R.id.homeRecyclerView);
        // Waiting on bob's newer post first means the feed has loaded before scrolling to the
        // seeded title.
        waitFor(() -> findText(feed, "我的草稿") != null);
        Activity detail = ForumScenario.tap(tabs, row(ForumScenario.scrollTo(feed, ForumScenario.TITLE)));
        View root = detail.getWindow().getDecorView();
        waitFor(() -> findText(root, "沙发自己坐") != null);
        detail.findViewById(R.id.likeAction).performClick();
        detail.findViewById(R.id.favoriteAction).performClick();
        // Both counts show 1 once the like and the favourite have gone through.
        waitFor(() -> "1".equals(text(root, R.id.likeCountTv)) && "1".equals(text(root, R.id.favoriteCountTv)));
        JSONObject counts = s.call("/api/forum/notifies", s.alice).getJSONObject("data").getJSONObject("category_counts");
        assertEquals(1, counts.getInt("like"));
        assertEquals(1, counts.getInt("favorite"));

        send(detail.findViewById(R.id.commentInput), "好可爱");
        waitFor(() -> findText(root, "好可爱") != null);
        send(row(findText(root, "沙发自己坐")).findViewById(R.id.replyActionTv), "谢谢分享");
        ForumScenario.settle();
        View mine = row(findText(root, "好可爱"));
        mine.findViewById(R.id.likeAction).performClick();
        waitFor(() -> "1".equals(text(mine, R.id.likeCountTv)));
        JSONArray notices = s.call("/api/forum/notifies", s.alice, "category", "comment").getJSONObject("data").getJSONArray("list");
        // Notices come newest first, so the reply made after the comment sits at index 0.
        assertEquals("reply", notices.getJSONObject(0).getString("action"));
        assertEquals("comment", notices.getJSONObject(1).getString("action"));
        mine.findViewById(R.id.deleteActionTv).performClick();
        confirm();
        waitFor(() -> findText(root, "好可爱") == null);

        ForumScenario.tap(detail.findViewById(R.id.moreIv));
        ForumScenario.tap(findText(dialog(), "举报"));
        Chat.idle();
        ((EditText) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("广告");
        confirm();
        waitFor(() -> "举报成功".equals(toast()));
        detail.finish();
        Chat.back(tabs);

        // The favourite made above must appear in the "my" tab's favourites list.
        Activity favorites = ForumScenario.tap(tabs, Chat.tab(tabs, 2).findViewById(com.chat.uikit.R.id.contentFavoritesLayout));
        waitFor(() -> findText(favorites.getWindow().getDecorView(), ForumScenario.TITLE) != null);
        favorites.finish();
        Chat.back(tabs);

        Activity own = ForumScenario.openPost(tabs, "我的草稿");
        ForumScenario.tap(own.findViewById(R.id.moreIv));
        ForumScenario.tap(findText(dialog(), "删除帖子"));
        confirm();
        // The detail screen finishing marks the confirmed delete as done.
        waitFor(own::isFinishing);
        // 我的草稿 was bob's only post, so the list comes back empty.
        assertEquals(0, s.call("/api/forum/myposts", s.bob).getJSONArray("data").length());
    }

    /** Taps button, writes text in the comment box it opens and sends it. */
    private static void send(View button, String text) {
        // The same dialog with contentEt and sendTv serves both comments and replies; Chat.idle
        // lets it open before dialog() looks it up.
        button.performClick();
        Chat.idle();
        ((EditText) dialog().findViewById(R.id.contentEt)).setText(text);
        dialog().findViewById(R.id.sendTv).performClick();
    }
}
