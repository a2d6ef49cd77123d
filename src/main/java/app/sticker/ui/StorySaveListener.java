/*
 * Copies one status item into Download/AIO_Status_Saver on external storage, then asks the media
 * scanner to index the copy and shows the saved path in a toast. On API 30 and later the item's
 * path is handled as a URI string and copied through StatusAdapter.saveToDownloads. On older
 * versions it is a file path that Apache Commons IO copies into the folder. A failed copy on
 * either branch shows an error toast and skips scanning.
 */
package app.sticker.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.WAStoryModel;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class StorySaveListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final WAStoryModel model;

    public StorySaveListener(StatusAdapter statusAdapter, WAStoryModel model) {
        this.owner = statusAdapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        owner.createSaveFolder();
        final String mypath = model.getPath();

        System.out.println("mypath is 0 " + mypath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            Uri selectedUri = Uri.parse(mypath);
            // The scanned and displayed path joins this folder and the item's filename. For
            // filename x.mp4 it is the storage root followed by /Download/AIO_Status_Saver/x.mp4.
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/";
            try {
                // A failure shows an error toast and ends the save here.
                if (!StatusAdapter.saveToDownloads(owner.context, selectedUri.toString())) {
                    throw new IOException("copy failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(owner.context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScannerConnection.scanFile(owner.context,
                    new String[]{rootPath + model.getFilename()}, new String[]{"*/*"},
                    new MediaScannerConnection.MediaScannerConnectionClient() {

                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d("path: ", path);
                        }
                    });

            // The toast text is the saved_to string followed directly by the full path, with no
            // separator added here.
            Toast.makeText(owner.context, owner.context.getString(R.string.saved_to) + rootPath + model.getFilename(), Toast.LENGTH_LONG).show();

        } else {

            // The scanned path is right only when getFilename returns the same name as this source
            // file, because the copy keeps the source name.
            File yourFile = new File(mypath);
            String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
            String myDir1 = root1 + "/Download/AIO_Status_Saver/";

            File movePaths = new File(myDir1);

            try {
                // Copies the file into the folder, keeping its name. An IOException shows an error
                // toast and ends the save here.
                FileUtils.copyFileToDirectory(yourFile, movePaths);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(owner.context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                return;
            }


            MediaScannerConnection.scanFile(owner.context,
                    new String[]{myDir1 + model.getFilename()}, new String[]{"*/*"},
                    new MediaScannerConnection.MediaScannerConnectionClient() {

                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d("path: ", path);
                        }
                    });

            Toast.makeText(owner.context, owner.context.getString(R.string.saved_to) + myDir1 + model.getFilename(), Toast.LENGTH_LONG).show();
        }
    }
}
