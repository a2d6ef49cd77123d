/*
 * Plays one status video in a dialog. It inflates a layout with a video surface, a play/pause
 * button and a close button, wires each to its own listener, and starts playback before showing
 * the dialog. VideoPlayPauseListener tracks playback through the adapter's playbackComplete flag.
 */
package app.sticker.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.WAStoryModel;

public class StoryVideoClickListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final WAStoryModel model;

    public StoryVideoClickListener(StatusAdapter statusAdapter, WAStoryModel model) {
        this.owner = statusAdapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        owner.createSaveFolder();
        String path = model.getPath();
        Uri uri = Uri.parse(path);

        // Show the video in a dialog with play/pause and close controls
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        View dialogView = LayoutInflater.from(owner.context).inflate(R.layout.alert_videoview, null);
        builder.setView(dialogView);
        // The later setCancelable(true) overrides this, so the shown dialog ends up cancelable.
        builder.setCancelable(false);
        ImageView closeButton = dialogView.findViewById(R.id.closeVideoSurface);
        VideoView videoView = dialogView.findViewById(R.id.videoSurface);
        ImageView playPauseView = dialogView.findViewById(R.id.playPauseVideo);
        builder.setCancelable(true);
        playPauseView.setOnClickListener(new VideoPlayPauseListener(owner, videoView, playPauseView));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(owner, playPauseView));
        videoView.setVideoURI(uri);
        videoView.start();
        playPauseView.setVisibility(View.VISIBLE);
        AlertDialog dialog = builder.create();
        // The close listener is attached only after create(), because it needs the dialog instance
        // it will dismiss.
        closeButton.setOnClickListener(new DismissDialogClickListener(owner, dialog));
        dialog.show();
    }
}
