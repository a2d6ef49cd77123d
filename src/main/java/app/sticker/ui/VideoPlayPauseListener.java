/*
 * Toggles a dialog's video between playing and paused and changes the button icon to match. Every
 * press clears the adapter's playbackComplete flag.
 */
package app.sticker.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class VideoPlayPauseListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final VideoView videoView;
    public final ImageView playPauseView;

    public VideoPlayPauseListener(StatusAdapter statusAdapter, VideoView videoView, ImageView playPauseView) {
        this.owner = statusAdapter;
        this.videoView = videoView;
        this.playPauseView = playPauseView;
    }

    @Override
    public void onClick(View v) {

        if (videoView.isPlaying()) {
            videoView.pause();
            // A pause is not a finished playback, so the flag is cleared here as well.
            owner.playbackComplete = false;
        } else {
            if (owner.playbackComplete) {
                videoView.start();
                owner.playbackComplete = false;
            } else {
                videoView.start();
                owner.playbackComplete = false;
            }
        }
        Drawable drawable;

        // The icon is chosen after the toggle by asking isPlaying(). It shows the platform pause
        // icon while the video plays and the play icon otherwise.
        drawable = videoView.isPlaying() ? owner.context.getResources()
                .getDrawable(
                        android.R.drawable.ic_media_pause) : owner
                .context.getResources().getDrawable(
                android.R.drawable.ic_media_play);

        playPauseView.setImageDrawable(drawable);
    }
}
