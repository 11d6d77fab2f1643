/* Stand-in for the ByRecyclerView library (not served here): a RecyclerView that shows, around the adapter it
 * is given, a pull-to-refresh header, header views, a state view (while that adapter is empty) and a load-more
 * footer, joined with androidx's ConcatAdapter. Item and child clicks reach their listeners with data positions
 * (headers not counted). */
package me.jingbin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ByRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    private static final int LOAD_IDLE = 0;
    private static final int LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    private final ViewsAdapter refreshItem = new ViewsAdapter();
    private final ViewsAdapter headerItems = new ViewsAdapter();
    private final ViewsAdapter stateItem = new ViewsAdapter();
    private final ViewsAdapter footerItem = new ViewsAdapter();
    /** The items around the user's adapter follow its count: state view while empty, footer while not. */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            syncItems();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            syncItems();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            syncItems();
        }
    };

    private ConcatAdapter concat;
    private Adapter<?> adapter;
    private SimpleRefreshHeader refreshHeader;
    private View stateView;
    private View footerView;
    private int footerBottomPadding;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean notFullScreenNoLoadMore;
    private int loadState = LOAD_IDLE;
    private float lastY = Float.NaN;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;

    public ByRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ByRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                bindItemClick(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (concat == null) {
            concat = new ConcatAdapter(refreshItem, headerItems, stateItem, footerItem);
            super.setAdapter(concat);
        }
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
            concat.removeAdapter(this.adapter);
        }
        this.adapter = adapter;
        if (adapter != null) {
            concat.addAdapter(2, adapter);
            adapter.registerAdapterDataObserver(dataObserver);
        }
        syncItems();
    }

    public void addHeaderView(View view) {
        headerItems.add(view);
    }

    /** Shown instead of the items while the adapter holds none. */
    public void setStateView(int layoutResId) {
        stateView = LayoutInflater.from(getContext()).inflate(layoutResId, new FrameLayout(getContext()), false);
        syncItems();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        syncItems();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        syncItems();
    }

    /** true starts a refresh (header held open, listener called); false ends the running one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshItem.getItemCount() == 0 || isRefreshing()) {
                return;
            }
            refreshHeader.setState(BaseRefreshHeader.STATE_REFRESHING);
            refreshHeader.releaseAction();
            refreshListener.onRefresh();
        } else if (isRefreshing()) {
            refreshHeader.refreshComplete();
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        syncItems();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        syncItems();
    }

    /** Load-more does not start while the items do not fill the list. */
    public void setNotFullScreenNoLoadMore() {
        notFullScreenNoLoadMore = true;
    }

    /** Space (dp) below the load-more footer. */
    public void setLoadingMoreBottomHeight(float heightDp) {
        footerBottomPadding = (int) (heightDp * getResources().getDisplayMetrics().density);
        if (footerView != null) {
            footerView.setPadding(0, 0, 0, footerBottomPadding);
        }
    }

    /** The page came in: the next one may be loaded. */
    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    /** No more pages. */
    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    /** The page failed: a tap on the footer asks again. */
    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindItemClick(getChildAt(i));
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return itemChildClickListener;
    }

    private void bindItemClick(View child) {
        final ViewHolder holder = getChildViewHolder(child);
        if (itemClickListener == null || holder == null || holder.getBindingAdapter() != adapter) {
            return;
        }
        child.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (itemClickListener != null && position != NO_POSITION) {
                itemClickListener.onClick(v, position);
            }
        });
    }

    private void syncItems() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        refreshItem.showOnly(refreshEnabled && refreshListener != null ? refreshHeader() : null);
        stateItem.showOnly(stateView != null && adapter != null && count == 0 ? stateView : null);
        footerItem.showOnly(loadMoreEnabled && loadMoreListener != null && count > 0 ? footer() : null);
    }

    private SimpleRefreshHeader refreshHeader() {
        if (refreshHeader == null) {
            refreshHeader = new SimpleRefreshHeader(getContext());
        }
        return refreshHeader;
    }

    private boolean isRefreshing() {
        return refreshHeader != null && refreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshItem.getItemCount() > 0) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                lastY = e.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                float dy = Float.isNaN(lastY) ? 0 : e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!canScrollVertically(-1) && loadState != LOADING) {
                    if (refreshHeader.getState() == BaseRefreshHeader.STATE_DONE) {
                        refreshHeader.setState(BaseRefreshHeader.STATE_NORMAL);
                    }
                    refreshHeader.onMove(dy / 2);
                    if (refreshHeader.getVisibleHeight() > 0 && !isRefreshing()) {
                        return true;
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                lastY = Float.NaN;
                if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.releaseAction()) {
                    refreshListener.onRefresh();
                }
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** Starts load-more once the last item is on screen (also after a layout that brought it there). */
    private void checkLoadMore() {
        // Only a LinearLayoutManager can start load-more here; GridLayoutManager counts because it
        // extends it, but a StaggeredGridLayoutManager never does, unlike in the library, which
        // also handles staggered grids.
        if (footerItem.getItemCount() == 0 || loadState != LOAD_IDLE || isRefreshing()
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last < concat.getItemCount() - 2) {
            return;
        }
        if (notFullScreenNoLoadMore && !canScrollVertically(-1) && !canScrollVertically(1)) {
            return;
        }
        startLoadMore();
    }

    /** The listener runs from the message queue: this may be called inside a layout pass. */
    private void startLoadMore() {
        setLoadState(LOADING);
        post(() -> {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        });
    }

    private View footer() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.by_load_more_footer, new FrameLayout(getContext()), false);
            footerView.setPadding(0, 0, 0, footerBottomPadding);
            footerView.setOnClickListener(v -> {
                if (loadState == LOAD_FAIL) {
                    startLoadMore();
                }
            });
            setLoadState(loadState);
        }
        return footerView;
    }

    private void setLoadState(int state) {
        loadState = state;
        if (footerView != null) {
            int[] texts = {R.string.by_load_more_idle, R.string.by_load_more_loading, R.string.by_load_more_end, R.string.by_load_more_fail};
            ((TextView) footerView.findViewById(R.id.by_load_more_text)).setText(texts[state]);
            footerView.findViewById(R.id.by_load_more_progress).setVisibility(state == LOADING ? VISIBLE : GONE);
        }
    }

    /** Fixed views shown as items, each with its own view type. */
    private static final class ViewsAdapter extends Adapter<ViewHolder> {

        private final List<View> views = new ArrayList<>();

        void add(View view) {
            views.add(view);
            notifyItemInserted(views.size() - 1);
        }

        /** Shows only this view, or nothing for null. */
        void showOnly(View view) {
            View shown = views.isEmpty() ? null : views.get(0);
            if (shown == view) {
                return;
            }
            if (shown != null) {
                views.clear();
                notifyItemRemoved(0);
            }
            if (view != null) {
                views.add(view);
                notifyItemInserted(0);
            }
        }

        @Override
        public int getItemCount() {
            return views.size();
        }

        @Override
        public int getItemViewType(int position) {
            return System.identityHashCode(views.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view goes into a box per holder: on its way out it may still sit in an old, animated one.
            FrameLayout box = new FrameLayout(parent.getContext());
            // never 0 high: LinearLayoutManager drops a 0-high first item, and the refresh header must stay on top
            box.setMinimumHeight(1);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            for (View view : views) {
                if (System.identityHashCode(view) == viewType && view.getLayoutParams() != null
                        && view.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new ViewHolder(box) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            View view = views.get(position);
            FrameLayout box = (FrameLayout) holder.itemView;
            if (view.getParent() == box) {
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            box.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        }
    }

    /** The refresh header: a line of text whose height follows the pull. */
    private static final class SimpleRefreshHeader extends TextView implements BaseRefreshHeader {

        private final int triggerHeight;
        private int state = -1;
        private int height;

        /**
         * The library's default header has an arrow and a progress indicator and animates back on
         * release, whereas this one is a single line of text whose height jumps straight to its
         * new value.
         */
        SimpleRefreshHeader(Context context) {
            super(context);
            triggerHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
            setGravity(Gravity.CENTER);
            setTextColor(0xFF666666);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        @Override
        public void onMove(float delta) {
            if (height > 0 || delta > 0) {
                setVisibleHeight(height + (int) delta);
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(height > triggerHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        @Override
        public void setState(int state) {
            if (this.state == state) {
                return;
            }
            this.state = state;
            int[] texts = {R.string.by_refresh_normal, R.string.by_refresh_release, R.string.by_refresh_refreshing, R.string.by_refresh_done};
            setText(texts[state]);
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public boolean releaseAction() {
            boolean start = height > triggerHeight && state < STATE_REFRESHING;
            if (start) {
                setState(STATE_REFRESHING);
            }
            setVisibleHeight(state == STATE_REFRESHING ? triggerHeight : 0);
            return start;
        }

        @Override
        public void refreshComplete() {
            setState(STATE_DONE);
            setVisibleHeight(0);
        }

        @Override
        public int getVisibleHeight() {
            return height;
        }

        private void setVisibleHeight(int height) {
            this.height = Math.max(height, 0);
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = this.height;
            setLayoutParams(lp);
        }
    }
}
