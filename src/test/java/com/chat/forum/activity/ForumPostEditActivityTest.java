/*
 * Covers two flows through the post editor. The first opens it from the cat circle's post button
 * and checks the toasts for a missing title, then missing content. It adds an emoji and moves the
 * post to a second circle through the searchable selector. It then attaches two pictures, a video
 * and a document by feeding results back in place of the pickers, sets the pay and visibility
 * switches and submits. The server's record must then hold the exact file bytes and settings. The
 * second flow edits bob's existing post from its detail menu: the form must be filled from it, and
 * after changing only the title the detail shows the change while other fields survive.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendalin.bbs.app.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** Writing a post from a circle's post button, with every kind of content, and the checks that refuse one. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostEditActivityTest extends AppTest {

    @Test
    public void writesAPostFromTheCircle() throws Exception {
        ForumScenario s = new ForumScenario();
        // A second circle gives the selector's search something to filter out and somewhere to
        // move the post.
        s.server.createCircle("alice", "狗狗圈", "养狗的人");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch so the editor's media permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity tabs = Chat.launch();
        View home = Chat.tab(tabs, 0);
        Activity cats = ForumScenario.open(tabs, home, "猫咪圈");
        Activity edit = ForumScenario.tap(cats, cats.findViewById(R.id.postFab));
        View root = edit.getWindow().getDecorView();
        View submit = edit.findViewById(R.id.submitTv);
        submit.performClick();
        assertEquals("请输入帖子标题", toast());
        ((EditText) edit.findViewById(R.id.titleEt)).setText("周末遛狗🐶");
        submit.performClick();
        assertEquals("请输入帖子内容", toast());
        EditText content = edit.findViewById(R.id.contentEt);
        content.setText("公园里跑了三圈");
        // The cursor is put at the end so the emoji goes after the text, as the assert on 公园里跑了三圈😀
        // expects.
        content.setSelection(content.length());
        edit.findViewById(R.id.emojiToggle).performClick();
        waitFor(() -> edit.findViewById(R.id.emojiPanel).isShown());
        ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.emojiPanel)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("公园里跑了三圈😀", content.getText().toString());

        // The circle: the selector lists both, a search narrows it to the dogs' one.
        ForumScenario.settle();
        ForumScenario.tap(edit.findViewById(R.id.circleCard));
        View sheet = ForumScenario.dialog();
        ((EditText) sheet.findViewById(R.id.searchEt)).setText("狗");
        // Lets the search filter run before the sheet is searched for the cat circle's row.
        Chat.idle();
        assertNull(findText(sheet, "猫咪圈"));
        row(findText(sheet, "狗狗圈")).performClick();
        assertEquals("狗狗圈", text(edit, R.id.circleNameTv));

        // Two pictures and a video, handed back by the picker as it hands its choice.
        File dir = app.getFilesDir();
        // The content strings double as the expected bytes: the server copies are fetched and
        // compared at the end.
        File cat = write(new File(dir, "a.png"), "png-a"), dog = write(new File(dir, "b.png"), "png-b");
        File video = write(new File(dir, "walk.mp4"), "mp4");
        // Registers an 8×8 frame at 1,000,000 µs for the video path, giving the editor a bitmap to
        // save as the cover compared at the end.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        edit.findViewById(R.id.imageToggle).performClick();
        Chat.idle();
        // The + tile exists only once the image panel is open.
        pick(findText(root, "+"), LocalMedia.generateLocalMedia(cat.getPath(), "image/png"), LocalMedia.generateLocalMedia(dog.getPath(), "image/png"));
        pick(edit.findViewById(R.id.videoToggle), LocalMedia.generateLocalMedia(video.getPath(), "video/mp4"));
        // An attachment from the document picker.
        edit.findViewById(R.id.fileToggle).performClick();
        // getUriForFile throws for a path outside the provider's configured roots, so the file is
        // placed under forumAttachments.
        File doc = write(new File(dir, "forumAttachments/notes.pdf"), "%PDF notes");
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", doc);
        // The shadow resolver serves this stream when the editor opens the picked URI.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(doc));
        // The document picker's intent is taken from the started activities and answered with the
        // URI, standing in for a user's choice.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        assertEquals("notes.pdf", text(edit, R.id.attachmentNameTv));
        edit.findViewById(R.id.settingsToggle).performClick();
        // Paid reading, paid attachment and comment visibility are turned on and reward is turned
        // off, giving the record post_price 3, attachment_price 2, comment_visible 1 and
        // reward_enabled 0.
        edit.findViewById(R.id.payReadSwitch).performClick();
        ((EditText) edit.findViewById(R.id.postPriceEt)).setText("3");
        edit.findViewById(R.id.attachmentPaySwitch).performClick();
        ((EditText) edit.findViewById(R.id.attachmentPriceEt)).setText("2");
        edit.findViewById(R.id.commentVisibleSwitch).performClick();
        edit.findViewById(R.id.rewardSwitch).performClick();
        submit.performClick();
        // The editor finishing is taken as the sign that uploads and submit are done.
        waitFor(edit::isFinishing);
        Chat.back(cats);
        cats.finish();
        Chat.back(tabs);

        Activity dogs = ForumScenario.open(tabs, home, "狗狗圈");
        waitFor(() -> findText(dogs.getWindow().getDecorView(), "周末遛狗🐶") != null);
        // Index 0 of myposts is bob's newest post, the one just written.
        JSONObject post = s.call("/api/forum/myposts", s.bob).getJSONArray("data").getJSONObject(0);
        assertEquals("公园里跑了三圈😀", post.getString("content"));
        // images holds comma-joined paths, two here, each fetched back to compare its bytes.
        String[] images = post.getString("images").split(",");
        assertEquals(Arrays.asList("png-a", "png-b", "%PDF notes", "mp4"), Arrays.asList(s.get(images[0]), s.get(images[1]),
                s.get(post.getString("attachment_url")), s.get(post.getString("video_url"))));
        File cover = new File(app.getCacheDir(), "forum_video_cover").listFiles()[0]; // the frame the screen saved
        assertArrayEquals(Files.readAllBytes(cover.toPath()), s.bytes(post.getString("video_cover")));
        assertEquals(Arrays.asList("notes.pdf", "3", "2", "1", "0"), Arrays.asList(post.getString("attachment_name"),
                post.getString("post_price"), post.getString("attachment_price"), post.getString("comment_visible"),
                post.getString("reward_enabled")));
    }

    @Test
    public void editsOwnPostFromItsDetail() throws Exception {
        ForumScenario s = new ForumScenario();
        // Seeds price 4, comments visible and reward off, which the form must show when it opens.
        s.call("/api/forum/addpost", s.bob, "title", "旧标题", "content", "旧内容", "circle_id", "" + s.circleId,
                "post_price", "4", "comment_visible", "1", "reward_enabled", "0");
        Activity tabs = Chat.launch();
        Activity detail = ForumScenario.openPost(tabs, "旧标题");
        ForumScenario.tap(detail.findViewById(R.id.moreIv));
        Activity edit = ForumScenario.tap(detail, findText(ForumScenario.dialog(), "编辑帖子"));
        EditText title = edit.findViewById(R.id.titleEt);
        // Expected order: title, content, price, circle, then payReadSwitch on because a price is
        // set, commentVisibleSwitch on and rewardSwitch off.
        assertEquals(Arrays.asList("旧标题", "旧内容", "4", "猫咪圈", true, true, false), Arrays.asList(title.getText().toString(),
                text(edit, R.id.contentEt), text(edit, R.id.postPriceEt), text(edit, R.id.circleNameTv),
                ((CheckBox) edit.findViewById(R.id.payReadSwitch)).isChecked(),
                ((CheckBox) edit.findViewById(R.id.commentVisibleSwitch)).isChecked(),
                ((CheckBox) edit.findViewById(R.id.rewardSwitch)).isChecked()));
        title.setText("新标题");
        edit.findViewById(R.id.submitTv).performClick();
        waitFor(edit::isFinishing);
        // Robolectric does not pass results between activities by itself, so the editor's result
        // code and intent are handed to the detail here.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Chat.back(detail);
        waitFor(() -> "新标题".equals(text(detail, R.id.titleTv)));
        assertEquals("旧内容", text(detail, R.id.contentTv));
        // reward_enabled still 0 shows that resubmitting keeps the settings the edit did not
        // touch.
        assertEquals(0, s.call("/api/forum/myposts", s.bob).getJSONArray("data").getJSONObject(0).getInt("reward_enabled"));
    }
}
