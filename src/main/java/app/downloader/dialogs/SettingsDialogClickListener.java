/*
 * Positive button of the rationale dialog from showPermissionRationale: it cancels and dismisses
 * the dialog, then opens this package's app details settings via openAppSettings.
 */
package app.downloader.dialogs;

import android.content.DialogInterface;

public class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final StickerPackImportActivity activity;

    public SettingsDialogClickListener(StickerPackImportActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
        StickerPackImportActivity.openAppSettings(activity);
    }

}
