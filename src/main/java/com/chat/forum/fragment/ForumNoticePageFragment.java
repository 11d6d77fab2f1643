/*
 * Shows one category's paged notice list in a pull-to-refresh list and reports each result to the
 * hosting activity. The category comes from the arguments built by newInstance. onViewCreated
 * wires the list and starts the first refresh. loadPage asks ForumApiClient for one page;
 * applyData or the error callback then fills the adapter, updates the empty view and footer, and
 * advances page. The loading, hasMore and page fields are shared by the refresh, load-more and
 * callback paths, and the loading guard keeps a second request from starting while one is pending.
 */
package com.chat.forum.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.forum.R;
import com.chat.forum.adapter.ForumNoticeAdapter;
import com.chat.forum.model.ForumNotice;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;

import java.util.List;
import java.util.Map;

import me.jingbin.library.ByRecyclerView;

public class ForumNoticePageFragment extends Fragment {
    /**
     * Callbacks to the hosting activity: onNoticeData receives the per-category counts and unread
     * total from each successful page, and onNoticeAction forwards an item action raised by the
     * adapter.
     */
    public interface Host {
        void onNoticeData(Map<String, Integer> categoryCounts, int unread);

        void onNoticeAction(ForumNotice notice);
    }

    private static final String ARG_CATEGORY = "category";

    /**
     * Set only when the attaching context implements Host; otherwise it stays null, and every use
     * checks for that.
     */
    private Host host;
    private String category;
    private ByRecyclerView noticeRecyclerView;
    private ForumNoticeAdapter adapter;

    /**
     * Next page to request, starting at 1; each refresh resets it, and it advances only after a
     * full page arrives.
     */
    private int page = 1;
    /**
     * True while a request is pending; loadPage and onLoadMoreRequested both check it, so refresh
     * and load-more never overlap.
     */
    private boolean loading;
    private boolean firstLoaded;
    /**
     * Whether another page may exist; while it is false, load-more ends at once without calling
     * the server.
     */
    private boolean hasMore = true;

    public static ForumNoticePageFragment newInstance(String category) {
        ForumNoticePageFragment fragment = new ForumNoticePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Host) {
            host = (Host) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum_notice_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle or argument gives an empty category string rather than null, and that
        // string is passed as-is to getNotifies.
        category = getArguments() == null ? "" : getArguments().getString(ARG_CATEGORY, "");
        noticeRecyclerView = view.findViewById(R.id.noticeRecyclerView);
        adapter = new ForumNoticeAdapter();
        adapter.setOnNoticeActionListener(notice -> {
            if (host != null) {
                host.onNoticeAction(notice);
            }
        });
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // With no item animator, whole-page replacements redraw without change animations.
        noticeRecyclerView.setItemAnimator(null);
        noticeRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noticeRecyclerView.setRefreshEnabled(true);
        noticeRecyclerView.setAdapter(adapter);
        noticeRecyclerView.setOnRefreshListener(() -> loadPage(true));
        noticeRecyclerView.setNotFullScreenNoLoadMore();
        noticeRecyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Load-more stays off until the first page arrives; applyData turns it on only when that
        // page is full.
        noticeRecyclerView.setLoadMoreEnabled(false);
        loadPage(true);
    }

    /**
     * Does nothing while getView returns null, because the list widget would not be ready.
     */
    public void reload() {
        if (getView() == null) {
            return;
        }
        loadPage(true);
    }

    /**
     * Returns null until onViewCreated has created the adapter, so callers must handle null.
     */
    public List<Integer> unreadIds() {
        if (adapter == null) {
            return null;
        }
        return adapter.unreadIds();
    }

    public void markAllReadLocal() {
        if (adapter != null) {
            adapter.markAllRead();
        }
    }

