/*
 * Starts the app against a server that offers an update. It checks that the start counts one
 * visit, that the prompt shows the server's message with no button to ignore it, and that
 * accepting it starts a VIEW intent for the update file.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.rendalin.bbs.app.AppTest;

/** Start: the visit is counted and the update check runs; a newer version the server offers is prompted. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startCountsTheVisitAndPromptsTheOfferedUpdate() throws Exception {
        Bbs.serve().offerUpdate(4, "修复了若干问题", "/files/bbs.apk");
        Activity main = Bbs.launch();
        // Both results come from other threads, so the wait polls until the server has counted one
        // visit and a dialog has appeared.
        Bbs.waitFor(() -> Bbs.server.viewCount() == 1 && ShadowDialog.getLatestDialog() != null);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("修复了若干问题", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertFalse(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown()); // it may not be ignored
        Bbs.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The path given to offerUpdate is joined to the server's base URL to form the download
        // link.
        assertEquals(Bbs.server.url() + "/files/bbs.apk", download.getDataString());
    }
}
