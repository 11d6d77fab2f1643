/*
 * Shows the forum home screen: a top bar with avatar, search box and notification badge above one
 * RecyclerView that stacks banner, circle, pinned-post, empty-state and post sections through a
 * ConcatAdapter. onCreateView finds the views, attaches listeners, then starts loadHome(true).
 * Each ForumApiClient result goes through runWhenRecyclerViewReady before it touches the adapters,
 * and applyHomeData either fills every section (refresh) or appends posts (load-more) and advances
 * the shared page counter. View fields are nulled in onDestroyView, so late network callbacks and
 * animation end actions find no view and do nothing. A scroll listener shows or hides a
 * back-to-top button based on how far the list has scrolled.
 */
package com.chat.forum.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.act.WKWebViewActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.ui.components.AvatarView;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.systembar.WKStatusBarUtils;
import com.chat.forum.R;
import com.chat.forum.activity.ForumCircleDetailActivity;
import com.chat.forum.activity.ForumNoticeCenterActivity;
import com.chat.forum.activity.ForumPostDetailActivity;
import com.chat.forum.activity.ForumSearchActivity;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.forum.adapter.ForumBannerSectionAdapter;
import com.chat.forum.adapter.ForumCircleSectionAdapter;
import com.chat.forum.adapter.ForumEmptyAdapter;
import com.chat.forum.adapter.ForumPostAdapter;
import com.chat.forum.adapter.ForumTopPostSectionAdapter;
import com.chat.forum.model.ForumBanner;
import com.chat.forum.model.ForumPost;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumStatusBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ForumHomeFragment extends Fragment {

    /**
     * Mode values are mapped to the order string sent to getHome by currentOrder.
     */
    private static final int MODE_RECOMMEND = 0;
    private static final int MODE_LATEST = 1;
    private static final int MODE_CIRCLE = 2;
    /**
     * Scroll distance in dp past which the back-to-top button appears; dp() converts it on each
     * scroll, e.g. 180 dp at density 3 gives 540 px.
     */
    private static final int SCROLL_TOP_SHOW_OFFSET_DP = 180;

    private View topBar;
    private View searchBox;
    private View notifyButton;
    private TextView notifyBadge;
    private View avatarContainer;
    private AvatarView avatarView;
    private ImageView scrollTopFab;
    private RecyclerView homeRecyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * mode starts as MODE_LATEST, so currentOrder returns "latest" until it changes. page is the
     * next page to request: refresh resets it to 1, and applyHomeData increments it only after a
     * page with posts is accepted.
     */
    private int mode = MODE_LATEST;
    private int page = 1;
    private boolean firstLoaded;
    private boolean scrollTopVisible;

    private ForumBannerSectionAdapter bannerSectionAdapter;
    private ForumCircleSectionAdapter circleSectionAdapter;
    private ForumTopPostSectionAdapter globalTopSectionAdapter;
    private ForumPostAdapter postAdapter;
    private ForumEmptyAdapter emptyAdapter;
    private ConcatAdapter homeAdapter;
    /**
     * 0 means no circle filter; currentOrder returns "circle" only when this is positive and mode
     * is MODE_CIRCLE.
     */
    private int selectedCircleId = 0;
    private String selectedCircleName = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_home, container, false);
        initView(view);
        initListener();
        // The first load runs as a refresh, so it requests page 1 and fills the header sections as
        // well as the posts.
        loadHome(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling the views lets pending work detect the destroyed view: runWhenRecyclerViewReady
        // returns early on a null list, and the fab's end action checks scrollTopFab.
        homeRecyclerView = null;
        topBar = null;
        avatarContainer = null;
        avatarView = null;
        searchBox = null;
        notifyButton = null;
        notifyBadge = null;
        scrollTopFab = null;
        scrollTopVisible = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the status bar style and the avatar are current after
        // returning from another screen.
        ForumStatusBar.applyForLightBackground(requireActivity());
        bindHeaderAvatar();
    }

    private void initView(View view) {
        topBar = view.findViewById(R.id.forumTopBar);
        avatarContainer = view.findViewById(R.id.forumAvatarContainer);
        avatarView = view.findViewById(R.id.forumAvatarView);
        searchBox = view.findViewById(R.id.forumSearchBox);
        notifyButton = view.findViewById(R.id.forumNotifyButton);
        notifyBadge = view.findViewById(R.id.forumNotifyBadge);
        scrollTopFab = view.findViewById(R.id.homeScrollTopFab);
        scrollTopVisible = false;
        if (avatarView != null) {
            avatarView.setSize(48f);
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // This must run after topBar is looked up, because it returns early while topBar is null.
        applyStatusBarInset();

        homeRecyclerView = view.findViewById(R.id.homeRecyclerView);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // With no item animator, section data changes are drawn without item animations.
        homeRecyclerView.setItemAnimator(null);
        bannerSectionAdapter = new ForumBannerSectionAdapter(getViewLifecycleOwner());
        circleSectionAdapter = new ForumCircleSectionAdapter();
        emptyAdapter = new ForumEmptyAdapter();
        globalTopSectionAdapter = new ForumTopPostSectionAdapter();
        postAdapter = new ForumPostAdapter();
        // The adapter order fixes the on-screen order: banners, circles, global pinned posts, the
        // empty placeholder, then the paged posts.
        homeAdapter = new ConcatAdapter(bannerSectionAdapter, circleSectionAdapter, globalTopSectionAdapter, emptyAdapter, postAdapter);
        homeRecyclerView.setAdapter(homeAdapter);
        refreshTabs();
        bindHeaderAvatar();
    }

    private void initListener() {
        searchBox.setOnClickListener(v -> startActivity(new Intent(requireContext(), ForumSearchActivity.class)));
        avatarContainer.setOnClickListener(v -> openCurrentUserProfile());
        avatarView.setOnClickListener(v -> openCurrentUserProfile());
        notifyButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), ForumNoticeCenterActivity.class)));
        scrollTopFab.setOnClickListener(v -> scrollHomeToTop());
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateHomeChromeByScroll(dy);
            }
        });

        circleSectionAdapter.setOnCircleClickListener(circle -> {
            Intent intent = new Intent(requireContext(), ForumCircleDetailActivity.class);
            intent.putExtra("circle_id", circle.id);
            intent.putExtra("circle_name", circle.name);
            startActivity(intent);
        });
        bannerSectionAdapter.setOnBannerClickListener(this::handleBannerClick);

        postAdapter.setOnPostClickListener(post -> {
            Intent intent = new Intent(requireContext(), ForumPostDetailActivity.class);
            intent.putExtra("post_id", post.id);
            startActivity(intent);
        });
        globalTopSectionAdapter.setOnPostClickListener(post -> {
            Intent intent = new Intent(requireContext(), ForumPostDetailActivity.class);
            intent.putExtra("post_id", post.id);
            startActivity(intent);
        });
        postAdapter.setOnUserClickListener(post -> ForumUserProfileActivity.start(requireContext(), post));
        postAdapter.setOnImageClickListener(this::showImagePopup);
        // The final follow state comes from the server message via resolveFollowState, with
        // targetFollowed as the fallback. The adapter update is deferred through
        // runWhenRecyclerViewReady so it does not run during a layout pass or a scroll.
        postAdapter.setOnFollowClickListener((post, uid, targetFollowed) ->
                ForumApiClient.getInstance().followUser(uid, new ForumApiClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String message) {
                        // Callbacks can arrive after the fragment has detached, and requireContext
                        // would throw then.
                        if (!isAdded()) {
                            return;
                        }
                        boolean resolvedFollowed = resolveFollowState(message, targetFollowed);
                        runWhenRecyclerViewReady(() -> {
                            postAdapter.updateFollowStateByUserId(uid, resolvedFollowed);
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onError(@Nullable String message) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(requireContext(), message == null ? "操作失败" : message, Toast.LENGTH_SHORT).show();
                    }
                }));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHome(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadHome(false);
            }
        });
    }

    private void loadHome(boolean refresh) {
        // Kept because a refresh sets page to 1 before the request is sent, and onError needs the
        // old value.
        int previousPage = page;
        if (refresh) {
            page = 1;
            // Clears a no-more-data state left by an earlier load-more, so paging works again
            // after a refresh.
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
        ForumApiClient.getInstance().getHome(currentOrder(), selectedCircleId, page, refresh, new ForumApiClient.ResultCallback<ForumApiClient.HomeData>() {
            @Override
            public void onSuccess(@Nullable ForumApiClient.HomeData data) {
                if (!isAdded()) {
                    return;
                }
                runWhenRecyclerViewReady(() -> applyHomeData(refresh, data));
            }

            @Override
            public void onError(@Nullable String message) {
                if (!isAdded()) {
                    return;
                }
                runWhenRecyclerViewReady(() -> {
                    // A failed refresh keeps the list, so it keeps the page that list had reached.
                    if (refresh) {
                        page = previousPage;
                    }
                    finishRefreshError(refresh);
                    // On error the placeholder shows only when no posts are loaded, so a failed
                    // load-more leaves the existing posts visible.
                    emptyAdapter.setVisible(postAdapter.isEmpty());
                    Toast.makeText(requireContext(), message == null ? getString(R.string.forum_loading_failed) : message, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void applyHomeData(boolean refresh, @Nullable ForumApiClient.HomeData data) {
        if (!isAdded()) {
            return;
        }
        // Global pinned posts are removed from the regular list so the same post does not appear
        // in both sections.
        List<ForumPost> globalTops = data == null ? null : data.globalTopPosts;
        List<ForumPost> posts = data == null ? null : withoutGlobalTopPosts(data.posts, globalTops);
        // Header sections change only on refresh; a null banner or circle list keeps the previous
        // data. Pinned posts are set on every refresh, even when the list is null.
        if (refresh && data != null && data.banners != null) {
            bannerSectionAdapter.setData(data.banners);
        }
        if (refresh && data != null && data.circles != null) {
            circleSectionAdapter.setData(data.circles);
        }
        if (refresh) {
            globalTopSectionAdapter.setData(globalTops);
        }
        if (refresh && data != null) {
            setUnreadNotify(data.unreadNotify);
        }
        // On refresh, size is the adapter's item count after the replacement; on load-more it is
        // whatever addData returns. It gates page++ and the no-more-data check.
        int size;
        if (refresh) {
            postAdapter.setData(posts);
            size = postAdapter.getItemCount();
        } else {
            size = postAdapter.addData(posts);
        }
        // The page length is counted after pinned posts were filtered out.
        finishRefreshState(refresh, posts == null ? 0 : posts.size(), size);
        emptyAdapter.setVisible(postAdapter.isEmpty());
        // Example: load-more on page 2 returns 20 posts and addData returns 20, so page becomes 3.
        // An empty response leaves page at 2, so the next load-more asks for page 2 again.
        if (posts != null && !posts.isEmpty() && (refresh || size > 0)) {
            page++;
        }
        firstLoaded = true;
    }

    @Nullable
    private List<ForumPost> withoutGlobalTopPosts(@Nullable List<ForumPost> posts,
                                                  @Nullable List<ForumPost> globalTopPosts) {
        // When there is nothing to filter, the same list object is returned unchanged.
        if (posts == null || posts.isEmpty() || globalTopPosts == null || globalTopPosts.isEmpty()) {
            return posts;
        }
        List<Integer> globalTopIds = new ArrayList<>();
        for (ForumPost summary : globalTopPosts) {
            // Only positive ids are collected. Posts with id <= 0 are always kept, and null posts
            // are dropped. Example: pinned ids [5] and posts [3, 5, 7] give [3, 7].
            if (summary != null && summary.id > 0) {
                globalTopIds.add(summary.id);
            }
        }
        if (globalTopIds.isEmpty()) {
            return posts;
        }
        List<ForumPost> filtered = new ArrayList<>();
        for (ForumPost post : posts) {
            if (post != null && (post.id <= 0 || !globalTopIds.contains(post.id))) {
                filtered.add(post);
            }
        }
        return filtered;
    }

    // Defers the update until the list is idle and not computing a layout.
    private void runWhenRecyclerViewReady(Runnable runnable) {
        // Captured locally so the posted task can tell whether the view was recreated meanwhile
        // (homeRecyclerView != recyclerView) and then drop the update.
        RecyclerView recyclerView = homeRecyclerView;
        if (recyclerView == null || !isAdded()) {
            return;
        }
        recyclerView.post(() -> {
            if (!isAdded() || homeRecyclerView != recyclerView) {
                return;
            }
            // Retries every 32 ms while a layout is being computed or the list is moving, so
            // during a long fling the update waits until scrolling stops.
            if (recyclerView.isComputingLayout() || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.postDelayed(() -> runWhenRecyclerViewReady(runnable), 32);
                return;
            }
            try {
                runnable.run();
            } catch (IllegalStateException e) {
                String message = e.getMessage();
                // Only an IllegalStateException whose message mentions computing a layout is
                // retried, after 48 ms; any other exception is rethrown.
                if (message != null && message.contains("computing a layout")) {
                    recyclerView.postDelayed(() -> runWhenRecyclerViewReady(runnable), 48);
                    return;
                }
                throw e;
            }
        });
    }

    private void refreshTabs() {
    }

    /**
     * MODE_CIRCLE with no selected circle (id 0) falls back to "recommend", as does any other mode
     * value.
     */
    private String currentOrder() {
        if (mode == MODE_LATEST) {
            return "latest";
        }
        if (mode == MODE_CIRCLE && selectedCircleId > 0) {
            return "circle";
        }
        return "recommend";
    }

    private void handleBannerClick(@Nullable ForumBanner banner) {
        if (banner == null) {
            return;
        }
        // Targets are checked in a fixed order: link URL first (made absolute by the API client),
        // then thread id, then circle id, and a toast if none is set.
        if (!TextUtils.isEmpty(banner.linkUrl)) {
            Intent intent = new Intent(requireContext(), WKWebViewActivity.class);
            intent.putExtra("url", ForumApiClient.getInstance().absoluteUrl(banner.linkUrl));
            startActivity(intent);
            return;
        }
        if (banner.threadId > 0) {
            Intent intent = new Intent(requireContext(), ForumPostDetailActivity.class);
            intent.putExtra("post_id", banner.threadId);
            startActivity(intent);
            return;
        }
        if (banner.circleId > 0) {
            Intent intent = new Intent(requireContext(), ForumCircleDetailActivity.class);
            intent.putExtra("circle_id", banner.circleId);
            if (!TextUtils.isEmpty(banner.circleName)) {
                intent.putExtra("circle_name", banner.circleName);
            }
            startActivity(intent);
            return;
        }
        Toast.makeText(requireContext(), "暂无跳转链接", Toast.LENGTH_SHORT).show();
    }

    private void applyStatusBarInset() {
        if (topBar == null) {
            return;
        }
        int statusBarHeight = WKStatusBarUtils.getStatusBarHeight(requireContext());
        // The bar is 88 dp plus the status bar height, and the status bar height becomes top
        // padding so the bar's content sits below it. Example: 88 dp at density 2.75 is 242 px,
        // and with a 66 px status bar the height is 308 px.
        int barHeight = dp(88);
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        if (params != null) {
            params.height = barHeight + statusBarHeight;
            topBar.setLayoutParams(params);
        }
        topBar.setPadding(
                topBar.getPaddingLeft(),
                statusBarHeight,
                topBar.getPaddingRight(),
                topBar.getPaddingBottom()
        );
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 88 dp at density 2.625 is 231 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * A refresh always finishes after a 300 ms delay. A load-more marks the end of data when fewer
     * than 10 posts came back or size is 0: 7 posts ends paging, while 10 finishes normally.
     */
    private void finishRefreshState(boolean refresh, int pageSize, int currentSize) {
        if (refresh) {
            refreshLayout.finishRefresh(300);
            return;
        }
        if (pageSize < 10 || currentSize == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Errors end both gestures after 300 ms without setting no-more-data, so the user can pull
     * again to retry.
     */
    private void finishRefreshError(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh(300);
        } else {
            refreshLayout.finishLoadMore(300);
        }
    }

    private void bindHeaderAvatar() {
        if (avatarView == null) {
            return;
        }
        // With no uid, the avatar is left as it was.
        String uid = WKConfig.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            avatarView.showAvatar(uid, (byte) 1);
        }
    }

    private void updateHomeChromeByScroll(int dy) {
        RecyclerView recyclerView = homeRecyclerView;
        if (recyclerView == null) {
            return;
        }
        // Visibility depends on the total scroll offset, not the per-event delta, so it reflects
        // where the list is.
        boolean shouldShow = recyclerView.computeVerticalScrollOffset() > dp(SCROLL_TOP_SHOW_OFFSET_DP);
        setScrollTopButtonVisible(shouldShow);
    }

    private void setScrollTopButtonVisible(boolean visible) {
        // The flag skips the many repeated calls made on every scroll event. initView and
        // onDestroyView reset it to false to match a freshly created button.
        if (scrollTopFab == null || scrollTopVisible == visible) {
            return;
        }
        scrollTopVisible = visible;
        // Cancelling first lets a show reverse a hide that is still running, or the other way
        // round, starting from the current alpha and scale.
        scrollTopFab.animate().cancel();
        if (visible) {
            scrollTopFab.setEnabled(true);
            scrollTopFab.setAlpha(0f);
            scrollTopFab.setScaleX(0.92f);
            scrollTopFab.setScaleY(0.92f);
            scrollTopFab.setVisibility(View.VISIBLE);
            // Each show starts from alpha 0 and scale 0.92 and grows to full size in 160 ms.
            scrollTopFab.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(160)
                    .withEndAction(null)
                    .start();
        } else {
            // Disabled immediately, so the fading button ignores taps before it becomes GONE.
            scrollTopFab.setEnabled(false);
            scrollTopFab.animate()
                    .alpha(0f)
                    .scaleX(0.92f)
                    .scaleY(0.92f)
                    .setDuration(120)
                    .withEndAction(() -> {
                        // The flag is checked because the button may have been shown again before
                        // this fade finished; then it must stay visible.
                        if (!scrollTopVisible && scrollTopFab != null) {
                            scrollTopFab.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    private void scrollHomeToTop() {
        if (homeRecyclerView == null) {
            return;
        }
        homeRecyclerView.stopScroll();
        homeRecyclerView.smoothScrollToPosition(0);
        // Hidden right away instead of waiting for scroll events to bring the offset under the
        // threshold.
        setScrollTopButtonVisible(false);
    }

    private void openCurrentUserProfile() {
        if (!isAdded()) {
            return;
        }
        String uid = WKConfig.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        ForumUserProfileActivity.startCurrent(requireContext());
    }

    private void setUnreadNotify(int unreadCount) {
        if (notifyBadge == null) {
            return;
        }
        if (unreadCount <= 0) {
            notifyBadge.setVisibility(View.GONE);
            return;
        }
        notifyBadge.setVisibility(View.VISIBLE);
        // Counts above 99 show as "99+", e.g. 150 gives "99+" and 7 gives "7".
        notifyBadge.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
    }

    private void showImagePopup(@Nullable List<String> imageUrls,
                                @Nullable List<ImageView> sourceViews,
                                @Nullable ImageView clickedView,
                                int clickedIndex) {
        if (!isAdded() || imageUrls == null || imageUrls.isEmpty() || clickedView == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<>(imageUrls);
        // The source views are padded with clickedView to match the image count, e.g. 3 URLs and 1
        // view give [view, clicked, clicked].
        ArrayList<ImageView> views = sourceViews == null ? new ArrayList<>() : new ArrayList<>(sourceViews);
        while (views.size() < images.size()) {
            views.add(clickedView);
        }
        // The index is clamped into range: 5 with 3 images gives 2, and -1 gives 0.
        int safeIndex = Math.max(0, Math.min(clickedIndex, images.size() - 1));
        WKDialogUtils.getInstance().showImagePopup(requireContext(), images, views, clickedView, safeIndex, new ArrayList<>(), null, null);
    }

    private boolean resolveFollowState(@Nullable String message, boolean fallbackFollowed) {
        String text = message == null ? "" : message;
        // The longer phrase contains the shorter one, so it must be checked first, or an unfollow
        // message would resolve to followed. A message with neither keyword keeps the fallback.
        if (text.contains("取消关注")) {
            return false;
        }
        if (text.contains("关注")) {
            return true;
        }
        return fallbackFollowed;
    }
}
