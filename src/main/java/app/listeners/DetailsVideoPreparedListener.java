/*
 * Starts playback once a MediaPlayer reports it is prepared, posting the start to the UI thread
 * through runOnUiThread. It starts activity.mediaPlayer, not the player passed in.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.belnorex.dictionaries.activity.DetailsActivity;

public class DetailsVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DetailsActivity activity;

    public DetailsVideoPreparedListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mediaPlayer.start();
            }
        });
    }
}
