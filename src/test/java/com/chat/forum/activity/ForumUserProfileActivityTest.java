/*
 * Checks that tapping the avatar on a post card in the first tab opens alice's profile. The
 * profile header must show her equipped decorations, her post count and her fan count. Two
 * decorations are created on the server and equipped through alice's session before the app
 * starts, so the header has them on its first load. A follow from bob is then expected to raise
 * the fans stat from 0 to 1 and relabel the action.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post card's author, tapped on 首页, opens the author's profile: stats, decorations, posts; following counts. */
@RunWith(RobolectricTestRunner.class)
public class ForumUserProfileActivityTest extends AppTest {

    @Test
    public void authorOpensTheProfile() throws Exception {
        ForumScenario s = new ForumScenario();
        for (String[] d : new String[][]{{"title", "铲屎官"}, {"badge", "猫咪勋章"}}) {
            // Each pair gives the decoration's type and name; the id returned by the server is
            // what alice equips.
            int id = s.server.addDecoration(d[0], d[1], "#FF8800", 0, 0);
            s.call("/api/forum/equipdecoration", s.alice, "decoration_id", "" + id);
        }
        row(findText(s.home(ForumScenario.TITLE), ForumScenario.TITLE)).findViewById(R.id.avatarView).performClick();
        Activity profile = Chat.next(s.tabs);
        View root = profile.getWindow().getDecorView();
        waitFor(() -> findText(root, "alice") != null);
        View header = root.findViewById(R.id.profileHeader);
        assertEquals("铲屎官", text(header, R.id.titleDecorationTv));
        assertEquals("猫咪勋章", text(header, R.id.badgeDecorationTv));
        // The posts page lies below the header: the user scrolls down to it.
        root.findViewById(R.id.profileRecyclerView).scrollBy(0, header.getHeight());
        waitFor(() -> findText(root, ForumScenario.TITLE) != null);
        // The post count is 1 because the scenario's constructor adds only alice's one post.
        assertEquals("1", stat(header, R.id.postStat));
        assertEquals("0", stat(header, R.id.fansStat));
        TextView follow = header.findViewById(R.id.followActionTv);
        follow.performClick();
        waitFor(() -> "1".equals(stat(header, R.id.fansStat)));
        assertEquals("已关注", follow.getText().toString());
    }

    private static String stat(View header, int id) {
        return text(header.findViewById(id), R.id.valueTv);
    }
}
