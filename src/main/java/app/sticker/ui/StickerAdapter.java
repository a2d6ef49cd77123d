/*
 * Shows a list of stickers in a RecyclerView as fixed-size square images loaded with Glide. Each
 * new row has its image sized and padded from the constructor values. Each bind loads the
 * sticker's image URI and attaches a long-press listener that opens an enlarged preview. That
 * listener reads the shared context, inflater and sticker list.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final int itemSize;
    public final int padding;
    public final int maxItems;

    /**
     * The list is held by reference, not copied, and StickerLongClickListener reads it by index
     * when a row is pressed.
     */
    public List<Sticker> stickers = new ArrayList<>();
    public final LayoutInflater inflater;


    public StickerAdapter(final Context context, final LayoutInflater inflater, final int maxItems, final int itemSize, final int padding, final List<Sticker> stickers, final String fontName, final int fontSize) {
        this.context = context;
        this.itemSize = itemSize;
        this.padding = padding;
        // The item count is not capped
        this.maxItems = 0;
        this.inflater = inflater;
        this.stickers = stickers;
    }

    @Override
    public int getItemCount() {
        // With maxItems left at 0, the full size is returned, so 12 stickers give 12 rows.
        final int totalStickers = this.stickers.size();
        // A positive maxItems limits how many stickers are shown
        return this.maxItems > 0 ? Math.min(totalStickers, this.maxItems) : totalStickers;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final StickerViewHolder holder = (StickerViewHolder) viewHolder;

        final CenterInside centerInside = new CenterInside();
        // CenterInside is applied to animated WebP drawables through WebpDrawableTransformation,
        // and optionalTransform lets other image types load without that transformation.
        Glide.with(context)
                .load(this.stickers.get(position).imageFileUri)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerInside))
                .into(holder.stickerImage);

        // The position is captured when the row is bound, and the listener looks the sticker up by
        // that index when the long press happens.
        holder.itemView.setOnLongClickListener(new StickerLongClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = this.inflater.inflate(R.layout.sticker_image_item, parent, false);

        final StickerViewHolder viewHolder = new StickerViewHolder(itemView);

        final ViewGroup.LayoutParams layoutParams = viewHolder.stickerImage.getLayoutParams();
        // Width and height both take itemSize, so with itemSize 120 and padding 10 the image's
        // drawing area is 100 by 100.
        layoutParams.width = layoutParams.height = this.itemSize;
        viewHolder.stickerImage.setLayoutParams(layoutParams);
        viewHolder.stickerImage.setPadding(this.padding, this.padding, this.padding, this.padding);

        return viewHolder;
    }
}
