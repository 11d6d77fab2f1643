/*
 * Hosts a single RecyclerView row holding a tab strip and a ViewPager2 that pages through a fixed
 * list of fragments. Binding the row wires a FragmentStateAdapter tied to the activity, links the
 * tabs with two fixed labels and forwards page selections to the optional listener; each holder
 * does this only on its first bind. The adapter keeps the most recently bound holder so
 * getCurrentPageIndex can read that pager's position.
 */
package com.chat.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public class ForumCirclePageAdapter extends RecyclerView.Adapter<ForumCirclePageAdapter.PageHolder> {

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    /**
     * Last holder bound; null until the row is first bound.
     */
    private PageHolder currentHolder;
    private OnPageChangedListener onPageChangedListener;

    public ForumCirclePageAdapter(@NonNull FragmentActivity activity, @NonNull List<Fragment> fragments) {
        this.activity = activity;
        this.fragments = fragments;
    }

    /**
     * Must be set before the row binds; a holder captures the listener only on its first bind, so
     * later changes do not reach it.
     */
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_circle_detail_pages, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        currentHolder = holder;
        holder.bind(activity, fragments, onPageChangedListener);
    }

    public int getCurrentPageIndex() {
        // Reports page 0 before any bind.
        if (currentHolder == null) return 0;
        return currentHolder.viewPager.getCurrentItem();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the fragment count.
        return 1;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        private final TabLayout tabLayout;
        private final ViewPager2 viewPager;
        private TabLayoutMediator mediator;
        private boolean initialized;

        PageHolder(@NonNull View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tabLayout);
            viewPager = itemView.findViewById(R.id.viewPager);
        }

        void bind(FragmentActivity activity, List<Fragment> fragments, OnPageChangedListener listener) {
            // Rebinding the same holder returns here, so its pager adapter, tab mediator and page
            // callback are created once and never stacked.
            if (initialized) return;

            // Built on the activity's fragment manager and lifecycle, so the pages are hosted by
            // the activity rather than by a fragment.
            FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(activity) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragments.size();
                }
            };
            viewPager.setAdapter(pagerAdapter);
            // ViewPager2 rejects limits below 1 other than its default marker, so an empty list
            // still gets 1; with two fragments both stay created.
            viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));

            if (mediator != null) mediator.detach();
            // Position 0 gets the first label and every other position the second.
            mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(position == 0 ? "推荐" : "最新"));
            mediator.attach();

            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Forwards each selected position to the listener captured at the holder's
                    // first bind.
                    if (listener != null) listener.onPageChanged(position);
                }
            });
            initialized = true;
        }
    }
}
