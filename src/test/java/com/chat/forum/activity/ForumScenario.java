package com.chat.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.WKBaseApplication;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.net.OkHttpUtils;
import com.chat.login.service.LoginModel;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.chat.ChatServer;

/**
 * A started chat server with the app's user bob logged in as the log-in screen does it, and alice's circle holding
 * her post 橘猫日记 with her comment on it and bob's reward of 5 coins.
 */
final class ForumScenario {
    static final String TITLE = "橘猫日记";
    final ChatServer server = ChatServer.start();
    final int circleId;
    final int postId;
    final JSONObject alice, bob;

    ForumScenario() throws Exception {
        WKBaseApplication.getInstance().init(RuntimeEnvironment.getApplication());
        WKSharedPreferencesUtil.getInstance().putSP("api_base_url", server.url());
        WKApiConfig.initBaseURL();
        alice = register("alice");
        register("bob");
        LoginModel.getInstance().login("bob", "pw", (code, msg, user) -> {
        });
        waitFor(() -> !TextUtils.isEmpty(WKConfig.getInstance().getUid()));
        bob = new JSONObject().put("token", WKConfig.getInstance().getToken()).put("uid", WKConfig.getInstance().getUid());
        circleId = server.createCircle("alice", "猫咪圈", "养猫的人");
        postId = call("/api/forum/addpost", alice, "title", TITLE, "content", "今天橘猫又胖了", "circle_id", "" + circleId)
                .getJSONObject("data").getInt("id");
        call("/api/forum/addcomment", alice, "thread_id", "" + postId, "content", "沙发自己坐");
        server.createRechargeCard("CARD-5", 5);
        call("/api/forum/rechargecard", bob, "card_no", "CARD-5");
        call("/api/forum/reward", bob, "thread_id", "" + postId, "amount", "5");
    }

    private JSONObject register(String name) throws Exception {
        call("/v1/user/registercode", null, "email", name + "@mail.test");
        call("/v1/user/register", null, "email", name + "@mail.test", "code", server.lastCode(name + "@mail.test"),
                "username", name, "password", "pw");
        return call("/v1/user/login", null, "username", name, "password", "pw").getJSONObject("data");
    }

    /** A form POST as another client would send it, with the session's headers when one is given. */
    JSONObject call(String path, JSONObject session, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path).post(body.build());
        if (session != null) {
            request.header("token", session.optString("token")).header("uid", session.optString("uid"));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A GET of a served path by bob, as text. */
    String get(String path) throws Exception {
        Request request = new Request.Builder().url(server.url() + path).header("token", bob.optString("token"))
                .header("uid", bob.optString("uid")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Opens a circle as a user does. */
    ForumCircleDetailActivity openCircle(int id) {
        return Robolectric.buildActivity(ForumCircleDetailActivity.class, new Intent().putExtra("circle_id", id)).setup().get();
    }

    /** Opens alice's circle as a user does and returns the card of her post in its list. */
    View postCardInCircle() throws InterruptedException {
        return postCardInCircle(TITLE);
    }

    /** Opens alice's circle as a user does and returns the card of the post with this title in its list. */
    View postCardInCircle(String title) throws InterruptedException {
        View root = openCircle(circleId).getWindow().getDecorView();
        waitFor(() -> findText(root, title) != null);
        return row(findText(root, title));
    }

    /** Taps view and returns the activity of type that the tap starts, set up. */
    static <T extends Activity> T tapInto(View view, Class<T> type) {
        view.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the positive button of the alert shown last. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app is under way and what they answered has run. */
    static void settle() throws InterruptedException {
        Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            waitFor(() -> http.runningCallsCount() == 0);
            idle();
        } while (http.runningCallsCount() > 0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }

    /** The shown TextView under root whose text is text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
