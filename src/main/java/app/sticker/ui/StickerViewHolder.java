/*
 * Holds a sticker row's view and caches its ImageView with id sticker_preview, which the adapter
 * sizes, pads and loads images into.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView stickerImage;

    public StickerViewHolder(final View itemView) {
        super(itemView);
        this.stickerImage = itemView.findViewById(R.id.sticker_preview);
    }

}
