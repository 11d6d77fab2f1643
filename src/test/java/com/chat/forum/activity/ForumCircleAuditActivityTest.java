/*
 * Drives the circle audit screen end to end against the scenario's server. bob is at first an
 * admin with delete rights only and is refused. Once given can_audit, he passes, rejects and
 * deletes three of carol's pending posts through each row's action sheet. Server calls then check
 * that the passed post is listed and that carol's audit notice carries the rejection reason. Last,
 * alice logs in and rejects a fourth post through the same screen. Every step waits through
 * waitFor, because screens update only after the server replies.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static com.chat.forum.activity.ForumScenario.typeInDialog;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.chat.uikit.Chat;
import com.rendalin.bbs.app.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pending posts of a circle are passed, rejected with a reason the author is told, or deleted, by an admin allowed to audit and by the owner. */
@RunWith(RobolectricTestRunner.class)
public class ForumCircleAuditActivityTest extends AppTest {

    @Test
    public void anAuditingAdminPassesRejectsAndDeletes() throws Exception {
        ForumScenario s = new ForumScenario();
        // Auditing is switched on before carol posts, so her three posts wait for review instead
        // of going straight to the list.
        s.server.setCircleAudit(s.circleId, true);
        JSONObject carol = s.user("carol");
        for (JSONObject member : new JSONObject[]{carol, s.bob}) {
            s.call("/api/forum/join", member, "id", "" + s.circleId);
        }
        for (String title : new String[]{"待审一", "待审二", "待审三"}) {
            s.call("/api/forum/addpost", carol, "title", title, "content", "内容", "circle_id", "" + s.circleId);
        }
        // Arguments for setadmin. The second-to-last entry names the right being granted, so the
        // same array is reused below with can_delete replaced by can_audit.
        String[] admin = {"circle_id", "" + s.circleId, "user_id", s.bob.getString("uid"), "action", "set", "can_delete", "1"};
        s.call("/api/forum/setadmin", s.alice, admin);
        Activity tabs = Chat.launch();
        Activity circle = ForumScenario.open(tabs, Chat.tab(tabs, 0), "猫咪圈");
        Activity refused = ForumScenario.circleMenu(circle, "内容审核");
        // With only can_delete, the audit screen shows 没有审核权限 instead of the pending list.
        waitFor(() -> findText(refused.getWindow().getDecorView(), "没有审核权限") != null);
        refused.finish();
        Chat.back(circle);

        admin[admin.length - 2] = "can_audit";
        s.call("/api/forum/setadmin", s.alice, admin);
        View list = ForumScenario.circleMenu(circle, "内容审核").getWindow().getDecorView();
        waitFor(() -> findText(list, "待审一") != null);
        act(list, "待审一", "审核通过");
        // Each handled post must leave the pending list before the next action, so the actions
        // never overlap.
        waitFor(() -> findText(list, "待审一") == null);
        act(list, "待审二", "拒绝内容");
        typeInDialog("标题不清");
        tapInDialog("拒绝");
        waitFor(() -> findText(list, "待审二") == null);
        act(list, "待审三", "删除帖子");
        tapInDialog("删除");
        // After all three are handled, the empty-list text 暂无待审核内容 appears.
        waitFor(() -> findText(list, "暂无待审核内容") != null);

        // The passed post is the first entry of carol's circle list ordered by latest.
        assertEquals("待审一", s.call("/api/forum/getpostlist", carol, "circle_id", "" + s.circleId, "order", "latest")
                .getJSONArray("data").getJSONObject(0).getString("title"));
        // The rejection reason is the second of carol's audit notices. After alice's rejection
        // below, the newest reason is read at index 0.
        assertEquals("标题不清", s.call("/api/forum/notifies", carol, "category", "audit")
                .getJSONObject("data").getJSONArray("list").getJSONObject(1).getString("reason"));

        // The owner, alice, audits too: she rejects a new one.
        s.call("/api/forum/addpost", carol, "title", "待审四", "content", "内容", "circle_id", "" + s.circleId);
        // Switches the logged-in user to alice before launching a new tabs activity for her.
        ForumScenario.logIn(s.alice);
        Activity hers = Chat.launch();
        View owners = ForumScenario.circleMenu(ForumScenario.open(hers, Chat.tab(hers, 0), "猫咪圈"), "内容审核").getWindow().getDecorView();
        waitFor(() -> findText(owners, "待审四") != null);
        act(owners, "待审四", "拒绝内容");
        typeInDialog("太短");
        tapInDialog("拒绝");
        waitFor(() -> findText(owners, "暂无待审核内容") != null);
        assertEquals("太短", s.call("/api/forum/notifies", carol, "category", "audit")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("reason"));
    }

    /** Taps the pending post, then the action in the sheet it opens. */
    private static void act(View list, String title, String action) {
        // Clicks the row that holds the title, which opens the action sheet.
        row(findText(list, title)).performClick();
        tapInDialog(action);
    }
}
