/*
 * A pull-to-refresh header whose visible height is the height of an inner container. Drag deltas
 * grow that height, and on release it is animated to a target. The state moves from normal to
 * release once the drag passes 72dp, to refreshing when released past that height, and to done on
 * refreshComplete. When the height reaches zero in done, the state returns to normal. A looping
 * Lottie animation and a tip sit side by side, and setState sets the tip text.
 */
package com.chat.forum.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.base.utils.AndroidUtilities;
import com.chat.forum.R;

import me.jingbin.library.BaseRefreshHeader;

import org.telegram.ui.Components.RLottieDrawable;
import org.telegram.ui.Components.RLottieImageView;

public class ForumLottieRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private static final int STATE_NORMAL = 0;

    private static final int STATE_RELEASE = 1;

    private static final int STATE_REFRESHING = 2;

    private static final int STATE_DONE = 3;

    private final LinearLayout container;

    private final RLottieImageView animationView;

    private final TextView tipTv;

    /**
     * 72dp. A drag beyond it arms the refresh, and during a refresh the header is held at this
     * height.
     */
    private final int triggerHeight;

    /**
     * Starts at -1 so that the constructor's setState(STATE_NORMAL) is not skipped by the equality
     * check.
     */
    private int state = -1;

    public ForumLottieRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        triggerHeight = AndroidUtilities.dp(72);

        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(HORIZONTAL);
        container.setPadding(0, AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14));
        // The container starts at height 0, so the header stays collapsed until it is dragged.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        animationView = new RLottieImageView(context);
        container.addView(animationView, new LayoutParams(AndroidUtilities.dp(28), AndroidUtilities.dp(28)));

        tipTv = new TextView(context);
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipTv.setTextColor(ContextCompat.getColor(context, R.color.forum_text_secondary));
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setPadding(AndroidUtilities.dp(10), 0, 0, 0);
        container.addView(tipTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RLottieDrawable drawable = new RLottieDrawable(context, com.chat.base.R.raw.forum_refresh_lottie, "forum_refresh", AndroidUtilities.dp(28), AndroidUtilities.dp(28), false, null);
        animationView.setAutoRepeat(true);
        animationView.setAnimation(drawable);
        animationView.playAnimation();
        setState(STATE_NORMAL);
    }

    /**
     * Moves only when already open or when pulling down, so an upward delta on a closed header is
     * ignored. Example: height 50 plus delta 30 gives 80, and if that is above triggerHeight the
     * state becomes release. Refreshing and done are never changed by dragging.
     */
    @Override
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            // The cast truncates the delta toward zero, and setVisibleHeight clamps a negative sum
            // to 0.
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= STATE_RELEASE) {
                setState(getVisibleHeight() > triggerHeight ? STATE_RELEASE : STATE_NORMAL);
            }
        }
    }

    /**
     * An equal state returns early, so the tip text and the animation call run only on a change.
     */
    @Override
    public void setState(int state) {
        if (this.state == state) return;
        this.state = state;
        if (state == STATE_RELEASE) {
            tipTv.setText("释放刷新");
        } else if (state == STATE_REFRESHING) {
            tipTv.setText("正在刷新");
            animationView.playAnimation();
        } else if (state == STATE_DONE) {
            tipTv.setText("刷新完成");
        } else {
            tipTv.setText("下拉刷新");
        }
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Starts a refresh only past triggerHeight and from normal or release, and returns true only
     * then. The scroll target is read after that check, so a header that was already refreshing
     * also settles at triggerHeight.
     */
    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        if (getVisibleHeight() > triggerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // Stay at the trigger height while refreshing, otherwise collapse
        smoothScrollTo(state == STATE_REFRESHING ? triggerHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        smoothScrollTo(0);
    }

    /**
     * This is the container's height, not the header's, and it is 0 before layout.
     */
    @Override
    public int getVisibleHeight() {
        return container.getHeight();
    }

    /**
     * Each call starts a new 260 ms animator from the current height to destHeight.
     */
    private void smoothScrollTo(int destHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        valueAnimator.setDuration(260);
        valueAnimator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        valueAnimator.start();
    }

    /**
     * Negative heights are clamped to 0. Collapsing to 0 while done resets the state to normal, so
     * the next pull shows the normal tip.
     */
    private void setVisibleHeight(int height) {
        if (height < 0) height = 0;
        if (height == 0 && state == STATE_DONE) setState(STATE_NORMAL);
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }
}
