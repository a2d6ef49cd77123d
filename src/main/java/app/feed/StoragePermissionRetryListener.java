/*
 * Retry button listener that repeats the write-storage permission request on StatusDownload's
 * activity, ignoring which button fired.
 */
package app.feed;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import com.elrivik.mavayya.ui.fragments.StatusDownload;

import androidx.core.app.ActivityCompat;

public class StoragePermissionRetryListener implements DialogInterface.OnClickListener {
    public final StatusDownload download;

    public StoragePermissionRetryListener(StatusDownload download) {
        this.download = download;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 123 matches the first request, so one result handler in the activity serves
        // both dialogs.
        ActivityCompat.requestPermissions(download.activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
