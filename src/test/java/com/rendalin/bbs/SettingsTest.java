/*
 * Walks through 我的 › 设置 without a server. Both switches are turned off and must still be off when
 * the screen is opened again. A 10 KiB file in the cache directory is shown in the cache size and
 * then cleared. Finally, 我的 › 反馈 must open a WebView on the feedback page.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.widget.view.SwitchButton;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** 我的 › 设置: the notice and sound switches persist, the cache clears; 我的 › 反馈 opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * Taps the switch's first child and returns the switch, so the caller can read its state after
     * the tap.
     */
    private static SwitchButton toggle(Activity settings, int id) {
        SwitchButton button = settings.findViewById(id);
        Bbs.tap(((ViewGroup) button).getChildAt(0));
        return button;
    }

    @Test
    public void switchesPersistCacheClearsFeedbackOpens() throws Exception {
        Bbs.noServer();
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        // 10 × 1024 = 10240 bytes, shown below as "10.0K"; after clearing, the size reads "0K" and
        // the file is gone.
        Files.write(cached.toPath(), new byte[10 * 1024]);
        FragmentActivity main = Bbs.launch();
        Bbs.tab(main.getWindow().getDecorView(), "我的");
        Bbs.tap(main.findViewById(R.id.sb_setting_view));
        Activity settings = Bbs.next(main);
        // One tap leaves each switch unchecked, so both start checked.
        assertFalse(toggle(settings, R.id.sb_setting_switch).isChecked());
        assertFalse(toggle(settings, R.id.sb_setting_music).isChecked());
        assertEquals("[清除缓存, 10.0K]", Bbs.texts(settings.findViewById(R.id.sb_setting_cache)).toString());
        Bbs.tap(settings.findViewById(R.id.sb_setting_cache));
        assertEquals("[清除缓存, 0K]", Bbs.texts(settings.findViewById(R.id.sb_setting_cache)).toString());
        assertFalse(cached.exists());
        Bbs.close(settings, main);

        Bbs.tap(main.findViewById(R.id.sb_setting_view));
        Activity again = Bbs.next(main);
        // A new settings screen reads the saved state, so unchecked here shows that the change was
        // kept.
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_setting_switch)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_setting_music)).isChecked());
        Bbs.close(again, main);

        Bbs.tap(main.findViewById(R.id.sb_setting_feedback));
        // The first WebView in the view tree of the screen the feedback tap started.
        WebView page = Bbs.views(Bbs.next(main).getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("https://support.qq.com/embed/phone/YOUR_PRODUCT_ID", shadowOf(page).getLastLoadedUrl());
    }
}
