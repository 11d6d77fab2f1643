/*
 * Runs the forum search screen: a keyword typed and submitted from the keyboard, or tapped from a
 * history chip, goes through submitSearch. submitSearch hides the keyboard, records the keyword,
 * swaps the history panel for the tabbed result pager and hands the trimmed query to the page
 * adapter. Recent keywords live in the in-memory history list, newest first, and are mirrored to a
 * private preferences file as one newline-joined string. loadHistory fills the list, saveHistory
 * and clearHistory change it and write it back, and renderHistory rebuilds the chips from it after
 * every change.
 */
package com.chat.forum.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;
import com.chat.forum.adapter.ForumSearchPageAdapter;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchActivity extends ForumBaseActivity {

    private static final String PREF_NAME = "forum_search";
    private static final String KEY_HISTORY = "history";
    /**
     * Cap on stored keywords; saveHistory drops the oldest entries past this count.
     */
    private static final int MAX_HISTORY = 10;

    private EditText searchEt;
    private View historyContainer;
    private View resultContainer;
    private ChipGroup historyChipGroup;
    private View historyEmptyView;
    private TextView clearHistoryTv;
    private ViewPager2 viewPager;
    private ForumSearchPageAdapter pageAdapter;
    /**
     * Newest keyword first, with no duplicates and no blank entries; the chips are always rebuilt
     * from this list, never read from preferences directly.
     */
    private final List<String> history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_forum_search);
        // initView must run first, because renderHistory touches the chip group, empty view and
        // clear link that initView looks up.
        initView();
        loadHistory();
        renderHistory();
    }

    private void initView() {
        searchEt = findViewById(R.id.searchEt);
        historyContainer = findViewById(R.id.historyContainer);
        resultContainer = findViewById(R.id.resultContainer);
        historyChipGroup = findViewById(R.id.historyChipGroup);
        historyEmptyView = findViewById(R.id.historyEmptyView);
        clearHistoryTv = findViewById(R.id.clearHistoryTv);

        TextView emptyTextTv = historyEmptyView.findViewById(R.id.emptyTextTv);
        TextView emptyDescTv = historyEmptyView.findViewById(R.id.emptyDescTv);
        emptyTextTv.setText(R.string.forum_search_history_empty);
        emptyDescTv.setVisibility(View.GONE);

        findViewById(R.id.cancelTv).setOnClickListener(v -> finish());
        clearHistoryTv.setOnClickListener(v -> clearHistory());

        viewPager = findViewById(R.id.searchViewPager);
        TabLayout tabLayout = findViewById(R.id.searchTabLayout);
        pageAdapter = new ForumSearchPageAdapter(this);
        viewPager.setAdapter(pageAdapter);
        // Keeps up to three pages on either side alive, so all three result pages stay created
        // instead of being rebuilt on tab switches.
        viewPager.setOffscreenPageLimit(3);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Position 1 is circles and 2 is users; any other position, in practice 0, is posts,
            // the tab submitSearch jumps back to.
            if (position == 1) tab.setText(R.string.forum_search_tab_circle);
            else if (position == 2) tab.setText(R.string.forum_search_tab_user);
            else tab.setText(R.string.forum_search_tab_post);
        }).attach();

        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter counts only on key-up, so one press does not submit on both its
            // down and up events; the down event falls through and returns false.
            boolean searchByKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || searchByKey) {
                submitSearch(searchEt.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void submitSearch(String keyword) {
        // Null and whitespace-only input both become empty, so a blank query shows a toast and
        // changes nothing.
        String value = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();
        // saveHistory also rebuilds the chips, so the history panel is current even while it is
        // hidden.
        saveHistory(value);
        historyContainer.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        // Results always open on the posts tab, without a scroll animation, whatever tab was
        // showing before.
        viewPager.setCurrentItem(0, false);
        pageAdapter.submitQuery(value);
    }

    private void loadHistory() {
        history.clear();
        // A missing key, including after clearHistory removes it, reads as empty and leaves the
        // list empty.
        String raw = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(KEY_HISTORY, "");
        if (TextUtils.isEmpty(raw)) return;
        // Entries are split on newlines and trimmed, and blanks and repeats are dropped keeping
        // the first; for example a stored "a\n b\n\na" loads as [a, b].
        for (String item : raw.split("\\n")) {
            String value = item == null ? "" : item.trim();
            if (!TextUtils.isEmpty(value) && !history.contains(value)) history.add(value);
        }
    }

    private void saveHistory(String keyword) {
        // Moving an existing keyword to the front instead of adding a copy keeps the list
        // duplicate-free; e.g. [x, y, z] plus y becomes [y, x, z].
        history.remove(keyword);
        // Past ten entries the oldest at the tail are dropped: a full list of ten plus a new
        // keyword keeps the new one and the first nine.
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) history.remove(history.size() - 1);
        // Joins with newlines, the same separator loadHistory splits on.
        StringBuilder builder = new StringBuilder();
        for (String item : history) {
            if (builder.length() > 0) builder.append('\n');
            builder.append(item);
        }
        // apply writes asynchronously; the in-memory list is already updated, so the screen does
        // not wait on the write.
        getSharedPreferences(PREF_NAME, MODE_PRIVATE)
                .edit()
                .putString(KEY_HISTORY, builder.toString())
                .apply();
        renderHistory();
    }

    private void renderHistory() {
        // Chips are rebuilt from scratch each time, so the group always matches the list order.
        historyChipGroup.removeAllViews();
        // The empty placeholder and the clear link are never shown together.
        historyEmptyView.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
        clearHistoryTv.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        for (String item : history) {
            Chip chip = new Chip(this);
            chip.setText(item);
            chip.setCheckable(false);
            chip.setClickable(true);
            chip.setEnsureMinTouchTargetSize(false);
            chip.setMinHeight(dp(34));
            chip.setTextSize(13);
            chip.setTextColor(ContextCompat.getColor(this, R.color.forum_text_secondary));
            chip.setChipBackgroundColorResource(R.color.forum_surface);
            chip.setChipStrokeColorResource(R.color.forum_divider);
            chip.setChipStrokeWidth(dp(1));
            chip.setChipCornerRadius(dp(17));
            chip.setChipStartPadding(dp(12));
            chip.setChipEndPadding(dp(12));
            // Tapping a chip fills the field with the keyword, puts the cursor at the end and
            // submits it, which also moves it to the front of the history.
            chip.setOnClickListener(v -> {
                searchEt.setText(item);
                searchEt.setSelection(searchEt.getText().length());
                submitSearch(item);
            });
            historyChipGroup.addView(chip);
        }
    }

    private void clearHistory() {
        history.clear();
        // The key is removed rather than stored empty; loadHistory reads its absence as an empty
        // string.
        getSharedPreferences(PREF_NAME, MODE_PRIVATE)
                .edit()
                .remove(KEY_HISTORY)
                .apply();
        renderHistory();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        searchEt.clearFocus();
    }

    private int dp(int value) {
        // Converts dp to pixels rounded to nearest: 34 dp at density 2.0 gives 68 px, 17 dp at
        // 2.75 gives 46.75, rounded to 47.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
