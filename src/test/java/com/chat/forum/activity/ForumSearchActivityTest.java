/*
 * Drives the forum search screen the way a user reaches it from the first tab. The shared scenario
 * seeds alice's post and circle, then each test types a keyword and waits for the posts, circles
 * and users pages to show either matches or their empty-state strings. The private open helper
 * closes any shown search screen with its cancel view before tapping the home search box again, so
 * each round starts on a new screen. That is how the history chips saved by earlier rounds get
 * checked in order. submit goes through the IME search action and asserts the result container is
 * visible before callers wait on page contents.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from 首页: posts, circles and users for a keyword; history chips kept, reused and cleared; empty results. */
@RunWith(RobolectricTestRunner.class)
public class ForumSearchActivityTest extends AppTest {

    @Test
    public void searchFromHome() throws Exception {
        // Only the seeded server data is needed here, so the scenario object is not kept.
        new ForumScenario();
        // A user whose name contains 猫, so the users page has a match for the keyword.
        Chat.register("猫奴", "pw");
        Activity tabs = Chat.launch();
        Activity search = open(tabs, null);
        // No search has run yet, so the history area shows its empty view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyEmptyView).getVisibility());
        submit(search, "猫");
        String[][] found = {{"帖子", ForumScenario.TITLE}, {"圈子", "猫咪圈"}, {"用户", "猫奴"}};
        // Index i pairs the i-th tab label with the i-th pager page: for example, i = 1 taps 圈子
        // and expects 猫咪圈 on page 1.
        for (int i = 0; i < found.length; i++) {
            tap(findText(search.findViewById(R.id.searchTabLayout), found[i][0]));
            View page = Chat.page(search, i);
            // Copied into a local because the lambda can only capture an effectively final value,
            // which the loop index i is not.
            String text = found[i][1];
            waitFor(() -> findText(page, text) != null);
        }

        search = recreate(search); // as after a rotation: the pager restores its pages
        submit(search, "猫");
        View restored = Chat.page(search, 0);
        waitFor(() -> findText(restored, ForumScenario.TITLE) != null);

        // 狗 matches nothing seeded, so every page should show its own empty string.
        submit(search = open(tabs, search), "狗");
        String[] empty = {search.getString(R.string.forum_search_empty_post), search.getString(R.string.forum_search_empty_circle),
                search.getString(R.string.forum_search_empty_user)};
        for (int i = 0; i < empty.length; i++) {
            View page = Chat.page(search, i);
            String text = empty[i];
            waitFor(() -> findText(page, text) != null);
        }

        search = open(tabs, search);
        ViewGroup chips = search.findViewById(R.id.historyChipGroup);
        // History lists the newest keyword first: 狗 was submitted after 猫.
        assertEquals("狗", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("猫", ((TextView) chips.getChildAt(1)).getText().toString());
        // Tapping the older chip reruns its search, and the next screen then shows 猫 as its first
        // chip.
        tap(chips.getChildAt(1));
        View posts = Chat.page(search, 0);
        waitFor(() -> findText(posts, ForumScenario.TITLE) != null);

        search = open(tabs, search);
        chips = search.findViewById(R.id.historyChipGroup);
        assertEquals("猫", ((TextView) chips.getChildAt(0)).getText().toString());
        tap(search.findViewById(R.id.clearHistoryTv));
        // The same chip group instance is checked, so clearing must take effect on the screen
        // already shown.
        assertEquals(0, chips.getChildCount());
        search = open(tabs, search);
        // A new screen also shows no chips, so clearing must be kept beyond the views of the
        // earlier screen.
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.historyChipGroup)).getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyEmptyView).getVisibility());
    }

    @Test
    public void searchWithoutServerShowsEmptyState() throws Exception {
        // The API base is pointed at the noServerUrl address, where the test expects no server,
        // yet the posts page should still show its empty text.
        WKSharedPreferencesUtil.getInstance().putSP("api_base_url", noServerUrl());
        Activity activity = Chat.open(ForumSearchActivity.class, new Intent());
        submit(activity, "猫");
        View posts = Chat.page(activity, 0);
        String text = activity.getString(R.string.forum_search_empty_post);
        waitFor(() -> findText(posts, text) != null);
    }

    /** Leaves the search screen shown (if any) by 取消 and taps 首页's search box: the new search screen. */
    private static Activity open(Activity tabs, Activity shown) throws Exception {
        if (shown != null) {
            tap(shown.findViewById(R.id.cancelTv));
            // Cancel must finish the screen before the tabs screen's search box is tapped again.
            assertTrue(shown.isFinishing());
            Chat.back(tabs);
        }
        tap(Chat.tab(tabs, 0).findViewById(R.id.forumSearchBox));
        return Chat.next(tabs);
    }

    private static void submit(Activity search, String keyword) {
        EditText searchEt = search.findViewById(R.id.searchEt);
        searchEt.setText(keyword);
        // The search is submitted through the editor action with IME_ACTION_SEARCH, the path a
        // keyboard's search key takes.
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Chat.idle();
        assertTrue(search.findViewById(R.id.resultContainer).isShown());
    }
}
