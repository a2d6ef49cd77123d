/*
 * Turns one sticker pack into a JSON string with Gson and passes it to the adapter's
 * StringResultCallback, which is the adapter's context. What happens next is left to that
 * callback.
 */
package app.sticker.ui;

import android.view.View;

import com.google.gson.Gson;
import com.elrivik.mavayya.models.PStickers;

public class StickerPackShareListener implements View.OnClickListener {

    public final StickerPackAdapter owner;
    public final PStickers.StickerPackDataBean bean;

    public StickerPackShareListener(StickerPackAdapter stickerPackAdapter, PStickers.StickerPackDataBean packDataBean) {
        this.owner = stickerPackAdapter;
        this.bean = packDataBean;
    }

    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        String dataBeanString = gson.toJson(bean.getStickerPacks());
        owner.listener.onResult(dataBeanString);
    }
}
