/*
 * Button handler that closes its dialog with dismiss(). Only a dismiss listener on the dialog is
 * notified and no cancel listener runs, whichever button was pressed.
 */
package app.downloader.dialogs;

import android.content.DialogInterface;

import com.elrivik.mavayya.ui.activities.InstagramDPDownloader;

public class InstagramDownloadDismissListener implements DialogInterface.OnClickListener {

    public final InstagramDPDownloader downloader;

    public InstagramDownloadDismissListener(InstagramDPDownloader instagramDPDownloader) {
        this.downloader = instagramDPDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
