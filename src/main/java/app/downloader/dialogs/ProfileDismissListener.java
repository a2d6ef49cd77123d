/*
 * Button handler for a dialog on the profile screen. Any press dismisses the dialog without
 * touching preferences or finishing the activity.
 */
package app.downloader.dialogs;

import android.content.DialogInterface;

import com.elrivik.mavayya.ui.activities.ProfileActivity;

public class ProfileDismissListener implements DialogInterface.OnClickListener{

    public final ProfileActivity activity;

    public ProfileDismissListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
