/*
 * Shows one circle's posts as a paged list inside a nested-scrolling parent, fetching pages from
 * ForumApiClient and filtering them per tab before display. loadPosts is the only path that sends
 * a request. The loading, page and hasMore fields are shared by loadPosts, applyPostResult and
 * onLoadMoreRequested, so one request runs at a time and the page counter moves on only after a
 * full page. The parent starts refreshes through refreshFromParent and is told when they end by a
 * one-shot callback. Scroll movement is forwarded to an optional listener, and item taps open a
 * post, a profile, an image viewer or a follow request.
 */
package com.chat.forum.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.WKConfig;
import com.chat.base.utils.WKDialogUtils;
import com.chat.forum.R;
import com.chat.forum.activity.ForumPostDetailActivity;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.forum.adapter.ForumPostAdapter;
import com.chat.forum.model.ForumPost;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;
import com.chat.forum.widget.sticky.ChildRecyclerView;
import com.chat.forum.widget.sticky.PersistentLayoutManager;

import java.util.ArrayList;
import java.util.List;

    /**
     * Needs the arguments set by newInstance; without them circleId stays 0 and loadPosts never
     * sends a request.
     */
    public class ForumCirclePostListFragment extends Fragment {

        /**
         * Receives the list's current vertical offset from computeVerticalScrollOffset and the
         * last scroll delta, which is 0 for notifications not caused by a user scroll.
         */
        public interface OnScrollOffsetChangedListener {
            void onScrollOffsetChanged(int scrollOffset, int dy);
        }

        private static final String ARG_CIRCLE_ID = "circle_id";
        private static final String ARG_ORDER = "order";

        private ChildRecyclerView recyclerView;
        private ForumPostAdapter postAdapter;
        private int circleId;
        /**
         * Next page to request; reset to 1 by a refresh and increased only when applyPostResult
         * decides more pages exist.
         */
        private int page = 1;
        /**
         * Set while a request is in flight; both loadPosts and onLoadMoreRequested refuse to start
         * another while it is true.
         */
        private boolean loading;
        private boolean hasMore = true;
        private String order = "recommend";
        /**
         * Held only until the current refresh ends; finishParentRefresh runs it once and clears
         * it.
         */
        private Runnable refreshFinishCallback;
        private OnScrollOffsetChangedListener scrollOffsetChangedListener;

        public static ForumCirclePostListFragment newInstance(int circleId, String order) {
            ForumCirclePostListFragment fragment = new ForumCirclePostListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_CIRCLE_ID, circleId);
            bundle.putString(ARG_ORDER, order);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_forum_circle_post_list, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Arguments are read before initRecyclerView and loadPosts because the first request
            // needs circleId and order.
            Bundle bundle = getArguments();
            if (bundle != null) {
                circleId = bundle.getInt(ARG_CIRCLE_ID, 0);
                order = bundle.getString(ARG_ORDER, "recommend");
            }
            recyclerView = view.findViewById(R.id.postRecyclerView);
            initRecyclerView();
            loadPosts(true);
        }

        private void initRecyclerView() {
            postAdapter = new ForumPostAdapter();
            postAdapter.setOnPostClickListener(this::openPost);
            postAdapter.setOnUserClickListener(post -> ForumUserProfileActivity.start(requireContext(), post));
            postAdapter.setOnImageClickListener(this::showImagePopup);
            // Following requires a logged-in uid. The new state is read from the server message,
            // with the requested state used when the message says neither.
            postAdapter.setOnFollowClickListener((post, userId, targetFollowed) -> {
                if (!ensureLogin()) {
                    return;
                }
                ForumApiClient.getInstance().followUser(userId, new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        boolean followed = resolveFollowState(result, targetFollowed);
                        postAdapter.updateFollowStateByUserId(userId, followed);
                        toast(result);
                    }

                    @Override
                    public void onError(String message) {
                        toast(message);
                    }
                });
            });
            recyclerView.setLayoutManager(new PersistentLayoutManager(requireContext()));
            recyclerView.setItemAnimator(null);
            recyclerView.setNestedScrollingEnabled(true);
            // Pull-to-refresh is off here because the parent drives refreshes through
            // refreshFromParent.
            recyclerView.setRefreshEnabled(false);
            ForumByRecyclerViewState.setEmptyView(recyclerView, getString(R.string.forum_empty));
            recyclerView.setAdapter(postAdapter);
            recyclerView.setNotFullScreenNoLoadMore();
            recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
            // Load-more stays off until a refresh brings back at least 10 posts.
            recyclerView.setLoadMoreEnabled(false);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    notifyScrollOffsetChanged(dy);
                }
            });
        }

        private void loadPosts(boolean refresh) {
            // With no circle or a request already running, the parent refresh callback and the
            // load-more indicator are still released, so neither waits forever.
            if (circleId <= 0 || loading) {
                if (refresh) {
                    finishParentRefresh();
                }
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                }
                return;
            }
            loading = true;
            if (refresh) {
                page = 1;
                hasMore = true;
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setLoadMoreEnabled(false);
                }
            }
            ForumApiClient.getInstance().getCirclePosts(circleId, requestOrder(), page, new ForumApiClient.ResultCallback<List<ForumPost>>() {
                @Override
                public void onSuccess(List<ForumPost> result) {
                    applyPostResult(refresh, result);
                }

                @Override
                public void onError(String message) {
                    loading = false;
                    updateEmptyState();
                    if (refresh) {
                        finishParentRefresh();
                    }
                    if (recyclerView != null) {
                        recyclerView.loadMoreFail();
                    }
                    toast(message);
                }
            });
        }

        private void applyPostResult(boolean refresh, List<ForumPost> data) {
            // If the adapter was never built, only the loading flag is cleared so later loads are
            // not blocked.
            if (postAdapter == null) {
                loading = false;
                return;
            }
            List<ForumPost> dataToShow = normalizePostsForCurrentTab(data);
            // Counted after tab filtering. For example, if the server returns 10 posts and the
            // elite tab keeps 4, then requestCount is 4, hasMore becomes false and paging stops.
            int requestCount = dataToShow == null ? 0 : dataToShow.size();
            int resultCount;
            if (refresh) {
                ForumByRecyclerViewState.showEmpty(recyclerView, requestCount == 0);
                recyclerView.setLoadMoreEnabled(requestCount >= 10);
                postAdapter.setData(dataToShow);
                resultCount = postAdapter.getItemCount();
            } else {
                // hasMore needs the value returned by addData to be positive, as well as a full
                // page.
                resultCount = postAdapter.addData(dataToShow);
                updateEmptyState();
            }
            // Example: a refresh with 12 kept posts gives requestCount 12 and resultCount 12, so
            // hasMore is true and page goes from 1 to 2.
            hasMore = requestCount >= 10 && resultCount > 0;
            if (hasMore) {
                page++;
            }
            loading = false;
            if (recyclerView != null) {
                ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
            }
            if (refresh) {
                finishParentRefresh();
            }
        }

        /**
         * Called before the view exists, it ends the refresh at once rather than leaving the
         * parent's indicator running.
         */
        public void refreshFromParent(@Nullable Runnable finishCallback) {
            refreshFinishCallback = finishCallback;
            if (recyclerView == null || postAdapter == null) {
                finishParentRefresh();
                return;
            }
            loadPosts(true);
        }

        public void setOnScrollOffsetChangedListener(@Nullable OnScrollOffsetChangedListener listener) {
            scrollOffsetChangedListener = listener;
            // Reports right away with dy 0 so a new listener learns the current offset.
            notifyScrollOffsetChanged(0);
        }

        public int getScrollOffset() {
            if (recyclerView == null) {
                return 0;
            }
            return recyclerView.computeVerticalScrollOffset();
        }

        public void scrollToTop() {
            if (recyclerView == null) {
                return;
            }
            // The fling is stopped first so it does not keep scrolling after the jump to position
            // 0.
            recyclerView.stopFling();
            recyclerView.scrollToPosition(0);
            notifyScrollOffsetChanged(0);
        }

        private void notifyScrollOffsetChanged(int dy) {
            if (scrollOffsetChangedListener != null) {
                scrollOffsetChangedListener.onScrollOffsetChanged(getScrollOffset(), dy);
            }
        }

        /**
         * Ends the load-more indicator at once when busy or out of pages; otherwise it asks for
         * the next page.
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
            loadPosts(false);
        }

        private void finishParentRefresh() {
            // The field is cleared before the callback runs, so it runs at most once even if it
            // starts another refresh.
            Runnable callback = refreshFinishCallback;
            refreshFinishCallback = null;
            if (callback != null) {
                callback.run();
            }
        }

        private void updateEmptyState() {
            if (recyclerView != null && postAdapter != null) {
                ForumByRecyclerViewState.refreshEmpty(recyclerView, postAdapter.isEmpty());
            }
        }

    /**
     * Any value other than the three known orders is sent as "recommend".
     */
    private String requestOrder() {
        if (TextUtils.equals(order, "latest")) {
            return "latest";
        }
        if (TextUtils.equals(order, "elite")) {
            return "elite";
        }
        if (TextUtils.equals(order, "hot")) {
            return "hot";
        }
        return "recommend";
    }

    /**
     * Returns null or an empty list unchanged. Otherwise it drops null entries, keeps only posts
     * with isElite 1 on the elite tab and only posts with isHot 1 on the hot tab, and keeps
     * everything on the other tabs.
     */
    private List<ForumPost> normalizePostsForCurrentTab(List<ForumPost> data) {
        if (data == null || data.isEmpty()) {
            return data;
        }
        List<ForumPost> result = new ArrayList<>();
        for (ForumPost post : data) {
            if (post == null) {
                continue;
            }
            if (TextUtils.equals(order, "elite") && post.isElite != 1) {
                continue;
            }
            if (TextUtils.equals(order, "hot") && post.isHot != 1) {
                continue;
            }
            result.add(post);
        }
        return result;
    }

        private void openPost(ForumPost post) {
            if (post == null || post.id <= 0 || getContext() == null) {
                return;
            }
            Intent intent = new Intent(getContext(), ForumPostDetailActivity.class);
            intent.putExtra("post_id", post.id);
            startActivity(intent);
        }

        /**
         * The view list is padded with the tapped view until it matches the URL count, and the
         * start position is clamped into range. For example, position 5 with 3 URLs opens at index
         * 2.
         */
        private void showImagePopup(List<String> imageUrlList, List<ImageView> imageViewList, ImageView clickImageView, int position) {
            if (getActivity() == null || imageUrlList == null || imageUrlList.isEmpty() || clickImageView == null) {
                return;
            }
            List<Object> urls = new ArrayList<>(imageUrlList);
            List<ImageView> imageViews = imageViewList == null ? new ArrayList<>() : new ArrayList<>(imageViewList);
            while (imageViews.size() < urls.size()) {
                imageViews.add(clickImageView);
            }
            int currentPosition = Math.max(0, Math.min(position, urls.size() - 1));
            WKDialogUtils.getInstance().showImagePopup(getActivity(), urls, imageViews, clickImageView, currentPosition, new ArrayList<>(), null, null);
        }

        private boolean ensureLogin() {
            // Logged in means the configured uid is non-empty.
            if (!TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
                return true;
            }
            toast("请先登录");
            return false;
        }

        private boolean resolveFollowState(String message, boolean fallback) {
            if (message != null) {
                // The longer phrase contains the shorter one, so it must be checked first or an
                // unfollow would be read as a follow.
                if (message.contains("取消关注")) {
                    return false;
                }
                if (message.contains("关注")) {
                    return true;
                }
            }
            return fallback;
        }

        private void toast(String message) {
            // Nothing is shown when the fragment is detached or the message is empty.
            if (getContext() != null && !TextUtils.isEmpty(message)) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
