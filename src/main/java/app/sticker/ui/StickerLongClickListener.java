/*
 * Opens an enlarged preview of one sticker when its row is long-pressed. It builds an AlertDialog,
 * replaces its content with a preview layout and wires the close button to dismiss it. It then
 * loads the same image URI with the same Glide WebP centering used in the list.
 */
package app.sticker.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.elrivik.mavayya.R;

public class StickerLongClickListener implements View.OnLongClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerLongClickListener(final StickerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(final View view) {
        final String imageFileUri = this.adapter.stickers.get(position).imageFileUri;

        // Shows the sticker enlarged in a dialog with a transparent background
        final AlertDialog dialog = new AlertDialog.Builder(this.adapter.context).create();
        // The dialog is shown before its window is changed, because showing an AlertDialog
        // installs its own content layout, which would otherwise overwrite the preview view set
        // below.
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final View contentView = this.adapter.inflater.inflate(R.layout.sticker_preview_dialog, null);
        dialog.getWindow().setContentView(contentView);

        final ImageView stickerPreview = contentView.findViewById(R.id.sticker_preview);
        contentView.findViewById(R.id.close_button).setOnClickListener(new DismissClickListener(this.adapter, dialog));

        final CenterInside centerInside = new CenterInside();
        Glide.with(this.adapter.context)
                .load(imageFileUri)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerInside))
                .into(stickerPreview);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
