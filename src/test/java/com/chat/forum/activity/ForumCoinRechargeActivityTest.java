/*
 * alice posts a paid post with a paid attachment. bob, with no coins, is turned down for each of
 * three payments. He then enters recharge cards from the my tab: an invalid card and a used card
 * fail before a five-coin card succeeds. Back on the post he pays 3 coins to unlock it and 1 for
 * the attachment, downloads and opens the attachment, and rewards 1. That leaves bob at zero and
 * alice with ten.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Coins: bob, with none, is refused a paid post, its attachment and a reward; a card from the "my" tab pays for them, once. */
@RunWith(RobolectricTestRunner.class)
public class ForumCoinRechargeActivityTest extends AppTest {

    @Test
    public void coinsFromACardPayForPostAttachmentAndReward() throws Exception {
        ForumScenario s = new ForumScenario();
        String file = s.upload(s.alice, "食谱.txt", "小鱼干三条");
        // The post costs 3 coins and the attachment 1; together with a 1-coin reward they use up
        // exactly the 5 coins recharged below.
        s.post("付费猫粮测评", "attachment_url", file, "attachment_name", "食谱.txt", "post_price", "3", "attachment_price", "1");
        Activity tabs = Chat.launch();
        Activity detail = ForumScenario.openPost(tabs, "付费猫粮测评");
        TextView attachment = detail.findViewById(R.id.unlockAttachmentTv);
        // The attachment button reading 解锁 shows the post has loaded before any payment is tapped.
        waitFor(() -> "解锁".equals(attachment.getText().toString()));
        pay(detail, R.id.unlockPostTv, "支付", "金币不足，请先充值");
        pay(detail, R.id.unlockAttachmentTv, "支付", "金币不足，请先充值");
        pay(detail, R.id.rewardAction, "1 金币", "金币不足，请先充值");
        detail.finish();
        Chat.back(tabs);

        Activity recharge = ForumScenario.tap(tabs, Chat.tab(tabs, 2).findViewById(com.chat.uikit.R.id.coinRechargeLayout));
        TextView state = recharge.findViewById(R.id.stateTv);
        // The valid five-coin card is created only now; CARD-5 is expected to be reported as
        // already used.
        s.server.createRechargeCard("CAT-0005", 5);
        for (String[] card : new String[][]{{"CAT-9999", "卡密无效"}, {"CARD-5", "该卡密已被使用"}, {"CAT-0005", "充值成功"}}) {
            Thread.sleep(500); // the button takes one tap in 500 ms
            Chat.type(recharge, R.id.cardEt, card[0]);
            recharge.findViewById(R.id.submitBtn).performClick();
            waitFor(() -> card[1].equals(state.getText().toString()));
        }
        // The balance is 5, from the one card that was accepted.
        assertEquals("5", text(recharge, R.id.balanceTv));
        recharge.finish();
        Chat.back(tabs);
        TextView coins = Chat.tab(tabs, 2).findViewById(com.chat.uikit.R.id.coinCountTv);
        waitFor(() -> "5".equals(coins.getText().toString()));

        Activity paid = ForumScenario.openPost(tabs, "付费猫粮测评");
        TextView content = paid.findViewById(R.id.contentTv), download = paid.findViewById(R.id.unlockAttachmentTv);
        waitFor(() -> "解锁".equals(download.getText().toString()));
        pay(paid, R.id.unlockPostTv, "支付", "解锁成功");
        waitFor(() -> "付费猫粮测评的内容".equals(content.getText().toString()));
        pay(paid, R.id.unlockAttachmentTv, "支付", "解锁成功");
        waitFor(() -> "下载".equals(download.getText().toString()));
        download.performClick();
        waitFor(() -> "打开".equals(download.getText().toString()));
        // The attachment is the only file in forumAttachments, and it must hold the text alice
        // uploaded.
        File saved = paid.getExternalFilesDir("forumAttachments").listFiles()[0];
        assertEquals("小鱼干三条", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        LinearLayout rewards = paid.findViewById(R.id.rewardUserContainer);
        pay(paid, R.id.rewardAction, "1 金币", "打赏成功");
        waitFor(() -> rewards.getChildCount() == 1);
        // bob has spent all 5 coins: 3, 1 and 1.
        assertEquals(0, coins(s, s.bob));
        assertEquals(5 + 3 + 1 + 1, coins(s, s.alice)); // the scenario's reward, the post, the attachment, this reward
    }

    private static int coins(ForumScenario s, JSONObject user) throws Exception {
        return s.call("/api/user/getProfileDetail", user, "username", user.getString("uid")).getJSONObject("data").getInt("coin_balance");
    }

    /** Taps the control, then the dialog's choice, and waits for the server's answer as a toast. */
    private static void pay(Activity detail, int control, String choice, String answer) throws Exception {
        detail.findViewById(control).performClick();
        tapInDialog(choice);
        waitFor(() -> answer.equals(toast()));
        // Clears recorded toasts so the next pay cannot match an answer left over from this one.
        ShadowToast.reset();
    }
}
