/*
 * Picasso target that writes a loaded meme bitmap as a JPEG file on external storage and sends it
 * through an ACTION_SEND intent restricted to one package. The written path is stored in the
 * adapter's lastSavedPath. It is then turned into a content URI by the app's FileProvider, so the
 * receiving app can read it. If writing fails, a toast is shown and nothing is sent; the
 * load-failure and prepare callbacks do nothing.
 */
package app.sticker.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InstagramMemeTarget implements Target {
    public final MemeAdapter adapter;

    public InstagramMemeTarget(MemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/11zon");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The file name is the millisecond clock, e.g. a save at 123456 ms gives 123456.jpg,
            // so successive shares keep separate files unless two land in the same millisecond.
            adapter.lastSavedPath = folder.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            FileOutputStream fileOutputStream = new FileOutputStream(adapter.lastSavedPath);
            // Quality 100 is the highest JPEG quality setting, so the least detail is lost to
            // compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(adapter.activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
            // Returning here skips the share intent, because no file was written that could be
            // shared.
            return;
        }
        // The authority is the package name plus .fileprovider and must match a provider declared
        // for the app; otherwise getUriForFile throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".fileprovider", new File(adapter.lastSavedPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.instagram.android");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "For more Memes Click here to download: " +
                Uri.parse("https://play.google.com/store/apps/details?id=" + adapter.activity.getPackageName()));
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // Gives the receiving app temporary read access to the content URI placed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without a chooser, startActivity throws ActivityNotFoundException if Instagram is not
        // installed; that shows a toast.
        try {
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.activity, "Instagram Application not installed on this device", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
