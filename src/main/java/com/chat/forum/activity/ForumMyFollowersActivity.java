/*
 * Shows the current user's followers as a paged list with pull-to-refresh and load-more, and lets
 * each row be opened or followed back. loadFollowers checks the loading flag, resets paging on
 * refresh and requests the page from ForumApiClient. applyUserData replaces or appends rows in
 * ForumSearchUserAdapter, and finishRefreshState sets hasMore and moves page forward. Errors leave
 * page and hasMore unchanged, so the next attempt repeats the same page.
 */
package com.chat.forum.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.forum.R;
import com.chat.forum.adapter.ForumSearchUserAdapter;
import com.chat.forum.model.ForumUser;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * 我的粉丝
 */
public class ForumMyFollowersActivity extends ForumBaseActivity {

    private ByRecyclerView recyclerView;
    private ForumSearchUserAdapter userAdapter;
    /**
     * page is the next page to request. loading blocks a second request while one is pending.
     * hasMore turns load-more off once a short page arrives.
     */
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_my_followers);
        initView();
        loadFollowers(true);
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.setRefreshEnabled(true);
        ForumByRecyclerViewState.setEmptyView(recyclerView, "还没有粉丝");
        recyclerView.setOnRefreshListener(() -> loadFollowers(true));

        recyclerView.setNotFullScreenNoLoadMore();
        recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Stays disabled until the first refresh returns at least 10 users.
        recyclerView.setLoadMoreEnabled(false);

        userAdapter = new ForumSearchUserAdapter();
        userAdapter.setOnUserClickListener(user -> ForumUserProfileActivity.start(this, user));
        userAdapter.setOnFollowClickListener(this::followUser);
        recyclerView.setAdapter(userAdapter);
    }

    private void loadFollowers(boolean refresh) {
        if (loading) {
            if (!refresh && recyclerView != null) {
                recyclerView.loadMoreComplete();
            } else {
                // A refresh that arrives while loading is finished without touching page or
                // hasMore, which the pending response works out.
                ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
            }
            return;
        }
        // A load-more after the last page closes the footer and sends no request.
        if (!refresh && !hasMore) {
            if (recyclerView != null) {
                recyclerView.loadMoreEnd();
            }
            return;
        }
        // A refresh starts again from page 1 and hides load-more until the response arrives.
        if (refresh) {
            page = 1;
            hasMore = true;
            recyclerView.setLoadMoreEnabled(false);
        }

        loading = true;
        ForumApiClient.getInstance().getMyFollowers(page, new ForumApiClient.ResultCallback<List<ForumUser>>() {
            @Override
            public void onSuccess(List<ForumUser> users) {
                loading = false;
                applyUserData(refresh, users);
            }

            @Override
            public void onError(String message) {
                // Clearing loading without touching page lets the next refresh or load-more retry
                // the same page.
                loading = false;
                finishErrorState(refresh);
                updateEmptyState();
                Toast.makeText(ForumMyFollowersActivity.this,
                        TextUtils.isEmpty(message) ? "我的粉丝加载失败" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Judges paging from the received batch size, which is passed as both counts to
     * finishRefreshState. hasMore is therefore true exactly when 10 or more users arrived.
     */
    private void applyUserData(boolean refresh, List<ForumUser> users) {
        int receivedCount = users == null ? 0 : users.size();
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, receivedCount == 0);
            // A first page of fewer than 10 users leaves load-more off.
            recyclerView.setLoadMoreEnabled(receivedCount >= 10);
            userAdapter.setData(users);
        } else {
            userAdapter.addData(users);
            updateEmptyState();
        }
        finishRefreshState(refresh, receivedCount, receivedCount);
        if (refresh) {
            scrollListToTop();
        }
    }

    /**
     * Users without a positive id are ignored. On success the row is updated by id, with the
     * follow state taken from the server message.
     */
    private void followUser(ForumUser user, boolean targetFollowed) {
        if (user == null || user.id <= 0) {
            return;
        }
        ForumApiClient.getInstance().followUser(user.id, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                boolean followed = resolveFollowState(message, targetFollowed);
                userAdapter.updateFollowState(user.id, followed);
                Toast.makeText(ForumMyFollowersActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ForumMyFollowersActivity.this,
                        TextUtils.isEmpty(message) ? "操作失败" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The cancel keywords come first because an unfollow message also contains the follow keyword.
     * An empty or unrecognized message keeps the state the tap asked for.
     */
    private boolean resolveFollowState(String message, boolean fallbackState) {
        if (!TextUtils.isEmpty(message)) {
            if (message.contains("取消") || message.contains("取关")) {
                return false;
            }
            if (message.contains("关注")) {
                return true;
            }
        }
        return fallbackState;
    }

    private void finishRefreshState(boolean refresh, int receivedCount, int itemCount) {
        if (recyclerView == null) {
            return;
        }
        // For example, a batch of 10 moves page from 1 to 2, while a batch of 4 ends paging and
        // leaves page at 1.
        hasMore = receivedCount >= 10 && itemCount > 0;
        if (hasMore) {
            page++;
        }
        ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
    }

    private void finishErrorState(boolean refresh) {
        if (recyclerView == null) {
            return;
        }
        ForumByRecyclerViewState.finishError(recyclerView, refresh);
    }

    /**
     * Closes the footer at once when a request is pending or no pages remain, and starts an append
     * only otherwise.
     */
    private void onLoadMoreRequested() {
        if (recyclerView == null) {
            return;
        }
        if (loading) {
            recyclerView.loadMoreComplete();
            return;
        }
        if (!hasMore) {
            recyclerView.loadMoreEnd();
            return;
        }
        loadFollowers(false);
    }

    private void scrollListToTop() {
        if (recyclerView == null) {
            return;
        }
        // Scrolling is stopped now and again in the posted task, so the jump to row 0 is not
        // undone by a fling still running after the new rows are set.
        recyclerView.stopScroll();
        recyclerView.post(() -> {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
        });
    }

    private void updateEmptyState() {
        ForumByRecyclerViewState.refreshEmpty(recyclerView, userAdapter.isEmpty());
    }
}
