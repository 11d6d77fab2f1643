/*
 * Shows short toasts through the context that WKBaseApplication provides, so a caller doesn't need
 * an activity.
 */
package com.chat.base.utils;

import android.widget.Toast;

import com.chat.base.WKBaseApplication;

public class WKToastUtils {

    private WKToastUtils() {
    }

    private static class WKToastUtilsBinder {
        static final WKToastUtils utils = new WKToastUtils();
    }

    public static WKToastUtils getInstance() {
        return WKToastUtilsBinder.utils;
    }

    public void showToastNormal(String text) {
        Toast.makeText(WKBaseApplication.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
