package com.chat.forum.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chat.forum.fragment.ForumSearchResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds three result pages built once and reused, so submitQuery reaches every page, including
 * pages not yet shown.
 */
public class ForumSearchPageAdapter extends FragmentStateAdapter {

    private final List<ForumSearchResultFragment> fragments = new ArrayList<>();

    public ForumSearchPageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragments.add(ForumSearchResultFragment.newInstance(0));
        fragments.add(ForumSearchResultFragment.newInstance(1));
        fragments.add(ForumSearchResultFragment.newInstance(2));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt page rather than a new one; positions outside 0 to 2 throw.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void submitQuery(String query) {
        for (ForumSearchResultFragment fragment : fragments) {
            fragment.submitQuery(query);
        }
    }
}
