/*
 * Opens the detail screen for one sticker pack. The pack is turned into JSON with Gson and sent as
 * the "data" extra, together with its list position as "pos". Both values are fixed when the
 * listener is created.
 */
package app.sticker.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.elrivik.mavayya.models.PStickers;
import com.elrivik.mavayya.ui.activities.StickerPackDetails;

public class StickerPackDetailsListener implements View.OnClickListener {
    public final StickerPackAdapter owner;
    public final int position;
    public final PStickers.StickerPackDataBean bean;

    public StickerPackDetailsListener(StickerPackAdapter stickerPackAdapter, int pos, PStickers.StickerPackDataBean data) {
        this.owner = stickerPackAdapter;
        this.position = pos;
        this.bean = data;
    }

    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        String dataBeanString = gson.toJson(bean.getStickerPacks());
        owner.context.startActivity(new Intent(owner.context, StickerPackDetails.class)
                .putExtra("data", dataBeanString)
                .putExtra("pos", position));
    }
}
