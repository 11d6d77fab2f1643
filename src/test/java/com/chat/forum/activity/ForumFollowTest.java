package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.waitFor;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.chat.base.config.WKConfig;
import com.chat.forum.R;
import com.chat.login.service.LoginModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** bob follows alice from her post card, unfollows her in the search results, follows again on her profile; she sees him among her fans. */
@RunWith(RobolectricTestRunner.class)
public class ForumFollowTest {

    @Test
    public void followsFromCardSearchAndProfile() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            View card = s.postCardInCircle();
            TextView cardButton = card.findViewById(R.id.btn_follow);
            cardButton.performClick();
            waitFor(() -> "已关注".equals(cardButton.getText().toString()));

            ForumSearchActivity search = Robolectric.buildActivity(ForumSearchActivity.class).setup().get();
            EditText keyword = search.findViewById(R.id.searchEt);
            keyword.setText("alice");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ((TabLayout) search.findViewById(R.id.searchTabLayout)).getTabAt(2).view.performClick();
            ViewPager2 pages = search.findViewById(R.id.searchViewPager);
            waitFor(() -> pages.getCurrentItem() == 2 && findText(pages, "alice") != null);
            TextView found = row(findText(pages, "alice")).findViewById(R.id.followButton);
            waitFor(() -> "已关注".equals(found.getText().toString()));
            found.performClick();
            waitFor(() -> "关注".equals(found.getText().toString()));

            ForumUserProfileActivity profile = ForumScenario.tapInto(s.postCardInCircle().findViewById(R.id.avatarView),
                    ForumUserProfileActivity.class);
            TextView follow = profile.findViewById(R.id.followActionTv);
            waitFor(() -> "关注".equals(follow.getText().toString()));
            follow.performClick();
            waitFor(() -> "已关注".equals(follow.getText().toString()));

            LoginModel.getInstance().login("alice", "pw", (code, msg, user) -> {
            });
            waitFor(() -> TextUtils.equals(WKConfig.getInstance().getUid(), s.alice.optString("uid")));
            View fans = Robolectric.buildActivity(ForumMyFollowersActivity.class).setup().get().getWindow().getDecorView();
            waitFor(() -> findText(fans, "bob") != null);
        } finally {
            s.server.stop();
        }
    }
}
