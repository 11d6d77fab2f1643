/*
 * Shows the current account's followed users, as returned by getMyFollowings, in a paged list with
 * pull-to-refresh and load-more, and lets each row follow or unfollow. onCreate builds the list
 * and starts the first refresh. loadFollowing requests a page, and its callbacks hand the result
 * either to applyUserData or to the error path; the success path goes through finishRefreshState,
 * which sets hasMore and advances page. The page, hasMore and loading fields are shared by the
 * refresh listener, the load-more listener and those callbacks. The loading flag stops a second
 * request from starting while one is pending.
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

public class ForumMyFollowingActivity extends ForumBaseActivity {
    private ByRecyclerView recyclerView;
    private ForumSearchUserAdapter userAdapter;
    /**
     * Next page number to request: reset to 1 on refresh and advanced only after a full page of 10
     * arrives.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * True from issuing getMyFollowings until either callback runs; both entry points check it to
     * avoid overlapping requests.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_my_following);
        initView();
        loadFollowing(true);
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setRefreshEnabled(true);
        ForumByRecyclerViewState.setEmptyView(recyclerView, "还没有关注用户");
        recyclerView.setOnRefreshListener(() -> loadFollowing(true));
        recyclerView.setNotFullScreenNoLoadMore();
        recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Load-more stays off until a refresh returns at least 10 users, so the footer cannot fire
        // before the first page is known.
        recyclerView.setLoadMoreEnabled(false);

        userAdapter = new ForumSearchUserAdapter();
        userAdapter.setOnUserClickListener(user -> ForumUserProfileActivity.start(this, user));
        userAdapter.setOnFollowClickListener(this::followUser);
        recyclerView.setAdapter(userAdapter);
    }

    private void loadFollowing(boolean refresh) {
        // While a request is in flight, a load-more only closes its footer. A refresh is closed
        // without touching page or hasMore, which the pending response works out.
        if (loading) {
            if (!refresh && recyclerView != null) {
                recyclerView.loadMoreComplete();
            } else {
                ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
            }
            return;
        }
        if (!refresh && !hasMore) {
            if (recyclerView != null) {
                recyclerView.loadMoreEnd();
            }
            return;
        }
        // Resetting here and disabling load-more keeps the footer from requesting page 2 while
        // page 1 is still pending.
        if (refresh) {
            page = 1;
            hasMore = true;
            recyclerView.setLoadMoreEnabled(false);
        }
        loading = true;
        ForumApiClient.getInstance().getMyFollowings(page, new ForumApiClient.ResultCallback<List<ForumUser>>() {
            @Override
            public void onSuccess(List<ForumUser> data) {
                loading = false;
                applyUserData(refresh, data);
            }

            @Override
            public void onError(String msg) {
                loading = false;
                finishErrorState(refresh);
                updateEmptyState();
                Toast.makeText(ForumMyFollowingActivity.this, TextUtils.isEmpty(msg) ? "我的关注加载失败" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void applyUserData(final boolean refresh, final List<ForumUser> data) {
        // A null response is treated as an empty page.
        int size = data == null ? 0 : data.size();
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, size == 0);
            // Example: a refresh that returns 10 users turns load-more on, while one that returns
            // 7 leaves it off.
            recyclerView.setLoadMoreEnabled(size >= 10);
            userAdapter.setData(data);
        } else {
            // An appended page may be empty, so the empty view is recomputed from the whole
            // adapter rather than from this response.
            userAdapter.addData(data);
            updateEmptyState();
        }
        // Size is passed as both counts, so here hasMore depends only on how many users the server
        // returned.
        finishRefreshState(refresh, size, size);
        if (refresh) {
            scrollListToTop();
        }
    }

    /**
     * Rows without a positive user id are ignored and no request is sent.
     */
    private void followUser(ForumUser user, boolean targetFollowed) {
        if (user == null || user.id <= 0) {
            return;
        }
        ForumApiClient.getInstance().followUser(user.id, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // The reply text decides the new state; if it matches neither keyword, the state
                // the tap asked for is used.
                boolean followed = resolveFollowState(msg, targetFollowed);
                userAdapter.updateFollowState(user.id, followed);
                Toast.makeText(ForumMyFollowingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ForumMyFollowingActivity.this, TextUtils.isEmpty(msg) ? "操作失败" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishRefreshState(boolean refresh, int responseSize, int itemCount) {
        if (recyclerView == null) {
            return;
        }
        // Example: page 1 returns 10 users, so hasMore is true and page becomes 2; page 2 returns
        // 4, so hasMore turns false and page stays 2.
        hasMore = responseSize >= 10 && itemCount > 0;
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
        loadFollowing(false);
    }

    private void scrollListToTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.stopScroll();
        // The stop and the jump to position 0 are repeated inside a posted runnable, so they run
        // after the work already queued behind setData.
        recyclerView.post(() -> {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
        });
    }

    private void updateEmptyState() {
        ForumByRecyclerViewState.refreshEmpty(recyclerView, userAdapter.isEmpty());
    }

    private boolean resolveFollowState(String msg, boolean fallback) {
        if (!TextUtils.isEmpty(msg)) {
            // A reply such as 取消关注 contains both keywords, so the cancel check has to come before
            // the 关注 check.
            if (msg.contains("取消") || msg.contains("取关")) {
                return false;
            }
            if (msg.contains("关注")) {
                return true;
            }
        }
        return fallback;
    }
}
