/*
 * Acts as a Picasso load target that writes a successfully loaded bitmap to a folder on external
 * storage as a JPEG, then reports the outcome with a toast on the given activity. Nothing happens
 * when a load fails or is being prepared.
 */
package app.downloader.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import com.elrivik.mavayya.ui.activities.InstagramDPDownloader;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadSaveTarget implements Target {

    public final InstagramDPDownloader downloader;

    public DownloadSaveTarget(InstagramDPDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        FileOutputStream ostream;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            String myDir = sdCard.getAbsolutePath() + "/stickers_mavayya";
            File dir = new File(myDir);
            if (!dir.exists())
                dir.mkdirs();

            // The file is named after the current time in milliseconds, so a value of 123456789
            // gives 123456789.jpg. Each save therefore normally creates a new file instead of
            // overwriting an earlier one.
            final String path = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            ostream = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting. A false return is turned into an
            // IOException, so the catch block shows the failure toast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream))
                throw new IOException("picture not written");
            ostream.flush();
            ostream.close();

            Toast.makeText(downloader, "Instagram Profile Picute saved successfully...!!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(downloader, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
