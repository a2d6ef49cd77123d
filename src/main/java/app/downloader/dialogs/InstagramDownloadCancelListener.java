/*
 * Button handler that closes its dialog with cancel(). This runs any cancel listener set on the
 * dialog before the dialog is dismissed, whichever button was pressed.
 */
package app.downloader.dialogs;

import android.content.DialogInterface;

import com.elrivik.mavayya.ui.activities.InstagramDPDownloader;

public class InstagramDownloadCancelListener implements DialogInterface.OnClickListener {
    public final InstagramDPDownloader downloader;

    public InstagramDownloadCancelListener(InstagramDPDownloader instagramDPDownloader) {
        this.downloader = instagramDPDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
