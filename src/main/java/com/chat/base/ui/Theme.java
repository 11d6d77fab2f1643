/*
 * Reports whether the current configuration is in night mode by masking the night bits out of the
 * resources' uiMode.
 */
package com.chat.base.ui;

import android.content.Context;
import android.content.res.Configuration;

public class Theme {

    private Theme() {
    }

    public static boolean getDarkModeStatus(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
