package com.chat.forum.utils;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;

import java.util.Map;
import java.util.WeakHashMap;

import me.jingbin.library.ByRecyclerView;

/**
 * The forum lists' states on a ByRecyclerView: the empty view (layout_forum_list_empty_state,
 * shown by the list while its adapter is empty, with its text shown only while the screen says
 * so) and the end of a refresh or of a page. A null list is ignored: callers pass theirs after
 * their view may be gone.
 */
public class ForumByRecyclerViewState {

    private static final Map<ByRecyclerView, EmptyState> STATES = new WeakHashMap<>();

    private ForumByRecyclerViewState() {
    }

    public static void setEmptyView(ByRecyclerView recyclerView, String title) {
        setEmptyView(recyclerView, title, "");
    }

    public static void setEmptyView(ByRecyclerView recyclerView, String title, String desc) {
        if (recyclerView == null) {
            return;
        }
        EmptyState state = STATES.get(recyclerView);
        if (state == null) {
            state = new EmptyState();
            STATES.put(recyclerView, state);
            recyclerView.setStateView(R.layout.layout_forum_list_empty_state);
            EmptyState attached = state;
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    attached.apply(recyclerView);
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            });
        }
        state.title = title;
        state.desc = desc;
        state.apply(recyclerView);
    }

    /**
     * Whether the empty view shows its text (after a load found nothing) or stays blank.
     */
    public static void showEmpty(ByRecyclerView recyclerView, boolean show) {
        EmptyState state = recyclerView == null ? null : STATES.get(recyclerView);
        if (state != null) {
            state.show = show;
            state.apply(recyclerView);
        }
    }

    public static void refreshEmpty(ByRecyclerView recyclerView, boolean empty) {
        showEmpty(recyclerView, empty);
    }

    /**
     * Puts new text in the empty view (installing it first where the screen set none) and shows
     * or blanks it.
     */
    public static void showEmptyAfterStateSwap(ByRecyclerView recyclerView, String title, boolean show) {
        showEmptyAfterStateSwap(recyclerView, title, "", show);
    }

    public static void showEmptyAfterStateSwap(ByRecyclerView recyclerView, String title, String desc, boolean show) {
        setEmptyView(recyclerView, title, desc);
        showEmpty(recyclerView, show);
    }

    /**
     * Ends a refresh (refresh) or a page load; the footer then offers the next page or says there
     * is none.
     */
    public static void finishPage(ByRecyclerView recyclerView, boolean refresh, boolean hasMore) {
        if (recyclerView == null) {
            return;
        }
        if (refresh) {
            recyclerView.setRefreshing(false);
        }
        if (hasMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.loadMoreEnd();
        }
    }

    /**
     * A failed refresh just ends; a failed page lets a tap on the footer ask again.
     */
    public static void finishError(ByRecyclerView recyclerView, boolean refresh) {
        if (recyclerView == null) {
            return;
        }
        if (refresh) {
            recyclerView.setRefreshing(false);
        } else {
            recyclerView.loadMoreFail();
        }
    }

    public static void finishRefresh(ByRecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
    }

    private static class EmptyState {
        String title = "";
        String desc = "";
        boolean show = true;

        /**
         * Writes the state into the empty view while the list shows it.
         */
        void apply(ByRecyclerView recyclerView) {
            TextView titleTv = recyclerView.findViewById(R.id.emptyTextTv);
            if (titleTv == null) {
                return;
            }
            titleTv.setText(title);
            TextView descTv = recyclerView.findViewById(R.id.emptyDescTv);
            if (descTv != null) {
                descTv.setText(desc);
                descTv.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);
            }
            View stateView = titleTv;
            ViewParent parent = stateView.getParent();
            while (parent instanceof View && ((View) parent).getParent() != recyclerView) {
                stateView = (View) parent;
                parent = stateView.getParent();
            }
            stateView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
