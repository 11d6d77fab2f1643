/*
 * Drives the chat app's password log-in screen in Robolectric against a fresh local server for
 * each test. It covers registering with a mailed code, resetting a password, refusing a wrong
 * password, and the API-address row with the link back to ThirdLoginActivity. Each test reaches
 * the screen through loginScreen and fills forms with the Chat helpers. Success is judged by the
 * stored token and by the activities the app started.
 */
package com.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chat.base.config.WKConfig;
import com.chat.login.R;
import com.chat.uikit.Chat;
import com.chat.uikit.TabActivity;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.chat.ChatServer;

/** The password log-in (a long press on the QQ log-in screen's title), with its register and reset screens, its QQ and API-address links. */
@RunWith(RobolectricTestRunner.class)
public class WKLoginActivityTest extends AppTest {

    /**
     * Launching while logged out lands on ThirdLoginActivity (see TabActivityTest). A long press
     * on its title starts the password log-in screen, which Chat.next returns.
     */
    private static Activity loginScreen() throws Exception {
        Activity third = Chat.next(Chat.launch());
        third.findViewById(R.id.loginTitleTv).performLongClick();
        return Chat.next(third);
    }

    /** Types name and password, taps 登录; true when it logged in and opened the tabs. */
    private static boolean logIn(Activity login, String name, String password) throws Exception {
        Chat.type(login, R.id.nameEt, name);
        Chat.type(login, R.id.pwdEt, password);
        Chat.click(login, R.id.loginBtn);
        // Either outcome ends the wait: the screen finishes on success or shows an alert on
        // refusal, so a refused log-in does not hang the test.
        Chat.waitFor(() -> login.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        // Chat.started drains the recorded starts, so a later call no longer sees TabActivity.
        return !TextUtils.isEmpty(WKConfig.getInstance().getToken()) && Chat.started().contains(TabActivity.class.getName());
    }

    /** Taps the form's button; the form closes once the server took it, and the log-in screen is back. */
    private static void submit(Activity form, int button, Activity login) throws Exception {
        Chat.click(form, button);
        // The form finishes only after the server accepts it. Chat.back then brings the log-in
        // screen to the front for the next step.
        Chat.waitFor(form::isFinishing);
        Chat.back(login);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        ChatServer server = Chat.server();
        Activity login = loginScreen();
        Chat.click(login, R.id.registerTv);
        Activity register = Chat.next(login);
        Chat.type(register, R.id.emailEt, "bo@test");
        Chat.click(register, R.id.getVCodeBtn);
        // The code request is asynchronous, so the server holds no code for this address until the
        // app's call lands.
        Chat.waitFor(() -> server.lastCode("bo@test") != null);
        Chat.type(register, R.id.verfiEt, server.lastCode("bo@test"));
        Chat.type(register, R.id.nameEt, "bo");
        Chat.type(register, R.id.pwdEt, "secret");
        submit(register, R.id.registerBtn, login);
        assertTrue(logIn(login, "bo", "secret"));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        ChatServer server = Chat.server();
        Chat.register("cy", "old");
        Activity login = loginScreen();
        Chat.click(login, R.id.forgetPwdTv);
        Activity reset = Chat.next(login);
        Chat.type(reset, R.id.nameEt, "cy");
        // Chat.register already left a registration code for this address, so waiting for a
        // non-null code would pass at once. The test waits instead until the latest code differs
        // from this one.
        String registerCode = server.lastCode("cy@test");
        Chat.click(reset, R.id.getVerCodeBtn);
        Chat.waitFor(() -> !registerCode.equals(server.lastCode("cy@test")));
        Chat.type(reset, R.id.verfiEt, server.lastCode("cy@test"));
        Chat.type(reset, R.id.pwdEt, "new");
        submit(reset, R.id.sureBtn, login);
        assertTrue(logIn(login, "cy", "new"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Chat.server();
        Chat.register("di", "right");
        Activity login = loginScreen();
        assertFalse(logIn(login, "di", "wrong"));
        assertFalse(login.isFinishing());
        // The refusal appears as an alert whose message is the wrong-user-name-or-password text.
        assertEquals("用户名或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void apiAddressRowOnlyWhenAllowedAndQqLinkOpensThirdLogin() throws Exception {
        ChatServer server = Chat.server();
        Activity login = loginScreen();
        // Lets the screen's start-up requests finish, so the row's visibility reflects the
        // server's answer: a fresh server does not allow changing the API address.
        Chat.settle();
        assertEquals(View.GONE, login.findViewById(R.id.settingLayout).getVisibility());
        // Only screens opened after this call see the permission, hence the round trip through
        // ThirdLoginActivity to a new log-in screen.
        server.setCanModifyApiUrl(true);
        Chat.click(login, R.id.qqLoginBtn);
        assertTrue(login.isFinishing());
        Activity third = Chat.next(login);
        assertEquals(ThirdLoginActivity.class, third.getClass());
        third.findViewById(R.id.loginTitleTv).performLongClick();
        Activity allowed = Chat.next(third);
        Chat.waitFor(() -> allowed.findViewById(R.id.settingLayout).getVisibility() == View.VISIBLE);
        Chat.click(allowed, R.id.settingLayout);
        // The address dialog's first child is its text field, prefilled with the api_base_url that
        // Chat.server stored.
        EditText address = (EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
        assertEquals(server.url(), address.getText().toString());
    }
}
