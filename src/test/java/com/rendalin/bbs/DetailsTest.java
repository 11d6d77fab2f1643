package com.rendalin.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rendalin.bbs.activity.EditThemeActivity;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.fragment.ThemeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** a post's details from 首页: content, pictures, comments, like, follow, menus, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends AppTest {
    private JsonObject bob;
    private JsonObject alice;
    private int post;
    private int plate;

    /** bob posts a picture post in a new section (and comments on it `comments` times); alice is signed in. */
    private FragmentActivity bobPosts(int comments, boolean byAlice) throws Exception {
        Bbs.serve();
        bob = Bbs.account("bob");
        alice = Bbs.account("alice");
        plate = Bbs.server.addSection("闲聊", "", "");
        // byAlice chooses the author: with true the signed-in alice owns the post and gets the
        // edit and delete menu. The two "file[]" pairs attach the two pictures that othersPost
        // counts in the header grid.
        Bbs.as(byAlice ? alice : bob, "post", "plateid", plate, "title", "有图的帖子",
                "content", "图文内容", "type", 0, "file[]", Bbs.file("a.png"), "file[]", Bbs.file("b.png"));
        // The id is read back from the server, and each seeded comment goes under it with parentid
        // 0, so all of them are top-level.
        post = Bbs.latestPost().get("id").getAsInt();
        for (int i = 1; i <= comments; i++) Bbs.as(bob, "comment", "postid", post, "content", "评论" + i, "parentid", 0);
        Bbs.signIn(alice);
        return Bbs.launch();
    }

    private static RecyclerView latest(FragmentActivity main) {
        return Bbs.shown(main, ThemeFragment.class).requireView().findViewById(R.id.mRecyclerView);
    }

    /** Taps the newest post in 最新 and waits for its details (`content`) and first comment page. */
    private static Activity open(FragmentActivity main, int comments, String content) throws Exception {
        // The 最新 list fills asynchronously, so the tap waits until at least one row is bound; row
        // 0 is the newest post.
        Bbs.waitFor(() -> Bbs.count(latest(main)) > 0);
        Bbs.tap(Bbs.rows(latest(main)).get(0));
        Activity details = Bbs.next(main);
        // Both conditions are needed: with comments at 0 the count alone holds before anything
        // loads, so the content text confirms the details request has finished.
        Bbs.waitFor(() -> Bbs.count(list(details)) == comments && Bbs.texts(details.getWindow().getDecorView()).contains(content));
        return details;
    }

    private static RecyclerView list(Activity details) {
        return details.findViewById(R.id.mRecyclerView);
    }

    private static String clip() {
        // Reads the first clip item as text; call it only after a copy action has filled the
        // clipboard.
        return ((ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Writes and sends a comment in the comment dialog that is shown. */
    private static void send(String text) throws Exception {
        // The dialog is taken before tapping send, so the wait below watches this same dialog
        // close.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_content)).setText(text);
        Bbs.tap(input.findViewById(R.id.tv_send));
        Bbs.waitFor(() -> !input.isShowing());
    }

    /** The row on screen whose comment reads `text`. */
    private static View row(Activity details, String text) {
        // Only rows attached to the RecyclerView are searched, so callers scroll the comment into
        // view first; a miss fails the test.
        for (View row : Bbs.rows(list(details))) if (Bbs.texts(row).contains(text)) return row;
        throw new AssertionError("no comment " + text);
    }

    private JsonArray comments() throws Exception {
        // A limit of 50 is above the 12 comments these tests leave, so one call returns all of
        // them.
        return Bbs.api("listComment", "postid", post, "limit", 50).getAsJsonArray("data");
    }

    @Test
    public void othersPost() throws Exception {
        // Eleven comments against a first page of 10 leave one for load-more later.
        Activity details = open(bobPosts(11, false), 10, "图文内容");
        View header = (View) details.findViewById(R.id.tv_title).getParent();
        assertEquals("有图的帖子", text(details, R.id.tv_title));
        // Searching from the header finds its picture grid, which shares the id mRecyclerView with
        // the comment list.
        assertEquals(2, Bbs.count(header.findViewById(R.id.mRecyclerView)));

        Bbs.tap(details.findViewById(R.id.iv_good_view)); // like, refresh (the count stays), un-like
        Bbs.waitFor(() -> text(details, R.id.tv_good_view).equals("点赞（1)"));
        // The post is edited on the server and the list is pulled, so the reload must show the new
        // content while the like count stays 1.
        Bbs.as(bob, "editpost", "id", post, "title", "有图的帖子", "content", "改过的内容");
        Bbs.pull(list(details));
        Bbs.waitFor(() -> text(details, R.id.tv_fish_pond_content).equals("改过的内容"));
        assertEquals("点赞（1)", text(details, R.id.tv_good_view));
        Bbs.tap(details.findViewById(R.id.iv_good_view));
        Bbs.waitFor(() -> text(details, R.id.tv_good_view).equals("点赞(0)"));

        Bbs.tap(details.findViewById(R.id.tv_follow_view)); // follow and un-follow
        Bbs.waitFor(() -> text(details, R.id.tv_follow_view).equals("已关注"));
        Bbs.tap(details.findViewById(R.id.tv_follow_view));
        Bbs.waitFor(() -> text(details, R.id.tv_follow_view).equals("关注"));

        // Scrolling by the header's height brings the first comment rows on screen for row().
        list(details).scrollBy(0, header.getHeight());
        Bbs.tap(row(details, "评论1")); // reply, copy
        // The reply is sent under 评论1; the parentid check further down depends on it.
        shadowOf(Bbs.dialog()).clickOnItem(0);
        send("回复内容");
        Bbs.tap(row(details, "评论2"));
        shadowOf(Bbs.dialog()).clickOnItem(1);
        assertEquals("评论2", clip());
        Bbs.tap(details.findViewById(R.id.tv_fish_pond_submit_comment));
        send("我的评论");
        // After sending, the first page reloads; scrolling to the end loads the rest: 11 comments
        // from bob, the reply and my own make 13.
        Bbs.settle(); // the list reloads its first page
        list(details).scrollBy(0, 100000); // the next page
        Bbs.waitFor(() -> Bbs.count(list(details)) == 13);
        list(details).scrollBy(0, 100000);
        Bbs.tap(row(details, "我的评论")); // own comment: delete
        shadowOf(Bbs.dialog()).clickOnItem(1);
        Bbs.settle();
        // Deleting my own comment leaves 12 on the server: bob's 11 and the reply.
        assertEquals(12, comments().size());
        // Index 0 is taken as 评论1 and index 11 as the reply, so this checks that the reply points
        // at 评论1.
        assertEquals(comments().get(0).getAsJsonObject().get("id"), comments().get(11).getAsJsonObject().get("parentid"));

        Bbs.tap(Bbs.right(details)); // 复制全文, 分享帖子
        shadowOf(Bbs.dialog()).clickOnItem(0);
        // The full text copied is the edited content, not the original.
        assertEquals("改过的内容", clip());
    }

    @Test
    public void ownPostEditAndDelete() throws Exception {
        // alice writes the post, so the right-hand menu lists delete at 0 and edit at 1.
        FragmentActivity main = bobPosts(0, true);
        Activity details = open(main, 0, "图文内容");
        Bbs.tap(Bbs.right(details));
        shadowOf(Bbs.dialog()).clickOnItem(1); // 编辑帖子
        Activity edit = Bbs.next(details);
        assertTrue(edit instanceof EditThemeActivity);
        Bbs.type(edit, R.id.mEt_TitleView, "新标题");
        Bbs.tap(Bbs.right(edit));
        Bbs.waitFor(() -> "修改成功".equals(toast()));
        JsonObject saved = Bbs.latestPost();
        assertEquals("新标题", saved.get("title").getAsString());
        // Only the title changed, so the saved post still lists both original pictures,
        // comma-separated.
        assertEquals(2, saved.get("pic_url").getAsString().split(",").length);
        // Both network pictures deleted, then two local ones picked one at a time: both are sent.
        RecyclerView grid = edit.findViewById(R.id.NinePhotoLayoutView);
        // The grid starts with three cells; tapping the second child of the first cell removes a
        // picture each time, so the count goes 3, 2, 1, and the last cell takes picks.
        Bbs.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        Bbs.waitFor(() -> grid.getChildCount() == 2);
        Bbs.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        Bbs.waitFor(() -> grid.getChildCount() == 1);
        Bbs.pick(grid.getChildAt(0), Bbs.file("c.png"));
        Bbs.waitFor(() -> grid.getChildCount() == 2);
        Bbs.pick(grid.getChildAt(1), Bbs.file("d.png"));
        Bbs.tap(Bbs.right(edit));
        Bbs.settle();
        String[] pictures = Bbs.latestPost().get("pic_url").getAsString().split(",");
        assertEquals(2, pictures.length);
        // The first saved picture is not in the old list, so the pictures were replaced rather
        // than kept.
        assertFalse(saved.get("pic_url").getAsString().contains(pictures[0]));

        Bbs.close(edit, details);
        Bbs.tap(Bbs.right(details));
        shadowOf(Bbs.dialog()).clickOnItem(0); // 删除帖子
        Bbs.waitFor(details::isFinishing);
        // No post remains on the server after the delete.
        assertEquals(null, Bbs.latestPost());
    }

    @Test
    public void recreatedScreenKeepsItsPost() throws Exception {
        FragmentActivity main = bobPosts(0, false);
        // The first post is read and left before the second one exists.
        Bbs.close(open(main, 0, "图文内容"), main); // a post read and left, then another one
        Bbs.as(bob, "post", "plateid", plate, "title", "第二帖", "content", "第二帖的内容", "type", 0);
        Bbs.pull(latest(main));
        Bbs.waitFor(() -> Bbs.count(latest(main)) == 2);
        // The details screen is recreated as on rotation; the like must then land on the second
        // post, which latestPost returns, so the screen keeps the post it was opened with.
        Activity details = Bbs.recreate(open(main, 0, "第二帖的内容")); // the screen turns
        Bbs.waitFor(() -> Bbs.texts(details.getWindow().getDecorView()).contains("第二帖的内容"));
        Bbs.tap(details.findViewById(R.id.iv_good_view));
        Bbs.settle();
        assertEquals(1, Bbs.latestPost().get("thumbs").getAsInt());
    }

    @Test
    public void refusedLikeIsNotShownAsUnlike() throws Exception {
        Activity details = open(bobPosts(0, false), 0, "图文内容");
        // A token the server does not know makes it refuse the like with the expired-login
        // message.
        com.rendalin.bbs.utils.UserInfo.getInstance().setUsertoken("expired");
        Bbs.tap(details.findViewById(R.id.iv_good_view));
        Bbs.waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The label keeps the unliked count and the screen stays open.
        assertEquals("点赞（0)", text(details, R.id.tv_good_view));
        assertFalse(details.isFinishing());
    }
}
