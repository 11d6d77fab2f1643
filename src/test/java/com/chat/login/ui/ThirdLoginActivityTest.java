/*
 * Covers the log-in screen the launcher opens when no one is logged in. One test drives QQ log-in
 * first without and then with a sign-in result set through Tencent's test hook. The other toggles
 * the server's permission to change the API address. It checks that the settings dialog appears
 * only when allowed and that a new address redirects later requests.
 */
package com.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.login.R;
import com.chat.uikit.Chat;
import com.chat.uikit.TabActivity;
import com.rendalin.bbs.app.AppTest;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.chat.ChatServer;

/** The QQ log-in screen, which the launcher opens for a logged-out user. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginActivityTest extends AppTest {

    @Test
    public void qqLogInRefusedUntilTheSignInHandsAResult() throws Exception {
        // Only the server start is needed; with no user logged in, the launcher leads to the
        // log-in screen.
        Chat.server();
        Activity third = Chat.next(Chat.launch());
        Chat.click(third, R.id.qqIV);
        assertEquals("QQ 登录不可用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(TextUtils.isEmpty(WKConfig.getInstance().getToken()));
        // Sets a result for the next QQ sign-in, and the finally block clears it so later tests
        // see the refused path again.
        Tencent.setTestResult("openid-1", "qq-token", "小Q", "");
        try {
            Chat.click(third, R.id.qqIV);
            Chat.waitFor(third::isFinishing);
        } finally {
            Tencent.setTestResult(null, null, null, null);
        }
        assertEquals("小Q", WKConfig.getInstance().getUserInfo().name);
        assertTrue(Chat.started().contains(TabActivity.class.getName()));
    }

    @Test
    public void apiAddressDialogOnlyWhenAllowedAndRequestsFollowIt() throws Exception {
        ChatServer server = Chat.server();
        Activity third = Chat.next(Chat.launch());
        Chat.waitFor(() -> WKConfig.getInstance().getAppConfig() != null);
        // Under the default config the settings icon stays hidden, and a click on it shows no
        // dialog.
        assertEquals(View.GONE, third.findViewById(R.id.settingIV).getVisibility());
        Chat.click(third, R.id.settingIV);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.setCanModifyApiUrl(true);
        ChatServer other = ChatServer.start();
        try {
            Activity allowed = Chat.next(Chat.launch());
            Chat.waitFor(() -> allowed.findViewById(R.id.settingIV).getVisibility() == View.VISIBLE);
            Chat.click(allowed, R.id.settingIV);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            EditText address = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
            assertEquals(server.url(), address.getText().toString());
            address.setText(other.url().replace("http://", ""));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Chat.idle();
            assertEquals(other.url() + "/v1/", WKApiConfig.baseUrl);
            // the other server does not allow changes: its answer reaches the next log-in screen
            Chat.next(Chat.launch());
            // The second server's config must report can_modify_api_url 0, which shows the new
            // log-in screen read its config from the new address.
            Chat.waitFor(() -> WKConfig.getInstance().getAppConfig().can_modify_api_url == 0);
        } finally {
            other.stop();
        }
    }
}