    private void loadPage(boolean refresh) {
        // A call made while another request runs still has to close the spinner or footer that
        // triggered it; otherwise the refresh indicator or load-more footer would stay visible.
        if (loading) {
            if (!refresh && noticeRecyclerView != null) {
                noticeRecyclerView.loadMoreComplete();
            } else if (noticeRecyclerView != null) {
                noticeRecyclerView.setRefreshing(false);
            }
            return;
        }
        if (!refresh && !hasMore) {
            if (noticeRecyclerView != null) {
                noticeRecyclerView.loadMoreEnd();
            }
            return;
        }
        loading = true;
        // A refresh restarts from page 1 and turns load-more off until the response shows whether
        // a full page came back.
        if (refresh) {
            page = 1;
            hasMore = true;
            if (noticeRecyclerView != null) {
                noticeRecyclerView.setLoadMoreEnabled(false);
            }
        }
        ForumApiClient.getInstance().getNotifies(page, category, new ForumApiClient.ResultCallback<ForumApiClient.NoticeData>() {
            @Override
            public void onSuccess(ForumApiClient.NoticeData data) {
                applyData(refresh, data);
            }

            @Override
            public void onError(String errorMessage) {
                loading = false;
                finishErrorState(refresh);
                // The error empty view appears only when a refresh fails with nothing listed. If
                // items are already shown, the old list stays and only the toast appears. An empty
                // message falls back to the fixed retry hint.
                if (refresh && adapter != null && adapter.isEmpty()) {
                    ForumByRecyclerViewState.showEmptyAfterStateSwap(
                            noticeRecyclerView,
                            "通知加载失败",
                            TextUtils.isEmpty(errorMessage) ? "下拉刷新重试" : errorMessage,
                            true
                    );
                }
                toast(errorMessage);
            }
        });
    }

    private void applyData(boolean refresh, ForumApiClient.NoticeData data) {
        // A null response counts as an empty page: size is 0, so the empty view shows on refresh
        // and paging stops.
        List<ForumNotice> list = data == null ? null : data.list;
        int size = list == null ? 0 : list.size();
        if (refresh) {
            ForumByRecyclerViewState.showEmptyAfterStateSwap(noticeRecyclerView, "暂无通知", size == 0);
            noticeRecyclerView.setLoadMoreEnabled(size >= 10);
            adapter.setData(list);
        } else {
            adapter.addData(list);
            ForumByRecyclerViewState.refreshEmpty(noticeRecyclerView, adapter.isEmpty());
        }
        // Counts are reported after every successful page, load-more pages included, so the host
        // always gets the latest totals.
        if (host != null && data != null) {
            host.onNoticeData(data.categoryCounts, data.unread);
        }
        // A full page of 10 items means there may be another page
        hasMore = size >= 10;
        // Example: page 1 returns 10 items, so hasMore is true and page becomes 2. If page 2 then
        // returns 4, hasMore turns false and page stays 2. An error never reaches here, so the
        // same page is asked for again.
        if (hasMore) {
            page++;
        }
        firstLoaded = true;
        loading = false;
        finishRefreshState(refresh);
    }

    private void finishRefreshState(boolean refresh) {
        if (noticeRecyclerView == null) {
            return;
        }
        ForumByRecyclerViewState.finishPage(noticeRecyclerView, refresh, hasMore);
    }

    private void finishErrorState(boolean refresh) {
        if (noticeRecyclerView == null) {
            return;
        }
        ForumByRecyclerViewState.finishError(noticeRecyclerView, refresh);
    }

    /**
     * Runs when the list reaches its footer. The early returns close the footer themselves,
     * because loadPage is not called to do it.
     */
    private void onLoadMoreRequested() {
        if (noticeRecyclerView == null) {
            return;
        }
        if (loading) {
            noticeRecyclerView.loadMoreComplete();
            return;
        }
        if (!hasMore) {
            noticeRecyclerView.loadMoreEnd();
            return;
        }
        loadPage(false);
    }

    /**
     * An empty message or a detached fragment with no context shows no toast.
     */
    private void toast(String text) {
        if (!TextUtils.isEmpty(text) && getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
