package com.rendalin.bbs;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.rendalin.bbs.fragment.ThemeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The BBS's start command (README): runs the server stand-in, creates a user, a section and a post through its API,
 * launches MainActivity as the launcher does and prints what the first screen shows. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class BbsStart {

    @Test
    public void start() throws Exception {
        Bbs.serve();
        JsonObject user = Bbs.account("demo");
        int plate = Bbs.server.addSection("综合讨论", "", "随便聊聊");
        Bbs.post(user, plate, "欢迎来到论坛", false);
        System.out.println("BBS stand-in server at " + Bbs.server.url() + " (Constant.HTTP)");

        FragmentActivity main = Bbs.launch();
        RecyclerView list = Bbs.list(main, ThemeFragment.class, 1);

        System.out.println("Screen: " + main.getClass().getName());
        for (TabLayout tabs : Bbs.views(main.getWindow().getDecorView(), TabLayout.class)) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
            }
            System.out.println("Tabs: " + titles);
        }
        System.out.println("List rows (" + Bbs.count(list) + "): first title " + Bbs.first(list, R.id.tv_fish_pond_title));
        System.out.println("Visible texts: " + Bbs.texts(main.getWindow().getDecorView()));
    }
}
