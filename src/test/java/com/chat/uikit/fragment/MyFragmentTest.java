/*
 * Exercises the "my" tab with a logged-in user and a local server. It checks the profile's name
 * and post count, a pull that reloads the count after a second post, and each row and menu entry
 * starting its own screen. Rows are checked one at a time against the recorded activity starts.
 */
package com.chat.uikit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.forum.activity.ForumBrowseHistoryActivity;
import com.chat.forum.activity.ForumCoinRechargeActivity;
import com.chat.forum.activity.ForumDecorationMallActivity;
import com.chat.forum.activity.ForumDownloadedAttachmentsActivity;
import com.chat.forum.activity.ForumMyFavoritesActivity;
import com.chat.forum.activity.ForumMyFollowersActivity;
import com.chat.forum.activity.ForumMyFollowingActivity;
import com.chat.forum.activity.ForumMyPostsActivity;
import com.chat.forum.activity.ForumScenario;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.uikit.Chat;
import com.chat.uikit.R;
import com.chat.uikit.setting.SettingActivity;
import com.rendalin.bbs.app.AppTest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "my" tab: the user's profile, a pull reloading its counts, and each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTest {

    @Test
    public void showsTheProfileAndEachRowOpensItsScreen() throws Exception {
        Chat.server();
        Chat.logIn("ann");
        Chat.post("第一帖");
        Activity tabs = Chat.launch();
        View my = Chat.tab(tabs, 2);
        // The count arrives asynchronously after the tab opens, so the test waits for the server's
        // single post instead of reading the count at once.
        Chat.waitFor(() -> "1".contentEquals(((TextView) my.findViewById(R.id.postCountTv)).getText()));
        assertEquals("ann", text(my, R.id.nameTv));
        // Posted straight to the server, so the tab shows it only after the pull below.
        Chat.post("第二帖");
        ForumScenario.drag(my.findViewById(R.id.refreshLayout), 400); // pull to refresh reloads the counts
        Chat.waitFor(() -> "2".contentEquals(((TextView) my.findViewById(R.id.postCountTv)).getText()));
        // Drains the starts recorded so far, so each row's check below sees only its own.
        Chat.started();
        ViewGroup menu = my.findViewById(R.id.recyclerView);
        // Each row pairs the view to tap with the activity it should start. Some screens are
        // reached from two rows, and the menu list's first two entries are settings and downloaded
        // attachments.
        Object[][] rows = {
                {my.findViewById(R.id.profileCard), ForumUserProfileActivity.class},
                {my.findViewById(R.id.myPostsLayout), ForumMyPostsActivity.class},
                {my.findViewById(R.id.contentPostsLayout), ForumMyPostsActivity.class},
                {my.findViewById(R.id.myFansLayout), ForumMyFollowersActivity.class},
                {my.findViewById(R.id.myFollowingLayout), ForumMyFollowingActivity.class},
                {my.findViewById(R.id.contentFollowingLayout), ForumMyFollowingActivity.class},
                {my.findViewById(R.id.myCoinsLayout), ForumDecorationMallActivity.class},
                {my.findViewById(R.id.coinRechargeLayout), ForumCoinRechargeActivity.class},
                {my.findViewById(R.id.contentFavoritesLayout), ForumMyFavoritesActivity.class},
                {my.findViewById(R.id.contentHistoryLayout), ForumBrowseHistoryActivity.class},
                {menu.getChildAt(0), SettingActivity.class},
                {menu.getChildAt(1), ForumDownloadedAttachmentsActivity.class},
        };
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            String target = ((Class<?>) row[1]).getName();
            // A tap starts exactly one activity, and started() clears the record before the next
            // row.
            assertEquals(Collections.singletonList(target), Chat.started());
            // Robolectric records an intent for any class name, so resolving it through the
            // package manager proves the target is declared in the manifest.
            assertNotNull(target + " not in the manifest", pm.resolveActivity(new Intent().setClassName(tabs, target), 0));
        }
    }
}
