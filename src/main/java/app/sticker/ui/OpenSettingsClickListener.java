/*
 * Positive-button handler of the permission dialog; it closes the dialog and then calls
 * MemeAdapter.openSettings to open this app's system settings screen.
 */
package app.sticker.ui;

import android.content.DialogInterface;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
        public final MemeAdapter adapter;

        public OpenSettingsClickListener(MemeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            dialog.dismiss();
            adapter.openSettings();
        }
    }
