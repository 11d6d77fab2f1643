/*
 * Shows the signed-in user's favorited posts as a paged list with pull-to-refresh and load-more.
 * loadFavorites is the single entry point for both: it checks the loading flag, resets page and
 * hasMore on refresh, and requests the current page from ForumApiClient. applyPostData then
 * replaces or appends adapter rows, and finishRefreshState decides hasMore and moves page forward.
 * Errors leave both unchanged, so a retry asks for the same page. The adapter's callbacks open a
 * post, a profile, an image viewer or a follow toggle.
 */
package com.chat.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.base.config.WKConfig;
import com.chat.base.utils.WKDialogUtils;
import com.chat.forum.R;
import com.chat.forum.adapter.ForumPostAdapter;
import com.chat.forum.model.ForumPost;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * 我的收藏
 */
public class ForumMyFavoritesActivity extends ForumBaseActivity {

    private ByRecyclerView recyclerView;
    private ForumPostAdapter postAdapter;
    /**
     * Next page to request, starting at 1. It moves forward only after a page that counts as full.
     */
    private int page = 1;
    /**
     * True while a request is pending. The entry points check it so a second request is not
     * started.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_my_favorites);
        initView();
        loadFavorites(true);
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.setRefreshEnabled(true);
        ForumByRecyclerViewState.setEmptyView(recyclerView, "还没有收藏帖子");
        recyclerView.setOnRefreshListener(() -> loadFavorites(true));

        recyclerView.setNotFullScreenNoLoadMore();
        recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Load-more starts disabled and is turned on only once a first page of at least 10 posts
        // has arrived.
        recyclerView.setLoadMoreEnabled(false);

        postAdapter = new ForumPostAdapter();
        postAdapter.setOnPostClickListener(this::openPost);
        postAdapter.setOnUserClickListener(post -> ForumUserProfileActivity.start(this, post));
        postAdapter.setOnImageClickListener(this::showImagePopup);
        postAdapter.setOnFollowClickListener(this::followPostAuthor);
        recyclerView.setAdapter(postAdapter);
    }

    private void loadFavorites(boolean refresh) {
        // A request is already in flight. A load-more spinner is just closed. A refresh is
        // finished without touching page or hasMore, which the pending response works out.
        if (loading) {
            if (!refresh && recyclerView != null) {
                recyclerView.loadMoreComplete();
            } else {
                ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
            }
            return;
        }
        // A load-more past the last page just closes the footer as ended and sends no request.
        if (!refresh && !hasMore) {
            if (recyclerView != null) {
                recyclerView.loadMoreEnd();
            }
            return;
        }
        // A refresh starts again from page 1 and hides load-more until the response decides
        // whether another page exists.
        if (refresh) {
            page = 1;
            hasMore = true;
            recyclerView.setLoadMoreEnabled(false);
        }

        loading = true;
        // The callback captures refresh, so the response is applied as a refresh or an append
        // according to the call that made it.
        ForumApiClient.getInstance().getMyFavorites(page, new ForumApiClient.ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> posts) {
                loading = false;
                applyPostData(refresh, posts);
            }

            @Override
            public void onError(String message) {
                // page and hasMore keep their values, so the next attempt requests the same page.
                loading = false;
                finishErrorState(refresh);
                updateEmptyState();
                Toast.makeText(ForumMyFavoritesActivity.this,
                        TextUtils.isEmpty(message) ? "我的收藏加载失败" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Judges whether more pages exist from the size of the received batch, not from the list size.
     */
    private void applyPostData(boolean refresh, List<ForumPost> posts) {
        int receivedCount = posts == null ? 0 : posts.size();
        int itemCount;
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, receivedCount == 0);
            // A batch of 10 or more posts counts as a full page. A first page of, say, 7 posts
            // leaves load-more off.
            recyclerView.setLoadMoreEnabled(receivedCount >= 10);
            postAdapter.setData(posts);
            itemCount = postAdapter.getItemCount();
        } else {
            // Appends the posts and takes itemCount from the value addData returns.
            // finishRefreshState needs this above zero before it allows more pages.
            itemCount = postAdapter.addData(posts);
            updateEmptyState();
        }
        finishRefreshState(refresh, receivedCount, itemCount);
        // Only a refresh jumps back to the top, so appended pages keep the scroll position.
        if (refresh) {
            scrollListToTop();
        }
    }

    private void finishRefreshState(boolean refresh, int receivedCount, int itemCount) {
        if (recyclerView == null) {
            return;
        }
        // For example, on page 1 a batch of 10 with itemCount 10 sets hasMore and moves page to 2.
        // A batch of 9, or an itemCount of 0, stops paging and leaves page where it was.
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
     * Makes the same checks as loadFavorites before calling it, so the footer closes at once when
     * a request is pending or no pages remain.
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
        loadFavorites(false);
    }

    private void scrollListToTop() {
        if (recyclerView == null) {
            return;
        }
        // Stopping now and again inside post means the jump to the first row runs after the work
        // already queued and is not carried off by a fling still in progress.
        recyclerView.stopScroll();
        recyclerView.post(() -> {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
        });
    }

    private void updateEmptyState() {
        ForumByRecyclerViewState.refreshEmpty(recyclerView, postAdapter.isEmpty());
    }

    private void openPost(ForumPost post) {
        // Posts without a positive id cannot be opened and are ignored.
        if (post == null || post.id <= 0) {
            return;
        }
        Intent intent = new Intent(this, ForumPostDetailActivity.class);
        intent.putExtra("post_id", post.id);
        startActivity(intent);
    }

    /**
     * Needs a non-empty uid. On success the adapter is updated by userId rather than through the
     * tapped item.
     */
    private void followPostAuthor(ForumPost item, int userId, boolean targetFollowed) {
        if (!ensureLogin()) {
            return;
        }
        ForumApiClient.getInstance().followUser(userId, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                boolean followed = resolveFollowState(message, targetFollowed);
                postAdapter.updateFollowStateByUserId(userId, followed);
                Toast.makeText(ForumMyFavoritesActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ForumMyFavoritesActivity.this,
                        TextUtils.isEmpty(message) ? "操作失败" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showImagePopup(List<String> imageUrls, List<android.widget.ImageView> sourceViews,
                                android.widget.ImageView fallbackSource, int position) {
        if (imageUrls == null || imageUrls.isEmpty() || fallbackSource == null) {
            return;
        }
        // Pads the source views with fallbackSource so there is one per URL, and clamps position
        // into range. For 3 URLs, 1 source view and position 5, this gives the sources [view,
        // fallback, fallback] and position 2.
        List<Object> urlList = new ArrayList<>(imageUrls);
        List<android.widget.ImageView> sourceList = sourceViews == null ? new ArrayList<>() : new ArrayList<>(sourceViews);
        while (sourceList.size() < urlList.size()) {
            sourceList.add(fallbackSource);
        }
        int safePosition = Math.max(0, Math.min(position, urlList.size() - 1));
        WKDialogUtils.getInstance().showImagePopup(
                this,
                urlList,
                sourceList,
                fallbackSource,
                safePosition,
                new ArrayList<>(),
                null,
                null
        );
    }

    private boolean ensureLogin() {
        if (!TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            return true;
        }
        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The cancel keywords are checked first because an unfollow message also contains the follow
     * keyword. An empty message, or one with none of these keywords, falls back to the state the
     * tap asked for.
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
}
