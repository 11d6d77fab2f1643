package com.chat.base.utils.singleclick;

import android.view.View;

/**
 * A click listener that lets through one click per view in any 500 ms, so a double tap acts once.
 */
public class SingleClickUtil {

    private static final long INTERVAL_MS = 500;

    private SingleClickUtil() {
    }

    public static void onSingleClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClick >= INTERVAL_MS) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
