/*
 * Lists the posts awaiting review in one circle, given by the circle_id extra, and lets the
 * reviewer open, approve, reject with a reason, or delete each post from a bottom-sheet menu.
 * loadPosts handles both refresh and load-more, guarded by the loading flag. finishLoading
 * advances page and hasMore once a page of at least ten posts arrives. Each successful approve,
 * reject or delete reloads from page 1. Without a logged-in uid, the screen closes before any view
 * or request is set up.
 */
package com.chat.forum.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.base.config.WKConfig;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.utils.WKDialogUtils;
import com.chat.forum.R;
import com.chat.forum.adapter.ForumPostAdapter;
import com.chat.forum.model.ForumPost;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

public class ForumCircleAuditActivity extends ForumBaseActivity {
    /**
     * Intent extra keys. The circle name is only used as the screen title, with a default title
     * when it is missing.
     */
    public static final String EXTRA_CIRCLE_ID = "circle_id";
    public static final String EXTRA_CIRCLE_NAME = "circle_name";

    private TextView titleTv;
    private ByRecyclerView postRecyclerView;
    private ForumPostAdapter postAdapter;
    /**
     * Circle whose review queue is loaded; it is 0 when the extra is absent and is still sent to
     * the server.
     */
    private int circleId;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;
    private boolean firstLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_circle_audit);
        circleId = getIntent().getIntExtra(EXTRA_CIRCLE_ID, 0);
        // The login check runs before initView, and the return after finish means a logged-out
        // user never builds views or starts a request.
        if (TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            toast("请先登录");
            finish();
            return;
        }
        initView();
        loadPosts(true);
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        titleTv = findViewById(R.id.titleTv);
        postRecyclerView = findViewById(R.id.postRecyclerView);
        String circleName = getIntent().getStringExtra(EXTRA_CIRCLE_NAME);
        titleTv.setText(TextUtils.isEmpty(circleName) ? "内容审核" : circleName);

        postAdapter = new ForumPostAdapter();
        postAdapter.setOnPostClickListener(this::showAuditMenu);
        postAdapter.setOnUserClickListener(post -> ForumUserProfileActivity.start(this, post));
        postAdapter.setOnImageClickListener(this::showImagePopup);
        postRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        postRecyclerView.setItemAnimator(null);
        postRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        postRecyclerView.setRefreshEnabled(true);
        postRecyclerView.setAdapter(postAdapter);
        postRecyclerView.setOnRefreshListener(() -> loadPosts(true));
        postRecyclerView.setNotFullScreenNoLoadMore();
        postRecyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        postRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * If a request is in flight, a refresh only stops the spinner and a load-more is marked
     * complete, so the duplicate request is dropped.
     */
    private void loadPosts(boolean refresh) {
        if (loading) {
            if (refresh || postRecyclerView == null) {
                if (postRecyclerView != null) {
                    postRecyclerView.setRefreshing(false);
                }
            }
            else {
                postRecyclerView.loadMoreComplete();
            }
            return;
        }
        if (!refresh && !hasMore) {
            if (postRecyclerView != null) {
                postRecyclerView.loadMoreEnd();
            }
            return;
        }
        // loading is set before the refresh reset. On success it is cleared only at the end of
        // applyPosts, after the adapter holds the new data.
        loading = true;
        if (refresh) {
            page = 1;
            hasMore = true;
            postRecyclerView.setLoadMoreEnabled(false);
        }
        ForumApiClient.getInstance().getAuditPosts(circleId, page, new ForumApiClient.ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> data) {
                applyPosts(refresh, data);
            }

            @Override
            public void onError(String message) {
                loading = false;
                finishErrorState(refresh);
                // A failed refresh with nothing displayed shows a failure empty view, with the
                // server message or a pull-to-refresh hint as its detail. Otherwise the existing
                // posts stay and only the empty flag is rechecked.
                if (refresh && postAdapter != null && postAdapter.isEmpty()) {
                    ForumByRecyclerViewState.showEmptyAfterStateSwap(postRecyclerView,
                            "审核内容加载失败",
                            TextUtils.isEmpty(message) ? "下拉刷新重试" : message,
                            true);
                }
                else {
                    updateEmptyState();
                }
                toast(message);
            }
        });
    }

    private void applyPosts(boolean refresh, List<ForumPost> data) {
        // Null data is treated as an empty list, so the size and adapter calls never see null.
        List<ForumPost> posts = data == null ? new ArrayList<>() : data;
        int received = posts.size();
        int visibleCount;
        if (refresh) {
            ForumByRecyclerViewState.showEmptyAfterStateSwap(postRecyclerView,
                    "暂无待审核内容",
                    received == 0);
            // Load-more is only offered when the refresh filled a full page of ten.
            postRecyclerView.setLoadMoreEnabled(received >= 10);
            postAdapter.setData(posts);
            visibleCount = postAdapter.getItemCount();
        }
        else {
            visibleCount = postAdapter.addData(posts);
            updateEmptyState();
        }
        firstLoaded = true;
        loading = false;
        finishLoading(refresh, received, visibleCount);
    }

    private void finishLoading(boolean refresh, int received, int visibleCount) {
        if (postRecyclerView == null) {
            return;
        }
        // Example: a first page of 10 sets hasMore and moves page to 2. If the next call returns
        // 4, hasMore is cleared and load-more ends.
        hasMore = received >= 10 && visibleCount > 0;
        if (hasMore) {
            page++;
        }
        ForumByRecyclerViewState.finishPage(postRecyclerView, refresh, hasMore);
    }

    private void finishErrorState(boolean refresh) {
        if (postRecyclerView == null) {
            return;
        }
        ForumByRecyclerViewState.finishError(postRecyclerView, refresh);
    }

    private void onLoadMoreRequested() {
        if (postRecyclerView == null) {
            return;
        }
        if (loading) {
            postRecyclerView.loadMoreComplete();
            return;
        }
        if (!hasMore) {
            postRecyclerView.loadMoreEnd();
            return;
        }
        loadPosts(false);
    }

    private void updateEmptyState() {
        ForumByRecyclerViewState.refreshEmpty(postRecyclerView, postAdapter.isEmpty());
    }

    /**
     * Posts without a positive id get no menu. The four entries lead to openDetail, an immediate
     * pass with an empty reason, the reject dialog, and a delete confirmation.
     */
    private void showAuditMenu(ForumPost post) {
        if (post == null || post.id <= 0) {
            return;
        }
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem("查看详情", com.chat.base.R.mipmap.msg_fave,
                () -> openDetail(post)));
        items.add(new BottomSheetItem("审核通过", com.chat.base.R.mipmap.msg_edit,
                () -> submitAudit(post, "pass", "")));
        items.add(new BottomSheetItem("拒绝内容", com.chat.base.R.mipmap.msg_delete,
                () -> showRejectDialog(post)));
        items.add(new BottomSheetItem("删除帖子", com.chat.base.R.mipmap.msg_delete,
                () -> confirmDelete(post)));
        WKDialogUtils.getInstance().showBottomSheet(this, "审核操作", false, items);
    }

    private void openDetail(ForumPost post) {
        Intent intent = new Intent(this, ForumPostDetailActivity.class);
        intent.putExtra("post_id", post.id);
        startActivity(intent);
    }

    private void showRejectDialog(ForumPost post) {
        // Builds the input for the rejection reason; the padding is given in dp and converted by
        // dp().
        EditText editText = new EditText(this);
        editText.setMinLines(3);
        editText.setMaxLines(5);
        editText.setHint("请输入拒绝理由");
        editText.setPadding(dp(14), dp(12), dp(14), dp(12));
        new AlertDialog.Builder(this)
                .setTitle("拒绝内容")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("拒绝", (dialog, which) -> {
                    // The reason is trimmed, and an empty one only shows a prompt. The dialog
                    // still closes, since AlertDialog buttons dismiss it, so nothing is sent and
                    // the reviewer must reopen the menu.
                    String reason = editText.getText() == null ? "" : editText.getText().toString().trim();
                    if (TextUtils.isEmpty(reason)) {
                        toast("请输入拒绝理由");
                        return;
                    }
                    submitAudit(post, "reject", reason);
                })
                .show();
    }

    /**
     * Sends the pass or reject action with its reason. On success the list reloads from page 1 so
     * it reflects the server's current queue.
     */
    private void submitAudit(ForumPost post, String action, String reason) {
        ForumApiClient.getInstance().auditPost(post.id, action, reason, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                toast(data);
                loadPosts(true);
            }

            @Override
            public void onError(String message) {
                toast(message);
            }
        });
    }

    /**
     * Quotes the post title in the confirmation, with a placeholder when the title is empty;
     * deletion runs only from the positive button.
     */
    private void confirmDelete(ForumPost post) {
        new AlertDialog.Builder(this)
                .setTitle("删除帖子")
                .setMessage("确认删除《" + (TextUtils.isEmpty(post.title) ? "无标题内容" : post.title) + "》吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> deletePost(post))
                .show();
    }

    /**
     * Uses the admin delete call and, like submitAudit, reloads from page 1 on success.
     */
    private void deletePost(ForumPost post) {
        ForumApiClient.getInstance().adminDeletePost(post.id, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                toast(data);
                loadPosts(true);
            }

            @Override
            public void onError(String message) {
                toast(message);
            }
        });
    }

    /**
     * Thumbnails are not padded to the URL count here; only the start index is clamped to the
     * range 0 to size-1.
     */
    private void showImagePopup(List<String> imageUrls, List<ImageView> thumbViews, ImageView fallbackView, int position) {
        if (imageUrls == null || imageUrls.isEmpty() || fallbackView == null) {
            return;
        }
        WKDialogUtils.getInstance().showImagePopup(this, new ArrayList<>(imageUrls),
                thumbViews == null ? new ArrayList<>() : new ArrayList<>(thumbViews),
                fallbackView, Math.max(0, Math.min(position, imageUrls.size() - 1)), new ArrayList<>(), null, null);
    }

    /**
     * Converts dp to pixels, rounding to nearest: 14 dp at density 2.75 is 38.5 + 0.5 = 39 px.
     */
    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    /**
     * Empty messages are skipped, so errors without text show no toast.
     */
    private void toast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
