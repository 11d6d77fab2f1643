/*
 * Runs an adapter notification at once when the RecyclerView is neither computing layout nor
 * animating, otherwise reposts itself and retries later.
 */
package com.chat.uikit.chat;

import androidx.recyclerview.widget.RecyclerView;

public class SafeAdapterHelper {
    public static void safeNotify(RecyclerView rv, Runnable notifyStuff) {
        if (rv == null || notifyStuff == null) return;

        if (!rv.isComputingLayout() && !rv.isAnimating()) {
            notifyStuff.run();
        } else {
            // 延迟到下一个安全时机
            rv.post(() -> safeNotify(rv, notifyStuff));
        }
    }
}
