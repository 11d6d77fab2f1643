/* Stand-in for hjq's ToastUtils (not served here): plain Android toasts, shown on the main thread. init(Application)
 * must come first, as with the real one. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (sApplication == null) throw new IllegalStateException("ToastUtils has not been initialized");
        Runnable show = () -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    public static void show(int id) {
        show(sApplication == null ? null : sApplication.getText(id));
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }
}
