package com.chat.forum.widget.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;

import me.jingbin.library.ByRecyclerView;

/**
 * The outer list of the sticky pair: header rows, then as its last row a pager of
 * ChildRecyclerViews. The pager row is as high as the list less the sticky height, so once
 * scrolled up it sticks below the top bar; a drag in a child list first moves this list until the
 * pager sticks (upwards) or the child is at its top (downwards), and a fling that brings the pager
 * to stick goes on in the current child.
 */
public class ParentRecyclerView extends ByRecyclerView {

    private OnStickyChangeListener stickyListener;
    private int stickyHeight;
    private boolean sticky;
    private View childPagerContainer;
    private ViewPager innerViewPager;
    private ViewPager2 innerViewPager2;
    private int flingVelocityY;

    public ParentRecyclerView(Context context) {
        this(context, null);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStickyListener(OnStickyChangeListener stickyListener) {
        this.stickyListener = stickyListener;
    }

    public void setStickyHeight(int stickyHeight) {
        this.stickyHeight = stickyHeight;
        fitPagerHeight();
    }

    public int getCurrentStickyHeight() {
        return stickyHeight;
    }

    /**
     * The pager row's top in this list, 0 while it is not laid out here.
     */
    public int getChildPagerTop() {
        return childPagerContainer != null && childPagerContainer.getParent() == this ? childPagerContainer.getTop() : 0;
    }

    public void setInnerViewPager(ViewPager viewPager) {
        innerViewPager = viewPager;
    }

    public void setInnerViewPager2(ViewPager2 viewPager2) {
        innerViewPager2 = viewPager2;
    }

    public void setChildPagerContainer(View container) {
        if (childPagerContainer != container) {
            childPagerContainer = container;
            fitPagerHeight();
        }
    }

    public void stopFling() {
        stopScroll();
        flingVelocityY = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPagerHeight();
    }

    private void fitPagerHeight() {
        if (childPagerContainer == null || getHeight() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = childPagerContainer.getLayoutParams();
        int height = getHeight() - stickyHeight;
        if (params != null && params.height != height) {
            params.height = height;
            childPagerContainer.setLayoutParams(params);
        }
    }

    private boolean isPagerStuck() {
        return childPagerContainer != null && childPagerContainer.getParent() == this
                && childPagerContainer.getTop() <= stickyHeight;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean flung = super.fling(velocityX, velocityY);
        flingVelocityY = flung ? velocityY : 0;
        return flung;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        boolean stuck = isPagerStuck();
        if (stuck && flingVelocityY > 0) {
            RecyclerView child = currentChild();
            int velocity = flingVelocityY;
            stopFling();
            if (child != null) {
                child.fling(0, velocity);
            }
        }
        if (stuck != sticky) {
            sticky = stuck;
            if (stickyListener != null) {
                stickyListener.onStickyChange(stuck);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            flingVelocityY = 0;
        }
    }

    /**
     * The child list of the pager's current page (ChildRecyclerView tags its page with itself).
     */
    private RecyclerView currentChild() {
        View page = null;
        if (innerViewPager2 != null && innerViewPager2.getChildAt(0) instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) innerViewPager2.getChildAt(0)).getLayoutManager();
            page = manager == null ? null : manager.findViewByPosition(innerViewPager2.getCurrentItem());
        } else if (innerViewPager != null) {
            for (int i = 0; i < innerViewPager.getChildCount(); i++) {
                if (innerViewPager.getChildAt(i).getLeft() == innerViewPager.getScrollX()) {
                    page = innerViewPager.getChildAt(i);
                }
            }
        }
        Object child = page == null ? null : page.getTag(R.id.tag_saved_child_recycler_view);
        return child instanceof RecyclerView ? (RecyclerView) child : null;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return target instanceof ChildRecyclerView && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Upwards this list moves first, until the pager sticks; downwards only once the child is at
     * its top.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && !isPagerStuck() && canScrollVertically(1)) {
            int step = childPagerContainer != null && childPagerContainer.getParent() == this
                    ? Math.min(dy, childPagerContainer.getTop() - stickyHeight) : dy;
            scrollBy(0, step);
            consumed[1] = step;
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            int before = computeVerticalScrollOffset();
            scrollBy(0, dy);
            consumed[1] = computeVerticalScrollOffset() - before;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    public interface OnStickyChangeListener {
        void onStickyChange(boolean sticky);
    }
}
