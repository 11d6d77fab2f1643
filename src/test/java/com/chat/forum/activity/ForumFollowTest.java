package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.google.android.material.tabs.TabLayout;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** bob follows and unfollows alice from her post card, in the search results and on her profile; she sees him among her fans. */
@RunWith(RobolectricTestRunner.class)
public class ForumFollowTest extends AppTest {

    @Test
    public void followsFromCardSearchAndProfile() throws Exception {
        ForumScenario s = new ForumScenario();
        Activity tabs = Chat.launch();
        View home = Chat.tab(tabs, 0);
        waitFor(() -> findText(home, ForumScenario.TITLE) != null);
        View card = row(findText(home, ForumScenario.TITLE));
        TextView cardButton = card.findViewById(R.id.btn_follow);
        toggle(cardButton, "关注", "已关注", "关注", "已关注");

        Activity search = ForumScenario.tap(tabs, home.findViewById(R.id.forumSearchBox));
        EditText keyword = search.findViewById(R.id.searchEt);
        keyword.setText("alice");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((TabLayout) search.findViewById(R.id.searchTabLayout)).getTabAt(2).view.performClick();
        ViewPager2 pages = search.findViewById(R.id.searchViewPager);
        waitFor(() -> pages.getCurrentItem() == 2 && findText(pages, "alice") != null);
        TextView found = row(findText(pages, "alice")).findViewById(R.id.followButton);
        toggle(found, "已关注", "关注", "已关注");
        search.finish();
        Chat.back(tabs);

        Activity profile = ForumScenario.tap(tabs, card.findViewById(R.id.avatarView));
        TextView follow = profile.findViewById(R.id.followActionTv);
        // her name shows once the profile came: a tap before that (the button reads 关注 from the start) does nothing
        waitFor(() -> findText(profile.getWindow().getDecorView(), "alice") != null);
        toggle(follow, "已关注", "关注", "已关注");

        ForumScenario.logIn(s.alice);
        Activity hers = Chat.launch();
        Activity fans = ForumScenario.tap(hers, Chat.tab(hers, 2).findViewById(com.chat.uikit.R.id.myFansLayout));
        waitFor(() -> findText(fans.getWindow().getDecorView(), "bob") != null);
    }

    /** Waits for the button to read the first text, then taps it for each next one and waits for that. */
    private static void toggle(TextView button, String... texts) throws InterruptedException {
        for (int i = 0; i < texts.length; i++) {
            if (i > 0) button.performClick();
            String text = texts[i];
            waitFor(() -> text.equals(button.getText().toString()));
        }
    }
}
