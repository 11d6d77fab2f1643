package com.chat.forum.activity;

import static com.chat.forum.activity.ForumScenario.findText;
import static com.chat.forum.activity.ForumScenario.row;
import static com.chat.forum.activity.ForumScenario.tapInDialog;
import static com.chat.forum.activity.ForumScenario.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** bob, owner of a circle of 12, edits it with a new icon and cover, pages its members, manages admins and hands it over. */
@RunWith(RobolectricTestRunner.class)
public class ForumCircleManageActivityTest {

    @Test
    public void theOwnerManagesHisCircle() throws Exception {
        ForumScenario s = new ForumScenario();
        try {
            int circle = s.server.createCircle("bob", "读书会", "一起读书");
            for (int i = 1; i <= 11; i++) {
                s.call("/api/forum/join", s.register("reader" + i), "id", "" + circle);
            }
            View detail = ForumScenario.openCircle(circle);
            waitFor(() -> detail.findViewById(R.id.menuTv) != null && detail.findViewById(R.id.menuTv).isShown());
            detail.findViewById(R.id.menuTv).performClick();
            tapInDialog("圈子管理");
            Activity manage = ForumScenario.tapInto(new View(detail.getContext()), ForumCircleManageActivity.class);
            EditText name = manage.findViewById(R.id.nameEt);
            waitFor(() -> "读书会".equals(name.getText().toString()));
            int[] fields = {R.id.nameEt, R.id.descEt, R.id.noticeEt, R.id.introEt, R.id.rulesEt};
            String[] values = {"夜读会", "一起夜读", "周五停更", "每晚十点", "不剧透"};
            for (int i = 0; i < fields.length; i++) {
                ((EditText) manage.findViewById(fields[i])).setText(values[i]);
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            ForumScenario.pickImage(manage.findViewById(R.id.circleIconLayout), "icon.png");
            ForumScenario.pickImage(manage.findViewById(R.id.changeCoverTv), "cover.png");
            manage.findViewById(R.id.saveTv).performClick();
            waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            JSONObject saved = s.call("/api/forum/circledetail", s.bob, "id", "" + circle).getJSONObject("data");
            String[] keys = {"name", "description", "notice", "intro", "rules"};
            for (int i = 0; i < keys.length; i++) {
                assertEquals(values[i], saved.getString(keys[i]));
            }
            assertTrue(saved.getString("icon").endsWith("icon.png") && saved.getString("image").endsWith("cover.png"));

            RecyclerView members = manage.findViewById(R.id.memberRecyclerView);
            waitFor(() -> members.getAdapter().getItemCount() == 10);
            manage.findViewById(R.id.loadMoreMemberTv).performClick();
            waitFor(() -> members.getAdapter().getItemCount() == 12);

            member(manage, "reader1", "设为管理员");
            tapInDialog("删除内容");
            tapInDialog("保存");
            waitFor(() -> isAdmin(manage, "reader1"));
            assertEquals("1:101111", rights(s, circle, "reader1"));
            member(manage, "reader1", "权限设置");
            tapInDialog("内容审核");
            tapInDialog("删除内容");
            tapInDialog("保存");
            waitFor(() -> rights(s, circle, "reader1").equals("1:011111"));
            member(manage, "reader1", "取消管理员");
            waitFor(() -> !isAdmin(manage, "reader1"));
            assertEquals("0:000000", rights(s, circle, "reader1"));

            manage.findViewById(R.id.addAdminTv).performClick();
            View add = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((TextView) add.findViewById(R.id.keywordEt)).setText("reader7");
            add.findViewById(R.id.searchTv).performClick();
            waitFor(() -> findText(add, "设为管理员") != null);
            findText(add, "设为管理员").performClick();
            tapInDialog("保存");
            waitFor(() -> rights(s, circle, "reader7").equals("1:111111"));

            member(manage, "reader2", "转让圈主");
            tapInDialog("转让");
            waitFor(manage::isFinishing);
            assertEquals(0, s.call("/api/forum/circledetail", s.bob, "id", "" + circle).getJSONObject("data").getInt("is_owner"));
            Activity again = Robolectric.buildActivity(ForumCircleManageActivity.class, manage.getIntent()).setup().get();
            waitFor(again::isFinishing);
            assertEquals("只有圈主可以管理圈子", ShadowToast.getTextOfLatestToast());
        } finally {
            s.server.stop();
        }
    }

    /** Taps the member's 管理 and then the sheet's action. */
    private static void member(Activity manage, String name, String action) {
        row(findText(manage.getWindow().getDecorView(), name)).findViewById(R.id.actionTv).performClick();
        tapInDialog(action);
    }

    private static boolean isAdmin(Activity manage, String name) {
        return row(findText(manage.getWindow().getDecorView(), name)).findViewById(R.id.roleTv).isShown();
    }

    /** "is_admin:can_audit…can_elite" of the member as the server keeps it. */
    private static String rights(ForumScenario s, int circle, String name) {
        try {
            JSONObject m = s.call("/api/forum/circlemembers", s.bob, "id", "" + circle, "keyword", name).getJSONArray("data").getJSONObject(0);
            StringBuilder out = new StringBuilder(m.getInt("is_admin") + ":");
            for (String key : new String[]{"can_audit", "can_delete", "can_edit", "can_top", "can_hot", "can_elite"}) {
                out.append(m.getInt(key));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
