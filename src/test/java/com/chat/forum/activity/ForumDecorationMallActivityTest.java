package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static com.chat.forum.activity.ForumScenario.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mall: chips filter by type; short of coins nothing is bought; bought and equipped decorations show on bob. */
@RunWith(RobolectricTestRunner.class)
public class ForumDecorationMallActivityTest {

    @Test
    public void boughtDecorationsShowOnTheProfile() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            s.server.addDecoration("title", "铲屎官", "#D8573F", 3, 0);
            s.server.addDecoration("badge", "猫爪印", "#2E9E5B", 0, 0);
            s.server.addDecoration("avatar_frame", "橘色相框", "#C7831A", 2, 30);
            ForumDecorationMallActivity mall = Robolectric.buildActivity(ForumDecorationMallActivity.class).setup().get();
            View root = mall.getWindow().getDecorView();
            RecyclerView list = mall.findViewById(R.id.recyclerView);
            waitFor(() -> list.getChildCount() == 3);
            findText(root, "头像框").performClick();
            waitFor(() -> list.getChildCount() == 1);
            tapAction(root, "橘色相框");
            TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.purchaseConfirmTv);
            assertEquals("金币不足", confirm.getText().toString());
            assertFalse(confirm.isEnabled());
            tapInDialog("取消");

            s.server.createRechargeCard("CAT-0005", 5);
            s.call("/api/forum/rechargecard", s.bob, "card_no", "CAT-0005");
            findText(root, "全部").performClick();
            waitFor(() -> list.getChildCount() == 3 && "5".equals(((TextView) mall.findViewById(R.id.balanceTv)).getText().toString()));
            for (String name : new String[]{"橘色相框", "铲屎官", "猫爪印"}) {
                tapAction(root, name);
                if (!"猫爪印".equals(name)) {
                    tapInDialog("购买");
                }
                waitFor(() -> "使用中".equals(((TextView) row(findText(root, name)).findViewById(R.id.actionBtn)).getText().toString()));
            }
            assertEquals("0", ((TextView) mall.findViewById(R.id.balanceTv)).getText().toString());

            ForumUserProfileActivity.startCurrent(mall);
            ForumUserProfileActivity profile = ForumScenario.tapInto(new View(mall), ForumUserProfileActivity.class);
            View header = profile.getWindow().getDecorView();
            waitFor(() -> findText(header, "铲屎官") != null && findText(header, "猫爪印") != null);
            ViewGroup avatar = profile.findViewById(R.id.profileHeader).findViewById(R.id.avatarView);
            assertEquals(View.VISIBLE, avatar.getChildAt(1).getVisibility());
        } finally {
            s.server.stop();
        }
    }

    private static void tapAction(View root, String name) {
        row(findText(root, name)).findViewById(R.id.actionBtn).performClick();
    }
}
