/*
 * Shows the user's forum browse history as a paged, pull-to-refresh list of posts, and routes taps
 * on a post, author, image or follow button to the detail screen, profile screen, image popup or a
 * follow request. loadHistory drives both refresh and load-more through the shared page, loading
 * and hasMore fields. A refresh resets page to 1, and a page of at least ten posts advances it.
 * ForumByRecyclerViewState settles the list's refresh, load-more and empty views. Load-more stays
 * disabled until a refresh returns a full page.
 */
package com.chat.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class ForumBrowseHistoryActivity extends ForumBaseActivity {
    private ByRecyclerView recyclerView;
    private ForumPostAdapter postAdapter;
    /**
     * Next page to request; starts at 1, is reset by a refresh and only grows after a page that
     * leaves hasMore true.
     */
    private int page = 1;
    /**
     * True while a request is in flight; keeps refresh and load-more requests from overlapping.
     */
    private boolean loading;
    /**
     * Whether another page is expected; once false, load-more ends at once until the next refresh.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_browse_history);
        initView();
        loadHistory(true);
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setRefreshEnabled(true);
        ForumByRecyclerViewState.setEmptyView(recyclerView, "还没有浏览记录");
        recyclerView.setOnRefreshListener(() -> loadHistory(true));
        recyclerView.setNotFullScreenNoLoadMore();
        recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Load-more starts off and is only switched on by applyPostData after a refresh returns at
        // least ten posts.
        recyclerView.setLoadMoreEnabled(false);
        postAdapter = new ForumPostAdapter();
        postAdapter.setOnPostClickListener(this::openPost);
        postAdapter.setOnUserClickListener(post1 ->
                ForumUserProfileActivity.start(this, post1));
        postAdapter.setOnImageClickListener(this::showImagePopup);
        postAdapter.setOnFollowClickListener(this::followPostAuthor);
        recyclerView.setAdapter(postAdapter);
    }

    /**
     * Fetches one page. If a request is already running, it only ends the current refresh or
     * load-more animation and returns, so the new request is dropped rather than queued. A
     * load-more with no further pages ends immediately.
     */
    private void loadHistory(boolean refresh) {
        if (loading) {
            if (refresh || recyclerView == null) {
                ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
            }
            else {
                recyclerView.loadMoreComplete();
            }
            return;
        }
        if (!refresh && !hasMore) {
            if (recyclerView != null) {
                recyclerView.loadMoreEnd();
            }
            return;
        }
        // A refresh restarts at page 1 and hides load-more until the first page shows whether more
        // exist.
        if (refresh) {
            page = 1;
            hasMore = true;
            recyclerView.setLoadMoreEnabled(false);
        }
        loading = true;
        ForumApiClient.getInstance().getBrowseHistory(page,
                new ForumApiClient.ResultCallback<List<ForumPost>>() {
                    @Override
                    public void onSuccess(List<ForumPost> data) {
                        // loading is cleared before the data is applied, so the state it leaves
                        // decides whether the next request may run.
                        loading = false;
                        applyPostData(refresh, data);
                    }

                    @Override
                    public void onError(String message) {
                        loading = false;
                        finishErrorState(refresh);
                        updateEmptyState();
                        Toast.makeText(ForumBrowseHistoryActivity.this,
                                TextUtils.isEmpty(message) ? "浏览历史加载失败" : message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A refresh replaces the adapter contents and shows the empty view when nothing came back. A
     * load-more appends and rechecks emptiness. In both cases paging state is settled afterwards,
     * and a refresh also scrolls back to the top.
     */
    private void applyPostData(boolean refresh, List<ForumPost> data) {
        int posts = data == null ? 0 : data.size();
        int visibleCount;
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, posts == 0);
            // Ten is the page size the paging checks rely on; fewer than ten posts means this was
            // the last page.
            recyclerView.setLoadMoreEnabled(posts >= 10);
            postAdapter.setData(data);
            visibleCount = postAdapter.getItemCount();
        }
        else {
            visibleCount = postAdapter.addData(data);
            updateEmptyState();
        }
        finishRefreshState(refresh, posts, visibleCount);
        if (refresh) {
            scrollListToTop();
        }
    }

    private void finishRefreshState(boolean refresh, int received, int visibleCount) {
        if (recyclerView == null) {
            return;
        }
        // Example: 10 posts received with a nonzero visible count sets hasMore, and page goes from
        // 1 to 2. If 7 posts arrive, or the adapter reports a count of 0, hasMore becomes false
        // and page stays.
        hasMore = received >= 10 && visibleCount > 0;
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
        loadHistory(false);
    }

    /**
     * Stops any fling now and again on the next UI-loop pass, then jumps to position 0, so a fresh
     * first page is shown from its top even if the data was swapped mid-scroll.
     */
    private void scrollListToTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.stopScroll();
        recyclerView.post(() -> {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
        });
    }

    private void updateEmptyState() {
        ForumByRecyclerViewState.refreshEmpty(recyclerView, postAdapter.isEmpty());
    }

    /**
     * Ignores posts without a positive id; the id is passed to the detail screen as the post_id
     * extra.
     */
    private void openPost(ForumPost post) {
        if (post == null || post.id <= 0) {
            return;
        }
        Intent intent = new Intent(this, ForumPostDetailActivity.class);
        intent.putExtra("post_id", post.id);
        startActivity(intent);
    }

    /**
     * Requires a login, then asks the server to follow userId. On success the follow state is
     * inferred from the reply text, applied by user id in the adapter, and the reply is toasted.
     */
    private void followPostAuthor(ForumPost post, int userId, boolean fallbackFollowed) {
        if (!ensureLogin()) {
            return;
        }
        ForumApiClient.getInstance().followUser(userId, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                boolean followed = resolveFollowState(data, fallbackFollowed);
                postAdapter.updateFollowStateByUserId(userId, followed);
                Toast.makeText(ForumBrowseHistoryActivity.this, data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ForumBrowseHistoryActivity.this,
                        TextUtils.isEmpty(message) ? "操作失败" : message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies both lists and pads the thumbnails with fallbackView until they match the URL count;
     * for example, 3 URLs and 1 thumbnail give [thumb, fallback, fallback]. The start index is
     * clamped into range: position 5 with 3 URLs opens at 2, and -1 opens at 0.
     */
    private void showImagePopup(List<String> imageUrls, List<ImageView> thumbs, ImageView fallbackView, int position) {
        if (imageUrls == null || imageUrls.isEmpty() || fallbackView == null) {
            return;
        }
        List<String> urls = new ArrayList<>(imageUrls);
        List<ImageView> views = thumbs == null ? new ArrayList<>() : new ArrayList<>(thumbs);
        while (views.size() < urls.size()) {
            views.add(fallbackView);
        }
        WKDialogUtils.getInstance().showImagePopup(this, urls, views, fallbackView,
                Math.max(0, Math.min(position, urls.size() - 1)), new ArrayList<>(), null, null);
    }

    /**
     * A non-empty uid in WKConfig counts as logged in; otherwise a login prompt is toasted and
     * false is returned.
     */
    private boolean ensureLogin() {
        if (!TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            return true;
        }
        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Infers the follow state from the reply text. The cancel and unfollow words are checked
     * first, because an unfollow reply can also contain the follow word. If neither matches, or
     * the text is empty, the caller's fallback is used.
     */
    private boolean resolveFollowState(String message, boolean fallbackFollowed) {
        if (!TextUtils.isEmpty(message)) {
            if (message.contains("取消") || message.contains("取关")) {
                return false;
            }
            if (message.contains("关注")) {
                return true;
            }
        }
        return fallbackFollowed;
    }
}
