/*
 * A FrameLayout whose overlay is inflated on the first show and added on top of the wrapped
 * content. After that it is only switched between visible and invisible, never removed. setIcon,
 * setHint and setOnRetryListener all reach into the overlay, so show must have run at least once
 * or they throw NullPointerException. A tap on retry goes to whichever listener is set at the
 * moment of the tap.
 */
package com.rendalin.bbs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.rendalin.bbs.R;

/**
 * 状态布局: wraps the content and, while shown, covers it with R.layout.widget_status_layout (icon iv_status_icon,
 * text iv_status_text, retry iv_status_retry). The retry view is visible only while a retry listener is set.
 */
public class StatusLayout extends FrameLayout {

    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }

    /**
     * Null until the first show; it is built once and then kept.
     */
    private ViewGroup mStatusView;
    private OnRetryListener mListener;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (mStatusView == null) {
            mStatusView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            // White is applied only when the inflated layout sets no background of its own, so the
            // content below never shows through.
            if (mStatusView.getBackground() == null) {
                mStatusView.setBackgroundColor(Color.WHITE);
            }
            // 拦截点击, so the covered content cannot be tapped
            mStatusView.setClickable(true);
            mStatusView.findViewById(R.id.iv_status_retry).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onRetry(this);
                }
            });
            addView(mStatusView);
        }
        // Brings the overlay back above any children added after it was first attached.
        mStatusView.bringToFront();
        mStatusView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mStatusView != null) {
            // INVISIBLE keeps the overlay's place in the layout; isShow returns false from here
            // on.
            mStatusView.setVisibility(INVISIBLE);
        }
    }

    public boolean isShow() {
        return mStatusView != null && mStatusView.getVisibility() == VISIBLE;
    }

    public void setIcon(@DrawableRes int id) {
        View icon = mStatusView.findViewById(R.id.iv_status_icon);
        // The icon is left unchanged when iv_status_icon is not an ImageView.
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageResource(id);
        }
    }

    public void setHint(CharSequence text) {
        ((TextView) mStatusView.findViewById(R.id.iv_status_text)).setText(text);
    }

    public void setOnRetryListener(@Nullable OnRetryListener listener) {
        mListener = listener;
        // A null listener makes the retry view GONE, so it takes no space.
        mStatusView.findViewById(R.id.iv_status_retry).setVisibility(listener == null ? GONE : VISIBLE);
    }
}
