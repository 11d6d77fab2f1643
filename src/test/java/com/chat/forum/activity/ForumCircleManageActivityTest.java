/*
 * bob creates 读书会 on the server and eleven readers join, so the circle has twelve members. The
 * test edits the five text fields and checks that visiting a member's profile keeps the edits. It
 * then picks an icon and a cover, saves, and compares the server's record, then pages the member
 * list from ten to twelve. It grants, changes and removes a reader's admin rights and adds reader7
 * through search. Finally it hands the circle to reader2 and checks that bob can no longer open
 * the manage screen.
 */
package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.dialog;
import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static com.chat.forum.activity.ForumScenario.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.uikit.Chat;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendalin.bbs.app.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** bob, owner of a circle of 12, edits it with a new icon and cover, pages its members, manages admins and hands it over. */
@RunWith(RobolectricTestRunner.class)
public class ForumCircleManageActivityTest extends AppTest {

    @Test
    public void theOwnerManagesHisCircle() throws Exception {
        ForumScenario s = new ForumScenario();
        int circle = s.server.createCircle("bob", "读书会", "一起读书");
        // Twelve slots so that reader i sits at index i; index 0 stays null.
        JSONObject[] readers = new JSONObject[12];
        for (int i = 1; i <= 11; i++) {
            s.call("/api/forum/join", readers[i] = s.user("reader" + i), "id", "" + circle);
        }
        Activity tabs = Chat.launch();
        Activity detail = ForumScenario.open(tabs, Chat.tab(tabs, 0), "读书会");
        Activity manage = ForumScenario.circleMenu(detail, "圈子管理");
        EditText name = manage.findViewById(R.id.nameEt);
        ForumScenario.settle(); // the form is filled from the first detail loaded
        assertEquals("读书会", name.getText().toString());
        int[] fields = {R.id.nameEt, R.id.descEt, R.id.noticeEt, R.id.introEt, R.id.rulesEt};
        String[] values = {"夜读会", "一起夜读", "周五停更", "每晚十点", "不剧透"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) manage.findViewById(fields[i])).setText(values[i]);
        }
        // A look at a member's profile and back keeps what was typed.
        row(findText(manage.getWindow().getDecorView(), "reader1")).performClick();
        // Opens the profile started by the row click, then closes it to return to manage.
        close(next(manage), manage);
        ForumScenario.settle();
        assertEquals("夜读会", name.getText().toString());
        // Grants image read permission before the icon and cover pickers are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File dir = manage.getCacheDir();
        // The icon file holds "i" and the cover "c", so the saved URLs can be told apart by their
        // contents below.
        pick(manage.findViewById(R.id.circleIconLayout), LocalMedia.generateLocalMedia(write(new File(dir, "icon.png"), "i").getPath(), "image/png"));
        pick(manage.findViewById(R.id.changeCoverTv), LocalMedia.generateLocalMedia(write(new File(dir, "cover.png"), "c").getPath(), "image/png"));
        manage.findViewById(R.id.saveTv).performClick();
        waitFor(() -> "保存成功".equals(toast()));
        JSONObject saved = s.call("/api/forum/circledetail", s.bob, "id", "" + circle).getJSONObject("data");
        String[] keys = {"name", "description", "notice", "intro", "rules"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], saved.getString(keys[i]));
        }
        // Downloads both saved files and checks they hold the picked icon and cover, in that
        // order.
        assertEquals(Arrays.asList("i", "c"), Arrays.asList(s.get(saved.getString("icon")), s.get(saved.getString("image"))));

        RecyclerView members = manage.findViewById(R.id.memberRecyclerView);
        // The first page holds ten of the twelve members, and loadMoreMemberTv fetches the other
        // two.
        waitFor(() -> members.getAdapter().getItemCount() == 10);
        manage.findViewById(R.id.loadMoreMemberTv).performClick();
        waitFor(() -> members.getAdapter().getItemCount() == 12);

        // 设为管理员 opens the rights dialog. Tapping 删除内容 before saving turns can_delete off, leaving
        // the other five on.
        member(manage, "reader1", "设为管理员");
        tapInDialog("删除内容");
        tapInDialog("保存");
        ForumScenario.settle();
        // Reads is_admin 1, then can_audit 1, can_delete 0, and can_edit through can_elite all 1,
        // after the list's role tag.
        assertEquals("管理员 1:101111", rights(manage, s, circle, "reader1"));
        member(manage, "reader1", "权限设置");
        // Tapping both options turns audit off and delete back on, giving 011111.
        tapInDialog("内容审核");
        tapInDialog("删除内容");
        tapInDialog("保存");
        ForumScenario.settle();
        assertEquals("管理员 1:011111", rights(manage, s, circle, "reader1"));
        member(manage, "reader1", "取消管理员");
        ForumScenario.settle();
        // Removing admin clears all six rights, and the row's role tag is no longer shown.
        assertEquals("0:000000", rights(manage, s, circle, "reader1"));

        ForumScenario.tap(manage.findViewById(R.id.addAdminTv));
        View add = dialog();
        ((TextView) add.findViewById(R.id.keywordEt)).setText("reader7");
        add.findViewById(R.id.searchTv).performClick();
        waitFor(() -> findText(add, "设为管理员") != null);
        findText(add, "设为管理员").performClick();
        tapInDialog("保存");
        ForumScenario.settle();
        // With manage null only the server flags are read. reader7, added from search and saved
        // unchanged, holds all six rights.
        assertEquals("1:111111", rights(null, s, circle, "reader7"));

        member(manage, "reader2", "转让圈主");
        tapInDialog("转让");
        waitFor(manage::isFinishing);
        // The circle's user_id is now reader2's uid.
        assertEquals(readers[2].getInt("uid"), s.call("/api/forum/circledetail", s.bob, "id", "" + circle).getJSONObject("data").getInt("user_id"));
        Chat.back(detail);
        waitFor(() -> !detail.findViewById(R.id.menuTv).isShown()); // bob now neither owns nor helps run the circle
        Activity again = Chat.open(ForumCircleManageActivity.class, manage.getIntent());
        waitFor(again::isFinishing);
        // Reopening with the same intent closes at once with this toast, because bob no longer
        // owns the circle.
        assertEquals("只有圈主可以管理圈子", toast());
    }

    /** Taps the member's 管理 and then the sheet's action. */
    private static void member(Activity manage, String name, String action) {
        row(findText(manage.getWindow().getDecorView(), name)).findViewById(R.id.actionTv).performClick();
        tapInDialog(action);
    }

    /** The member's role tag in the list when shown, then "is_admin:can_audit…can_elite" as the server keeps them. */
    private static String rights(Activity manage, ForumScenario s, int circle, String name) throws Exception {
        JSONObject m = s.call("/api/forum/circlemembers", s.bob, "id", "" + circle, "keyword", name).getJSONArray("data").getJSONObject(0);
        TextView role = manage == null ? null : row(findText(manage.getWindow().getDecorView(), name)).findViewById(R.id.roleTv);
        // A shown role tag comes first, followed by a space, for example "管理员 1:101111". Without
        // the tag the text is just "0:000000".
        StringBuilder out = new StringBuilder((role != null && role.isShown() ? role.getText() + " " : "") + m.getInt("is_admin") + ":");
        for (String key : new String[]{"can_audit", "can_delete", "can_edit", "can_top", "can_hot", "can_elite"}) {
            out.append(m.getInt(key));
        }
        return out.toString();
    }
}
