/*
 * A single Robolectric test signs dave in, opens 我的 and checks the profile header, then opens
 * personal data, changes the avatar by picking a picture and edits nickname, signature, QQ and sex
 * through popups. It checks the rows, the header after returning and the user stored on the
 * server. The edit helper and the toasts field work together: toasts holds the number of toasts
 * shown so far, and each edit waits for exactly one more.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rendalin.bbs.activity.PersonalDataActivity;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的: the profile header; personal data: a new avatar and edited nickname, signature, QQ and sex. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {
    private Activity data;
    /**
     * Set to the count after the avatar toast, before the first edit, so each edit waits on the
     * right base.
     */
    private int toasts;

    /** Taps the row, answers its popup (typed text, or the list item) and waits for the "saved" toast. */
    private void edit(int row, String text) throws Exception {
        Bbs.tap(data.findViewById(row));
        // A null text means a list popup, where item 1 picks 女; otherwise the popup's first
        // EditText is filled and its positive button tapped.
        if (text == null) {
            shadowOf(Bbs.dialog()).clickOnItem(1); // 女
        } else {
            Bbs.views(Bbs.dialog().getWindow().getDecorView(), EditText.class).get(0).setText(text);
            Bbs.tap(Bbs.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Counting toasts rather than matching text matters because every edit shows the same
        // "修改成功", which the previous edit's toast would already match.
        Bbs.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        toasts++;
        assertEquals("修改成功", toast());
    }

    @Test
    public void profileHeaderAndPersonalDataEdits() throws Exception {
        Bbs.serve();
        JsonObject dave = Bbs.account("dave");
        Bbs.signIn(dave);
        Activity main = Bbs.launch();
        Bbs.tab(main.getWindow().getDecorView(), "我的");
        Bbs.waitFor(() -> "dave".equals(text(main, R.id.text_nick_name)));
        // The default signature stands in while the user has none.
        assertEquals("这个人很懒没有留下签名", text(main, R.id.text_signature));

        Bbs.tap(main.findViewById(R.id.mUserInfo));
        data = Bbs.next(main);
        assertEquals(PersonalDataActivity.class, data.getClass());
        Bbs.waitFor(() -> Bbs.texts(data.findViewById(R.id.sb_person_data_user)).contains("dave"));

        Bbs.pick(data.findViewById(R.id.fl_person_data_avatar), Bbs.file("me.png")); // the gallery opens; the user picks a picture
        Bbs.waitFor(() -> "更换头像成功".equals(toast()));
        toasts = ShadowToast.shownToastCount();

        edit(R.id.sb_person_data_nickname, "大卫");
        edit(R.id.sb_person_data_signature, "你好");
        edit(R.id.sb_person_data_qq, "12345");
        edit(R.id.sb_person_data_sex, null);
        assertTrue(Bbs.texts(data.findViewById(R.id.sb_person_data_qq)).contains("12345"));
        assertTrue(Bbs.texts(data.findViewById(R.id.sb_person_data_sex)).contains("女"));
        // Going back to 我的 must refresh the header with the new nickname and signature.
        Bbs.close(data, main);
        Bbs.waitFor(() -> "大卫".equals(text(main, R.id.text_nick_name)) && "你好".equals(text(main, R.id.text_signature)));
        JsonObject saved = Bbs.api("getUserInfo", "id", dave.get("id")).getAsJsonObject("data");
        assertEquals("12345", saved.get("qq").getAsString());
        assertEquals("女", saved.get("sex").getAsString());
        // The stored avatar URL ends with the picked file's name.
        assertTrue(saved.get("usertx").getAsString().endsWith("me.png"));
    }
}
