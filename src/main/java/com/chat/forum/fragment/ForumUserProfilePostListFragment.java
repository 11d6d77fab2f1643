/*
 * Shows a paged list of posts by one forum user inside a profile screen, loading pages from
 * ForumApiClient as the user scrolls and when the parent asks for a refresh. A request-version
 * counter lets the fragment drop responses that arrive after the shown user has changed. Follow
 * taps update the list at once, then settle or roll back when the server answers, and each change
 * is reported to the parent through OnFollowStateChangedListener. Scroll movement is forwarded to
 * the parent so it can coordinate its own header with the list offset.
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
import com.chat.forum.model.ForumUser;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;
import com.chat.forum.widget.sticky.ChildRecyclerView;
import com.chat.forum.widget.sticky.PersistentLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ForumUserProfilePostListFragment extends Fragment {
    private static final String ARG_USER_ID = "user_id";

    /**
     * Receives the list's current vertical scroll offset and the delta of the last move; it is
     * called on every scroll event, once on registration and after scrollToTop, the last two with
     * a delta of 0.
     */
    public interface OnScrollOffsetChangedListener {
        void onScrollOffsetChanged(int offset, int dy);
    }

    /**
     * fansCount is -1 whenever this fragment has no count from the server: optimistic updates,
     * rollbacks, a null result and states read from loaded posts.
     */
    public interface OnFollowStateChangedListener {
        void onFollowStateChanged(int userId, boolean isFollowed, int fansCount);
    }

    private ChildRecyclerView recyclerView;
    private ForumPostAdapter postAdapter;
    /**
     * Id whose posts are requested; while it is 0 or less no request is sent.
     */
    private int userId;
    /**
     * Preferred over userId when reporting follow changes and when deciding which posts belong to
     * the profile owner.
     */
    private int profileUserId;
    private String profileUid;
    private String profileUsername;
    private String profileShortNo;
    /**
     * Next page number to request; reset to 1 on refresh and advanced only after a page that
     * signals more.
     */
    private int page = 1;
    /**
     * Guards against overlapping requests; cleared when a response is applied, on error, or by
     * setUserId.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Captured when a request starts and compared when it returns, so only the latest user's
     * responses are applied.
     */
    private int requestVersion;
    /**
     * Parent's refresh callback; run at most once through finishParentRefresh.
     */
    private Runnable refreshFinishCallback;
    private OnScrollOffsetChangedListener scrollOffsetChangedListener;
    private OnFollowStateChangedListener followStateChangedListener;

    /**
     * The id travels in the arguments so it survives recreation; onViewCreated reads it only if
     * setUserId has not already set a positive id.
     */
    public static ForumUserProfilePostListFragment newInstance(int userId) {
        ForumUserProfilePostListFragment fragment = new ForumUserProfilePostListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        fragment.setArguments(args);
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
        // A positive id set through setUserId before the view existed takes priority over the
        // argument.
        if (getArguments() != null && userId <= 0) {
            userId = getArguments().getInt(ARG_USER_ID, 0);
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
        postAdapter.setOnFollowClickListener((post, targetUserId, followed) -> {
            if (!ensureLogin()) return;
            // Captured before the optimistic update so an error can restore it; a null post or
            // user counts as not followed.
            boolean previousFollowed = post != null && post.user != null && post.user.isFollowed == 1;
            // Optimistic update; rolled back on error
            applyFollowStateFromUserAction(targetUserId, followed, -1);
            ForumApiClient.getInstance().followUserWithResult(targetUserId, new ForumApiClient.ResultCallback<ForumApiClient.FollowResult>() {
                @Override
                public void onSuccess(ForumApiClient.FollowResult result) {
                    // A null result keeps the state the user asked for.
                    boolean nextFollowed = resolveFollowState(result == null ? null : result.msg, followed);
                    applyFollowStateFromUserAction(targetUserId, nextFollowed, result == null ? -1 : result.fansCount);
                    // A null result has no server message, so a fixed success text is shown
                    // instead.
                    toast(result == null ? "操作成功" : result.msg);
                }

                @Override
                public void onError(String message) {
                    // Restores the state from before the tap; the toast then shows the server's
                    // error text.
                    applyFollowStateFromUserAction(targetUserId, previousFollowed, -1);
                    toast(message);
                }
            });
        });

        recyclerView.setLayoutManager(new PersistentLayoutManager(requireContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setRefreshEnabled(false);
        ForumByRecyclerViewState.setEmptyView(recyclerView, getString(R.string.forum_empty));
        recyclerView.setAdapter(postAdapter);
        recyclerView.setNotFullScreenNoLoadMore();
        recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Load-more stays off until applyPostResult sees a refresh page of at least 10 posts.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                notifyScrollOffsetChanged(dy);
            }
        });
    }

    /**
     * Requests the current page for userId; refresh restarts from page 1 and replaces the list,
     * otherwise the page is appended.
     */
    private void loadPosts(boolean refresh) {
        // Even when nothing is requested, the parent's refresh callback and the load-more footer
        // are finished so neither keeps waiting.
        if (userId <= 0 || loading) {
            if (refresh) finishParentRefresh();
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                if (userId <= 0) recyclerView.setLoadMoreEnabled(false);
            }
            return;
        }
        loading = true;
        final int version = requestVersion;
        // Load-more is switched off during a refresh so a scroll cannot request a later page
        // before page 1 returns.
        if (refresh) {
            page = 1;
            hasMore = true;
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                recyclerView.setLoadMoreEnabled(false);
            }
        }
        ForumApiClient.getInstance().getUserPosts(userId, page, new ForumApiClient.ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> data) {
                // A stale response changes nothing; setUserId has already cleared loading for the
                // new user.
                if (version != requestVersion) return;
                applyPostResult(refresh, data);
            }

            @Override
            public void onError(String message) {
                if (version != requestVersion) return;
                loading = false;
                updateEmptyState();
                if (refresh) finishParentRefresh();
                // Marks the footer as failed so the next scroll can retry the same page, since
                // page was not advanced.
                if (recyclerView != null) recyclerView.loadMoreFail();
                toast(message);
            }
        });
    }

    /**
     * Applies a loaded page: a refresh replaces the adapter data and reads the follow state from
     * it, a later page is appended.
     */
    private void applyPostResult(boolean refresh, List<ForumPost> data) {
        // The view is gone, so only the loading flag is cleared; the data is discarded.
        if (postAdapter == null || recyclerView == null) {
            loading = false;
            return;
        }
        int pageSize = data == null ? 0 : data.size();
        int total;
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, pageSize == 0);
            // For example, a first page of 10 posts enables load-more and one of 6 leaves it off.
            recyclerView.setLoadMoreEnabled(pageSize >= 10);
            postAdapter.setData(data);
            total = postAdapter.getItemCount();
            notifyFollowStateFromPosts(data);
        } else {
            // addData's return value is used as the list's item count after appending.
            total = postAdapter.addData(data);
            updateEmptyState();
        }
        // Trace: page 1 returns 10 posts, so hasMore is true and page becomes 2; page 2 returns 4,
        // so hasMore is false and page stays 2.
        hasMore = pageSize >= 10 && total > 0;
        if (hasMore) {
            page++;
        }
        loading = false;
        ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
        if (refresh) {
            finishParentRefresh();
        }
    }

    /**
     * Setting the same id does nothing, so no reload is triggered.
     */
    public void setUserId(int userId) {
        if (this.userId == userId) {
            return;
        }
        this.userId = userId;
        // A request still running for the previous id is ignored when it returns.
        requestVersion++;
        loading = false;
        // Before the view exists only the id is stored; onViewCreated loads it later.
        if (recyclerView != null) loadPosts(true);
    }

    /**
     * The callback runs once the refresh finishes or fails, or at once if the view is not ready.
     */
    public void refreshFromParent(Runnable finishCallback) {
        refreshFinishCallback = finishCallback;
        if (recyclerView == null || postAdapter == null) {
            finishParentRefresh();
            return;
        }
        loadPosts(true);
    }

    public void setOnScrollOffsetChangedListener(OnScrollOffsetChangedListener listener) {
        scrollOffsetChangedListener = listener;
        // The immediate call hands the new listener the current offset without waiting for a
        // scroll.
        notifyScrollOffsetChanged(0);
    }

    public void setOnFollowStateChangedListener(OnFollowStateChangedListener listener) {
        followStateChangedListener = listener;
    }

    /**
     * Values are trimmed and null becomes empty, which identityEquals treats as no match.
     */
    public void setProfileIdentity(int userId, String uid, String username, String shortNo) {
        profileUserId = userId;
        profileUid = cleanIdentity(uid);
        profileUsername = cleanIdentity(username);
        profileShortNo = cleanIdentity(shortNo);
    }

    public void updateFollowState(int targetUserId, boolean followed) {
        updateFollowStateLocally(targetUserId, followed);
    }

    /**
     * Unlike updateFollowState, this also notifies the listener, so state pushed in by the parent
     * is not reported back to it.
     */
    private void applyFollowStateFromUserAction(int targetUserId, boolean followed, int fansCount) {
        updateFollowStateLocally(targetUserId, followed);
        int profileUserId = resolveProfileUserId(targetUserId);
        if (followStateChangedListener != null && profileUserId > 0) {
            followStateChangedListener.onFollowStateChanged(profileUserId, followed, fansCount);
        }
    }

    private void updateFollowStateLocally(int targetUserId, boolean followed) {
        if (postAdapter != null) {
            // The adapter receives both the resolved id and the identity strings, so posts can be
            // matched either way.
            postAdapter.updateFollowStateByUserIdentity(resolveProfileUserId(targetUserId), profileUid, profileUsername, profileShortNo, followed);
        }
    }

    // Reports the follow state of the first post authored by the profile user
    private void notifyFollowStateFromPosts(List<ForumPost> data) {
        // Stops at the first matching post and reports -1 for fans, since posts carry no count
        // here.
        if (followStateChangedListener == null || data == null) {
            return;
        }
        for (ForumPost post : data) {
            if (isProfilePost(post) && post.user != null) {
                followStateChangedListener.onFollowStateChanged(resolveProfileUserId(targetUserId(post)), post.user.isFollowed == 1, -1);
                return;
            }
        }
    }

    private boolean isProfilePost(ForumPost post) {
        if (post == null) {
            return false;
        }
        // Passing 0 makes the id check fail when neither profile id nor userId is set, leaving
        // only the identity match.
        int currentProfileUserId = resolveProfileUserId(0);
        int postUserId = targetUserId(post);
        if (currentProfileUserId > 0 && postUserId > 0 && currentProfileUserId == postUserId) {
            return true;
        }
        return matchesIdentity(post.user);
    }

    /**
     * For example, profileUserId 5 and userId 7 give 5; with both 0 the given target id is
     * returned.
     */
    private int resolveProfileUserId(int targetUserId) {
        if (profileUserId > 0) return profileUserId;
        if (userId > 0) return userId;
        return targetUserId;
    }

    /**
     * The post's own userId wins; the nested user's id is the fallback and 0 means unknown.
     */
    private int targetUserId(ForumPost post) {
        if (post == null) return 0;
        if (post.userId > 0) return post.userId;
        return post.user == null ? 0 : post.user.id;
    }

    private boolean matchesIdentity(ForumUser user) {
        if (user == null) {
            return false;
        }
        // Matching crosses fields: a profile uid equal to the user's shortNo also counts.
        return identityEquals(profileUid, user)
                || identityEquals(profileUsername, user)
                || identityEquals(profileShortNo, user);
    }

    private boolean identityEquals(String expected, ForumUser user) {
        if (TextUtils.isEmpty(expected) || user == null) {
            return false;
        }
        return expected.equals(cleanIdentity(user.uid))
                || expected.equals(cleanIdentity(user.username))
                || expected.equals(cleanIdentity(user.shortNo));
    }

    private String cleanIdentity(String value) {
        return value == null ? "" : value.trim();
    }

    public int getScrollOffset() {
        return recyclerView == null ? 0 : recyclerView.computeVerticalScrollOffset();
    }

    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        // The fling is stopped first so it cannot carry the list away from the top after the jump.
        recyclerView.stopFling();
        recyclerView.scrollToPosition(0);
        // scrollToPosition may not trigger onScrolled, so the listener is told directly with a
        // delta of 0.
        notifyScrollOffsetChanged(0);
    }

    private void notifyScrollOffsetChanged(int dy) {
        if (scrollOffsetChangedListener != null) {
            scrollOffsetChangedListener.onScrollOffsetChanged(getScrollOffset(), dy);
        }
    }

    private void onLoadMoreRequested() {
        if (recyclerView == null) return;
        if (loading) {
            // A request is already running, so the footer is only closed and that request finishes
            // the page.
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
        // The field is cleared before running so a nested or later finish cannot run the same
        // callback twice.
        Runnable callback = refreshFinishCallback;
        refreshFinishCallback = null;
        if (callback != null) callback.run();
    }

    private void updateEmptyState() {
        if (recyclerView != null && postAdapter != null) ForumByRecyclerViewState.refreshEmpty(recyclerView, postAdapter.isEmpty());
    }

    private void openPost(ForumPost post) {
        // Posts without a positive id cannot be opened, and a detached fragment has no context to
        // start from.
        if (post == null || post.id <= 0 || getContext() == null) return;
        Intent intent = new Intent(getContext(), ForumPostDetailActivity.class);
        intent.putExtra("post_id", post.id);
        startActivity(intent);
    }

    private void showImagePopup(List<String> urls, List<ImageView> previewViews, ImageView sourceImg, int index) {
        if (getActivity() == null || urls == null || urls.isEmpty() || sourceImg == null) return;
        // Copies keep the padding below from changing the adapter's lists.
        List<String> safeUrls = new ArrayList<>(urls);
        List<ImageView> views = previewViews == null ? new ArrayList<>() : new ArrayList<>(previewViews);
        // Pad missing preview views with the tapped image
        while (views.size() < safeUrls.size()) views.add(sourceImg);
        // The index is clamped to the list: index 5 with 3 URLs gives 2, and -1 gives 0.
        WKDialogUtils.getInstance().showImagePopup(getActivity(), safeUrls, views, sourceImg, Math.max(0, Math.min(index, safeUrls.size() - 1)), new ArrayList<>(), null, null);
    }

    private boolean ensureLogin() {
        // A non-empty uid in the shared config counts as logged in.
        if (!TextUtils.isEmpty(WKConfig.getInstance().getUid())) {
            return true;
        }
        toast("请先登录");
        return false;
    }

    // Derives the follow state from the server message, falling back to the requested state
    private boolean resolveFollowState(String message, boolean requestedFollowed) {
        if (message != null) {
            // 取消关注 contains 关注, so the unfollow text must be checked first or every unfollow would
            // read as a follow.
            if (message.contains("取消关注")) return false;
            if (message.contains("关注")) return true;
        }
        return requestedFollowed;
    }

    private void toast(String message) {
        // Toasts are skipped for empty messages and when the fragment is detached.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
