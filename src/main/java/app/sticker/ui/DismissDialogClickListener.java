/*
 * View click handler that dismisses the AlertDialog passed in; the clicked view is ignored, so one
 * instance can serve any button of that dialog.
 */
package app.sticker.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
        public final AlertDialog dialog;

        public DismissDialogClickListener(StatusAdapter adapter, AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
