/*
 * Runs the BBS app's account flows in Robolectric against a fresh server for each test. It covers
 * registering with a mailed code, logging in, resetting a forgotten password, changing it in
 * settings and logging out. It also covers refusals of a wrong password, a wrong code and an
 * unreachable server. Each test starts on the LoginActivity that openLogin reaches from the main
 * screen's "我的" tab. Server-side results are checked with direct Bbs.api calls, and screen results
 * through toasts, field texts and UserInfo.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rendalin.bbs.activity.LoginActivity;
import com.rendalin.bbs.activity.PasswordForgetActivity;
import com.rendalin.bbs.activity.RegisterActivity;
import com.rendalin.bbs.activity.RestPassWordActivity;
import com.rendalin.bbs.activity.SettingActivity;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.utils.UserInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register with a mailed code, log in, reset a forgotten password, change it in settings, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    private Activity main;
    private Activity login;

    /**
     * Runs before each test. The user info card opens LoginActivity because nobody is logged in
     * yet.
     */
    @Before
    public void openLogin() throws Exception {
        Bbs.serve();
        main = Bbs.launch();
        Bbs.tab(main.getWindow().getDecorView(), "我的");
        Bbs.tap(main.findViewById(R.id.mUserInfo));
        login = Bbs.next(main);
        assertEquals(LoginActivity.class, login.getClass());
    }

    /**
     * With a null code the mailed code is typed; otherwise the given code is used. The method taps
     * commit and returns at once, so each caller waits for its own outcome.
     */
    private Activity register(String code) throws Exception {
        Bbs.tap(((AppActivity<?>) login).getTitleBar().getRightView());
        Activity register = Bbs.next(login);
        assertEquals(RegisterActivity.class, register.getClass());
        Bbs.type(register, R.id.et_register_emali, "carol@example.org");
        Bbs.tap(register.findViewById(R.id.cv_register_countdown));
        // Waits for both the server's record of the code and the app's code-sent toast, so the
        // code typed next is the one just mailed.
        Bbs.waitFor(() -> Bbs.server.lastMailCode("carol@example.org") != null && "验证码已发送，请打开邮箱查看".equals(toast()));
        Bbs.type(register, R.id.et_register_code, code == null ? Bbs.server.lastMailCode("carol@example.org") : code);
        Bbs.type(register, R.id.et_register_username, "carol");
        Bbs.type(register, R.id.et_register_password1, "pw1");
        Bbs.type(register, R.id.et_register_password2, "pw1");
        Bbs.tap(register.findViewById(R.id.btn_register_commit));
        return register;
    }

    /**
     * Types only the password. The user name field must already hold the name, either filled in by
     * registration or typed by the caller.
     */
    private void logIn(String password) {
        Bbs.type(login, R.id.mEt_PassWord, password);
        Bbs.tap(login.findViewById(R.id.btn_login_commit));
    }

    @Test
    public void registerLogInResetChangePasswordAndLogOut() throws Exception {
        Activity register = register(null);
        Bbs.waitFor(register::isFinishing);
        // Returns to the log-in screen, which now holds the new account's name.
        Bbs.close(register, login);
        assertEquals("carol", text(login, R.id.mEt_UserName)); // filled in from the new account

        Bbs.tap(login.findViewById(R.id.tv_login_forget));
        Activity forget = Bbs.next(login);
        assertEquals(PasswordForgetActivity.class, forget.getClass());
        Bbs.type(forget, R.id.et_register_username, "carol");
        Bbs.tap(forget.findViewById(R.id.cv_register_countdown));
        Bbs.waitFor(() -> "验证码已经发送到你的邮箱".equals(toast()));
        // The server's latest code for the address is now the reset code, mailed after the
        // registration code.
        Bbs.type(forget, R.id.et_register_code, Bbs.server.lastMailCode("carol@example.org"));
        Bbs.type(forget, R.id.et_password_reset_password, "pw2");
        Bbs.tap(forget.findViewById(R.id.btn_password_reset_commit));
        Bbs.waitFor(() -> "密码重置成功".equals(toast()));
        Bbs.close(forget, login);

        logIn("pw2");
        Bbs.waitFor(login::isFinishing);
        assertNull(MMKV.defaultMMKV().decodeString("password")); // the password is not written to storage
        Bbs.close(login, main);
        Bbs.waitFor(() -> "carol".equals(text(main, R.id.text_nick_name)));

        Bbs.tap(main.findViewById(R.id.sb_setting_view));
        Activity setting = Bbs.next(main);
        assertEquals(SettingActivity.class, setting.getClass());
        Bbs.tap(setting.findViewById(R.id.sb_setting_password));
        Activity change = Bbs.next(setting);
        assertEquals(RestPassWordActivity.class, change.getClass());
        // The first field takes the current password and the second takes the new one.
        Bbs.type(change, R.id.et_password_reset_password1, "pw2");
        Bbs.type(change, R.id.et_password_reset_password2, "pw3");
        Bbs.tap(change.findViewById(R.id.btn_password_reset_commit));
        Bbs.waitFor(() -> "密码修改成功".equals(toast()));
        // Logging in with the new password through the API proves the server stored the change,
        // not only that the app reported success.
        assertEquals(200, Bbs.api("Login", "username", "carol", "password", "pw3").get("code").getAsInt());
        Bbs.close(change, setting);

        Bbs.tap(setting.findViewById(R.id.sb_setting_exit));
        // Exit logs the user out at once, before any screen closes.
        assertFalse(UserInfo.getInstance().isLogin());
        Bbs.close(setting, main);
        // The main screen is back to its logged-out label.
        assertEquals("点我登录", text(main, R.id.text_nick_name));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // Creates carol through the API with the password carolpw, so the typed wrong password
        // fails.
        Bbs.account("carol");
        Bbs.type(login, R.id.mEt_UserName, "carol");
        logIn("wrong");
        Bbs.waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());

        // From here the app's requests go to a port nothing listens on. The password no longer
        // matters, and the app reports a network error and marks the button as failed.
        Bbs.noServer();
        logIn("pw");
        Bbs.waitFor(() -> "网络错误".equals(toast()));
        assertEquals("✖ 失败", text(login, R.id.btn_login_commit));
    }

    @Test
    public void aCodeThatDoesNotMatchIsRefused() throws Exception {
        Activity register = register("12345"); // the mailed codes have six digits
        Bbs.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(register.isFinishing());
        // No account was created: logging in with the registration's password is refused.
        assertTrue(Bbs.api("Login", "username", "carol", "password", "pw1").get("code").getAsInt() != 200);

        Bbs.noServer();
        // Resubmitting the same form with no server gives the network-error toast instead.
        Bbs.tap(register.findViewById(R.id.btn_register_commit));
        Bbs.waitFor(() -> "网络错误".equals(toast()));
    }
}
