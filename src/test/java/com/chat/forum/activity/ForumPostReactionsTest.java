package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.confirm;
import static com.chat.forum.activity.ForumScenario.dialog;
import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.forum.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** In a post's detail a user likes, favourites, comments, replies, likes and deletes a comment, reports, deletes. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostReactionsTest {

    @Test
    public void reactsInThePost() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            ForumPostDetailActivity detail = ForumScenario.tapInto(s.postCardInCircle(), ForumPostDetailActivity.class);
            View root = detail.getWindow().getDecorView();
            waitFor(() -> findText(root, "沙发自己坐") != null);
            detail.findViewById(R.id.likeAction).performClick();
            detail.findViewById(R.id.favoriteAction).performClick();
            waitFor(() -> "1".equals(text(detail, R.id.likeCountTv)) && "1".equals(text(detail, R.id.favoriteCountTv)));

            send(detail.findViewById(R.id.commentInput), "好可爱");
            waitFor(() -> findText(root, "好可爱") != null);
            send(row(findText(root, "沙发自己坐")).findViewById(R.id.replyActionTv), "谢谢分享");
            ForumScenario.settle();
            View mine = row(findText(root, "好可爱"));
            mine.findViewById(R.id.likeAction).performClick();
            waitFor(() -> "1".equals(((TextView) mine.findViewById(R.id.likeCountTv)).getText().toString()));
            JSONArray notices = s.call("/api/forum/notifies", s.alice, "category", "comment").getJSONObject("data").getJSONArray("list");
            assertEquals("reply", notices.getJSONObject(0).getString("action"));
            assertEquals("comment", notices.getJSONObject(1).getString("action"));
            mine.findViewById(R.id.deleteActionTv).performClick();
            confirm();
            waitFor(() -> findText(root, "好可爱") == null);

            detail.findViewById(R.id.moreIv).performClick();
            findText(dialog(), "举报").performClick();
            ForumScenario.idle();
            ((EditText) ((android.view.ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("广告");
            confirm();
            waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

            View favorites = Robolectric.buildActivity(ForumMyFavoritesActivity.class).setup().get().getWindow().getDecorView();
            waitFor(() -> findText(favorites, ForumScenario.TITLE) != null);

            s.call("/api/forum/addpost", s.bob, "title", "我的草稿", "content", "删掉", "circle_id", "" + s.circleId);
            ForumPostDetailActivity own = ForumScenario.tapInto(s.postCardInCircle("我的草稿"), ForumPostDetailActivity.class);
            waitFor(() -> own.findViewById(R.id.moreIv).isShown());
            own.findViewById(R.id.moreIv).performClick();
            findText(dialog(), "删除帖子").performClick();
            confirm();
            waitFor(own::isFinishing);
            assertEquals(0, s.call("/api/forum/myposts", s.bob).getJSONArray("data").length());
        } finally {
            s.server.stop();
        }
    }

    private static String text(ForumPostDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Taps button, writes text in the comment box it opens and sends it. */
    private static void send(View button, String text) {
        button.performClick();
        ForumScenario.idle();
        ((EditText) dialog().findViewById(R.id.contentEt)).setText(text);
        dialog().findViewById(R.id.sendTv).performClick();
    }
}
