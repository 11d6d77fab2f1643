/*
 * Checks the wealth ranking. Sixteen accounts get money from 10 to 160, the ranking screen is
 * opened from 我的, and its rows are checked first at the top and then after scrolling to the
 * bottom, where rows reused from the top three must carry no medal.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import com.rendalin.bbs.app.AppTest;

/** 我的 › 排行 lists users by wealth; only ranks 1-3 show a medal, also on rows reused while scrolling. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends AppTest {

    private static Object medal(View row) {
        return ((ImageView) row.findViewById(R.id.iv_medals)).getDrawable();
    }

    @Test
    public void rankingByWealth() throws Exception {
        Bbs.serve();
        for (int i = 1; i <= 16; i++) {
            Bbs.account("user" + i);
            Bbs.server.setMoney("user" + i, i * 10);
        }
        FragmentActivity main = Bbs.launch();
        Bbs.tab(main.getWindow().getDecorView(), "我的");
        Bbs.tap(main.findViewById(R.id.sb_setting_ranking));
        Activity ranking = Bbs.next(main);
        RecyclerView list = ranking.findViewById(R.id.rv);
        Bbs.waitFor(() -> Bbs.count(list) == 16 && Bbs.rows(list).subList(0, 3).stream().allMatch(r -> medal(r) != null));
        // user16 has 16 × 10 = 160, the most, so it is rank 1.
        assertEquals(Arrays.asList("1", "user16", "财富值：160"), Bbs.texts(Bbs.rows(list).get(0)));

        list.scrollBy(0, 100000);
        Bbs.waitFor(() -> Bbs.texts(Bbs.rows(list).get(Bbs.rows(list).size() - 1)).contains("user1"));
        // After the scroll, the attached rows hold the lowest ranks, so a medal on any of them
        // would be left over from a recycled top-three row; the row's texts serve as the failure
        // message.
        for (View row : Bbs.rows(list)) assertNull(Bbs.texts(row).toString(), medal(row));
    }
}
