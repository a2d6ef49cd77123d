/*
 * Binds WAStoryModel entries into a RecyclerView grid of status previews. Each row has a name, a
 * Glide-loaded preview, a play marker for .mp4 items and a download button. Video clicks go to
 * StoryVideoClickListener and download clicks to StorySaveListener, both given this adapter and
 * the row's model. saveToDownloads copies a content or file URI into a fixed folder under Download
 * on external storage and asks the media scanner to index the copy. createSaveFolder creates that
 * folder, and PlaybackCompletionListener sets the shared playbackComplete flag.
 */
package app.sticker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.WAStoryModel;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class StatusAdapter extends RecyclerView.Adapter {

    /**
     * Starts false and is set to true by PlaybackCompletionListener when a video finishes.
     */
    public boolean playbackComplete = false;
    public Context context;
    /**
     * Declared as a list of Object, but every bound entry is cast to WAStoryModel, so an entry of
     * any other type makes onBindViewHolder throw ClassCastException.
     */
    public ArrayList<Object> items;


    public StatusAdapter(Context context, ArrayList<Object> items, int statusType) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns true only after the whole stream is copied, both streams are closed and the scan
     * broadcast is sent; any exception, e.g. a missing source or destination folder, is printed
     * and gives false.
     */
    public static boolean saveToDownloads(Context context, String mediaFileName) {
        String DirDestination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/";
        String sourcePath = mediaFileName;
        // The copy keeps the source's last path segment: a source ending in /x/abc.jpg is written
        // to the folder as abc.jpg.
        String destinationPath = DirDestination + new File(sourcePath).getName();
        Uri destinationFileUri = Uri.fromFile(new File(destinationPath));
        InputStream in = null;
        OutputStream out = null;
        try {
            // The source string is parsed as a URI, so both content and file forms are read
            // through the ContentResolver.
            Uri sourceFileUri = Uri.parse(sourcePath);
            in = context.getContentResolver().openInputStream(sourceFileUri);
            // Mode wt opens the destination for writing and truncates an existing file, so saving
            // the same name again overwrites the file rather than appending to it.
            out = context.getContentResolver().openOutputStream(destinationFileUri, "wt");
            byte[] buffer = new byte[1024];
            int n;
            // Copies at most 1024 bytes per pass and stops when read returns -1 at the end of the
            // stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.flush();
            out.close();
            // Broadcasting the copy's file URI lets the media scanner index it, so gallery apps
            // can list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(destinationFileUri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // closeQuietly skips null streams and ignores close errors, so it also covers failures
            // that happen before one of the streams was opened.
            IOUtils.closeQuietly(in, out);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // With a null parent, the inflater does not apply the layout_ attributes of the row's root
        // view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statussaver, null, false);
        return new StatusViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        WAStoryModel waStoryModel = (WAStoryModel) items.get(position);
        Uri model = Uri.parse(waStoryModel.getUri().toString());
        viewHolder.name.setText(waStoryModel.getName());
        // Only URIs ending exactly in ".mp4" count as video and get a click handler; other rows
        // drop the one a recycled holder had.
        if (waStoryModel.getUri().toString().endsWith(".mp4")) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.videoThumb.setOnClickListener( new StoryVideoClickListener(this, waStoryModel));
        } else {
            viewHolder.playButton.setVisibility(View.INVISIBLE);
            viewHolder.videoThumb.setOnClickListener(null);
        }

        // load the story as a drawable into the preview image
        Glide.with(context).asDrawable()
                .load(waStoryModel.getUri())
                .into(viewHolder.image);

        // Set on every bind with the row's model, so a recycled holder saves the item it currently
        // shows.
        viewHolder.downloadButton.setOnClickListener(new StorySaveListener(this, waStoryModel));

    }

    /**
     * Builds the same path that saveToDownloads writes into, and the two strings must stay
     * identical for saves to find the folder.
     */
    public void createSaveFolder() {
        String DirDestination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/";
        File newdir = new File(DirDestination);
        boolean alreadyExists = newdir.exists();
        // mkdirs also creates Download when it is absent; the log line runs whenever the folder
        // exists afterward.
        alreadyExists = alreadyExists || newdir.mkdirs();
        if (alreadyExists) {
            Log.d("Folder", "Already Created");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * videoThumb and image are looked up with the same id, so they are the same view, and the
     * video click handler is set on the preview image itself.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        public ImageView downloadButton, videoThumb, playButton;

        public StatusViewHolder(View v) {
            super(v);
            this.name = v.findViewById(R.id.profileUserName);
            image = v.findViewById(R.id.mainImageView);
            playButton = v.findViewById(R.id.playButtonImage);
            this.downloadButton = v.findViewById(R.id.downloadID);
            this.videoThumb = v.findViewById(R.id.mainImageView);
        }
    }
}
