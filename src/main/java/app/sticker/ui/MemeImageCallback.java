package app.sticker.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.elrivik.mavayya.R;

/**
 * Image-load callback for a meme row: hides the spinner, reveals the card, then loads the image
 * into packImage.
 */
public class MemeImageCallback implements e.i.a.e_2 {
        public final MemeAdapter memeAdapter;
        public final MemeAdapter.MemeViewHolder holder;
        public final int position;

        public MemeImageCallback(MemeAdapter memeAdapter, MemeAdapter.MemeViewHolder holder, int position) {
            this.memeAdapter = memeAdapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void a() {
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
            holder.card.setVisibility(View.VISIBLE);
            // An empty image path falls back to the launcher icon; a null path would throw here.
            if (!memeAdapter.memes.get(position).getTmImagePath().isEmpty()) {
                e.i.a.t.f(memeAdapter.activity)
                        .d(memeAdapter.memes.get(position).getTmImagePath())
                        .b(holder.packImage, null);
            } else {
                // no image path: show the launcher icon instead
                new e.i.a.x(e.i.a.t.f(memeAdapter.activity), null, R.mipmap.ic_launcher)
                        .b(holder.packImage, null);
            }
        }
    }
