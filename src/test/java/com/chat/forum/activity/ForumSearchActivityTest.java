package com.chat.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chat.base.WKBaseApplication;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.forum.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A search that reaches no server ends in the posts page's empty state. */
@RunWith(RobolectricTestRunner.class)
public class ForumSearchActivityTest {

    @Test
    public void searchWithoutServerShowsEmptyState() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        WKBaseApplication.getInstance().init(RuntimeEnvironment.getApplication());
        WKSharedPreferencesUtil.getInstance().putSP("api_base_url", "http://127.0.0.1:" + port);
        ForumSearchActivity activity = Robolectric.buildActivity(ForumSearchActivity.class).setup().get();
        EditText searchEt = activity.findViewById(R.id.searchEt);
        searchEt.setText("猫");
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resultContainer).getVisibility());
        TextView empty = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment posts = activity.getSupportFragmentManager().findFragmentByTag("f0");
            empty = posts == null || posts.getView() == null ? null : posts.getView().findViewById(R.id.emptyTextTv);
            if (empty != null && empty.isShown()) {
                break;
            }
        }
        assertTrue(empty != null && empty.isShown());
        assertEquals(activity.getString(R.string.forum_search_empty_post), empty.getText().toString());
    }
}
