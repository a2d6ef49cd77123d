package app.downloader.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.elrivik.mavayya.ui.activities.Home;

/**
 * Consumes every key event, so the dialog cannot be closed by the system; only Back dismisses it,
 * through home.premiumDialog.
 */
@SuppressWarnings("all")
public class HomeKeyListener implements DialogInterface.OnKeyListener {

    public final Home home;

    public HomeKeyListener(Home home) {
        this.home=home;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            home.premiumDialog.dismiss();
        }

        return true;
    }
}
