/*
 * Click handler for a meme row's first share button; it asks MemeAdapter to check the storage
 * permission and then share the image of the meme at the stored position, using the WHATSAPP share
 * type.
 */
package app.sticker.ui;

import android.view.View;

public class WhatsAppShareClickListener implements View.OnClickListener {
    public final MemeAdapter adapter;
    public final int position;

    public WhatsAppShareClickListener(MemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MemeAdapter.requestPermissionAndShare(adapter, MemeAdapter.WHATSAPP, adapter.memes.get(position).getTmImagePath());
    }
}
