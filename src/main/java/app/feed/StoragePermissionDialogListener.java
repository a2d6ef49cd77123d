/*
 * Dialog button listener that, whatever button was pressed, asks again for write-storage
 * permission on the activity held by StatusDownload.
 */
package app.feed;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import com.elrivik.mavayya.ui.fragments.StatusDownload;

import androidx.core.app.ActivityCompat;

public class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final StatusDownload download;

    public StoragePermissionDialogListener(StatusDownload download) {
        this.download = download;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's permission result callback gets request code 123; @TargetApi only quiets
        // lint for this call.
        ActivityCompat.requestPermissions(download.activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
