/*
 * Runs a keyword search for one result kind and shows paged results in a pull-to-refresh list; the
 * kind is posts, circles or users, fixed by the type argument. submitQuery takes the text, resets
 * paging, clears the list and calls loadPage. loadPage picks the matching ForumApiClient search
 * and routes the reply to the apply method for that kind. Each request carries the requestSeq
 * value current when it started, and replies whose value no longer matches are dropped, so a newer
 * query replaces an older one. Item taps open detail or profile screens, follow buttons call the
 * follow API, and image taps open a viewer.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.base.utils.WKDialogUtils;
import com.chat.forum.R;
import com.chat.forum.activity.ForumCircleDetailActivity;
import com.chat.forum.activity.ForumPostDetailActivity;
import com.chat.forum.activity.ForumUserProfileActivity;
import com.chat.forum.adapter.ForumCircleAdapter;
import com.chat.forum.adapter.ForumPostAdapter;
import com.chat.forum.adapter.ForumSearchUserAdapter;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.model.ForumPost;
import com.chat.forum.model.ForumUser;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

public class ForumSearchResultFragment extends Fragment {
    /**
     * Result kinds passed to newInstance. Any other value falls through to the post branches of
     * bindAdapter, loadPage, isCurrentEmpty and emptyText.
     */
    public static final int TYPE_POST = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_USER = 2;

    private static final String ARG_TYPE = "type";

    private int type = TYPE_POST;
    /**
     * The trimmed query last accepted by submitQuery. An empty keyword means no search, and every
     * load path checks for that first.
     */
    private String keyword = "";
    private int page = 1;
    private boolean loading;
    /**
     * Bumped by each submitQuery. A request remembers the value it started with, and its reply is
     * discarded once the value has moved on.
     */
    private int requestSeq;
    private boolean hasMore = true;
    private ByRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ForumPostAdapter postAdapter;
    private ForumCircleAdapter circleAdapter;
    private ForumSearchUserAdapter userAdapter;

    public static ForumSearchResultFragment newInstance(int type) {
        ForumSearchResultFragment fragment = new ForumSearchResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle or argument falls back to the post type.
        type = getArguments() == null ? TYPE_POST : getArguments().getInt(ARG_TYPE, TYPE_POST);
        recyclerView = view.findViewById(R.id.searchResultRecyclerView);
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setRefreshEnabled(true);
        // The empty text depends on the type, so it is set only after type has been read from the
        // arguments.
        ForumByRecyclerViewState.setEmptyView(recyclerView, emptyText());
        bindAdapter();
        // Pull-to-refresh with no keyword only closes the spinner. Otherwise paging restarts from
        // page 1 here, because loadPage never resets page itself.
        recyclerView.setOnRefreshListener(() -> {
            if (TextUtils.isEmpty(keyword)) {
                recyclerView.setRefreshing(false);
                return;
            }
            page = 1;
            hasMore = true;
            recyclerView.setLoadMoreEnabled(false);
            loadPage(true);
        });
        recyclerView.setNotFullScreenNoLoadMore();
        recyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        recyclerView.setLoadMoreEnabled(false);
        // The list starts with the empty view hidden; it appears only once a search comes back
        // empty.
        updateEmptyState(false);
        // A keyword that submitQuery stored before the view existed was not loaded then; the
        // search starts here once the list is ready.
        if (!TextUtils.isEmpty(keyword)) {
            page = 1;
            hasMore = true;
            loadPage(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling the view references lets late replies and posted runnables see that the view is
        // gone; the null checks elsewhere then skip the list updates.
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    public void submitQuery(String keyword) {
        // Null becomes an empty string and whitespace is trimmed, so "  tea " and "tea" count as
        // the same query.
        String query = keyword == null ? "" : keyword.trim();
        // Repeating the current query is ignored while it has results. It runs again when the list
        // is empty, which works as a retry after a failed or empty search.
        if (query.equals(this.keyword) && !isCurrentEmpty()) {
            return;
        }
        this.keyword = query;
        page = 1;
        hasMore = true;
        // Clearing loading lets the new query start at once, even while a request for the previous
        // keyword is still outstanding; the older response is then ignored.
        loading = false;
        // Incrementing here makes every reply still pending for the old keyword be ignored.
        requestSeq++;
        // Every adapter that exists is cleared, although only the one for this type is bound.
        clearAdapter();
        if (recyclerView != null) {
            recyclerView.setLoadMoreEnabled(false);
            recyclerView.scrollToPosition(0);
        }
        // An empty query leaves the list cleared, with the empty view hidden.
        if (TextUtils.isEmpty(this.keyword)) {
            updateEmptyState(false);
            return;
        }
        // Before the view exists, only the state is stored; onViewCreated starts the load later.
        if (!isAdded() || recyclerView == null) {
            return;
        }
        loadPage(true);
    }

    /**
     * Only the adapter for the current type is created, and the other two stay null; clearAdapter
     * and isCurrentEmpty rely on those null checks.
     */
    private void bindAdapter() {
        if (type == TYPE_CIRCLE) {
            circleAdapter = new ForumCircleAdapter();
            circleAdapter.setOnCircleClickListener(this::openCircle);
            recyclerView.setAdapter(circleAdapter);
        } else if (type == TYPE_USER) {
            userAdapter = new ForumSearchUserAdapter();
            userAdapter.setOnUserClickListener(user -> ForumUserProfileActivity.start(requireContext(), user));
            userAdapter.setOnFollowClickListener(this::followUser);
            recyclerView.setAdapter(userAdapter);
        } else {
            postAdapter = new ForumPostAdapter();
            postAdapter.setOnPostClickListener(this::openPost);
            postAdapter.setOnUserClickListener(post -> ForumUserProfileActivity.start(requireContext(), post));
            postAdapter.setOnImageClickListener(this::showImagePopup);
            postAdapter.setOnFollowClickListener(this::followPostAuthor);
            recyclerView.setAdapter(postAdapter);
        }
    }

    private void loadPage(boolean refresh) {
        // While a request is already running, the spinner or footer that triggered this call is
        // closed and nothing new is sent.
        if (loading) {
            if (!refresh && recyclerView != null) {
                recyclerView.loadMoreComplete();
            } else if (refresh && recyclerView != null) {
                recyclerView.setRefreshing(false);
            }
            return;
        }
        // Passing counts of 0 sets hasMore to false and closes the list state, so an empty keyword
        // never reaches the server.
        if (TextUtils.isEmpty(keyword)) {
            finishRefreshState(refresh, 0, 0);
            return;
        }
        if (!refresh && !hasMore) {
            if (recyclerView != null) {
                recyclerView.loadMoreEnd();
            }
            return;
        }
        loading = true;
        final int seq = requestSeq;
        if (type == TYPE_CIRCLE) {
            ForumApiClient.getInstance().searchCircles(keyword, page, new ForumApiClient.ResultCallback<List<ForumCircle>>() {
                @Override
                public void onSuccess(List<ForumCircle> data) {
                    // A reply is applied only if the fragment is still added and no newer query
                    // has been submitted since the request began.
                    if (!isAdded() || seq != requestSeq) {
                        return;
                    }
                    applyCircleData(refresh, data);
                }

                @Override
                public void onError(String errorMessage) {
                    // Error replies for an outdated query are dropped too; handleError checks
                    // isAdded itself.
                    if (seq != requestSeq) {
                        return;
                    }
                    handleError(refresh, errorMessage);
                }
            });
        } else if (type == TYPE_USER) {
            ForumApiClient.getInstance().searchUsers(keyword, page, new ForumApiClient.ResultCallback<List<ForumUser>>() {
                @Override
                public void onSuccess(List<ForumUser> data) {
                    if (!isAdded() || seq != requestSeq) {
                        return;
                    }
                    applyUserData(refresh, data);
                }

                @Override
                public void onError(String errorMessage) {
                    if (seq != requestSeq) {
                        return;
                    }
                    handleError(refresh, errorMessage);
                }
            });
        } else {
            ForumApiClient.getInstance().searchPosts(keyword, page, new ForumApiClient.ResultCallback<List<ForumPost>>() {
                @Override
                public void onSuccess(List<ForumPost> data) {
                    if (!isAdded() || seq != requestSeq) {
                        return;
                    }
                    applyPostData(refresh, data);
                }

                @Override
                public void onError(String errorMessage) {
                    if (seq != requestSeq) {
                        return;
                    }
                    handleError(refresh, errorMessage);
                }
            });
        }
    }

    /**
     * The three apply methods share one shape. A refresh replaces the list and enables load-more
     * only for a full page of 10; load-more appends instead. finishRefreshState then sets hasMore
     * and page.
     */
    private void applyPostData(boolean refresh, List<ForumPost> list) {
        loading = false;
        int requestCount = list == null ? 0 : list.size();
        int appendedCount;
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, requestCount == 0);
            if (recyclerView != null) {
                recyclerView.setLoadMoreEnabled(requestCount >= 10);
            }
            postAdapter.setData(list);
            // On refresh, the appended count is the adapter's item count after setData.
            appendedCount = postAdapter.getItemCount();
        } else {
            // addData returns how many items it added, and that count, not the received count,
            // helps decide whether paging continues.
            appendedCount = postAdapter.addData(list);
            updateEmptyState(postAdapter.isEmpty());
        }
        finishRefreshState(refresh, requestCount, appendedCount);
        if (refresh) {
            scrollListToTop();
        }
    }

    private void applyCircleData(boolean refresh, List<ForumCircle> list) {
        loading = false;
        int requestCount = list == null ? 0 : list.size();
        int appendedCount;
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, requestCount == 0);
            if (recyclerView != null) {
                recyclerView.setLoadMoreEnabled(requestCount >= 10);
            }
            circleAdapter.setData(list);
            appendedCount = circleAdapter.getItemCount();
        } else {
            appendedCount = circleAdapter.addData(list);
            updateEmptyState(circleAdapter.getItemCount() == 0);
        }
        finishRefreshState(refresh, requestCount, appendedCount);
        if (refresh) {
            scrollListToTop();
        }
    }

    private void applyUserData(boolean refresh, List<ForumUser> list) {
        loading = false;
        int requestCount = list == null ? 0 : list.size();
        // The user branch ignores what addData returns, so on load-more the appended count equals
        // the received count.
        int appendedCount = requestCount;
        if (refresh) {
            ForumByRecyclerViewState.showEmpty(recyclerView, requestCount == 0);
            if (recyclerView != null) {
                recyclerView.setLoadMoreEnabled(requestCount >= 10);
            }
            userAdapter.setData(list);
            appendedCount = userAdapter.getItemCount();
        } else {
            userAdapter.addData(list);
            updateEmptyState(userAdapter.isEmpty());
        }
        finishRefreshState(refresh, requestCount, appendedCount);
        if (refresh) {
            scrollListToTop();
        }
    }

    private void handleError(boolean refresh, String errorMessage) {
        if (!isAdded()) {
            return;
        }
        // Page is not advanced on error, so the next load-more asks for the same page again.
        loading = false;
        finishRefreshError(refresh);
        // The empty view follows what the current adapter still holds, so earlier results stay
        // visible after a failed load-more.
        updateEmptyState(isCurrentEmpty());
        Toast.makeText(requireContext(), TextUtils.isEmpty(errorMessage) ? "搜索失败" : errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void finishRefreshState(boolean refresh, int requestCount, int appendedCount) {
        // With no view, hasMore and page are left unchanged.
        if (recyclerView == null) {
            return;
        }
        // More pages only when a full page of 10 arrived and something was actually shown
        hasMore = requestCount >= 10 && appendedCount > 0;
        // Example: 10 posts arrive and addData adds 10, so hasMore is true and page moves from 1
        // to 2. If addData adds 0 of those 10, hasMore is false and page stays at 1.
        if (hasMore) {
            page++;
        }
        ForumByRecyclerViewState.finishPage(recyclerView, refresh, hasMore);
    }

    private void finishRefreshError(boolean refresh) {
        if (recyclerView == null) {
            return;
        }
        ForumByRecyclerViewState.finishError(recyclerView, refresh);
    }

    /**
     * Runs when the list reaches its footer. Busy, keyword-less or exhausted states close the
     * footer directly, because loadPage is not called to do it.
     */
    private void onLoadMoreRequested() {
        if (recyclerView == null) {
            return;
        }
        if (loading) {
            recyclerView.loadMoreComplete();
            return;
        }
        if (TextUtils.isEmpty(keyword) || !hasMore) {
            recyclerView.loadMoreEnd();
            return;
        }
        loadPage(false);
    }

    private void scrollListToTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.stopScroll();
        // The jump to position 0 is posted, so it runs on a later pass of the main loop after the
        // current data update returns. The view is checked again inside because it may be
        // destroyed by then.
        recyclerView.post(() -> {
            if (recyclerView != null) {
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * Each existing adapter gets a new empty list rather than null.
     */
    private void clearAdapter() {
        if (postAdapter != null) {
            postAdapter.setData(new ArrayList<>());
        }
        if (circleAdapter != null) {
            circleAdapter.setData(new ArrayList<>());
        }
        if (userAdapter != null) {
            userAdapter.setData(new ArrayList<>());
        }
    }

    /**
     * An adapter that was never created counts as empty, and so does one with no items.
     */
    private boolean isCurrentEmpty() {
        if (type == TYPE_CIRCLE) {
            return circleAdapter == null || circleAdapter.getItemCount() == 0;
        }
        if (type == TYPE_USER) {
            return userAdapter == null || userAdapter.isEmpty();
        }
        return postAdapter == null || postAdapter.isEmpty();
    }

    private void updateEmptyState(boolean empty) {
        if (recyclerView == null) {
            return;
        }
        ForumByRecyclerViewState.refreshEmpty(recyclerView, empty);
    }

    /**
     * Reads the empty-view text for the current type from string resources; getString needs the
     * fragment to be attached.
     */
    private String emptyText() {
        if (type == TYPE_CIRCLE) {
            return getString(R.string.forum_search_empty_circle);
        }
        if (type == TYPE_USER) {
            return getString(R.string.forum_search_empty_user);
        }
        return getString(R.string.forum_search_empty_post);
    }

    /**
     * A null post or a non-positive id opens nothing; the same holds for circles below.
     */
    private void openPost(ForumPost post) {
        if (post == null || post.id <= 0) {
            return;
        }
        Intent intent = new Intent(requireContext(), ForumPostDetailActivity.class);
        intent.putExtra("post_id", post.id);
        startActivity(intent);
    }

    private void openCircle(ForumCircle circle) {
        if (circle == null || circle.id <= 0) {
            return;
        }
        Intent intent = new Intent(requireContext(), ForumCircleDetailActivity.class);
        intent.putExtra("circle_id", circle.id);
        intent.putExtra("circle_name", circle.name);
        startActivity(intent);
    }

    /**
     * The follow result is applied through the post adapter by user id rather than by the tapped
     * post.
     */
    private void followPostAuthor(ForumPost post, int userId, boolean targetFollowed) {
        ForumApiClient.getInstance().followUser(userId, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (!isAdded()) {
                    return;
                }
                // The server message decides the final state; targetFollowed is used only when the
                // message matches neither phrase.
                boolean followed = resolveFollowState(message, targetFollowed);
                postAdapter.updateFollowStateByUserId(userId, followed);
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorMessage) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(requireContext(), TextUtils.isEmpty(errorMessage) ? "操作失败" : errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void followUser(ForumUser user, boolean targetFollowed) {
        if (user == null || user.id <= 0) {
            return;
        }
        // The same followUser call is made whatever targetFollowed is; that value serves only as
        // the fallback when the reply is not recognised.
        ForumApiClient.getInstance().followUser(user.id, new ForumApiClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (!isAdded()) {
                    return;
                }
                boolean followed = resolveFollowState(message, targetFollowed);
                userAdapter.updateFollowState(user.id, followed);
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorMessage) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(requireContext(), TextUtils.isEmpty(errorMessage) ? "操作失败" : errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the lists before passing them on, pads the view list with targetView until there is
     * one view per URL, and clamps index into the URL range.
     */
    private void showImagePopup(List<String> urls, List<android.widget.ImageView> imageViews, ImageView targetView, int index) {
        if (!isAdded() || urls == null || urls.isEmpty() || targetView == null) {
            return;
        }
        ArrayList<String> safeUrls = new ArrayList<>(urls);
        ArrayList<ImageView> safeViews = new ArrayList<>(imageViews);
        // Example: 3 URLs and 1 view get two extra copies of targetView, so the two lists line up
        // index by index.
        while (safeViews.size() < safeUrls.size()) {
            safeViews.add(targetView);
        }
        // Index clamping: with 3 URLs, an index of 5 becomes 2 and -1 becomes 0.
        WKDialogUtils.getInstance().showImagePopup(
                requireContext(),
                safeUrls,
                safeViews,
                targetView,
                Math.max(0, Math.min(index, safeUrls.size() - 1)),
                new ArrayList<>(),
                null,
                null
        );
    }

    // Derives the follow state from the server message, falling back to the requested state
    private boolean resolveFollowState(String message, boolean fallback) {
        // The first phrase contains the second, so it must be tested first; otherwise its messages
        // would also pass the second test and map to true. A null message, or one matching neither
        // phrase, keeps the fallback.
        if (message != null) {
            if (message.contains("取消关注")) {
                return false;
            }
            if (message.contains("关注")) {
                return true;
            }
        }
        return fallback;
    }
}
