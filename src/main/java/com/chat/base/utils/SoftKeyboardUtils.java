/*
 * Hides an activity's soft keyboard through the input method manager, using the window token of a
 * view in that activity.
 */
package com.chat.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    private static class SoftKeyboardUtilsBinder {
        static final SoftKeyboardUtils utils = new SoftKeyboardUtils();
    }

    public static SoftKeyboardUtils getInstance() {
        return SoftKeyboardUtilsBinder.utils;
    }

    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is used, which still identifies
            // the activity's window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
