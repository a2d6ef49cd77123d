/*
 * Binds a thumbnail ImageView for a status view holder through ButterKnife's required-view lookup,
 * and provides an unbind that holds nothing to clear.
 */
package com.elrivik.mavayya.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.elrivik.mavayya.R;

import butterknife.internal.Utils;

public class StatusDownloaderAdapter$StatusDownloadViewHolder_ViewBinding implements Unbinder {
    public StatusDownloaderAdapter$StatusDownloadViewHolder target;

    public StatusDownloaderAdapter$StatusDownloadViewHolder_ViewBinding(StatusDownloaderAdapter$StatusDownloadViewHolder statusDownloadViewHolder, View view) {
        this.target = statusDownloadViewHolder;
        // findRequiredViewAsType throws if the view has no such id or it is not an ImageView; the
        // quoted text names the field in that message.
        ImageView thumbnail = Utils.findRequiredViewAsType(view, R.id.pcw, "field 'thumbnail'", ImageView.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // No bindings are kept, so every call reports them as already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
