/*
 * Picasso target that writes a loaded meme bitmap as a JPEG under a memes folder on external
 * storage and records the path in the adapter's lastSavedPath. It then shares the file through a
 * chooser over an ACTION_SEND intent limited to one package. The shared text is followed by the
 * deepLinkMemes string resource. A write failure shows a toast and stops before the intent is
 * built; the load-failure and prepare callbacks do nothing.
 */
package app.sticker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elrivik.mavayya.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WhatsAppMemeTarget implements Target {
    public final MemeAdapter adapter;

    public WhatsAppMemeTarget(MemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "memes");
            // Logs whether the folder existed before this save, which helps show whether mkdirs is
            // needed.
            Log.d("memesAdapter", "folder " + Environment.getExternalStorageDirectory() + File.separator + "memes is " + folder.exists());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Each file is named by the millisecond clock, e.g. a save at 1234 ms gives 1234.jpg,
            // so earlier shared files stay on disk.
            adapter.lastSavedPath = folder.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            FileOutputStream fileOutputStream = new FileOutputStream(adapter.lastSavedPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(adapter.activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The receiving app reads the saved file through the app's FileProvider.
        Uri bmpUri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".fileprovider", new File(adapter.lastSavedPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.setType("image/*");
        // The link text comes from a string resource, so it can change without editing this class.
        intent.putExtra(Intent.EXTRA_TEXT, "For more Memes Click here to download: " +
                Uri.parse(adapter.activity.getString(R.string.deepLinkMemes)));
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The intent goes through a system chooser, which shows a picker instead of starting the
        // limited intent directly.
        adapter.activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
