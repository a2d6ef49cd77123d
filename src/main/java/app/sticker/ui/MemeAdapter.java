/*
 * Binds MemeModel entries into a RecyclerView list, each row showing a title, a Picasso-loaded
 * image and two share buttons. A share click goes through requestPermissionAndShare, which has
 * Dexter check the external-storage write permission. MemePermissionListener then loads the image
 * into a WhatsAppMemeTarget or an InstagramMemeTarget. The target writes the image to a file
 * recorded in lastSavedPath and launches the share. On a permanent denial, showSettingsDialog
 * offers to open this app's settings screen through openSettings.
 */
package app.sticker.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.MemeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemeAdapter extends RecyclerView.Adapter {
    public final List<MemeModel> memes;
    public final Activity activity;
    /**
     * Share-type codes passed to requestPermissionAndShare; MemePermissionListener picks
     * WhatsAppMemeTarget only for WHATSAPP, so any other value shares the way INSTAGRAM does.
     */
    static final int WHATSAPP = 0;
    static final int INSTAGRAM = 1;
    /**
     * Path of the most recent JPEG written by a share target; each share overwrites it, and it is
     * null until the first write.
     */
    public String lastSavedPath;
    public MemeAdapter(Activity activity, List<MemeModel> memes) {
        this.memes = memes;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meme, parent, false);
        return new MemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MemeViewHolder viewHolder = (MemeViewHolder) holder;
        // Shown on every bind, including for recycled holders, until MemeImageCallback.onSuccess
        // hides it for this row.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // The callback gets the holder and the position, so on success it can hide this row's
        // progress bar, show the card and reload the image.
        Picasso.with(activity)
                .load(memes.get(position).getTmImagePath())
                .into(viewHolder.packImage, new MemeImageCallback(this, viewHolder, position));

        viewHolder.titleView.setText(memes.get(position).getTmTitle());

        // Each listener keeps the bind-time position and reads memes at that index when clicked.
        viewHolder.addToWhatsAppLayout.setOnClickListener( new WhatsAppShareClickListener(this, position));
        viewHolder.instaLayout.setOnClickListener(new InstagramShareClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return memes.size();
    }

    /**
     * Opens the system app-details screen for this package, where permissions can be granted by
     * hand; request code 101 is returned to the activity's onActivityResult.
     */
    void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Built non-cancelable, so neither back nor a tap outside closes it; only the two buttons do.
     */
    void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setCancelable(false);
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsClickListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        builder.show();
    }

    /**
     * Static so listeners can call it with any adapter; Dexter checks the permission, requests it
     * when not held, and reports the outcome to a MemePermissionListener carrying the share type
     * and image URL.
     */
    public static void requestPermissionAndShare(MemeAdapter adapter, int shareType, String url) {
        Dexter.withContext(adapter.activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MemePermissionListener(adapter, shareType, url)).check();
    }


    /**
     * Finds the row's views once; titleView is looked up through the title id in butterknife.R
     * rather than the app's R.
     */
    public class MemeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView packImage;
        public final RelativeLayout addToWhatsAppLayout;
        public final RelativeLayout instaLayout;
        public final TextView titleView;
        public final ProgressBar progressBar;
        public final CardView card;

        public MemeViewHolder(View itemView) {
            super(itemView);
            packImage = itemView.findViewById(R.id.pack_try_image);
            addToWhatsAppLayout = itemView.findViewById(R.id.relative_layout_add_to_whatsapp);
            instaLayout = itemView.findViewById(R.id.relative_layout_insta_pack);
            titleView = itemView.findViewById(butterknife.R.id.title);
            progressBar = itemView.findViewById(R.id.progressBar_cyclic);
            card = itemView.findViewById(R.id.card_news);
        }
    }
}
