/*
 * Shows the current account's posts, as returned by getMyPosts, in a paged list with
 * pull-to-refresh and load-more. Tapping a row opens the post, its author opens a profile, its
 * images open a full-screen viewer, and its follow button follows the author. loadPosts,
 * applyPostData and finishRefreshState share page, hasMore and loading in the same way as the
 * following list. The one difference is that hasMore also depends on how many items the adapter
 * reports after each update. Following an author needs a non-empty uid from WKConfig.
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

public class ForumMyPostsActivity extends ForumBaseActivity {
    private ByRecyclerView recyclerView;
    private ForumPostAdapter postAdapter;
    /**
     * Next page to request: reset to 1 on refresh and advanced only when finishRefreshState
     * decides more pages exist.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Set before getMyPosts is called and cleared in both callbacks, so load-more and refresh skip
     * new requests until the response lands.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_my_posts);
        initView();
        loadPosts(true);
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setRefreshEnabled(true);
        ForumByRecyclerViewState.setEmptyView(recyclerView, "还没有发布帖子");
        recyclerView.setOnRefreshListener(() -> loadPosts(true));
        recyclerView.setNotFullScreenNoLoadMore();
        recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Load-more starts disabled and is only turned on by a refresh that returns at least 10
        // posts.
        recyclerView.setLoadMoreEnabled(false);

        postAdapter = new ForumPostAdapter();
        postAdapter.setOnPostClickListener(this::openPost);
        postAdapter.setOnUserClickListener(post -> ForumUserProfileActivity.start(this, post));
        postAdapter.setOnImageClickListener(this::showImagePopup);
        postAdapter.setOnFollowClickListener(this::followPostAuthor);
        recyclerView.setAdapter(postAdapter);
    }

    private void loadPosts(boolean refresh) {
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
        // A refresh resets paging and disables load-more, so the footer cannot request page 2
        // while page 1 is pending.
        if (refresh) {
            page = 1;
            hasMore = true;
            recyclerView.setLoadMoreEnabled(false);
        }
        loading = true;
        ForumApiClient.getInstance().getMyPosts(page, new ForumApiClient.ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> data) {
                loading = false;
                applyPostData(refresh, data);
            }

            @Override
            public void onError(String msg) {
                loading = false;
                finishErrorState(refresh);
                updateEmptyState();
                Toast.makeText(ForumMyPostsActivity.this, TextUtils.isEmpty(msg) ? "我的帖子加载失败" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void applyPostData(final boolean refresh, final List<ForumPost> data) {
        // A null response counts as zero posts.
        int size = data == null ? 0 : data.size();
        int itemCount = 0;
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, size == 0);
            recyclerView.setLoadMoreEnabled(size >= 10);
            postAdapter.setData(data);
            // After a refresh, itemCount is the adapter's whole count, so it is 0 only when the
            // list ended up empty.
            itemCount = postAdapter.getItemCount();
        } else {
            // The int returned by addData becomes itemCount; when it is 0, paging ends even if the
            // server sent a full page of 10.
            itemCount = postAdapter.addData(data);
            updateEmptyState();
        }
        finishRefreshState(refresh, size, itemCount);
        if (refresh) {
            scrollListToTop();
        }
    }

    private void finishRefreshState(boolean refresh, int responseSize, int itemCount) {
        if (recyclerView == null) {
            return;
        }
        // Example: 10 posts with itemCount 10 sets hasMore and moves page from 1 to 2, while 10
        // posts with itemCount 0, or 6 posts, ends paging.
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
        loadPosts(false);
    }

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

    private void openPost(ForumPost post) {
        // Posts without a positive id do not open a detail screen.
        if (post == null || post.id <= 0) {
            return;
        }
        Intent intent = new Intent(this, ForumPostDetailActivity.class);
        // The detail screen receives only the post id, under the key post_id.
        intent.putExtra("post_id", post.id);
        startActivity(intent);
    }

    private void followPostAuthor(ForumPost post, int userId, boolean targetFollowed) {
        // Without a logged-in uid, a toast is shown and no request is sent.
        if (!ensureLogin()) {
            return;
        }
        ForumApiClient.getInstance().followUser(userId, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                boolean followed = resolveFollowState(msg, targetFollowed);
                // The follow state is updated by the author's user id, not by the tapped post.
                postAdapter.updateFollowStateByUserId(userId, followed);
                Toast.makeText(ForumMyPostsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(ForumMyPostsActivity.this, TextUtils.isEmpty(msg) ? "操作失败" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showImagePopup(final List<String> images, final List<ImageView> views, ImageView anchorView, int position) {
        if (images == null || images.isEmpty() || anchorView == null) {
            return;
        }
        List urls = new ArrayList<>(images);
        // The caller's lists are copied into new lists, so the padding below does not alter them.
        List<ImageView> sourceViews = views == null ? new ArrayList<ImageView>() : new ArrayList<ImageView>(views);
        // Pad missing source views with the tapped view so every image has a transition anchor
        while (sourceViews.size() < urls.size()) {
            sourceViews.add(anchorView);
        }
        // The start index is clamped into the image range: with 3 images, position 5 becomes 2 and
        // position -1 becomes 0.
        int startPosition = Math.max(0, Math.min(position, urls.size() - 1));
        List uploadImages = new ArrayList<>();
        WKDialogUtils.getInstance().showImagePopup(this, urls, sourceViews, anchorView, startPosition, uploadImages, null, null);
    }

    private boolean ensureLogin() {
        // An empty uid from WKConfig counts as not logged in.
        if (TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean resolveFollowState(String msg, boolean fallback) {
        if (!TextUtils.isEmpty(msg)) {
            // 取消关注 contains both keywords, so the cancel check must run first or an unfollow would
            // be reported as a follow.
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
