/*
 * Gives alice's seeded post two images and adds ten top-level comments by bob and four replies by
 * alice to the last of them. The post is then opened from its home card. The test checks the
 * content, the author, the one reward row, ten comments on the first page and the history entry.
 * It also covers the image viewer dialog, an eleventh comment paged in by dragging at the bottom,
 * and the four replies expanded. Last, a drag at the top must load a comment added meanwhile.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A post card on 首页 opens the post: pictures, rewards, comments page by page, a comment's replies; the visit enters the history. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostDetailActivityTest extends AppTest {

    @Test
    public void postCardOpensThePost() throws Exception {
        ForumScenario s = new ForumScenario();
        s.call("/api/forum/editpost", s.alice, "id", "" + s.postId, "title", ForumScenario.TITLE,
                "content", "今天橘猫又胖了", "images", "/v1/cat1.png,/v1/cat2.png");
        // top ends as the id of 评论10, the last comment, which all four replies attach to through
        // pid.
        String top = "";
        for (int i = 1; i <= 10; i++) {
            top = s.call("/api/forum/addcomment", s.bob, "thread_id", "" + s.postId, "content", "评论" + i)
                    .getJSONObject("data").getString("id");
        }
        for (int i = 1; i <= 4; i++) {
            s.call("/api/forum/addcomment", s.alice, "thread_id", "" + s.postId, "content", "回复" + i, "pid", top);
        }
        tap(findText(s.home(ForumScenario.TITLE), ForumScenario.TITLE));
        Activity detail = Chat.next(s.tabs);
        View root = detail.getWindow().getDecorView();
        RecyclerView comments = detail.findViewById(R.id.commentRecyclerView);
        ViewGroup rewards = detail.findViewById(R.id.rewardUserContainer);
        // Ten of the eleven comments fill the first page; 沙发自己坐, not added here, only arrives with
        // the next one.
        waitFor(() -> comments.getAdapter().getItemCount() == 10 && rewards.getChildCount() == 1);
        assertEquals("今天橘猫又胖了", text(detail, R.id.contentTv));
        assertEquals("alice", text(detail, R.id.nicknameTv));
        // No reward is made in this test, so this row comes from the scenario's own data.
        assertNotNull(findText(rewards, "5 金币"));
        // Opening the detail is what puts the post at index 0 of bob's history.
        assertEquals(s.postId, s.call("/api/forum/history", s.bob).getJSONArray("data").getJSONObject(0).getInt("id"));

        ViewGroup pictures = detail.findViewById(R.id.nineGridView);
        assertEquals(2, pictures.getChildCount());
        // Tapping a picture opens a viewer dialog, dismissed afterwards so it does not cover later
        // taps.
        tap(pictures.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        NestedScrollView scroll = detail.findViewById(R.id.scrollView);
        // Scrolled to the bottom first so the drag on the refresh layout loads more instead of
        // refreshing.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        ForumScenario.drag(detail.findViewById(R.id.detailRefreshLayout), -300);
        waitFor(() -> findText(root, "沙发自己坐") != null);
        assertEquals(11, comments.getAdapter().getItemCount());

        // The label counts the four replies made to 评论10.
        findText(root, "展开4条回复").performClick();
        waitFor(() -> ((ViewGroup) row(findText(root, "评论10")).findViewById(R.id.replyList)).getChildCount() == 4);
        assertNotNull(findText(root, "收起"));

        s.call("/api/forum/addcomment", s.alice, "thread_id", "" + s.postId, "content", "新来的评论");
        scroll.scrollTo(0, 0);
        // Back at the top, the opposite drag refreshes and picks up the comment added through the
        // API.
        ForumScenario.drag(detail.findViewById(R.id.detailRefreshLayout), 400);
        waitFor(() -> findText(root, "新来的评论") != null);
    }
}
