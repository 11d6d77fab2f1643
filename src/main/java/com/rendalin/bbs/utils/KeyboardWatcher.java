package com.rendalin.bbs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘监听: watches the activity's window layout and reports the soft keyboard opening (with its height) and
 * closing. The keyboard counts as open while the visible part of the window is more than a fifth shorter than the
 * window.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mOpened;

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = mContentView.getRootView().getHeight();
        int keyboardHeight = windowHeight - visible.bottom;
        boolean opened = keyboardHeight > windowHeight / 5;
        if (opened == mOpened || mListener == null) {
            return;
        }
        mOpened = opened;
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }
}
