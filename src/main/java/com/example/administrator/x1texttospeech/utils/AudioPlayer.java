/*
 * One MediaPlayer at a time is held in mediaPlayer, and each call to play replaces it. The
 * prepared flag gates every call that a MediaPlayer refuses before preparation, so seekTo does
 * nothing and the getters return 0 until onPrepared runs. All fields except the listener are
 * guarded by the object's lock, while the callbacks and the play-state listener run outside it.
 * After release, play only stops.
 */
package com.example.administrator.x1texttospeech.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio URL or file at a time through MediaPlayer and reports when it starts and ends.
 * Positions and the duration are in milliseconds, 0 while nothing is prepared.
 */
public class AudioPlayer {

    private MediaPlayer mediaPlayer;
    /**
     * Set in onPrepared and cleared by stop. pauseOrResume, seekTo and the getters touch
     * mediaPlayer only while it is true.
     */
    private boolean prepared;
    /**
     * Once true it stays true. play checks it after stopping, so a released player never creates
     * another MediaPlayer.
     */
    private boolean released;
    private PlayStateListener playStateListener;

    /**
     * Stops what is playing and starts url once it is prepared. The callback may be null.
     */
    public synchronized void play(String url, final AudioPlayerCallback callback) throws IOException {
        stop();
        if (released) {
            return;
        }
        // A local copy captured by both listeners, so they can tell whether they still belong to
        // the current player.
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (AudioPlayer.this) {
                    // A player already replaced by a later play must not set prepared or start, so
                    // this identity check drops its callbacks.
                    if (mediaPlayer != player) {
                        return;
                    }
                    prepared = true;
                    player.start();
                }
                // Called outside the lock, so a slow callback does not hold up other threads
                // calling into this player.
                if (callback != null) {
                    callback.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (AudioPlayer.this) {
                    if (mediaPlayer != player) {
                        return;
                    }
                }
                if (callback != null) {
                    callback.onCompletion();
                }
            }
        });
        // If setDataSource throws, the new player stays in mediaPlayer unprepared, and the getters
        // keep returning 0 until the next play or stop.
        player.setDataSource(url);
        // Preparation runs asynchronously, and playback starts in onPrepared rather than here.
        player.prepareAsync();
    }

    public synchronized void stop() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    /**
     * Pauses what is playing, or goes on with it when paused, and tells the play-state listener.
     */
    public void pauseOrResume() {
        synchronized (this) {
            if (!prepared) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
        // Reached only after a pause or a resume. The listener is told outside the lock.
        notifyStateChanged();
    }

    /**
     * Stops for good: later calls to play are ignored.
     */
    public void release() {
        synchronized (this) {
            released = true;
        }
        stop();
    }

    public synchronized void seekTo(int millis) {
        if (prepared) {
            mediaPlayer.seekTo(millis);
        }
    }

    public synchronized int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public synchronized int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void setPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    private void notifyStateChanged() {
        if (playStateListener != null) {
            playStateListener.onStateChanged();
        }
    }

    /**
     * onPrepared: playback has started and the duration is known. onCompletion: it played to the end.
     */
    public interface AudioPlayerCallback {
        void onPrepared();

        void onCompletion();
    }

    public interface PlayStateListener {
        void onStateChanged();
    }
}
