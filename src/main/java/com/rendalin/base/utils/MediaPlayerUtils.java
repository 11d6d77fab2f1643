package com.rendalin.base.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 提示音: plays one sound file from assets, from its start on each start().
 */
public class MediaPlayerUtils {
    private MediaPlayer mMediaPlayer;

    /**
     * Prepares assets/<name>. A file that cannot be opened leaves start() silent.
     */
    public void setAssetsName(Context context, String name) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        MediaPlayer player = null;
        try (AssetFileDescriptor fd = context.getAssets().openFd(name)) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            mMediaPlayer = player;
        } catch (IOException | RuntimeException e) {
            if (player != null) {
                player.release();
            }
            Log.w("MediaPlayerUtils", "cannot play " + name + ": " + e);
        }
    }

    public void start() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.seekTo(0);
        mMediaPlayer.start();
    }
}
