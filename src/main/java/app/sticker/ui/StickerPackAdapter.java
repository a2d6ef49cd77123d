/*
 * Lists sticker packs, showing each pack's name, publisher with sticker count, tray image and an
 * animated-pack marker. Each row gets two listeners. The add button turns the pack into JSON and
 * passes it to the context through StringResultCallback. Tapping the row opens the pack's detail
 * screen with the same JSON and the row position.
 */
package app.sticker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PStickers;

import app.api.StringResultCallback;

import java.util.ArrayList;

public class StickerPackAdapter extends RecyclerView.Adapter {

    
    public ArrayList<PStickers.StickerPackDataBean> packs;

    
    public Context context;

    
    public StringResultCallback listener;

    
    public StickerPackAdapter(Context context, ArrayList<PStickers.StickerPackDataBean> packs) {
        this.context = context;
        this.packs = packs;
        // The cast throws ClassCastException at construction when the context does not implement
        // StringResultCallback.
        this.listener = (StringResultCallback) context;
        context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
    }

    @Override
    public int getItemCount() {
        return this.packs.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StickerPackViewHolder stickerPackViewHolder = (StickerPackViewHolder) holder;
        PStickers.StickerPackDataBean stickerPackDataBean = this.packs.get(position);
        stickerPackViewHolder.titleView.setText(stickerPackDataBean.getStickerPacks().getName());
        // For publisher P and 12 stickers the text reads "P . 12 Stickers".
        stickerPackViewHolder.countView.setText(stickerPackDataBean.getStickerPacks().getPublisher() + " . " + stickerPackDataBean.getStickerPacks().getStickers().size() + " Stickers");
        // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same layout
        // whether or not the pack is animated.
        stickerPackViewHolder.animatedIndicator.setVisibility(stickerPackDataBean.getStickerPacks().areAnimatedStickers ? View.VISIBLE : View.INVISIBLE);
        // Spaces in the tray URI become %20 before loading, so "a/b c.png" is loaded as
        // "a/b%20c.png". The error drawable is shown both while loading and when loading fails.
        Glide.with(this.context).load(stickerPackDataBean.getStickerPacks().getTrayImageUri().replace(" ", "%20"))
                .placeholder(R.drawable.sticker_error)
                .error(R.drawable.sticker_error)
                .into(stickerPackViewHolder.trayIconView);

        stickerPackViewHolder.addButton.setOnClickListener(new StickerPackShareListener(this, stickerPackDataBean));

        // The position is captured at bind time and sent to the details screen as "pos".
        stickerPackViewHolder.itemView.setOnClickListener(new StickerPackDetailsListener(this, position, stickerPackDataBean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StickerPackViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_stickers_category, viewGroup, false));
    }

    public class StickerPackViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView;

        public TextView countView;

        public ImageView trayIconView;

        public ImageView addButton;

        public ImageView animatedIndicator;

        public StickerPackViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.stickerTitle);
            this.countView = view.findViewById(R.id.stickerIdentifierCount);
            this.trayIconView = view.findViewById(R.id.stickerTrayIcon);
            this.addButton = view.findViewById(R.id.addToWhatsApp);
            this.animatedIndicator = view.findViewById(R.id.animatedStickerIndicator);
        }
    }
}
