/*
 * A single Robolectric test launches MainActivity with no server and checks that its own TabLayout
 * has three tabs and that selecting each one moves the ViewPager2 to that page and resumes the
 * expected fragment.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.fragment.CoordinateFragmemt;
import com.rendalin.bbs.fragment.MineFragment;
import com.rendalin.bbs.fragment.PlateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens MainActivity, and its three tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensMainAndTabsSwitch() throws Exception {
        Bbs.noServer();
        FragmentActivity main = Bbs.launch();

        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Only direct children of the content root are searched, because findViewById could return
        // the nested home tab's TabLayout with the same id.
        TabLayout tabs = null; // its own, not the home tab's TabLayout of the same id
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TabLayout) tabs = (TabLayout) root.getChildAt(i);
        }
        ViewPager2 pager = main.findViewById(R.id.mViewPager);
        assertEquals(3, tabs.getTabCount());
        Class<?>[] pages = {PlateFragment.class, MineFragment.class, CoordinateFragmemt.class};
        // The order 1, 2, 0 makes every tab a real change, ending back on tab 0; pages[i] is the
        // fragment expected at order[i].
        int[] order = {1, 2, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getTabAt(order[i]).select();
            // Lets the page change and the fragment lifecycle run before the checks.
            idle();
            assertEquals(order[i], pager.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, here the
            // position.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("f" + order[i]);
            assertTrue(pages[i].isInstance(shown) && shown.isResumed());
        }
    }
}
