/*
 * Positive-button handler that cancels and then dismisses the dialog, and sends the user on
 * through InstagramDPDownloader's static openAppSettings helper, passing the downloader.
 */
package app.downloader.dialogs;

import android.content.DialogInterface;

import com.elrivik.mavayya.ui.activities.InstagramDPDownloader;

public class InstagramDialogClickListener implements DialogInterface.OnClickListener {

    public final InstagramDPDownloader downloader;

    public InstagramDialogClickListener(InstagramDPDownloader downloader) {
        this.downloader=downloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
        InstagramDPDownloader.openAppSettings(downloader);
    }

}
