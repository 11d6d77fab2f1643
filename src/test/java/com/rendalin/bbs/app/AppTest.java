package com.rendalin.bbs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.chat.base.net.OkHttpUtils;
import com.chat.base.utils.ActManagerUtils;
import com.chat.forum.net.ForumApiClient;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.rendalin.bbs.service.NoticeService;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.UserInfo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * What the tests of both apps (one Application starts them) share. Robolectric runs them all in one process and ends
 * none of a test's screens, services or threads: after each test they end here, once the requests under way are
 * answered, and what the process keeps in statics is reset as a new process starts. Subclasses: the tests, and the
 * helpers Bbs, Chat and ForumScenario, which thus offer these statics too.
 */
public abstract class AppTest {
    /** The tests' own client, for calls to the stand-in servers as another client would make them. */
    public static final OkHttpClient HTTP = new OkHttpClient();
    private static final Map<Activity, ActivityController<?>> SCREENS = new LinkedHashMap<>();
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();
    /** What ends with the test (its servers). */
    private static final List<Runnable> ENDS = new ArrayList<>();

    @After
    public void endTheTest() throws Exception {
        try {
            for (ServiceController<?> service : SERVICES) {
                service.destroy();
                if (service.get() instanceof NoticeService) endPoll(ReflectionHelpers.getField(service.get(), "mThread"));
            }
            settle();
        } finally {
            List<ActivityController<?>> screens = new ArrayList<>(SCREENS.values());
            Collections.reverse(screens); // the top one first
            for (ActivityController<?> screen : screens) screen.close();
            idle();
            ENDS.forEach(Runnable::run);
            SERVICES.clear();
            SCREENS.clear();
            ENDS.clear();
            for (Object kept : new Object[]{LiveDataBus.getInstance(), ForumApiClient.getInstance(), ActManagerUtils.getInstance()}) {
                fresh(kept); // what the app learnt (e.g. that a home request failed) and cached
            }
            UserInfo.info = null; // with it the MMKV of this test's files
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
            Glide.tearDown();
        }
    }

    /** Sets the fields of a process-wide singleton as a new one has them. */
    private static void fresh(Object singleton) {
        Object made = ReflectionHelpers.callConstructor(singleton.getClass());
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                ReflectionHelpers.setField(singleton, field.getName(), ReflectionHelpers.getField(made, field.getName()));
            }
        }
    }

    /**
     * NoticeService's poll has no way out (it takes any Exception, an interrupt too, logs it and goes on): an Error
     * thrown from its next log line ends it, on any Java (Thread.stop throws from Java 20 on).
     */
    private static void endPoll(Thread poll) throws InterruptedException {
        poll.setUncaughtExceptionHandler((thread, error) -> { });
        ShadowLog.setTimeSupplier(() -> {
            if (Thread.currentThread() == poll) throw new Error("the test is over");
            return null;
        });
        try {
            poll.interrupt();
            poll.join(30_000);
        } finally {
            ShadowLog.setTimeSupplier(null);
        }
        assertFalse("NoticeService's poll runs on", poll.isAlive());
    }

    /** A test's stand-in server (or anything else) ends with it. */
    protected static void atEnd(Runnable end) {
        ENDS.add(end);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Opens the launcher activity whose class name starts with `name`, from the launcher's intent. */
    public static Activity launch(String name) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launch, 0)) {
            if (info.activityInfo.name.startsWith(name)) launch.setClassName(app, info.activityInfo.name);
        }
        assertNotNull("no launcher activity " + name, launch.getComponent());
        return open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    /** Creates and starts the service as Android does for this intent. */
    public static <T extends Service> T start(Class<T> type, Intent intent) {
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        SERVICES.add(controller);
        return controller.get();
    }

    /** Opens the activity started last (by `from` or the app); `from` is paused and stopped as Android does, until back(from). */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        ActivityController<?> caller = SCREENS.get(from);
        boolean resumed = ((LifecycleOwner) from).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        if (resumed) caller.pause();
        Activity next = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        if (resumed) caller.stop();
        return next;
    }

    /** Brings a stopped activity back to the front, as when the one above it has finished. */
    public static void back(Activity to) {
        SCREENS.get(to).restart().resume();
        idle();
    }

    /** The user finishes `top` (back key or the screen itself) and returns to `to`. */
    public static void close(Activity top, Activity to) {
        if (!top.isFinishing()) top.finish();
        SCREENS.get(top).pause();
        back(to);
        SCREENS.remove(top).stop().destroy();
    }

    /** The screen is destroyed and made again with its intent (as after a rotation); the new instance. */
    public static Activity recreate(Activity activity) {
        ActivityController<?> controller = SCREENS.remove(activity).recreate();
        SCREENS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, then it and its clock, until the condition holds: answers come from other threads (the
     * servers', OkHttp's, Glide's), slowly on a busy machine. Gives up after 30 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        for (idle(); !condition.getAsBoolean(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))) {
            assertTrue("condition not reached in 30 s", System.nanoTime() < end);
            Thread.sleep(50);
        }
    }

    /** Waits until no request of the apps is under way and what they answered has run (which may ask again). */
    public static void settle() throws InterruptedException {
        do {
            waitFor(() -> requests() == 0);
            idle();
        } while (requests() > 0);
    }

    private static int requests() {
        int count = 0;
        for (Dispatcher d : Arrays.asList(OkGo.getInstance().getOkHttpClient().dispatcher(),
                OkHttpUtils.getInstance().getOkHttpClient().dispatcher())) {
            count += d.runningCallsCount() + d.queuedCallsCount();
        }
        return count;
    }

    /**
     * The user picks media in the served PictureSelector that a tap on `trigger` opens: its screen needs the device's
     * media store, so the choice goes to the result listener the app handed the picker.
     */
    public static void pick(View trigger, LocalMedia... media) {
        // The picker opens once in 600 ms of SystemClock time, kept in a static: as on a device up for a while.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -600L);
        assertTrue("not shown or not enabled: " + trigger, trigger.isShown() && trigger.isEnabled());
        trigger.performClick();
        idle();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        idle();
    }

    /** A 127.0.0.1 address nothing listens on. */
    public static String noServerUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** The user types text into the field of this id (replacing what it held). */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every view of this class under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The texts the user sees under root (shown on screen, non-empty TextViews), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) {
            if (t.isShown() && t.getGlobalVisibleRect(new Rect()) && t.getText().length() > 0) out.add(t.getText().toString());
        }
        return out;
    }

    /** A finger drag over view by dy pixels (down when positive), as a user pulls a list to refresh or load more. */
    public static void drag(View view, int dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 1 : view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
