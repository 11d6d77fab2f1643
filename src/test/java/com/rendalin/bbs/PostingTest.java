/*
 * Drives the posting screens end to end. openPostScreen serves one section, signs a user in and
 * opens an entry of the "+" menu. Each post test then fills in the screen, picks the section,
 * attaches media through the picker's result listener and sends. The sent post is read back with
 * Bbs.latestPost and checked field by field, while the refused post checks that nothing was sent.
 * Screens are entered with next, which pauses and stops the caller, and left with close, which
 * resumes it, so each next must be matched by a close on the same pair.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.dao.SelectConfigData;
import com.molihuan.pathselector.service.impl.ConfigDataBuilderImpl;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** a picture post (section from SelectPlateActivity, pictures, a file) and a video post (section from SelectPlateDialog). */
@RunWith(RobolectricTestRunner.class)
public class PostingTest extends AppTest {

    /** Signs in a new user with one section, and opens the "+" menu's entry `item` from 首页. */
    private static Activity openPostScreen(int item) throws Exception {
        Bbs.serve();
        Bbs.server.addSection("闲聊", "", "");
        Bbs.signIn(Bbs.account("alice"));
        FragmentActivity main = Bbs.launch();
        Bbs.tap(main.findViewById(R.id.add_post_view));
        // Entry 0 leads to the picture post screen and entry 1 to the video post screen, as the
        // tests use them; next then opens whatever that click started.
        shadowOf(Bbs.dialog()).clickOnItem(item);
        return Bbs.next(main);
    }

    private static void write(Activity screen, String title, String content) {
        Bbs.type(screen, R.id.mEt_TitleView, title);
        Bbs.type(screen, R.id.mEt_ContentView, content);
    }

    private static void choosePlate(View list) throws Exception {
        RecyclerView plates = (RecyclerView) list;
        // openPostScreen added exactly one section, so the list is loaded once it has one row; a
        // tap before that would find no row.
        Bbs.waitFor(() -> Bbs.count(plates) == 1);
        Bbs.tap(Bbs.rows(plates).get(0).findViewById(R.id.btn_choose));
    }

    @Test
    public void picturePostWithFile() throws Exception {
        Activity post = openPostScreen(0);
        write(post, "图文标题", "正文[微笑]");
        Bbs.tap(post.findViewById(R.id.mSettingBar));
        Activity select = Bbs.next(post);
        choosePlate(select.findViewById(R.id.mRecyclerView));
        // Finishes the section screen and resumes the post screen, which next had paused and
        // stopped.
        Bbs.close(select, post);
        assertTrue(Bbs.texts(post.findViewById(R.id.mSettingBar)).contains("闲聊"));

        RecyclerView photos = post.findViewById(R.id.NinePhotoLayoutView);
        // With no photo chosen yet, the grid's first child is its add cell; the two files go to
        // the picker's result listener as if chosen there.
        Bbs.pick(photos.getChildAt(0), Bbs.file("a.png"), Bbs.file("b.jpg"));
        Bbs.tap(post.findViewById(R.id.mSettingBar_file));
        // the served PathSelector lists /storage/emulated/0/, which this host lacks: the tapped file goes to its listener
        SelectConfigData files = ConfigDataBuilderImpl.getInstance().getSelectConfigData();
        files.fileItemListener.onClick(photos, new FileBean(Bbs.file("res.zip").getPath()), "", files.buildController.getPathSelectFragment());
        Bbs.tap(Bbs.right(post));
        // The test takes the screen finishing as the end of a successful send.
        Bbs.waitFor(post::isFinishing);

        JsonObject sent = Bbs.latestPost();
        assertEquals("图文标题", sent.get("title").getAsString());
        // The picture URLs are sent as one comma-joined string: two pictures give "x,y", which
        // splits into 2.
        assertEquals(2, sent.get("pic_url").getAsString().split(",").length);
        assertTrue(sent.get("attachment").getAsString().endsWith("/res.zip"));
        // The attachment path is resolved against the server's base URL, so a path starting with
        // "/" replaces the base's path; the body is then compared with the text the test's res.zip
        // was made with.
        try (java.io.InputStream served = new java.net.URL(new java.net.URL(Bbs.server.url()), sent.get("attachment").getAsString()).openStream()) {
            assertEquals("res.zip", new String(served.readAllBytes())); // the upload is served back
        }
    }

    @Test
    public void videoPost() throws Exception {
        Activity video = openPostScreen(1);
        Bbs.pick(video.findViewById(R.id.mBt_Select_cover), Bbs.file("cover.png"));
        Bbs.pick(video.findViewById(R.id.iv_add_video), Bbs.file("clip.mp4"));
        write(video, "视频标题", "视频正文");
        Bbs.tap(video.findViewById(R.id.mSettingBar));
        choosePlate(ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView));
        Bbs.tap(Bbs.right(video));
        Bbs.waitFor(video::isFinishing);

        JsonObject sent = Bbs.latestPost();
        assertEquals("视频标题", sent.get("title").getAsString());
        assertTrue(sent.get("video_url").getAsString().endsWith("/clip.mp4"));
        assertTrue(sent.get("video_cover").getAsString().endsWith("/cover.png"));
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        Activity post = openPostScreen(0);
        write(post, "", "正文");
        Bbs.tap(Bbs.right(post));
        assertEquals("标题不能为空", toast());
        // Both halves are needed: the screen stays open, and no post reached the server, so
        // latestPost is null.
        assertTrue(!post.isFinishing() && Bbs.latestPost() == null);
    }
}
