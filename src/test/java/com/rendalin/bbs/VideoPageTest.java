/*
 * Opens a video post from 首页 › 视频 as a signed-in user. It checks that the video plays and its post
 * text shows, that a comment sent from the 评论 tab joins the list, and that the page still plays
 * after being recreated. openVideo prepares the post and comment, the player's media info and the
 * sign-in, all before launching, and returns the play screen.
 */
package com.rendalin.bbs;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendalin.bbs.app.AppTest;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.fragment.ThemeFragment;
import com.rendalin.bbs.fragment.play.VideoCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import xyz.doikki.videoplayer.player.VideoView;

/** a video from 首页 › 视频 plays its URL; 简介 shows the post, 评论 its comments and takes a new one. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest extends AppTest {

    /** bob posts a video with one comment; alice, signed in, taps it in 首页 › 视频. */
    private static Activity openVideo() throws Exception {
        Bbs.serve();
        JsonObject bob = Bbs.account("bob");
        Bbs.post(bob, Bbs.server.addSection("影视", "", ""), "视频帖", true);
        JsonObject video = Bbs.latestPost();
        // This comment by bob is the first of the two rows the comment test waits for.
        Bbs.as(bob, "comment", "postid", video.get("id"), "content", "好看", "parentid", 0);
        // the only URL the player's MediaPlayer can open (Robolectric's knows no other)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.HTTP + video.get("video_url").getAsString()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Bbs.signIn(Bbs.account("alice"));
        // Everything is created before launch, so the first load of 视频 already finds the post.
        FragmentActivity main = Bbs.launch();
        Bbs.tab(main.getWindow().getDecorView(), "视频");
        Bbs.tap(Bbs.rows(Bbs.list(main, ThemeFragment.class, 1)).get(0));
        return Bbs.next(main);
    }

    private static void playsAndTellsThePost(Activity play) throws Exception {
        VideoView player = play.findViewById(R.id.mVideoView);
        // Playing needs the media info registered in openVideo; the post text must be visible on
        // the page as it opens.
        Bbs.waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING
                && Bbs.texts(play.getWindow().getDecorView()).contains("视频帖 的内容"));
    }

    @Test
    public void videoPlaysWithInfoAndComments() throws Exception {
        Activity play = openVideo();
        playsAndTellsThePost(play);
        Bbs.tab(play.getWindow().getDecorView(), "评论");
        VideoCommentFragment comments = Bbs.shown((FragmentActivity) play, VideoCommentFragment.class);
        RecyclerView list = Bbs.list((FragmentActivity) play, VideoCommentFragment.class, 1);
        Bbs.tap(comments.requireView().findViewById(R.id.tv_fish_pond_submit_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_content)).setText("我也来评论");
        Bbs.tap(input.findViewById(R.id.tv_send));
        // Two rows: bob's comment from openVideo plus the new one.
        Bbs.waitFor(() -> Bbs.count(list) == 2); // the list is loaded again, with it
    }

    @Test
    public void recreatedVideoPageKeepsItsVideo() throws Exception {
        // recreate destroys the page and builds it again from the same intent, so the video must
        // be found again from that intent.
        Activity play = Bbs.recreate(openVideo());
        playsAndTellsThePost(play);
        // The recreated page keeps running rather than closing itself.
        assertFalse(play.isFinishing());
    }
}
