/*
 * Dialog button handler for the storage permission rationale: it cancels the dialog, then calls
 * the import activity's onBackPressed.
 */
package app.downloader.dialogs;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public final StickerPackImportActivity activity;

    public CancelDialogClickListener(StickerPackImportActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.onBackPressed();
    }

}
