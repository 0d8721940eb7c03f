/*
 * Plays one audio source at a time through one MediaPlayer held by a singleton. play resets the
 * player to the new source and starts playback once asynchronous preparation finishes. Completion
 * or an error calls stop, which releases the player and forgets the source, so the next play
 * builds a new player. pause and resume act only while a player exists.
 */
package com.qf.mobilebutler.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer
        .OnErrorListener {
    private MediaPlayer mMediaPlayer;
    /**
     * The source currently loaded; play returns early for a call that repeats it.
     */
    private String url = "";

    private static MusicPlayer player = new MusicPlayer();

    private MusicPlayer() {
        initMediaPlayer();
    }

    public static MusicPlayer getPlayer() {
        if (player == null) {
            player = new MusicPlayer();
        }
        return player;
    }

    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(false);
    }

    public void play(String url) {
        try {
            // This compares references, not contents, so an equal string that is a different
            // object still restarts playback.
            if (this.url == url)
                return;
            this.url = url;
            if (mMediaPlayer == null) {
                initMediaPlayer();
            }
            // reset returns the player to its idle state, which setDataSource requires, so a new
            // song can be loaded during playback.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            //异步准备
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(this);
            //播放完成事件
            mMediaPlayer.setOnCompletionListener(this);
            //播放发生错误事件
            mMediaPlayer.setOnErrorListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            // Forgotten, so that a later tap on the same song tries again.
            this.url = "";
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // release frees the player's resources, so the field is set to null and the next play
            // must create a new player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Forgotten too, so that the song that ended plays again on the next tap.
        url = "";
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //音频准备完成事件
        mMediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //音频播放完成事件
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        //播放错误事件
        stop();
        // Returning false lets MediaPlayer go on to call onCompletion, which runs stop again; the
        // null check inside stop covers that second call.
        return false;
    }
}
