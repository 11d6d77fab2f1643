package com.chat.base.utils;

import android.content.res.Resources;

public class AndroidUtilities {

    private AndroidUtilities() {
    }

    /**
     * dp to px at the screen's density, rounded up so a small positive size never becomes 0.
     */
    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
