package com.rendalin.bbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.UserInfo;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** Helpers shared by the BBS tests. */
public final class Bbs {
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
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity that `from` started last, with the intent it started it with. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, intent != null);
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
