/*
 * Checks TabActivity's gate in Robolectric. Logged out, it finishes and starts ThirdLoginActivity;
 * logged in, it shows three ViewPager2 pages; with a token the server revoked, it restarts and
 * then sends the user to log in.
 */
package com.chat.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.base.config.WKConfig;
import com.chat.forum.fragment.ForumDiscoverFragment;
import com.chat.forum.fragment.ForumHomeFragment;
import com.chat.login.ui.ThirdLoginActivity;
import com.chat.uikit.fragment.MyFragment;
import com.rendalin.bbs.app.AppTest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest extends AppTest {

    @Test
    public void loggedOutGetsLogInLoggedInGetsTheTabs() throws Exception {
        Chat.server();
        Activity gate = Chat.launch();
        assertTrue(gate.isFinishing());
        // Exactly one activity was started, and started() empties the record for the checks that
        // follow.
        assertEquals(Collections.singletonList(ThirdLoginActivity.class.getName()), Chat.started());

        Chat.logIn("ann");
        Activity tabs = Chat.launch();
        assertFalse(tabs.isFinishing());
        Class<?>[] pages = {ForumDiscoverFragment.class, MyFragment.class, ForumHomeFragment.class};
        // Tab index per step, paired with pages[i]: tab 1 is ForumDiscoverFragment, tab 2 is
        // MyFragment and tab 0 is ForumHomeFragment. Ending on 0 checks the way back to the first
        // page.
        int[] order = {1, 2, 0};
        for (int i = 0; i < order.length; i++) {
            Chat.tab(tabs, order[i]);
            assertEquals(order[i], ((ViewPager2) tabs.findViewById(R.id.vp)).getCurrentItem());
            // ViewPager2's adapter tags each page fragment with "f" plus its position.
            assertTrue(pages[i].isInstance(((FragmentActivity) tabs).getSupportFragmentManager().findFragmentByTag("f" + order[i])));
        }
    }

    @Test
    public void staleTokenSendsBackToLogIn() throws Exception {
        ChatServer server = Chat.server();
        Chat.logIn("ann");
        server.revokeTokens("ann");
        Activity tabs = Chat.launch();
        // The app clears the stored token once the server refuses it.
        Chat.waitFor(() -> TextUtils.isEmpty(WKConfig.getInstance().getToken()));
        assertTrue(tabs.isFinishing());
        assertTrue(Chat.started().contains(TabActivity.class.getName()));
        // Robolectric only records started intents, so the restart is opened by hand. With no
        // token it finishes at once.
        Activity again = Chat.open(TabActivity.class, new Intent(tabs, TabActivity.class));
        assertTrue(again.isFinishing());
        assertTrue(Chat.started().contains(ThirdLoginActivity.class.getName()));
    }
}
