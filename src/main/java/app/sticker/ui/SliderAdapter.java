/*
 * Feeds a list of SliderItem into the auto image slider. Each page shows the item's title and an
 * image that Glide loads from the item's image value. Tapping a page hands the item to
 * SliderItemClickListener, which opens the item's link when one is set. The adapter keeps the
 * caller's list itself rather than a copy.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.SliderItem;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies slider items; getCount() reports the count to the slider base class.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {

    /**
     * Used to inflate pages and as the Glide context; SliderItemClickListener also reads it to
     * open links.
     */
    public Context context;
    /**
     * The initial empty list is replaced in the constructor, so a null argument leaves items null
     * and getCount() throws.
     */
    public List<SliderItem> items = new ArrayList<>();

    public SliderAdapter(Context context, List<SliderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        // The position has to be below getCount(), or items.get throws IndexOutOfBoundsException.
        SliderItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        Glide.with(context).load(item.getImage()).into(holder.image);
        // The listener holds the item itself rather than a position, so a click acts on the item
        // bound to this page.
        holder.itemView.setOnClickListener(new SliderItemClickListener(this, item));
    }


    /**
     * Holds the page's image and title views, found once when the page view is created.
     */
    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView image;
        public TextView titleView;
        public View itemView;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            titleView = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
