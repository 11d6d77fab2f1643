/*
 * Shows notifications under category tabs in a ViewPager2, with one ForumNoticePageFragment per
 * category key, unread counts in the tab titles and a mark-all-read button. Pages report back
 * through the Host methods: onNoticeData replaces categoryCounts and totalUnread and retitles the
 * tabs, and onNoticeAction opens a notice's target. The intent's category extra picks the starting
 * tab. Mark-all-read first tries the bulk request. If that fails, it reads the current page's
 * unread ids one at a time and finishes once every callback has returned, with markingRead
 * blocking repeat taps in the meantime.
 */
package com.chat.forum.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;
import com.chat.forum.fragment.ForumNoticePageFragment;
import com.chat.forum.model.ForumNotice;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumNoticeNavigator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForumNoticeCenterActivity extends ForumBaseActivity implements ForumNoticePageFragment.Host {
    public static final String EXTRA_CATEGORY = "category";

    /**
     * Parallel to CATEGORY_KEYS: the title at index i labels the tab for the key at index i, and
     * both arrays have 9 entries.
     */
    private static final String[] CATEGORY_TITLES = new String[]{"全部", "评论", "点赞", "收藏", "粉丝", "审核", "管理", "收益", "系统"};
    /**
     * The empty key at index 0 is the unfiltered tab; its count is looked up under "all" rather
     * than the empty string.
     */
    private static final String[] CATEGORY_KEYS = new String[]{"", "comment", "like", "favorite", "follow", "audit", "admin", "income", "system"};

    /**
     * Unread counts keyed by category key, with "all" standing for the first tab; replaced as a
     * whole by each onNoticeData call.
     */
    private final Map<String, Integer> categoryCounts = new LinkedHashMap<>();
    private ViewPager2 noticeViewPager;
    private TabLayout noticeTabLayout;
    private TextView unreadTv;
    private NoticePagerAdapter pagerAdapter;
    /**
     * Kept in step with the pager so that currentPage and mark-all-read act on the visible tab.
     */
    private int selectedCategoryIndex;
    private int totalUnread;
    /**
     * True from the start of markAllRead until finishMarkAllRead, or until the fallback finds
     * nothing to read.
     */
    private boolean markingRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_notice_center);
        // A missing or unknown category extra opens the first tab.
        selectedCategoryIndex = indexOfCategory(getIntent() == null ? "" : getIntent().getStringExtra(EXTRA_CATEGORY));
        initView();
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        unreadTv = findViewById(R.id.unreadTv);
        unreadTv.setOnClickListener(v -> markAllRead());
        noticeTabLayout = findViewById(R.id.noticeTabLayout);
        noticeViewPager = findViewById(R.id.noticeViewPager);
        pagerAdapter = new NoticePagerAdapter(this);
        noticeViewPager.setAdapter(pagerAdapter);
        noticeViewPager.setOffscreenPageLimit(1);
        // Jumps to the requested tab without animation before the tabs are attached.
        noticeViewPager.setCurrentItem(selectedCategoryIndex, false);
        noticeViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectedCategoryIndex = position;
                // Titles are rebuilt on each page change so the counts shown stay in step with
                // categoryCounts.
                updateNoticeTabTitles();
            }
        });
        new TabLayoutMediator(noticeTabLayout, noticeViewPager, (tab, position) -> tab.setText(buildCategoryTitle(position))).attach();
        applyNoticeTabStyle();
    }

    private void updateNoticeTabTitles() {
        if (noticeTabLayout == null) {
            return;
        }
        for (int index = 0; index < CATEGORY_TITLES.length; index++) {
            TabLayout.Tab tab = noticeTabLayout.getTabAt(index);
            if (tab != null) {
                tab.setText(buildCategoryTitle(index));
            }
        }
    }

    private void applyNoticeTabStyle() {
        if (noticeTabLayout == null) {
            return;
        }
        noticeTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.forum_action_primary_text));
        noticeTabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.forum_text_secondary),
                ContextCompat.getColor(this, R.color.forum_action_primary_text)
        );
    }

    private String buildCategoryTitle(int index) {
        String title = CATEGORY_TITLES[index];
        // Example: a count of 150 gives a title followed by 99, a count of 3 gives the title
        // followed by 3, and 0 or a missing key gives the bare title.
        int count = categoryCounts.getOrDefault(categoryCountKey(index), 0);
        if (count > 0) {
            return title + " " + Math.min(count, 99);
        }
        return title;
    }

    private String categoryCountKey(int index) {
        // An index outside the key array, like the empty key, maps to the "all" count.
        String category = index >= 0 && index < CATEGORY_KEYS.length ? CATEGORY_KEYS[index] : "";
        return TextUtils.isEmpty(category) ? "all" : category;
    }

    private int indexOfCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return 0;
        }
        // Linear search over the 9 keys; the first match wins, and no match falls back to index 0.
        for (int index = 0; index < CATEGORY_KEYS.length; index++) {
            if (TextUtils.equals(CATEGORY_KEYS[index], category)) {
                return index;
            }
        }
        return 0;
    }

    private void markAllRead() {
        // Taps are ignored while a mark-all-read is already running, and the button is disabled to
        // match.
        if (markingRead) {
            return;
        }
        markingRead = true;
        unreadTv.setEnabled(false);
        ForumApiClient.getInstance().readAllNotifies(new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                finishMarkAllRead(TextUtils.isEmpty(data) ? "全部已读" : data);
            }

            @Override
            public void onError(String msg) {
                // A failed bulk request falls back to marking the loaded unread notices
                // individually.
                markLoadedUnreadOneByOne(msg);
            }
        });
    }

    // Fallback when bulk read fails: mark each unread notice of the current page individually
    private void markLoadedUnreadOneByOne(String msg) {
        ForumNoticePageFragment page = currentPage();
        List<Integer> ids = page == null ? null : page.unreadIds();
        // With nothing to mark, the button is released and the error message is shown, or a
        // no-unread notice if the message is empty.
        if (ids == null || ids.isEmpty()) {
            markingRead = false;
            unreadTv.setEnabled(true);
            toast(TextUtils.isEmpty(msg) ? "暂无未读通知" : msg);
            return;
        }
        final int total = ids.size();
        // Single-element arrays let every anonymous callback update the same shared counters.
        final int[] finished = new int[]{0};
        final int[] failed = new int[]{0};
        for (Integer id : ids) {
            ForumApiClient.getInstance().readNotify(id, new ForumApiClient.ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    onSingleReadFinished(total, finished, failed);
                }

                @Override
                public void onError(String msg) {
                    failed[0]++;
                    onSingleReadFinished(total, finished, failed);
                }
            });
        }
    }

    private void onSingleReadFinished(int total, int[] finished, int[] failed) {
        // Example: with 3 ids and 1 failure, the third callback to return finishes with 当前列表已读
        // instead of 全部已读.
        finished[0]++;
        if (finished[0] < total) {
            return;
        }
        finishMarkAllRead(failed[0] == 0 ? "全部已读" : "当前列表已读");
    }

    /**
     * Clears every category count and hides the button, even when some single reads failed; only
     * the current page is marked locally and reloaded.
     */
    private void finishMarkAllRead(String message) {
        markingRead = false;
        totalUnread = 0;
        categoryCounts.clear();
        unreadTv.setVisibility(View.GONE);
        unreadTv.setEnabled(true);
        ForumNoticePageFragment page = currentPage();
        if (page != null) {
            page.markAllReadLocal();
            page.reload();
        }
        updateNoticeTabTitles();
        toast(message);
    }

    @Override
    public void onNoticeData(Map<String, Integer> counts, int unread) {
        // Counts are replaced, not merged, so a category missing from the new map drops back to no
        // count.
        categoryCounts.clear();
        if (counts != null) {
            categoryCounts.putAll(counts);
        }
        totalUnread = unread;
        unreadTv.setText("全部已读");
        unreadTv.setVisibility(totalUnread > 0 ? View.VISIBLE : View.GONE);
        // The button stays disabled if a mark-all-read is still in flight when fresh data arrives.
        unreadTv.setEnabled(!markingRead);
        updateNoticeTabTitles();
    }

    @Override
    public void onNoticeAction(ForumNotice notice) {
        // A toast appears when the navigator reports that the notice has no target it can open.
        if (!ForumNoticeNavigator.openTarget(this, notice)) {
            toast("暂无可跳转内容");
        }
    }

    private ForumNoticePageFragment currentPage() {
        // Null when the adapter is missing or the selected page has not been created or restored
        // yet.
        return pagerAdapter == null ? null : pagerAdapter.getFragment(selectedCategoryIndex);
    }

    private void toast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One page per category key. It keeps its own map of page fragments so the activity can reach
     * the visible page for mark-all-read.
     */
    private static class NoticePagerAdapter extends FragmentStateAdapter {
        /**
         * Filled in createFragment and, after a recreation, with the pages the pager restored, so
         * a page is reachable here only after the pager has created or restored it.
         */
        private final Map<Integer, ForumNoticePageFragment> fragments = new LinkedHashMap<>();

        NoticePagerAdapter(ForumNoticeCenterActivity activity) {
            super(activity);
            // Restored pages are tagged "f" + position and never pass through createFragment.
            for (int position = 0; position < CATEGORY_KEYS.length; position++) {
                // Only restored fragments of the page type are tracked; any other fragment under
                // that tag is skipped.
                Fragment restored = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
                if (restored instanceof ForumNoticePageFragment) {
                    fragments.put(position, (ForumNoticePageFragment) restored);
                }
            }
        }

        @Override
        public Fragment createFragment(int position) {
            // Each new page is built for its category key and recorded by position, replacing any
            // earlier entry for that position.
            ForumNoticePageFragment fragment = ForumNoticePageFragment.newInstance(CATEGORY_KEYS[position]);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return CATEGORY_KEYS.length;
        }

        ForumNoticePageFragment getFragment(int position) {
            // Returns null for positions the pager has not created or restored.
            return fragments.get(position);
        }
    }
}
