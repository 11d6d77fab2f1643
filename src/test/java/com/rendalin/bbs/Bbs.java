package com.rendalin.bbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** Helpers shared by the BBS tests. */
public final class Bbs {
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private Bbs() {
    }

    /** Points the app at a 127.0.0.1 port nothing listens on, and starts logged out. */
    public static void noServer() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            Constant.HTTP = "http://127.0.0.1:" + socket.getLocalPort();
        }
        UserInfo.info = null;
        UserInfo.getInstance().clearAll();
    }

    public static void logIn() {
        UserInfo user = UserInfo.getInstance();
        user.setLoginState(true);
        user.setId("1");
        user.setUsername("alice");
        user.setUsertoken("t");
    }

    /** Runs the main looper until the condition holds (at most 10 s: answers come from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Opens the activity that `from` started last, with the intent it started it with; `from` is paused and stopped
     * as Android does (Robolectric leaves it resumed), until back(from).
     */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, intent != null);
        ActivityController<?> caller = CONTROLLERS.get(from);
        boolean resumed = ((LifecycleOwner) from).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        if (resumed) caller.pause();
        Activity next = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        if (resumed) caller.stop();
        return next;
    }

    /** Brings a stopped activity back to the front, as when the one above it has finished. */
    public static void back(Activity to) {
        CONTROLLERS.get(to).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
