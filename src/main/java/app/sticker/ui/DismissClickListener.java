/*
 * Dismisses the dialog it was given on click; the sticker preview's close button uses it to close
 * that preview.
 */
package app.sticker.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(final StickerAdapter adapter, final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
