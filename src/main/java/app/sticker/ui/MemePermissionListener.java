/*
 * Dexter listener that carries one share request through the storage-permission check. On grant,
 * it loads the image URL with Picasso into the share target chosen by shareType. On a denial that
 * is not permanent, it starts the same request again; on a permanent denial, it shows the
 * adapter's settings dialog. When a rationale is due, it continues the request without showing
 * one.
 */
package app.sticker.ui;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

public class MemePermissionListener implements PermissionListener {
    public final MemeAdapter adapter;
    public final int shareType;
    public final String imageUrl;

    public MemePermissionListener(MemeAdapter adapter, int shareType, String url) {
        this.adapter = adapter;
        this.shareType = shareType;
        this.imageUrl = url;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Exceptions thrown while starting the load are reported with a toast; failures during the
        // load itself reach the target's onBitmapFailed instead.
        try {
            if (shareType == MemeAdapter.WHATSAPP) {
                // The application context is passed to Picasso, while the target still uses the
                // adapter's activity for the file provider, toasts and startActivity.
                Picasso.with(adapter.activity.getApplicationContext())
                        .load(imageUrl)
                        .into(new WhatsAppMemeTarget(adapter));
            } else {
                Picasso.with(adapter.activity.getApplicationContext())
                        .load(imageUrl)
                        .into(new InstagramMemeTarget(adapter));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(adapter.activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            adapter.showSettingsDialog();
        } else {
            // Asks again with the same type and URL, so the prompt repeats until the permission is
            // granted or permanently denied.
            MemeAdapter.requestPermissionAndShare(adapter, this.shareType, this.imageUrl);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
