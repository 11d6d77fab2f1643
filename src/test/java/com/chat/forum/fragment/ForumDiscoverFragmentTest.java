/*
 * Exercises the second tab's discover page. Four extra circles and one post per channel are
 * seeded, then each channel chip is tapped and only that channel's post may show. The circle
 * container and the all-circles list must each start ForumCircleDetailActivity when a circle is
 * tapped. The h720dp qualifier sets the screen height the layout is measured with.
 */
package com.chat.forum.fragment;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.scrollTo;
import static com.chat.forum.activity.ForumScenario.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.forum.activity.ForumCircleDetailActivity;
import com.chat.forum.activity.ForumScenario;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** 发现 from the launcher: four circles and 全部圈子 listing them all; each channel chip loading its own posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class ForumDiscoverFragmentTest extends AppTest {

    @Test
    public void channelsAndCircles() throws Exception {
        ForumScenario s = new ForumScenario();
        for (int i = 1; i <= 4; i++) {
            s.server.createCircle("alice", "圈子" + i, "");
        }
        // Each row holds the chip label, the post title and the form field that marks the post for
        // that channel.
        String[][] channels = {{"热门", "热帖", "is_hot"}, {"精华", "精华帖", "is_elite"}, {"视频", "视频帖", "video_url"},
                {"付费", "付费帖", "post_price"}};
        for (String[] c : channels) {
            // Fields named is_ are set after posting through setpostattr with value 1. The other
            // two go straight into the post form: video_url with a path and post_price with 5.
            if (c[2].startsWith("is_")) {
                int id = s.post(c[1]);
                s.call("/api/forum/setpostattr", s.alice, "id", "" + id, "field", c[2], "value", "1");
            } else {
                s.post(c[1], c[2], c[2].equals("video_url") ? "/v/cat.mp4" : "5");
            }
        }
        Activity tabs = Chat.launch();
        View discover = Chat.tab(tabs, 1);
        for (String[] c : channels) {
            tap(findText(discover, c[0]));
            waitFor(() -> findText(discover, c[1]) != null);
            for (String[] other : channels) {
                // A reference comparison works because both loops walk the same row arrays.
                if (other != c) {
                    assertNull(findText(discover, other[1]));
                }
            }
        }
        ViewGroup circles = discover.findViewById(R.id.discoverCircleContainer);
        assertEquals(2, circles.getChildCount());
        tap(findText(circles, "猫咪圈"));
        assertEquals(Collections.singletonList(ForumCircleDetailActivity.class.getName()), Chat.started());

        discover.findViewById(R.id.allCircleTv).performClick();
        Activity all = Chat.next(tabs);
        RecyclerView list = all.findViewById(R.id.circleRecyclerView);
        waitFor(() -> findText(list, "猫咪圈") != null);
        // 圈子4 was created last, so the list is scrolled until it shows before it is tapped.
        scrollTo(list, "圈子4");
        tap(findText(list, "圈子4"));
        assertEquals(Collections.singletonList(ForumCircleDetailActivity.class.getName()), Chat.started());
    }
}
