package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.utils.UserInfo;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.bbs.BbsServer;

/** Helpers shared by the BBS tests, beside AppTest's. */
public final class Bbs extends AppTest {
    /** The stand-in server of the running test (see serve()). */
    public static BbsServer server;

    private Bbs() {
    }

    /** Points the app at a 127.0.0.1 port nothing listens on. */
    public static void noServer() throws IOException {
        Constant.HTTP = noServerUrl();
    }

    /** Starts a fresh, empty stand-in server for the test and points the app at it. */
    public static BbsServer serve() {
        server = BbsServer.start();
        atEnd(server::stop);
        Constant.HTTP = server.url();
        return server;
    }

    public static void logIn() {
        UserInfo user = UserInfo.getInstance();
        user.setLoginState(true);
        user.setId("1");
        user.setUsername("alice");
        user.setUsertoken("t");
    }

    /** POSTs to the server's /api/name: appid and "key", value, ... (a File value goes as a file). Returns the answer. */
    public static JsonObject api(String name, Object... params) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("appid", Constant.APPID);
        for (int i = 0; i < params.length; i += 2) {
            String key = (String) params[i];
            if (params[i + 1] instanceof File) {
                File f = (File) params[i + 1];
                body.addFormDataPart(key, f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            } else {
                body.addFormDataPart(key, String.valueOf(params[i + 1]));
            }
        }
        Request request = new Request.Builder().url(server.url() + "/api/" + name).post(body.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** `user` (a login's data) calls /api/name as the app does: with its userid and usertoken, then the params. */
    public static JsonObject as(JsonObject user, String name, Object... params) throws IOException {
        List<Object> p = new ArrayList<>(java.util.Arrays.asList("userid", user.get("id").getAsString(),
                "usertoken", user.get("usertoken").getAsString()));
        p.addAll(java.util.Arrays.asList(params));
        return api(name, p.toArray());
    }

    /** The newest post the server lists, or null. */
    public static JsonObject latestPost() throws IOException {
        com.google.gson.JsonArray posts = api("listPost").getAsJsonArray("data");
        return posts.size() == 0 ? null : posts.get(0).getAsJsonObject();
    }

    /** Registers `name` (password name + "pw") with its mailed code and logs in: the login's data (id, usertoken). */
    public static JsonObject account(String name) throws IOException {
        String mail = name + "@example.org";
        api("sendRegcode", "useremail", mail);
        JsonObject reg = api("Register", "useremail", mail, "code", server.lastMailCode(mail), "username", name,
                "password", name + "pw", "device", "1234");
        assertEquals(reg.toString(), 200, reg.get("code").getAsInt());
        return api("Login", "username", name, "password", name + "pw").getAsJsonObject("data");
    }

    /** The app holds this login, as LoginActivity stores it. */
    public static void signIn(JsonObject login) {
        UserInfo user = UserInfo.getInstance();
        user.saveData(login.get("id").getAsString(), login.get("usertoken").getAsString(), login.get("ip").getAsString(),
                login.get("username").getAsString(), login.get("username").getAsString() + "pw");
        user.setLoginState(true);
    }

    /** `user` posts in section `plate`: a video post (with a cover) when video, else a text post. */
    public static void post(JsonObject user, int plate, String title, boolean video) throws IOException {
        List<Object> p = new ArrayList<>(Arrays.asList("id", user.get("id").getAsString(),
                "usertoken", user.get("usertoken").getAsString(), "plateid", plate, "title", title,
                "content", title + " 的内容", "type", video ? 1 : 0));
        if (video) {
            p.addAll(Arrays.asList("file[]", file("v.mp4"), "video_cover[]", file("cover.png")));
        }
        JsonObject answer = api("post", p.toArray());
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    /** The id of the newest post whose title or content holds this text. */
    public static int postId(String text) throws IOException {
        return api("listPost", "keyword", text).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** `user` deletes their newest post that holds this text. */
    public static void deletePost(JsonObject user, String text) throws IOException {
        api("deletePost", "id", postId(text), "userid", user.get("id"), "usertoken", user.get("usertoken").getAsString());
    }

    /** A small file of that name (a 1×1 PNG for .png, else a few bytes). */
    public static File file(String name) throws IOException {
        File f = new File(Files.createTempDirectory("bbs").toFile(), name);
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        Files.write(f.toPath(), name.endsWith(".png") ? png : name.getBytes());
        return f;
    }

    /** Opens the BBS's launcher activity from the launcher's intent. */
    public static FragmentActivity launch() throws ClassNotFoundException {
        return (FragmentActivity) launch("com.rendalin.bbs.");
    }

    /** The right-hand button of the screen's title bar. */
    public static View right(Activity screen) {
        return ((AppActivity<?>) screen).getTitleBar().getRightView();
    }

    /** The resumed fragment of this class (the page shown), searched through every fragment level. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        T found = shown(activity.getSupportFragmentManager(), type);
        assertNotNull("no resumed " + type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            T inner = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A user's tap on the view. */
    public static void tap(View view) {
        assertTrue("not shown or not enabled: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        idle();
    }

    /** Selects the tab with this title in the first TabLayout under root that has one. */
    public static void tab(View root, String title) {
        for (TabLayout tabs : views(root, TabLayout.class)) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (title.contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).select();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The item rows on screen (the app's adapter's items, not ByRecyclerView's header, state or footer views). */
    public static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getBindingAdapter() != null && holder.getBindingAdapter().getClass().getName().startsWith("com.rendalin")) {
                out.add(holder.itemView);
            }
        }
        return out;
    }

    /** How many items the app's adapter of this list holds (0 without one). */
    public static int count(RecyclerView list) {
        if (!(list.getAdapter() instanceof ConcatAdapter)) return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (RecyclerView.Adapter<?> a : ((ConcatAdapter) list.getAdapter()).getAdapters()) {
            if (a.getClass().getName().startsWith("com.rendalin")) return a.getItemCount();
        }
        return 0;
    }

    /** The list (mRecyclerView) of the shown page of this class, once the app's adapter holds that many items. */
    public static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> page, int items) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> count(list[0] = shown(activity, page).requireView().findViewById(R.id.mRecyclerView)) == items);
        return list[0];
    }

    /** The text of view `id` in the first row on screen. */
    public static String first(RecyclerView list, int id) {
        return ((TextView) rows(list).get(0).findViewById(id)).getText().toString();
    }

    /** Once the app's requests are answered (a list ignores a pull while it loads more), the user pulls it down and lets go. */
    public static void pull(View list) throws InterruptedException {
        settle();
        drag(list, 400);
        idle();
    }

    /** Whether the list's pull-to-refresh has ended (its header no longer says it is refreshing). */
    public static boolean refreshed(View list) {
        return !texts(list).contains(list.getContext().getString(me.jingbin.library.R.string.by_refresh_refreshing));
    }

    /** The last dialog shown (XPopup's confirm, list and input popups are AlertDialogs). */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The user picks these files in the picker a tap on `trigger` opens (see AppTest.pick). */
    public static void pick(View trigger, File... files) {
        LocalMedia[] media = new LocalMedia[files.length];
        for (int i = 0; i < files.length; i++) {
            media[i] = new LocalMedia();
            media[i].setRealPath(files[i].getPath());
        }
        pick(trigger, media);
    }
}
