/*
 * Shows a discover feed: a header of circles and channel tabs, an empty-state row and a paged post
 * list, stacked in one RecyclerView through a ConcatAdapter. On creation and on pull-to-refresh it
 * fetches discover data, which fills the header and the first page of the current channel and sets
 * the next page to 2. Load-more and channel switches fetch posts page by page from page. Discover
 * and post results, success or error, are applied through runWhenRecyclerViewReady, which waits
 * until the list is idle and drops the update once the view is gone.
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
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.systembar.WKStatusBarUtils;
import com.chat.forum.R;
import com.chat.forum.activity.ForumCircleDetailActivity;
import com.chat.forum.activity.ForumCircleListActivity;
import com.chat.forum.activity.ForumPostDetailActivity;
import com.chat.forum.activity.ForumSearchActivity;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.forum.adapter.ForumDiscoverAdapter;
import com.chat.forum.adapter.ForumEmptyAdapter;
import com.chat.forum.adapter.ForumPostAdapter;
import com.chat.forum.model.ForumPost;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumStatusBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ForumDiscoverFragment extends Fragment {
    /**
     * Default channel. postsForCurrentChannel also falls back to the hot list for any key other
     * than elite, video or paid.
     */
    private static final String CHANNEL_HOT = "hot";

    private View topBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ForumDiscoverAdapter discoverAdapter;
    private ForumPostAdapter postAdapter;
    private ForumEmptyAdapter emptyAdapter;
    /**
     * The order puts the discover header first, then the empty row, then posts, so the empty state
     * shows under the header.
     */
    private ConcatAdapter concatAdapter;

    /**
     * Picks which posts list to take from discover data and which channel to page through;
     * loadPosts captures it to spot stale replies.
     */
    private String currentChannel = CHANNEL_HOT;
    /**
     * Next page to request. It becomes 2 after a discover success, 1 on a channel refresh, and
     * goes up by one after a page that adds posts.
     */
    private int page = 1;
    private boolean firstLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_forum_discover, container, false);
        // initView must run before initListener and loadDiscover, since both use the adapters and
        // refreshLayout it creates.
        initView(root);
        initListener(root);
        loadDiscover(true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the style is set again whenever the
        // fragment comes back to the foreground.
        ForumStatusBar.applyForLightBackground(requireActivity());
    }

    @Override
    public void onDestroyView() {
        // Clearing recyclerView makes pending runWhenRecyclerViewReady calls stop, because they
        // compare it with the view they captured.
        recyclerView = null;
        refreshLayout = null;
        super.onDestroyView();
    }

    private void initView(@NonNull View root) {
        topBar = root.findViewById(R.id.discoverTopBar);
        applyStatusBarInset();

        refreshLayout = root.findViewById(R.id.discoverRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        recyclerView = root.findViewById(R.id.discoverRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // With no animator, setData and follow-state changes redraw rows without change
        // animations.
        recyclerView.setItemAnimator(null);

        discoverAdapter = new ForumDiscoverAdapter();
        postAdapter = new ForumPostAdapter();
        emptyAdapter = new ForumEmptyAdapter();
        concatAdapter = new ConcatAdapter(discoverAdapter, emptyAdapter, postAdapter);
        recyclerView.setAdapter(concatAdapter);
    }

    private void applyStatusBarInset() {
        if (topBar == null) {
            return;
        }
        int statusBarHeight = WKStatusBarUtils.getStatusBarHeight(requireContext());
        // Example: at density 2.0 with a 48px status bar, dp(86) is 172px, so the bar is 220px
        // tall with 48px top padding.
        int contentHeight = dp(86);
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        // Without layout params only the top padding is applied, and the height is left to the
        // layout.
        if (params != null) {
            params.height = statusBarHeight + contentHeight;
            topBar.setLayoutParams(params);
        }
        topBar.setPadding(
                topBar.getPaddingLeft(),
                statusBarHeight,
                topBar.getPaddingRight(),
                topBar.getPaddingBottom()
        );
    }

    private void initListener(@NonNull View root) {
        root.findViewById(R.id.discoverSearchBox).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), ForumSearchActivity.class)));

        discoverAdapter.setOnAllCircleClickListener(() ->
                startActivity(new Intent(requireContext(), ForumCircleListActivity.class)));
        discoverAdapter.setOnCircleClickListener(circle -> {
            Intent intent = new Intent(requireContext(), ForumCircleDetailActivity.class);
            intent.putExtra("circle_id", circle.id);
            intent.putExtra("circle_name", circle.name);
            startActivity(intent);
        });
        // Tapping the channel already shown does nothing; a new channel updates the header
        // selection and reloads from page 1.
        discoverAdapter.setOnChannelClickListener((channelKey, label) -> {
            if (TextUtils.equals(currentChannel, channelKey)) {
                return;
            }
            currentChannel = channelKey;
            discoverAdapter.setSelectedChannel(channelKey);
            loadPosts(true);
        });

        postAdapter.setOnPostClickListener(post -> {
            Intent intent = new Intent(requireContext(), ForumPostDetailActivity.class);
            intent.putExtra("post_id", post.id);
            startActivity(intent);
        });
        postAdapter.setOnUserClickListener(post -> ForumUserProfileActivity.start(requireContext(), post));
        postAdapter.setOnImageClickListener(this::showImagePopup);
        // The state before the tap is passed along so that resolveFollowState can keep it when the
        // reply message is not recognised.
        postAdapter.setOnFollowClickListener((post, userId, followed) ->
                ForumApiClient.getInstance().followUser(userId, new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        // The reply can arrive after the fragment is detached, and requireContext
                        // would then throw.
                        if (!isAdded()) {
                            return;
                        }
                        runWhenRecyclerViewReady(() -> {
                            boolean targetFollowed = resolveFollowState(message, followed);
                            // Updates by userId, so every visible post by that author switches
                            // state together.
                            postAdapter.updateFollowStateByUserId(userId, targetFollowed);
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onError(String message) {
                        if (isAdded()) {
                            Toast.makeText(requireContext(), message == null ? "操作失败" : message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));

        // Refresh reloads the whole discover response, header included; load-more fetches only the
        // next page of the current channel.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDiscover(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPosts(false);
            }
        });
    }

    private void loadDiscover(boolean refresh) {
        if (refresh) {
            // The page is set by applyFirstPagePosts when the refresh succeeds, so a failed refresh
            // keeps the page the kept list had reached.
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
        ForumApiClient.getInstance().getDiscover(new ForumApiClient.ResultCallback<ForumApiClient.DiscoverData>() {
            @Override
            public void onSuccess(ForumApiClient.DiscoverData result) {
                if (!isAdded()) {
                    return;
                }
                runWhenRecyclerViewReady(() -> {
                    // The current channel is passed so the header's selected tab matches the posts
                    // shown below it.
                    discoverAdapter.setData(result == null ? null : result.circles, currentChannel);
                    applyFirstPagePosts(result);
                    // With refresh true, finishRefreshState only ends the refresh, so the page
                    // size and count arguments have no effect here.
                    finishRefreshState(true, postAdapter.isEmpty() ? 0 : 10,
                            postAdapter.isEmpty() ? 0 : postAdapter.getItemCount());
                    firstLoaded = true;
                });
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) {
                    return;
                }
                runWhenRecyclerViewReady(() -> {
                    finishRefreshError(true);
                    // After a failed refresh the kept posts stay, and the empty row appears only
                    // if there were none.
                    emptyAdapter.setVisible(postAdapter.isEmpty());
                    Toast.makeText(requireContext(), message == null ? "发现页加载失败" : message, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void loadPosts(boolean refresh) {
        if (refresh) {
            page = 1;
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
        // Captured so a reply that arrives after the user switched channel can be recognised
        // below.
        String requestChannel = currentChannel;
        ForumApiClient.getInstance().getDiscoverPosts(currentChannel, page, new ForumApiClient.ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> list) {
                if (!isAdded()) {
                    return;
                }
                runWhenRecyclerViewReady(() -> {
                    // Example: the user taps video while an elite page is loading; the elite reply
                    // then only stops the spinner and leaves the list and page unchanged.
                    if (!TextUtils.equals(requestChannel, currentChannel)) {
                        finishRefreshError(refresh);
                        return;
                    }
                    int newItemCount;
                    if (refresh) {
                        postAdapter.setData(list);
                        newItemCount = postAdapter.getItemCount();
                        scrollToTopAfterRefresh();
                    } else {
                        // The value addData returns is used both for the no-more-data check and to
                        // decide whether the page advances.
                        newItemCount = postAdapter.addData(list);
                    }
                    finishRefreshState(refresh, list == null ? 0 : list.size(), newItemCount);
                    emptyAdapter.setVisible(postAdapter.isEmpty());
                    // The page advances only on a non-empty reply and, for load-more, only when
                    // addData returned more than zero, so a page that added nothing is not skipped
                    // past.
                    if (list != null && !list.isEmpty() && (refresh || newItemCount > 0)) {
                        page++;
                    }
                });
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) {
                    return;
                }
                runWhenRecyclerViewReady(() -> {
                    finishRefreshError(refresh);
                    emptyAdapter.setVisible(postAdapter.isEmpty());
                    Toast.makeText(requireContext(), message == null ? "内容加载失败" : message, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void applyFirstPagePosts(ForumApiClient.DiscoverData result) {
        // The discover response carries one list per channel, and the list for the selected one
        // becomes page 1.
        List<ForumPost> posts = postsForCurrentChannel(result);
        postAdapter.setData(posts);
        emptyAdapter.setVisible(postAdapter.isEmpty());
        // Page 1 came with the discover response, so the next load-more asks for page 2.
        page = 2;
    }

    private List<ForumPost> postsForCurrentChannel(ForumApiClient.DiscoverData result) {
        if (result == null) {
            return new ArrayList<>();
        }
        // Each known key maps to its own list. The list may be whatever the response holds, and it
        // goes straight to setData.
        if ("elite".equals(currentChannel)) {
            return result.elitePosts;
        }
        if ("video".equals(currentChannel)) {
            return result.videoPosts;
        }
        if ("paid".equals(currentChannel)) {
            return result.paidPosts;
        }
        return result.hotPosts;
    }

    private void finishRefreshState(boolean refresh, int pageSize, int adapterItemCount) {
        if (refresh) {
            // The refresh header closes after a 300 ms delay, and load-more stays enabled.
            refreshLayout.finishRefresh(300);
            return;
        }
        // Ten posts per page is treated as full. Example: 7 posts close load-more with no more
        // data, while 10 posts with a positive count leave it open.
        if (pageSize < 10 || adapterItemCount == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefreshError(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh(300);
        } else {
            // Load-more is not marked finished for good after an error, so the user can pull again
            // to retry the same page.
            refreshLayout.finishLoadMore(300);
        }
    }

    private void scrollToTopAfterRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    // Runs the action once the list is idle and not laying out; retries shortly otherwise.
    private void runWhenRecyclerViewReady(@NonNull Runnable action) {
        // Keeps the view it started with, so the posted check can tell if the view was destroyed
        // or recreated in between.
        RecyclerView targetRecyclerView = recyclerView;
        if (targetRecyclerView == null || !isAdded()) {
            return;
        }
        targetRecyclerView.post(() -> {
            if (!isAdded() || recyclerView != targetRecyclerView) {
                return;
            }
            if (targetRecyclerView.isComputingLayout() || targetRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // Retries after 32 ms by re-entering this method, which repeats the null and
                // attachment checks before trying again.
                targetRecyclerView.postDelayed(() -> runWhenRecyclerViewReady(action), 32);
                return;
            }
            action.run();
        });
    }

    private void showImagePopup(List<String> images, List<ImageView> imageViews, ImageView clickedView, int index) {
        if (!isAdded() || images == null || images.isEmpty() || clickedView == null) {
            return;
        }
        List<Object> popupImages = new ArrayList<>(images);
        // The popup gets one view per image; missing views are padded with the clicked view.
        // Example: 9 images and 3 views give 6 extra copies.
        List<ImageView> popupImageViews = new ArrayList<>(imageViews);
        while (popupImageViews.size() < popupImages.size()) {
            popupImageViews.add(clickedView);
        }
        WKDialogUtils.getInstance().showImagePopup(
                requireContext(),
                popupImages,
                popupImageViews,
                clickedView,
                Math.max(0, Math.min(index, popupImages.size() - 1)),
                new ArrayList<>(),
                null,
                null
        );
    }

    private boolean resolveFollowState(@Nullable String message, boolean oldFollowed) {
        if (message == null) {
            return oldFollowed;
        }
        // The unfollow phrase contains the follow phrase, so it must be checked first; otherwise
        // an unfollow reply would resolve to followed.
        if (message.contains("取消关注")) {
            return false;
        }
        if (message.contains("关注")) {
            return true;
        }
        // A null or unrecognised message leaves the state as it was before the tap.
        return oldFollowed;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. Example: 86 at density 2.75 is 236.5, which rounds to 237.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
