/*
 * Shared player that plays one raw sound resource at a time. Each play stops and releases the
 * current MediaPlayer before creating a new one for the given resource. The instance is created on
 * first use of getInstance.
 */
package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {
    MediaPlayer mediaPlayer = null;
    private static SoundPlayer instance;
    private SoundPlayer(){
        mediaPlayer = new MediaPlayer();
    }

    public static SoundPlayer getInstance(){
        if(instance == null){
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void play(Context context, int resId) {
        // A resource id of 0 plays nothing and leaves any current sound running.
        if(resId == 0){
            return;
        }
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The previous player is released first, so only one MediaPlayer is held at a
                // time. The one made in the constructor is released on the first play.
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // MediaPlayer.create returns a prepared player, so the start call below begins
            // playback at once.
            mediaPlayer = MediaPlayer.create(context, resId);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop(){
        if(mediaPlayer != null){
            // The stopped player is kept, and the next play releases it.
            mediaPlayer.stop();
        }
    }

    public void playSound(Context context,int resId){
        play(context,resId);
    }

    // The sound chosen by the voice setting; 0 when the voice is off.
    int soundResId;

    public void setSound(Context context, int resId){
        soundResId = resId;
    }
}
