/*
 * Backs a three-page pager of search-result fragments, created with arguments 0, 1 and 2, and
 * keeps those page instances in a list so that one query can be pushed to all of them. The
 * constructor builds the list and swaps in any pages restored by the fragment manager, and
 * createFragment then hands out those same instances.
 */
package com.chat.forum.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chat.forum.fragment.ForumSearchResultFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchPageAdapter extends FragmentStateAdapter {

    /**
     * Holds one fragment per page index; its size fixes the page count reported to the pager.
     */
    private final List<ForumSearchResultFragment> fragments = new ArrayList<>();

    public ForumSearchPageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragments.add(ForumSearchResultFragment.newInstance(0));
        fragments.add(ForumSearchResultFragment.newInstance(1));
        fragments.add(ForumSearchResultFragment.newInstance(2));
        // After a recreation the pager shows the pages it restored, tagged "f" + position, and
        // does not call createFragment for them, so those are the ones kept here.
        for (int position = 0; position < fragments.size(); position++) {
            Fragment restored = fragmentActivity.getSupportFragmentManager().findFragmentByTag("f" + position);
            if (restored instanceof ForumSearchResultFragment) {
                fragments.set(position, (ForumSearchResultFragment) restored);
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the held instance instead of building a new one, so submitQuery reaches the
        // fragment the pager actually shows; a position outside 0 to 2 makes get throw.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Sends the same query to all three pages, including pages the pager has not displayed yet.
     */
    public void submitQuery(String query) {
        for (ForumSearchResultFragment fragment : fragments) {
            fragment.submitQuery(query);
        }
    }
}
