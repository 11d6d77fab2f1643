package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.uikit.Chat.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.chat.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post card's author, tapped in the circle, opens the author's profile with stats and posts; following counts. */
@RunWith(RobolectricTestRunner.class)
public class ForumUserProfileActivityTest {

    @Test
    public void authorOpensTheProfile() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            ForumUserProfileActivity profile = ForumScenario.tapInto(s.postCardInCircle().findViewById(R.id.avatarView),
                    ForumUserProfileActivity.class);
            View root = profile.getWindow().getDecorView();
            waitFor(() -> findText(root, "alice") != null);
            View header = root.findViewById(R.id.profileHeader);
            // The posts page lies below the header: the user scrolls down to it.
            root.findViewById(R.id.profileRecyclerView).scrollBy(0, header.getHeight());
            waitFor(() -> findText(root, ForumScenario.TITLE) != null);
            assertEquals("1", stat(header, R.id.postStat));
            assertEquals("0", stat(header, R.id.fansStat));
            TextView follow = header.findViewById(R.id.followActionTv);
            follow.performClick();
            waitFor(() -> "1".equals(stat(header, R.id.fansStat)));
            assertEquals("已关注", follow.getText().toString());
        } finally {
            s.server.stop();
        }
    }

    private static String stat(View header, int id) {
        return ((TextView) header.findViewById(id).findViewById(R.id.valueTv)).getText().toString();
    }
}
