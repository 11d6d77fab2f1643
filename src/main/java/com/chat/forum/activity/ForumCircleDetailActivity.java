/*
 * Shows one forum circle as a two-row ParentRecyclerView: a header row (cover, icon, counts,
 * owner, join button, up to three pinned posts) and a pager row with four tabbed post-list
 * fragments. The circle id comes from the intent, and onCreate closes the screen when the id is
 * not positive. Circle detail and pinned posts are fetched through ForumApiClient, kept in
 * currentCircle, and pushed into CircleDetailAdapter, which rebinds the header. Scroll events from
 * the outer list and from each tab fragment feed updateTitleBarByScroll and updateScrollTopButton,
 * which switch the top bar between transparent and solid and fade a scroll-to-top button.
 * Pull-to-refresh reloads the circle, the pinned posts and the current tab.
 */
package com.chat.forum.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.ui.Theme;
import com.chat.base.utils.WKDialogUtils;
import com.chat.forum.R;
import com.chat.forum.fragment.ForumCirclePostListFragment;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.model.ForumPost;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumUrlUtils;
import com.chat.forum.widget.sticky.ParentRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class ForumCircleDetailActivity extends ForumBaseActivity {
    /**
     * Both extra keys are also reused when this screen launches the manage, audit and post-editor
     * screens, so the same id and name travel along.
     */
    public static final String EXTRA_CIRCLE_ID = "circle_id";
    public static final String EXTRA_CIRCLE_NAME = "circle_name";

    private ParentRecyclerView circleRecyclerView;
    private LinearLayout topBar;
    private ImageView backIv;
    private ImageView searchIv;
    private ImageView scrollTopFab;
    private TextView topTitleTv;
    /**
     * Read once in onCreate. A missing extra gives 0, which closes the activity, so later code
     * works with a positive id.
     */
    private int circleId;
    private CircleDetailAdapter detailAdapter;
    /**
     * Last state handed to applyHeaderState, so the bar is only repainted when the collapsed state
     * actually flips.
     */
    private boolean headerCollapsed;
    /**
     * Target visibility of the scroll-top button. It is set before any fade finishes, and the hide
     * animation's end action checks it.
     */
    private boolean scrollTopVisible;
    private ForumCircle currentCircle;
    /**
     * Index of the selected tab, updated by the pager's onPageSelected. It starts at 0, which
     * matches the first tab.
     */
    private int currentPageIndex;
    /**
     * Built once in initView in the same order as circleTabTitle positions 0 to 3. The pager
     * adapter hands out these exact instances, so the activity can call refresh and scroll methods
     * on them.
     */
    private final List<ForumCirclePostListFragment> pageFragments = new ArrayList<>();
    /**
     * Distance in dp that either scroll offset must pass before the button may appear; at density
     * 3 this is 540 px.
     */
    private static final int SCROLL_TOP_SHOW_OFFSET_DP = 180;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_circle_detail);
        applyTransparentStatusBar();
        circleId = getIntent().getIntExtra(EXTRA_CIRCLE_ID, 0);
        if (circleId <= 0) {
            finish();
            return;
        }
        // initView must run before the two loads, because their callbacks write into detailAdapter
        // and topTitleTv.
        initView();
        loadCircleDetail();
        loadTopPosts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped while currentCircle is still null, so the onCreate request
        // is not doubled. Later resumes refetch so that join, manage or edit results show up when
        // coming back.
        if (circleId > 0 && currentCircle != null) {
            loadCircleDetail();
        }
    }

    private void initView() {
        circleRecyclerView = findViewById(R.id.circleRecyclerView);
        topBar = findViewById(R.id.topBar);
        backIv = findViewById(R.id.backIv);
        searchIv = findViewById(R.id.searchIv);
        scrollTopFab = findViewById(R.id.scrollTopFab);
        topTitleTv = findViewById(R.id.topTitleTv);

        backIv.setOnClickListener(v -> finish());
        searchIv.setOnClickListener(v -> startActivity(new Intent(ForumCircleDetailActivity.this, ForumSearchActivity.class)));
        scrollTopFab.setOnClickListener(v -> scrollToTop());
        findViewById(R.id.postFab).setOnClickListener(v -> openPostEditor());
        // Needs topBar to be assigned already, which the findViewById calls above guarantee.
        fitToolbarToTransparentStatusBar();

        // The name passed in the intent is shown until the server detail arrives.
        String title = getIntent().getStringExtra(EXTRA_CIRCLE_NAME);
        topTitleTv.setText(title == null ? "" : title);

        circleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the frequent notifyDataSetChanged calls from the adapter rebind
        // rows without change animations.
        circleRecyclerView.setItemAnimator(null);
        circleRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailAdapter = new CircleDetailAdapter();
        // Clearing first keeps the list at exactly four fragments even if initView runs again.
        pageFragments.clear();
        pageFragments.add(buildPageFragment("recommend"));
        pageFragments.add(buildPageFragment("latest"));
        pageFragments.add(buildPageFragment("elite"));
        pageFragments.add(buildPageFragment("hot"));
        for (ForumCirclePostListFragment fragment : pageFragments) {
            // Scroll deltas from inside a tab's list are forwarded, so the button also reacts to
            // scrolling within the pager.
            fragment.setOnScrollOffsetChangedListener((dx, dy) -> updateScrollTopButton(dy));
        }
        circleRecyclerView.setAdapter(detailAdapter);
        circleRecyclerView.setOnRefreshListener(this::refreshCurrentPage);
        // The outer list holds two fixed rows, so only pull-to-refresh is enabled on it and
        // load-more stays off.
        circleRecyclerView.setRefreshEnabled(true);
        circleRecyclerView.setLoadMoreEnabled(false);
        circleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateTitleBarByScroll();
                updateScrollTopButton(dy);
            }
        });
        // When the pager sticks or unsticks there is no scroll delta, so 0 is passed and the
        // button is only checked against depth.
        circleRecyclerView.setStickyListener(stuck -> {
            updateTitleBarByScroll();
            updateScrollTopButton(0);
        });
        // Posted so topBar has been measured. Its height becomes the sticky height, the point
        // where the pager stops below the bar.
        topBar.post(() -> {
            circleRecyclerView.setStickyHeight(topBar.getHeight());
            updateTitleBarByScroll();
            updateScrollTopButton(0);
        });
        // Starts in the expanded, transparent state, which agrees with headerCollapsed defaulting
        // to false.
        applyHeaderState(false);
        updateScrollTopButton(0);
    }

    /**
     * Header data reloads without being waited on. The refresh spinner is stopped only by the
     * fragment's completion callback, or at once when there is no current fragment.
     */
    private void refreshCurrentPage() {
        loadCircleDetail();
        loadTopPosts();
        ForumCirclePostListFragment fragment = currentPageFragment();
        if (fragment == null) {
            circleRecyclerView.setRefreshing(false);
            return;
        }
        fragment.refreshFromParent(() -> circleRecyclerView.setRefreshing(false));
    }

    @Nullable
    private ForumCirclePostListFragment currentPageFragment() {
        // Guards against an index outside the four built fragments.
        if (currentPageIndex < 0 || currentPageIndex >= pageFragments.size()) {
            return null;
        }
        return pageFragments.get(currentPageIndex);
    }

    /**
     * Each tab gets the same circle id with a different status string, which the fragment uses to
     * choose its list.
     */
    private ForumCirclePostListFragment buildPageFragment(String status) {
        return ForumCirclePostListFragment.newInstance(circleId, status);
    }

    /**
     * Positions follow the fragment order in initView. Any other position falls back to the first
     * tab's title.
     */
    private String circleTabTitle(int position) {
        switch (position) {
            case 0:
                return "推荐";
            case 1:
                return "最新";
            case 2:
                return "精华";
            case 3:
                return "热门";
            default:
                return "推荐";
        }
    }

    /**
     * The layout flags let content draw under a transparent status bar. The light-status-bar flag
     * gives dark icons in light mode and is cleared in dark mode.
     */
    private void applyTransparentStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Theme.getDarkModeStatus(this)) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * The bar becomes 56 dp plus the status bar height, and top padding pushes its content below
     * the status bar; at density 2 with a 48 px status bar that is 112 + 48 = 160 px.
     */
    private void fitToolbarToTransparentStatusBar() {
        int statusHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        params.height = dp(56) + statusHeight;
        topBar.setLayoutParams(params);
        topBar.setPadding(topBar.getPaddingLeft(), statusHeight, topBar.getPaddingRight(), 0);
    }

    /**
     * Reads the system status_bar_height dimension. If the lookup fails it returns 0, and the bar
     * is then just 56 dp.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Success always rebinds. An error only installs the local fallback, with a toast, when
     * nothing has been bound yet, so a failed refresh silently keeps the data already shown.
     */
    private void loadCircleDetail() {
        ForumApiClient.getInstance().getCircleDetail(circleId, new ForumApiClient.ResultCallback<ForumCircle>() {
            @Override
            public void onSuccess(ForumCircle result) {
                bindCircle(result);
            }

            @Override
            public void onError(String message) {
                if (currentCircle == null) {
                    bindCircle(localCircleFallback());
                    Toast.makeText(ForumCircleDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On error the pinned-post list is emptied, which hides the pinned section in the header.
     */
    private void loadTopPosts() {
        ForumApiClient.getInstance().getCircleTopPosts(circleId, new ForumApiClient.ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> result) {
                detailAdapter.setTopPosts(filterTopPosts(result));
            }

            @Override
            public void onError(String message) {
                detailAdapter.setTopPosts(new ArrayList<>());
            }
        });
    }

    /**
     * Keeps only posts with isTop equal to 1 and stops at three, the number of slots in
     * HeaderHolder. For example, flags 1,0,1,1,1 keep the first, third and fourth posts and then
     * break. A null list or null entries are skipped.
     */
    private List<ForumPost> filterTopPosts(List<ForumPost> posts) {
        List<ForumPost> topPosts = new ArrayList<>();
        if (posts == null) {
            return topPosts;
        }
        for (ForumPost post : posts) {
            if (post == null) {
                continue;
            }
            if (post.isTop == 1) {
                topPosts.add(post);
            }
            if (topPosts.size() >= 3) {
                break;
            }
        }
        return topPosts;
    }

    /**
     * A null circle is ignored, so the current data stays. When the server name is empty, the
     * title falls back to the intent's name.
     */
    private void bindCircle(ForumCircle circle) {
        if (circle == null) {
            return;
        }
        currentCircle = circle;
        String title = TextUtils.isEmpty(circle.name) ? getIntent().getStringExtra(EXTRA_CIRCLE_NAME) : circle.name;
        topTitleTv.setText(title == null ? "" : title);
        detailAdapter.setCircle(circle);
    }

    /**
     * Keeps the real id so join and other actions still target this circle, and supplies
     * placeholder name and description text.
     */
    private ForumCircle localCircleFallback() {
        ForumCircle circle = new ForumCircle();
        circle.id = circleId;
        circle.name = getIntent().getStringExtra(EXTRA_CIRCLE_NAME);
        if (TextUtils.isEmpty(circle.name)) {
            circle.name = "圈子详情";
        }
        circle.description = "圈子信息暂时加载失败，可以稍后下拉刷新。";
        return circle;
    }

    /**
     * Once the pager's top position is known (greater than 0), the header collapses when that top
     * reaches the sticky height; for example, pagerTop 150 with stickyHeight 160 collapses.
     * Otherwise it uses an outer scroll offset of at least 150 dp.
     */
    private void updateTitleBarByScroll() {
        int headerScroll = circleRecyclerView.computeVerticalScrollOffset();
        int pagerTop = circleRecyclerView.getChildPagerTop();
        int stickyHeight = circleRecyclerView.getCurrentStickyHeight();
        boolean collapsed;
        if (pagerTop > 0) {
            collapsed = pagerTop <= stickyHeight;
        } else {
            collapsed = headerScroll >= dp(150);
        }
        if (collapsed != headerCollapsed) {
            headerCollapsed = collapsed;
            applyHeaderState(collapsed);
        }
    }

    /**
     * Collapsed means a solid surface background, a visible title and dark icons on light chips.
     * Expanded means a transparent bar with white icons on dark chips over the cover. INVISIBLE
     * keeps the title's space in the layout.
     */
    private void applyHeaderState(boolean collapsed) {
        topBar.setBackgroundColor(ContextCompat.getColor(this, collapsed ? R.color.forum_surface : android.R.color.transparent));
        topBar.setElevation(0);
        topBar.setTranslationZ(0);
        topTitleTv.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
        backIv.setBackgroundResource(collapsed ? R.drawable.forum_profile_icon_bg : R.drawable.forum_profile_dark_icon_bg);
        backIv.setColorFilter(ContextCompat.getColor(this, collapsed ? R.color.forum_text_primary : R.color.white));
        searchIv.setBackgroundResource(collapsed ? R.drawable.forum_profile_icon_bg : R.drawable.forum_profile_dark_icon_bg);
        searchIv.setColorFilter(ContextCompat.getColor(this, collapsed ? R.color.forum_text_primary : R.color.white));
    }

    /**
     * The button may only show when the outer offset or the current tab's offset is past 180 dp.
     * Past that depth, a positive delta shows it, a negative delta hides it, and 0 keeps the
     * current state. At density 2 the threshold is 360 px: with an offset of 400 and dy +12 it
     * shows, then dy -5 hides it.
     */
    private void updateScrollTopButton(int secondScrollDelta) {
        int headerOffset = circleRecyclerView == null ? 0 : circleRecyclerView.computeVerticalScrollOffset();
        ForumCirclePostListFragment pageFragment = currentPageFragment();
        int pageOffset = pageFragment == null ? 0 : pageFragment.getScrollOffset();
        boolean deepEnough = headerOffset > dp(SCROLL_TOP_SHOW_OFFSET_DP)
                || pageOffset > dp(SCROLL_TOP_SHOW_OFFSET_DP);
        boolean visible = scrollTopVisible;
        if (!deepEnough) {
            visible = false;
        } else if (secondScrollDelta > 0) {
            visible = true;
        } else if (secondScrollDelta < 0) {
            visible = false;
        }
        setScrollTopButtonVisible(visible);
    }

    private void setScrollTopButtonVisible(boolean visible) {
        // Returning early when nothing changed keeps the animation from restarting on every scroll
        // event.
        if (visible == scrollTopVisible || scrollTopFab == null) {
            return;
        }
        scrollTopVisible = visible;
        // Stops any fade still running in the opposite direction before the new one starts.
        scrollTopFab.animate().cancel();
        if (visible) {
            scrollTopFab.setEnabled(true);
            // The show fade starts from fully transparent and slightly shrunk, then grows to full
            // size over 160 ms.
            scrollTopFab.setAlpha(0f);
            scrollTopFab.setScaleX(0.92f);
            scrollTopFab.setScaleY(0.92f);
            scrollTopFab.setVisibility(View.VISIBLE);
            scrollTopFab.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(160)
                    .withEndAction(null)
                    .start();
        } else {
            // Disabled right away so the fading button cannot be tapped.
            scrollTopFab.setEnabled(false);
            scrollTopFab.animate()
                    .alpha(0f)
                    .scaleX(0.92f)
                    .scaleY(0.92f)
                    .setDuration(120)
                    .withEndAction(() -> {
                        // The view is only set to GONE if no show was requested during the fade,
                        // so a later show is not undone.
                        if (!scrollTopVisible) {
                            scrollTopFab.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    /**
     * Resets both the current tab's list and the outer list. The button is hidden directly instead
     * of waiting for scroll callbacks.
     */
    private void scrollToTop() {
        ForumCirclePostListFragment fragment = currentPageFragment();
        if (fragment != null) {
            fragment.scrollToTop();
        }
        if (circleRecyclerView != null) {
            circleRecyclerView.stopFling();
            circleRecyclerView.smoothScrollToPosition(0);
        }
        setScrollTopButtonVisible(false);
    }

    /**
     * Requires a login. The title currently on screen is passed on as the circle name.
     */
    private void openCircleManage() {
        if (!ensureLogin()) {
            return;
        }
        Intent intent = new Intent(this, ForumCircleManageActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        intent.putExtra(EXTRA_CIRCLE_NAME, topTitleTv.getText().toString());
        startActivity(intent);
    }

    /**
     * Same login check and extras as the manage screen, sent to the audit screen.
     */
    private void openCircleAudit() {
        if (!ensureLogin()) {
            return;
        }
        Intent intent = new Intent(this, ForumCircleAuditActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        intent.putExtra(EXTRA_CIRCLE_NAME, topTitleTv.getText().toString());
        startActivity(intent);
    }

    /**
     * Adds one entry for each permission the current user has. If there are none, a toast is shown
     * instead of an empty sheet.
     */
    private void showCircleOwnerMenu() {
        List<BottomSheetItem> items = new ArrayList<>();
        if (canManageCircle(currentCircle)) {
            items.add(new BottomSheetItem("圈子管理", com.chat.base.R.mipmap.msg_settings, this::openCircleManage));
        }
        if (canAuditCircle(currentCircle)) {
            items.add(new BottomSheetItem("内容审核", com.chat.base.R.mipmap.msg_fave, this::openCircleAudit));
        }
        if (items.isEmpty()) {
            Toast.makeText(this, "暂无可用管理操作", Toast.LENGTH_SHORT).show();
            return;
        }
        WKDialogUtils.getInstance().showBottomSheet(this, "圈子操作", false, items);
    }

    /**
     * Does nothing before detail has loaded or without a login, and the owner cannot join or leave
     * their own circle. isJoined equal to 1 means leave, anything else means join. On success the
     * detail is reloaded so the button reflects the new state.
     */
    private void handleJoinAction() {
        if (currentCircle == null) {
            return;
        }
        if (!ensureLogin()) {
            return;
        }
        if (isCurrentUserCircleOwner(currentCircle)) {
            Toast.makeText(this, "你是这个圈子的圈主", Toast.LENGTH_SHORT).show();
            return;
        }
        ForumApiClient.ResultCallback<String> callback = new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(ForumCircleDetailActivity.this, result, Toast.LENGTH_SHORT).show();
                loadCircleDetail();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ForumCircleDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        if (currentCircle.isJoined == 1) {
            ForumApiClient.getInstance().leaveCircle(circleId, callback);
        } else {
            ForumApiClient.getInstance().joinCircle(circleId, callback);
        }
    }

    /**
     * Precedence is owner, then admin, then membership state. Owner and admin labels are disabled
     * and their listener is cleared, because the header holder is reused across rebinds.
     */
    private void renderJoinButton(TextView joinTv, ForumCircle circle) {
        if (isCurrentUserCircleOwner(circle)) {
            joinTv.setText("圈主");
            joinTv.setBackgroundResource(R.drawable.forum_circle_join_outline_bg);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.forum_text_primary));
            joinTv.setEnabled(false);
            joinTv.setOnClickListener(null);
            return;
        }
        if (isCurrentUserCircleAdmin(circle)) {
            joinTv.setText("管理员");
            joinTv.setBackgroundResource(R.drawable.forum_circle_join_outline_bg);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.forum_text_primary));
            joinTv.setEnabled(false);
            joinTv.setOnClickListener(null);
            return;
        }
        joinTv.setEnabled(true);
        joinTv.setOnClickListener(v -> handleJoinAction());
        if (circle != null && circle.isJoined == 1) {
            joinTv.setText(R.string.forum_joined);
            joinTv.setBackgroundResource(R.drawable.forum_circle_join_outline_bg);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.forum_text_primary));
        } else {
            joinTv.setText(R.string.forum_join);
            joinTv.setBackgroundResource(R.drawable.forum_circle_join_fill_bg);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.forum_action_primary_text));
        }
    }

    /**
     * The server's isOwner flag wins. Otherwise the logged-in uid string is compared with the
     * owner id, or with userId when that is not positive; for example, uid "42" with owner null
     * and userId 42 returns true. No uid means false.
     */
    private boolean isCurrentUserCircleOwner(ForumCircle circle) {
        if (circle == null) {
            return false;
        }
        if (circle.isOwner == 1) {
            return true;
        }
        String uid = WKConfig.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // Falls back to the circle's user id when the owner object carries no id
        int ownerId = circle.owner == null ? 0 : circle.owner.id;
        if (ownerId <= 0) {
            ownerId = circle.userId;
        }
        return ownerId > 0 && uid.equals(String.valueOf(ownerId));
    }

    private boolean isCurrentUserCircleAdmin(ForumCircle circle) {
        return circle != null && circle.isAdmin == 1;
    }

    private boolean canShowCircleMenu(ForumCircle circle) {
        return canManageCircle(circle) || canAuditCircle(circle);
    }

    private boolean canManageCircle(ForumCircle circle) {
        return isCurrentUserCircleOwner(circle);
    }

    /**
     * Owners, users with the audit flag, and admins may audit. A null circle gives false.
     */
    private boolean canAuditCircle(ForumCircle circle) {
        if (isCurrentUserCircleOwner(circle)) {
            return true;
        }
        return circle != null && (circle.canAudit == 1 || circle.isAdmin == 1);
    }

    /**
     * A non-empty uid counts as logged in. Otherwise a toast is shown and callers stop.
     */
    private boolean ensureLogin() {
        if (!TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            return true;
        }
        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Also passes the description under the literal key "circle_desc" when detail has loaded.
     */
    private void openPostEditor() {
        if (!ensureLogin()) {
            return;
        }
        Intent intent = new Intent(this, ForumPostEditActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        intent.putExtra(EXTRA_CIRCLE_NAME, topTitleTv.getText().toString());
        if (currentCircle != null) {
            intent.putExtra("circle_desc", currentCircle.description);
        }
        startActivity(intent);
    }

    /**
     * Receives a view tag. Only Integer tags, which bindTopPosts sets from post.id, open a post; a
     * cleared null tag does nothing.
     */
    private void openTopPost(@Nullable Object postId) {
        if (!(postId instanceof Integer)) {
            return;
        }
        Intent intent = new Intent(this, ForumPostDetailActivity.class);
        intent.putExtra("post_id", (Integer) postId);
        startActivity(intent);
    }

    /**
     * Opens a profile only for an owner object with a positive id.
     */
    private void openOwnerProfile(@Nullable ForumCircle circle) {
        if (circle == null || circle.owner == null || circle.owner.id <= 0) {
            return;
        }
        ForumUserProfileActivity.start(this, circle.owner);
    }

    /**
     * Opens a one-image viewer at index 0, with the raw url made absolute through the API client
     * and the tapped view as the anchor.
     */
    private void showSingleImagePopup(@Nullable String rawUrl, @Nullable ImageView anchorView) {
        if (TextUtils.isEmpty(rawUrl) || anchorView == null) {
            return;
        }
        ArrayList<Object> sources = new ArrayList<>();
        sources.add(ForumApiClient.getInstance().absoluteUrl(rawUrl));
        ArrayList<ImageView> anchors = new ArrayList<>();
        anchors.add(anchorView);
        WKDialogUtils.getInstance().showImagePopup(this, sources, anchors, anchorView, 0, new ArrayList<>(), null, null);
    }

    /**
     * Rounds to the nearest pixel; 56 dp at density 2.75 gives 154 + 0.5 = 154.5, which truncates
     * to 154.
     */
    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    /**
     * Position 0 is always the header and position 1 is the pager, with a fixed count of 2. Both
     * setters call notifyDataSetChanged, which rebinds both rows, so the pager row's bind must
     * tolerate repeat calls.
     */
    private final class CircleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 1;
        private static final int TYPE_PAGES = 2;

        private ForumCircle circle;
        private List<ForumPost> topPosts = new ArrayList<>();

        private void setCircle(ForumCircle circle) {
            this.circle = circle;
            notifyDataSetChanged();
        }

        private void setTopPosts(List<ForumPost> topPosts) {
            // Null becomes an empty list so bindTopPosts can call isEmpty and size without checks.
            this.topPosts = topPosts == null ? new ArrayList<>() : topPosts;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_PAGES;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_PAGES) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_circle_detail_pages, parent, false);
                return new PageHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_circle_detail_header, parent, false);
            return new HeaderHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PageHolder) {
                ((PageHolder) holder).bind();
                return;
            }
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // An empty placeholder circle lets the header bind before any detail has arrived.
            ForumCircle currentCircle = circle == null ? new ForumCircle() : circle;
            String title = TextUtils.isEmpty(currentCircle.name) ? getIntent().getStringExtra(EXTRA_CIRCLE_NAME) : currentCircle.name;
            headerHolder.circleNameTv.setText(TextUtils.isEmpty(title) ? "圈子详情" : title);
            // Member and post counts are formatted with %d, so both fields must be integral.
            headerHolder.circleMetaTv.setText(String.format("%d人 · %d帖", currentCircle.memberCount, currentCircle.threadCount));
            headerHolder.circleDescTv.setText(TextUtils.isEmpty(currentCircle.description)
                    ? "这个圈子暂时还没有补充介绍，先看看圈友们都在聊什么。"
                    : currentCircle.description);
            headerHolder.ownerTv.setText(currentCircle.owner != null && !TextUtils.isEmpty(currentCircle.owner.nickname)
                    ? "@" + currentCircle.owner.nickname
                    : "信息待补充");
            // The click listener captures this bind's circle, so each rebind replaces it with
            // current data.
            headerHolder.ownerTv.setOnClickListener(v -> openOwnerProfile(currentCircle));
            String iconUrl = currentCircle.displayIcon();
            String coverUrl = currentCircle.displayCover();
            Glide.with(headerHolder.coverIv)
                    .load(ForumUrlUtils.displayUrl(coverUrl))
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()).placeholder(R.drawable.forum_image_placeholder).error(R.drawable.forum_image_placeholder))
                    .into(headerHolder.coverIv);
            Glide.with(headerHolder.circleIconIv)
                    .load(ForumUrlUtils.displayUrl(iconUrl))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.forum_avatar_placeholder).error(R.drawable.forum_avatar_placeholder))
                    .into(headerHolder.circleIconIv);
            headerHolder.coverIv.setOnClickListener(v -> showSingleImagePopup(coverUrl, headerHolder.coverIv));
            headerHolder.circleIconIv.setOnClickListener(v -> showSingleImagePopup(iconUrl, headerHolder.circleIconIv));
            // Join state and menu visibility are recomputed on every bind from the same circle
            // object.
            renderJoinButton(headerHolder.joinTv, currentCircle);
            headerHolder.menuTv.setVisibility(canShowCircleMenu(currentCircle) ? View.VISIBLE : View.GONE);
            headerHolder.menuTv.setOnClickListener(v -> showCircleOwnerMenu());
            bindTopPosts(headerHolder);
        }

        /**
         * Fills up to three fixed slots. Unused slots are hidden, and their tag and text are
         * cleared so a stale post id cannot be opened.
         */
        private void bindTopPosts(HeaderHolder holder) {
            holder.topPostsLayout.setVisibility(topPosts.isEmpty() ? View.GONE : View.VISIBLE);
            for (int i = 0; i < holder.topPostItems.length; i++) {
                if (i >= topPosts.size()) {
                    holder.topPostItems[i].setVisibility(View.GONE);
                    holder.topPostItems[i].setTag(null);
                    holder.topPostTexts[i].setText("");
                    continue;
                }
                ForumPost post = topPosts.get(i);
                holder.topPostItems[i].setVisibility(View.VISIBLE);
                holder.topPostItems[i].setTag(post.id);
                holder.topPostTexts[i].setText(TextUtils.isEmpty(post.title) ? "置顶帖子" : post.title);
                holder.topPostItems[i].setOnClickListener(v -> openTopPost(v.getTag()));
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        /**
         * The initialized flag makes adapter, mediator and page callback setup run once per
         * holder. Without it, every notifyDataSetChanged would replace the pager adapter and stack
         * more page callbacks.
         */
        private final class PageHolder extends RecyclerView.ViewHolder {
            private final TabLayout tabLayout;
            private final ViewPager2 viewPager;
            private boolean initialized;
            private TabLayoutMediator mediator;

            private PageHolder(@NonNull View itemView) {
                super(itemView);
                tabLayout = itemView.findViewById(R.id.tabLayout);
                viewPager = itemView.findViewById(R.id.viewPager);
            }

            private void bind() {
                if (initialized) {
                    return;
                }
                viewPager.setAdapter(new FragmentStateAdapter(ForumCircleDetailActivity.this) {
                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        // Returns the prebuilt instances rather than new ones, so
                        // currentPageFragment refers to the fragment actually on screen.
                        return pageFragments.get(position);
                    }

                    @Override
                    public int getItemCount() {
                        return pageFragments.size();
                    }
                });
                // The limit equals the page count (4), so all tabs stay alive and keep their
                // scroll offsets.
                viewPager.setOffscreenPageLimit(Math.max(1, pageFragments.size()));
                mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(circleTabTitle(position)));
                mediator.attach();
                tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(ForumCircleDetailActivity.this, R.color.forum_action_primary_text));
                tabLayout.setTabTextColors(
                        ContextCompat.getColor(ForumCircleDetailActivity.this, R.color.forum_text_secondary),
                        ContextCompat.getColor(ForumCircleDetailActivity.this, R.color.forum_action_primary_text)
                );
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Switching tabs changes which fragment offset counts, so the button is
                        // rechecked with a delta of 0.
                        currentPageIndex = position;
                        updateScrollTopButton(0);
                    }
                });
                initialized = true;
            }
        }

        private final class HeaderHolder extends RecyclerView.ViewHolder {
            private final ImageView coverIv;
            private final ImageView circleIconIv;
            private final TextView circleNameTv;
            private final TextView circleMetaTv;
            private final TextView circleDescTv;
            private final TextView ownerTv;
            private final TextView joinTv;
            private final TextView menuTv;
            private final View topPostsLayout;
            /**
             * Three slots, matching the three-post limit in filterTopPosts.
             */
            private final View[] topPostItems = new View[3];
            private final TextView[] topPostTexts = new TextView[3];

            private HeaderHolder(@NonNull View itemView) {
                super(itemView);
                coverIv = itemView.findViewById(R.id.coverIv);
                circleIconIv = itemView.findViewById(R.id.circleIconIv);
                circleNameTv = itemView.findViewById(R.id.circleNameTv);
                circleMetaTv = itemView.findViewById(R.id.circleMetaTv);
                circleDescTv = itemView.findViewById(R.id.circleDescTv);
                ownerTv = itemView.findViewById(R.id.ownerTv);
                joinTv = itemView.findViewById(R.id.joinTv);
                menuTv = itemView.findViewById(R.id.menuTv);
                topPostsLayout = itemView.findViewById(R.id.topPostsLayout);
                topPostItems[0] = itemView.findViewById(R.id.topPostItem1);
                topPostItems[1] = itemView.findViewById(R.id.topPostItem2);
                topPostItems[2] = itemView.findViewById(R.id.topPostItem3);
                topPostTexts[0] = itemView.findViewById(R.id.topPostTv1);
                topPostTexts[1] = itemView.findViewById(R.id.topPostTv2);
                topPostTexts[2] = itemView.findViewById(R.id.topPostTv3);
            }
        }
    }
}
