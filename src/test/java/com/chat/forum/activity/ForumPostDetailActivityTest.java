package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.uikit.Chat.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post card tapped in its circle opens the post with its comments and rewards, and the visit enters the history. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostDetailActivityTest {

    @Test
    public void postCardOpensThePost() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            ForumPostDetailActivity detail = ForumScenario.tapInto(s.postCardInCircle(), ForumPostDetailActivity.class);
            LinearLayout rewards = detail.findViewById(R.id.rewardUserContainer);
            View root = detail.getWindow().getDecorView();
            waitFor(() -> findText(root, "沙发自己坐") != null && rewards.getChildCount() == 1);
            assertEquals(ForumScenario.TITLE, ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
            assertEquals("今天橘猫又胖了", ((TextView) detail.findViewById(R.id.contentTv)).getText().toString());
            assertEquals("alice", ((TextView) detail.findViewById(R.id.nicknameTv)).getText().toString());
            assertNotNull(findText(rewards, "5 金币"));
            assertEquals("1", ((TextView) detail.findViewById(R.id.rewardCountTv)).getText().toString());
            assertEquals(s.postId, s.call("/api/forum/history", s.bob).getJSONArray("data").getJSONObject(0).getInt("id"));
        } finally {
            s.server.stop();
        }
    }
}
