/*
 * Builds a full-screen player in code, with no layout file, and ties the player to the activity's
 * lifecycle: it pauses and resumes with the screen, is released before the activity is destroyed,
 * and gets the first say on back.
 */
package com.chat.base.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the video of the extra "url" with DKPlayer's standard controls; the extra "coverImg" is
 * shown until it starts.
 */
public class PlayVideoActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        videoView.setBackgroundColor(Color.BLACK);
        setContentView(videoView);
        StandardVideoController controller = new StandardVideoController(this);
        // Adds DKPlayer's standard control components with an empty title and not as a live
        // stream; the thumb view looked up below belongs to these components.
        controller.addDefaultControlComponent("", false);
        videoView.setVideoController(controller);
        String cover = getIntent().getStringExtra("coverImg");
        // findViewById gives null when no component holds this id, hence the check.
        ImageView thumb = controller.findViewById(xyz.doikki.videocontroller.R.id.thumb);
        if (thumb != null && !TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).into(thumb);
        }
        String url = getIntent().getStringExtra("url");
        // With no url the player stays idle and only the controls show.
        if (!TextUtils.isEmpty(url)) {
            videoView.setUrl(url);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Released before super so the player's resources go while the activity still exists.
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player returns true when it handled back itself, such as leaving full screen; only
        // otherwise does the activity close.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
