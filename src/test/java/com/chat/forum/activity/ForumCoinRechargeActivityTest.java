package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static com.chat.forum.activity.ForumScenario.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.forum.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Coins: bob, with none, is refused the paid post, its attachment and a reward; a card buys them, once. */
@RunWith(RobolectricTestRunner.class)
public class ForumCoinRechargeActivityTest {

    @Test
    public void coinsFromACardPayForPostAttachmentAndReward() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            String file = s.upload(s.alice, "食谱.txt", "小鱼干三条");
            s.call("/api/forum/addpost", s.alice, "title", "付费猫粮测评", "content", "鱼味最好", "circle_id", "" + s.circleId,
                    "attachment_url", file, "attachment_name", "食谱.txt", "post_price", "3", "attachment_price", "1");
            ForumPostDetailActivity detail = ForumScenario.tapInto(s.postCardInCircle("付费猫粮测评"), ForumPostDetailActivity.class);
            TextView content = detail.findViewById(R.id.contentTv), attachment = detail.findViewById(R.id.unlockAttachmentTv);
            waitFor(() -> "解锁".equals(attachment.getText().toString()));
            pay(detail, R.id.unlockPostTv, "支付", "金币不足，请先充值");
            pay(detail, R.id.unlockAttachmentTv, "支付", "金币不足，请先充值");
            pay(detail, R.id.rewardAction, "1 金币", "金币不足，请先充值");

            ForumCoinRechargeActivity recharge = Robolectric.buildActivity(ForumCoinRechargeActivity.class).setup().get();
            TextView balance = recharge.findViewById(R.id.balanceTv), state = recharge.findViewById(R.id.stateTv);
            s.server.createRechargeCard("CAT-0005", 5);
            for (String[] card : new String[][]{{"CAT-9999", "卡密无效"}, {"CARD-5", "该卡密已被使用"}, {"CAT-0005", "充值成功"}}) {
                Thread.sleep(500); // the button takes one tap in 500 ms
                ((TextView) recharge.findViewById(R.id.cardEt)).setText(card[0]);
                recharge.findViewById(R.id.submitBtn).performClick();
                waitFor(() -> card[1].equals(state.getText().toString()));
            }
            assertEquals("5", balance.getText().toString());

            pay(detail, R.id.unlockPostTv, "支付", "解锁成功");
            waitFor(() -> "鱼味最好".equals(content.getText().toString()));
            pay(detail, R.id.unlockAttachmentTv, "支付", "解锁成功");
            waitFor(() -> "下载".equals(attachment.getText().toString()));
            attachment.performClick();
            waitFor(() -> "打开".equals(attachment.getText().toString()));
            File saved = new File(detail.getExternalFilesDir("forumAttachments").listFiles()[0].getPath());
            assertEquals("小鱼干三条", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
            LinearLayout rewards = detail.findViewById(R.id.rewardUserContainer);
            pay(detail, R.id.rewardAction, "1 金币", "打赏成功");
            waitFor(() -> rewards.getChildCount() == 1);
            assertEquals(0, coins(s, s.bob));
            assertEquals(5 + 3 + 1 + 1, coins(s, s.alice)); // the scenario's reward, the post, the attachment, this reward
        } finally {
            s.server.stop();
        }
    }

    private static int coins(ForumScenario s, JSONObject user) throws Exception {
        return s.call("/api/user/getProfileDetail", user, "username", user.getString("uid")).getJSONObject("data").getInt("coin_balance");
    }

    /** Taps the control, then the dialog's choice, and waits for the server's answer as a toast. */
    private static void pay(ForumPostDetailActivity detail, int control, String choice, String answer) throws Exception {
        detail.findViewById(control).performClick();
        tapInDialog(choice);
        waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
