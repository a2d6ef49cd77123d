/*
 * Picasso callback for a meme row's first image load. On success it hides the progress bar, shows
 * the card and loads the image again into the same ImageView. That second load passes no callback,
 * so it cannot trigger this one again. Load errors go to EmptyCallback's onError, which does
 * nothing.
 */
package app.sticker.ui;

import android.view.View;

import com.elrivik.mavayya.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class MemeImageCallback extends Callback.EmptyCallback {
        public final MemeAdapter memeAdapter;
        public final MemeAdapter.MemeViewHolder holder;
        public final int position;

        public MemeImageCallback(MemeAdapter memeAdapter, MemeAdapter.MemeViewHolder holder, int position) {
            this.memeAdapter = memeAdapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onSuccess() {
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
            holder.card.setVisibility(View.VISIBLE);
            // The path is read again from the adapter's list at the stored position, so it
            // reflects the list at the time the load finishes.
            if (!memeAdapter.memes.get(position).getTmImagePath().isEmpty()) {
                Picasso.with(memeAdapter.activity)
                        .load(memeAdapter.memes.get(position).getTmImagePath())
                        .into(holder.packImage, null);
            } else {
                // no image path: show the launcher icon instead
                Picasso.with(memeAdapter.activity).load(R.mipmap.ic_launcher)
                        .into(holder.packImage, null);
            }
        }
    }
