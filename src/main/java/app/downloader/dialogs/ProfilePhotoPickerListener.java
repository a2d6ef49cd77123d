/*
 * Handles a choice from a photo-source list by its label: it starts the camera writing into a new
 * file, opens the image gallery, or closes the dialog. Results return to the activity under
 * request code 1 for the camera and 2 for the gallery.
 */
package app.downloader.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.elrivik.mavayya.ui.activities.ProfileActivity;

import java.io.File;

public class ProfilePhotoPickerListener implements DialogInterface.OnClickListener {

    public final ProfileActivity activity;
    public final CharSequence[] items;

    public ProfilePhotoPickerListener(ProfileActivity profileActivity, CharSequence[] items) {
        this.activity = profileActivity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching uses the exact label text, so a label that matches none of the three options
        // does nothing.
        if (items[which].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // The file is stored on the activity so the result handler can find the photo the
                // camera wrote. Its name is the current time in milliseconds plus .jpg.
                activity.imageFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS + "/attachments").getPath(), System.currentTimeMillis() + ".jpg");
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", activity.imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // On API 21 and lower, write access to the content URI is granted with an explicit
                // flag.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                activity.startActivityForResult(intent, 1);
            }
        } else if (items[which].equals("Choose from Gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 2);

        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
