package app.sticker.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.SliderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies slider items; c() reports the count to the slider base class.
 */
public class SliderAdapter extends e.h.a.g_2<SliderAdapter.SliderViewHolder> {

    public Context context;
    /**
     * The initial empty list is replaced in the constructor, so a null argument leaves items null
     * and c() throws.
     */
    public List<SliderItem> items = new ArrayList<>();

    public SliderAdapter(Context context, List<SliderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int c() {
        return items.size();
    }


    public class SliderViewHolder extends e.h.a.g_2.a {
        public ImageView image;
        public TextView titleView;
        /**
         * Shadows the base holder's itemView with the same view.
         */
        public View itemView;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            titleView = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
