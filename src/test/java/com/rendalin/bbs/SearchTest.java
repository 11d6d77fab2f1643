/*
 * Searches from the home screen's search box and checks which post each tab shows. Two titles each
 * get a text post and a video post. After each search, tab switch, pull-to-refresh and retry after
 * a network failure, the shown tab must list the post for the last keyword entered. found() reads
 * the tab through the search field, which must be set before it is called.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendalin.bbs.activity.SearchActivity;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search: posts and videos for a keyword; a new keyword is the one that refresh and retry search again. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {
    private FragmentActivity search;

    /** Waits until the shown tab lists exactly one post, and returns its title. */
    private String found() throws Exception {
        Bbs.waitFor(() -> !Bbs.shown(search, SearchFragment.class).getStatusLayout().isShow());
        return Bbs.first(Bbs.list(search, SearchFragment.class, 1), R.id.tv_fish_pond_title);
    }

    @Test
    public void postsAndVideosForTheLastKeyword() throws Exception {
        Bbs.serve();
        JsonObject bob = Bbs.account("bob");
        int plate = Bbs.server.addSection("闲聊", "", "");
        for (String title : new String[]{"苹果派", "香蕉船"}) {
            Bbs.post(bob, plate, title, false);
            // The last argument marks a video post: each title yields one post for the 帖子 tab and
            // one, suffixed 视频, for the 视频 tab.
            Bbs.post(bob, plate, title + "视频", true);
        }
        FragmentActivity main = Bbs.launch();
        Bbs.tap(main.findViewById(R.id.searchview));
        search = (FragmentActivity) Bbs.next(main);
        assertEquals(SearchActivity.class, search.getClass());

        EditText keyword = search.findViewById(R.id.mEt_Searchview);
        keyword.setText("苹果");
        // The keyboard's search action starts the first search; the second one uses the search
        // icon instead.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("苹果派", found());
        Bbs.tab(search.getWindow().getDecorView(), "视频");
        assertEquals("苹果派视频", found());

        keyword.setText("香蕉");
        Bbs.tap(search.findViewById(R.id.iv_search_view));
        // The 视频 tab was showing when the keyword changed, so it searches again with 香蕉 at once.
        assertEquals("香蕉船视频", found());
        Bbs.tab(search.getWindow().getDecorView(), "帖子");
        // Back on 帖子, the tab must also use 香蕉, not the 苹果 it searched last.
        assertEquals("香蕉船", found());
        RecyclerView list = Bbs.shown(search, SearchFragment.class).requireView().findViewById(R.id.mRecyclerView);
        Bbs.pull(list);
        Bbs.waitFor(() -> Bbs.refreshed(list));
        assertEquals("香蕉船", found());

        // Constant.HTTP is the base URL the app's requests use. It is saved because noServer
        // replaces it, and restored before the retry so that the retry reaches the server.
        String server = Constant.HTTP;
        Bbs.noServer(); // the network fails: the refresh shows the error, and its retry searches again
        Bbs.pull(list);
        View page = Bbs.shown(search, SearchFragment.class).requireView();
        Bbs.waitFor(() -> page.findViewById(R.id.iv_status_retry).isShown());
        Constant.HTTP = server;
        Bbs.tap(page.findViewById(R.id.iv_status_retry));
        // The retry must search with 香蕉 again.
        assertEquals("香蕉船", found());
    }
}
