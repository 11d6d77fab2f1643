/*
 * Tests the settings screen opened from the "my" tab's first menu entry. Choosing a chat
 * background from the server's list saves it and marks its tile. Logging out clears the token and
 * sends the user back through TabActivity to log in.
 */
package com.chat.uikit.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.WKConfig;
import com.chat.login.ui.ThirdLoginActivity;
import com.chat.uikit.Chat;
import com.chat.uikit.R;
import com.chat.uikit.TabActivity;
import com.chat.uikit.chat.manager.ChatBackgroundManager;
import com.rendalin.bbs.app.AppTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.chat.ChatServer;

/** Settings, from the "my" tab's list. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {

    /**
     * Set by settings(), so the log-out test can check that the tab screen behind settings
     * finished too.
     */
    private static Activity tabs;

    private static Activity settings() throws Exception {
        Chat.logIn("ann");
        tabs = Chat.launch();
        ((ViewGroup) Chat.tab(tabs, 2).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        return Chat.next(tabs);
    }

    /** The status text of the chat background row (its second view). */
    private static String status(Activity settings) {
        // The chat background layout wraps one row, and that row's second child is the status
        // text.
        ViewGroup row = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.chatBgLayout)).getChildAt(0);
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    @Test
    public void pickedChatBackgroundIsSavedAndMarked() throws Exception {
        ChatServer server = Chat.server();
        server.addChatBackground("/v1/chatbg/1_blue.svg", "", true, Arrays.asList("#3F6FD8", "#8FB1F0"), Arrays.asList("#1B2A4A", "#2E4A7F"));
        Activity settings = settings();
        // Before any pick, the row shows the default-background text.
        assertEquals("默认背景", status(settings));
        ((ViewGroup) settings.findViewById(R.id.chatBgLayout)).getChildAt(0).performClick();
        Activity list = Chat.next(settings);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // The server offers one background, so two tiles mean the list has loaded: the default at
        // 0 and the added one at 1.
        Chat.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Chat.idle();
        // The manager has saved the picked tile's path.
        assertEquals("/v1/chatbg/1_blue.svg", ChatBackgroundManager.getInstance().getSavedUrl("", (byte) 0));
        assertEquals(View.GONE, mark(grid, 0));
        assertEquals(View.VISIBLE, mark(grid, 1));
        // Closing the list and bringing settings back makes it read the status again, which now
        // shows the set text.
        list.finish();
        Chat.back(settings);
        assertEquals("已设置", status(settings));
    }

    /** The visibility of a tile's check mark (the last view over its preview). */
    private static int mark(RecyclerView grid, int tile) {
        // A tile's first child is its preview, and the check mark is the preview's last child.
        ViewGroup preview = (ViewGroup) ((ViewGroup) grid.getChildAt(tile)).getChildAt(0);
        return preview.getChildAt(preview.getChildCount() - 1).getVisibility();
    }

    @Test
    public void logOutReturnsToLogIn() throws Exception {
        Chat.server();
        Activity settings = settings();
        Chat.click(settings, R.id.loginOutTv);
        assertTrue(TextUtils.isEmpty(WKConfig.getInstance().getToken()));
        // Logging out finishes both settings and the tab screen beneath it, and starts TabActivity
        // afresh.
        assertTrue(settings.isFinishing() && tabs.isFinishing());
        assertTrue(Chat.started().contains(TabActivity.class.getName()));
        // Opened by hand because Robolectric only records the start. With no token, it goes on to
        // ThirdLoginActivity.
        Chat.open(TabActivity.class, new Intent(settings, TabActivity.class));
        assertTrue(Chat.started().contains(ThirdLoginActivity.class.getName()));
    }
}
