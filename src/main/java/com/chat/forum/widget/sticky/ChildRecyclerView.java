/*
 * A nested vertical list that hands leftover upward fling velocity to an enclosing
 * ParentRecyclerView and decides which ancestor may take a touch gesture. On attach it walks up
 * the view tree to the first ParentRecyclerView and gives it the pager found on the way and the
 * child view holding this list. During scrolling it reads the internal scroller's vertical
 * velocity by reflection. When scrolling goes idle at the top with upward velocity left, that
 * velocity becomes a fling on the parent. Touch methods compare horizontal and vertical drift from
 * the down point to choose between this list and its ancestors.
 */
package com.chat.forum.widget.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.forum.R;

import java.lang.reflect.Field;

import me.jingbin.library.ByRecyclerView;

public class ChildRecyclerView extends ByRecyclerView {

    public ChildRecyclerView(Context context) {
        this(context, null);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Runs after super so RecyclerView's fling machinery already exists for the reflective
        // lookup.
        initFlingAccessor();
    }

    private OverScroller overScroller;
    private Field velocityYField;
    /**
     * Holds the vertical inner scroller of overScroller; velocityYField reads and writes its
     * current velocity.
     */
    private Object scrollerY;

    // Reaches RecyclerView's internal fling scroller via reflection to read and reset its vertical velocity
    private void initFlingAccessor() {
        try {
            Field viewFlinger = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlinger.setAccessible(true);
            Object viewFlingInstance = viewFlinger.get(this);
            Field scroller = viewFlingInstance.getClass().getDeclaredField("mOverScroller");
            scroller.setAccessible(true);
            overScroller = (OverScroller) scroller.get(viewFlingInstance);
            Field scrollerYField = OverScroller.class.getDeclaredField("mScrollerY");
            scrollerYField.setAccessible(true);
            scrollerY = scrollerYField.get(overScroller);
            velocityYField = scrollerY.getClass().getDeclaredField("mCurrVelocity");
            velocityYField.setAccessible(true);
        } catch (Exception e) {
            // Clears all three so a partly completed lookup leaves nothing behind; getVelocityY
            // then returns 0 and stopFling does nothing.
            overScroller = null;
            velocityYField = null;
            scrollerY = null;
        }
    }

    /**
     * Truncates the float velocity toward zero, e.g. -1234.7f gives -1234; returns 0 when
     * reflection is unavailable or the read fails.
     */
    public int getVelocityY() {
        if (velocityYField == null || scrollerY == null) {
            return 0;
        }
        try {
            float value = (float) velocityYField.get(scrollerY);
            return (int) value;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Zeroing the stored velocity as well as finishing the scroller keeps a later idle callback
     * from forwarding a stale velocity to the parent.
     */
    public void stopFling() {
        if (overScroller != null) {
            overScroller.forceFinished(true);
        }
        if (velocityYField != null && scrollerY != null) {
            try {
                velocityYField.set(scrollerY, 0f);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int velocityY = getVelocityY();
        // Negative velocity means moving toward the start, and offset 0 means the list is at its
        // top. For example, if -2000 remains, the parent is flung with -2000 so the motion carries
        // on outside.
        if (velocityY < 0 && computeVerticalScrollOffset() == 0) {
            if (parentRecyclerView != null) {
                parentRecyclerView.fling(0, velocityY);
            }
        }
    }

    private ParentRecyclerView parentRecyclerView;

    private float downX;
    private float downY;
    private final int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            // A new touch halts any fling in progress, so the list stops under the finger.
            stopFling();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float offsetX = Math.abs(event.getRawX() - downX);
            float offsetY = Math.abs(event.getRawY() - downY);
            // Horizontal drift beyond the scaled touch slop makes this view intercept.
            if (offsetX > offsetY && offsetX > touchSlop) {
                return true;
            } else if (offsetX == 0 && offsetY == 0) {
                return super.onInterceptTouchEvent(event);
            } else if (offsetY >= offsetX && offsetY > 8) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // At touch start, ancestors are barred from intercepting until the gesture direction
            // is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float offsetX = Math.abs(event.getRawX() - downX);
            float offsetY = Math.abs(event.getRawY() - downY);
            if (offsetX > offsetY && offsetX > touchSlop) {
                // A horizontal drag past slop lets ancestors such as a pager take the gesture
                // back.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (offsetY > offsetX && offsetY > touchSlop) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        connectToParent();
    }

    /**
     * 连接上下级view
     * 确定上下级关系
     */
    private void connectToParent() {
        View parent = null;
        if (getParent() instanceof View) {
            parent = (View) getParent();
        }
        View current = this;
        ViewPager viewPager = null;
        ViewPager2 viewPager2 = null;
        // If no ParentRecyclerView is found, the loop ends at the root and leaves
        // parentRecyclerView unchanged.
        while (parent != null) {
            // Matched by class name instead of instanceof; current is then the page view directly
            // inside the pager's list.
            if ("androidx.viewpager2.widget.ViewPager2.RecyclerViewImpl".equals(parent.getClass().getCanonicalName())) {
                current.setTag(R.id.tag_saved_child_recycler_view, this);
            } else if (parent instanceof ViewPager) {
                // When this list is itself the direct ViewPager page, no tag is set.
                if (current != this) {
                    current.setTag(R.id.tag_saved_child_recycler_view, this);
                }
                viewPager = (ViewPager) parent;
            } else if (parent instanceof ViewPager2) {
                viewPager2 = (ViewPager2) parent;
            } else if (parent instanceof ParentRecyclerView) {
                ParentRecyclerView recyclerView = (ParentRecyclerView) parent;
                // Pager references are null when none was met between this list and the parent;
                // current is the parent's direct child that contains this list.
                recyclerView.setInnerViewPager(viewPager);
                recyclerView.setInnerViewPager2(viewPager2);
                recyclerView.setChildPagerContainer(current);
                this.parentRecyclerView = recyclerView;
                break;
            }
            View next;
            if (parent.getParent() instanceof View) {
                next = (View) parent.getParent();
            } else {
                next = null;
            }
            current = parent;
            parent = next;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the intercept and touch handlers and also overwrites downX and downY.
        float curX = ev.getRawX();
        float curY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = curX - downX;
                float offsetY = curY - downY;
                // On each move the choice uses direction alone, without slop. A drift of (12, -5)
                // lets ancestors intercept; a drift of (3, 9) bars them again.
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
