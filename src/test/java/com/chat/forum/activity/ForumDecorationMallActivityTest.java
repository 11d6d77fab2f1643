/*
 * Drives the decoration mall, opened from the "my" tab, against the scenario's server. Three
 * decorations are seeded, and each type chip must narrow the list to one row. While bob has no
 * coins, the priced frame's purchase dialog must refuse. A recharge card then credits 5 coins and
 * all three are bought or worn, leaving 0. Finally the test looks for the frame over the avatar on
 * the "my" tab and for the title and badge on bob's profile and post card.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.dialog;
import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mall from the "my" tab: chips filter by type; short of coins nothing is bought; what is worn shows on bob. */
@RunWith(RobolectricTestRunner.class)
public class ForumDecorationMallActivityTest extends AppTest {

    @Test
    public void boughtDecorationsShowOnTheProfileAndAvatar() throws Exception {
        ForumScenario s = new ForumScenario();
        // 5 coins are credited and 0 remain after buying the frame and the title and wearing the
        // free badge, so the fourth arguments 3, 0 and 2 add up to what the purchases cost.
        s.server.addDecoration("title", "铲屎官", "#D8573F", 3, 0);
        s.server.addDecoration("badge", "猫爪印", "#2E9E5B", 0, 0);
        s.server.addDecoration("avatar_frame", "橘色相框", "#C7831A", 2, 30);
        Activity tabs = Chat.launch();
        Activity mall = ForumScenario.tap(tabs, Chat.tab(tabs, 2).findViewById(com.chat.uikit.R.id.myCoinsLayout));
        View root = mall.getWindow().getDecorView();
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // Three rows before any chip is tapped: the first wait sees the whole list.
        waitFor(() -> list.getChildCount() == 3);
        String[][] chips = {{"称号", "铲屎官"}, {"勋章", "猫爪印"}, {"头像框", "橘色相框"}};
        for (String[] chip : chips) { // each lists its one decoration
            findText(root, chip[0]).performClick();
            // Both conditions are needed because a count of one alone could still be the previous
            // chip's row.
            waitFor(() -> list.getChildCount() == 1 && findText(list, chip[1]) != null);
        }
        // bob's balance is still zero here, so the 2-coin frame cannot be paid and its dialog
        // shows a disabled confirm.
        ForumScenario.tap(action(root, "橘色相框"));
        TextView confirm = dialog().findViewById(R.id.purchaseConfirmTv);
        assertEquals("金币不足", confirm.getText().toString());
        assertFalse(confirm.isEnabled());
        tapInDialog("取消");

        // The card is created and redeemed through the server API, not the screen, so the wait
        // below needs both the full list back and the balance reading 5.
        s.server.createRechargeCard("CAT-0005", 5);
        s.call("/api/forum/rechargecard", s.bob, "card_no", "CAT-0005");
        findText(root, "全部").performClick();
        TextView balance = mall.findViewById(R.id.balanceTv);
        waitFor(() -> list.getChildCount() == 3 && "5".equals(balance.getText().toString()));
        // Order matters for the balance: 5 − 2 for the frame − 3 for the title − 0 for the badge
        // leaves the 0 asserted after the loop.
        for (String name : new String[]{"橘色相框", "铲屎官", "猫爪印"}) {
            action(root, name).performClick();
            if (!"猫爪印".equals(name)) { // the free badge is worn at once
                tapInDialog("购买");
            }
            // The row's action only reads 使用中 once the decoration is worn, which for the two
            // priced items follows the 购买 confirmation.
            waitFor(() -> "使用中".equals(action(root, name).getText().toString()));
        }
        assertEquals("0", balance.getText().toString());
        mall.finish();
        Chat.back(tabs);
        // The post is added after leaving the mall so bob has a post whose card can carry his worn
        // title.
        s.call("/api/forum/addpost", s.bob, "title", "晒猫", "content", "新相框", "circle_id", "" + s.circleId);

        View my = Chat.tab(tabs, 2);
        ViewGroup avatar = my.findViewById(com.chat.uikit.R.id.avatarView);
        waitFor(() -> avatar.getChildAt(1).isShown()); // the frame over the avatar
        Activity profile = ForumScenario.tap(tabs, my.findViewById(com.chat.uikit.R.id.profileCard));
        View header = profile.getWindow().getDecorView();
        waitFor(() -> findText(header, "铲屎官") != null && findText(header, "猫爪印") != null);
        assertEquals(View.VISIBLE, ((ViewGroup) header.findViewById(R.id.avatarView)).getChildAt(1).getVisibility());
        // down to his posts: the title beside his name on the card
        header.findViewById(R.id.profileRecyclerView).scrollBy(0, header.findViewById(R.id.profileHeader).getHeight());
        waitFor(() -> findText(header, "晒猫") != null);
        // The title's text view leads to its card through row(), and that card's
        // authorDecorationTv must show the worn title.
        assertEquals("铲屎官", ((TextView) row(findText(header, "晒猫")).findViewById(R.id.authorDecorationTv)).getText().toString());
    }

    /**
     * Locates the name's text and looks for actionBtn inside that name's row, so the button
     * follows the decoration wherever the list or a chip filter places it.
     */
    private static TextView action(View root, String name) {
        return row(findText(root, name)).findViewById(R.id.actionBtn);
    }
}
