/*
 * MediaPlayer completion handler that sets the StatusAdapter's playbackComplete flag and switches
 * the given icon back to the platform play drawable, so the icon offers playback again once a
 * video ends.
 */
package app.sticker.ui;

import android.media.MediaPlayer;
import android.widget.ImageView;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        public final StatusAdapter adapter;
        public final ImageView playIcon;

        public PlaybackCompletionListener(StatusAdapter adapter, ImageView playIcon) {
            this.adapter = adapter;
            this.playIcon = playIcon;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            adapter.playbackComplete = true;
            playIcon.setImageDrawable(adapter.context.getResources().getDrawable(android.R.drawable.ic_media_play));
        }
    }
