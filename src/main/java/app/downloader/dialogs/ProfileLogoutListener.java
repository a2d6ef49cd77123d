/*
 * Confirms a logout. It dismisses the dialog, clears the stored login flag, user name, password
 * and user ID, then finishes the activity with a result that marks a logout.
 */
package app.downloader.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.elrivik.mavayya.ui.activities.ProfileActivity;

public class ProfileLogoutListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileLogoutListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Each value is committed right after it is written, so all four are saved synchronously
        // before the activity finishes.
        activity.prefs.editor.putBoolean("isUserLoggedIn", false);
        activity.prefs.editor.commit();
        activity.prefs.editor.putString("userName", "");
        activity.prefs.editor.commit();
        activity.prefs.editor.putString("password", "");
        activity.prefs.editor.commit();
        activity.prefs.editor.putString("userId", "");
        activity.prefs.editor.commit();

        // The caller receives RESULT_OK with the extra "result" set to "logout".
        Intent intent = new Intent();
        intent.putExtra("result", "logout");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
