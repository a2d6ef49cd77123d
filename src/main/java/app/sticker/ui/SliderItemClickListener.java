/*
 * Page click handler that opens the slider item's link through Constants.openUrl; an empty link
 * makes the tap do nothing.
 */
package app.sticker.ui;

import android.view.View;

import com.elrivik.mavayya.models.SliderItem;
import com.elrivik.mavayya.utils.Constants;

public class SliderItemClickListener implements View.OnClickListener {
        public final SliderAdapter adapter;
        public final SliderItem item;

        public SliderItemClickListener(SliderAdapter adapter, SliderItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            if (!item.getLink().isEmpty()) {
                Constants.openUrl(adapter.context, item.getLink());
            }
        }
    }
