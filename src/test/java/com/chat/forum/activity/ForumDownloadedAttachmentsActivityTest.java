/*
 * Seeds two posts by alice, each carrying an uploaded text attachment, then downloads both from
 * their detail screens and opens the downloads list from the "my" menu. The list is checked
 * against ForumAttachmentDownloadManager's saved records, read before anything is deleted. Opening
 * a row must start an ACTION_VIEW intent through the app's FileProvider authority. Long-pressing
 * each row removes its record: the first with the neutral button, keeping its file, the second
 * with the positive one, deleting its file, until the empty message shows.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.forum.R;
import com.chat.forum.utils.ForumAttachmentDownloadManager;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Attachments downloaded from two posts are listed under "my"'s 下载 row; one opens through the FileProvider; a long
 * press drops one record (its file stays) and the other with its file.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumDownloadedAttachmentsActivityTest extends AppTest {
    /**
     * Each name serves as post title, upload name and attachment name, so one string finds both
     * the post card and the download row.
     */
    private static final String[] FILES = {"猫粮清单.txt", "疫苗记录.txt"};

    @Test
    public void downloadsAreListedOpenedAndDeleted() throws Exception {
        ForumScenario s = new ForumScenario();
        for (String name : FILES) {
            // The value returned by upload becomes the post's attachment_url; the size is sent as
            // text.
            s.post(name, "attachment_url", s.upload(s.alice, name, name), "attachment_name", name, "attachment_size", "9");
        }
        s.home(FILES[1]);
        for (String name : FILES) {
            tap(ForumScenario.scrollTo(Chat.tab(s.tabs, 0).findViewById(R.id.homeRecyclerView), name));
            Activity detail = Chat.next(s.tabs);
            TextView action = detail.findViewById(R.id.unlockAttachmentTv);
            waitFor(action::isShown);
            assertEquals("下载", action.getText().toString());
            action.performClick();
            // The label must flip from 下载 to 打开 once the download is stored; contentEquals takes
            // getText's CharSequence without converting it.
            waitFor(() -> "打开".contentEquals(action.getText()));
            Chat.back(s.tabs);
        }
        ViewGroup menu = Chat.tab(s.tabs, 2).findViewById(com.chat.uikit.R.id.recyclerView);
        // Child 1 of the "my" menu is the 下载 row named in the class comment.
        menu.getChildAt(1).performClick();
        Activity downloads = Chat.next(s.tabs);
        View root = downloads.getWindow().getDecorView();
        List<ForumAttachmentDownloadManager.DownloadedAttachment> saved =
                ForumAttachmentDownloadManager.getDownloadedAttachments(downloads);
        assertEquals(2, saved.size());
        // Index 0 holds FILES[1], the one downloaded last, so the saved list runs newest first.
        assertEquals(FILES[1], saved.get(0).name);

        tap(findText(root, FILES[0]));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The URI authority must be the app's FileProvider one; a plain file URI carries no such
        // authority and would not match.
        assertEquals("com.rendalin.bbs.fileProvider", open.getData().getAuthority());

        // i == 0 presses neutral on FILES[0] and i == 1 presses positive on FILES[1]; with newest
        // first, FILES[0] is saved.get(1) and FILES[1] is saved.get(0), which the file checks
        // below rely on.
        for (int i = 0; i < FILES.length; i++) {
            row(findText(root, FILES[i])).performLongClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                    .getButton(i == 0 ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE).performClick();
            Chat.idle();
        }
        waitFor(() -> findText(root, "还没有下载过附件") != null);
        // saved was read before the deletions, so its localPath values still name where the two
        // files were written.
        assertTrue(new File(saved.get(1).localPath).exists());
        assertFalse(new File(saved.get(0).localPath).exists());
    }}
