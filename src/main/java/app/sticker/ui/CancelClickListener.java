/*
 * Dialog button handler that cancels the dialog it is attached to, whichever button index was
 * pressed.
 */
package app.sticker.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
        public CancelClickListener(MemeAdapter adapter) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
