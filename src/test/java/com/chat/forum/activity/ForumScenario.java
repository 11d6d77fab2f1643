package com.chat.forum.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.WKConfig;
import com.chat.forum.R;
import com.chat.login.service.LoginModel;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.chat.ChatServer;

/**
 * A started chat server with the app's user bob logged in as the log-in screen does it, and alice's circle holding
 * her post 橘猫日记 with her comment on it and bob's reward of 5 coins.
 */
public final class ForumScenario extends AppTest {
    public static final String TITLE = "橘猫日记";
    public final ChatServer server = Chat.server();
    public final int circleId;
    public final int postId;
    public final JSONObject alice;
    public final JSONObject bob;
    /** TabActivity, once started. */
    public Activity tabs;

    public ForumScenario() throws Exception {
        alice = user("alice");
        Chat.logIn("bob");
        bob = new JSONObject().put("token", WKConfig.getInstance().getToken()).put("uid", WKConfig.getInstance().getUid());
        circleId = server.createCircle("alice", "猫咪圈", "养猫的人");
        postId = call("/api/forum/addpost", alice, "title", TITLE, "content", "今天橘猫又胖了", "circle_id", "" + circleId)
                .getJSONObject("data").getInt("id");
        call("/api/forum/addcomment", alice, "thread_id", "" + postId, "content", "沙发自己坐");
        server.createRechargeCard("CARD-5", 5);
        call("/api/forum/rechargecard", bob, "card_no", "CARD-5");
        call("/api/forum/reward", bob, "thread_id", "" + postId, "amount", "5");
    }

    /** alice's post in her circle, with more form fields (images, video_url...); its id. */
    public int post(String title, String... more) throws Exception {
        String[] form = {"title", title, "content", title + "的内容", "circle_id", "" + circleId};
        String[] all = Arrays.copyOf(form, form.length + more.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        return call("/api/forum/addpost", alice, all).getJSONObject("data").getInt("id");
    }

    /** A new user's session, registered and logged in as another client. */
    public JSONObject user(String name) throws Exception {
        Chat.register(name, "pw");
        return call("/v1/user/login", null, "username", name, "password", "pw").getJSONObject("data");
    }

    /** Uploads a text file as the session's user does (upload URL, then the file); its served path. */
    public String upload(JSONObject session, String name, String text) throws Exception {
        String url = call("/v1/file/uploadurl", session, "type", "forum", "path", name).getJSONObject("data").getString("upload_url");
        RequestBody file = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("text/plain"), text)).build();
        Request request = new Request.Builder().url(url).post(file)
                .header("token", session.getString("token")).header("uid", session.getString("uid")).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data").getString("path");
        }
    }

    /** A form POST as another client would send it, with the session's headers when one is given. */
    public JSONObject call(String path, JSONObject session, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path).post(body.build());
        if (session != null) {
            request.header("token", session.optString("token")).header("uid", session.optString("uid"));
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** TabActivity started as the launcher does; its 首页 once text shows there. */
    public View home(String text) throws Exception {
        tabs = Chat.launch();
        View home = Chat.tab(tabs, 0);
        waitFor(() -> findText(home, text) != null);
        return home;
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        return views(root, TextView.class).stream().filter(t -> t.isShown() && text.contentEquals(t.getText())).findFirst().orElse(null);
    }

    /** Scrolls the list down as a user does until text shows in it; the text's view. */
    public static TextView scrollTo(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 40 && findText(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            idle();
        }
        TextView found = findText(list, text);
        assertTrue(text + " not in the list", found != null);
        return found;
    }

    /** A tap on view: the nearest clickable one of it and its parents takes it, as with a finger. */
    public static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The list row that holds view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A GET of a served path by bob, as text. */
    public String get(String path) throws Exception {
        return new String(bytes(path), StandardCharsets.UTF_8);
    }

    /** A GET of a served path by bob, as bytes. */
    public byte[] bytes(String path) throws Exception {
        Request request = new Request.Builder().url(server.url() + path).header("token", bob.optString("token"))
                .header("uid", bob.optString("uid")).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    /** The app's user becomes the one of this session (registered by user()), logged in as the log-in screen does it. */
    public static void logIn(JSONObject session) throws InterruptedException {
        LoginModel.getInstance().login(session.optString("username"), "pw", (code, msg, user) -> { });
        waitFor(() -> TextUtils.equals(WKConfig.getInstance().getUid(), session.optString("uid")));
    }

    /** Waits for text under root, taps it (the nearest view that takes taps) and opens what that starts from `from`. */
    public static <T extends Activity> T open(Activity from, View root, String text) throws Exception {
        waitFor(() -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return tap(from, view);
    }

    /** Opens the post from 首页 by its title, once its detail shows the post (its ⋯ shows before that). */
    public static Activity openPost(Activity tabs, String title) throws Exception {
        Activity detail = open(tabs, Chat.tab(tabs, 0), title);
        waitFor(() -> title.contentEquals(((TextView) detail.findViewById(R.id.titleTv)).getText()));
        return detail;
    }

    /** Taps the circle's ⋯ once its header offers it, then the action in its sheet; the screen that opens. */
    public static Activity circleMenu(Activity circle, String action) throws Exception {
        waitFor(() -> circle.findViewById(R.id.menuTv) != null && circle.findViewById(R.id.menuTv).isShown());
        circle.findViewById(R.id.menuTv).performClick();
        idle();
        return tap(circle, findText(dialog(), action));
    }

    /** Taps view and opens what the tap starts from `from`. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tap(Activity from, View view) throws Exception {
        view.performClick();
        idle();
        return (T) next(from);
    }

    /** The content of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps what reads text in the dialog shown last. */
    public static void tapInDialog(String text) {
        findText(dialog(), text).performClick();
        idle();
    }

    /** Types text into the first field of the dialog shown last. */
    public static void typeInDialog(String text) {
        views(dialog(), EditText.class).stream().filter(View::isShown).findFirst().get().setText(text);
    }

    public static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** Taps the positive button of the alert shown last. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
