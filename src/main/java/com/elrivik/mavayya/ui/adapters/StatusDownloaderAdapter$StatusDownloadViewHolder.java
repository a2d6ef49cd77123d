/*
 * Declares the empty view holder type that the binding class takes as its target.
 */
package com.elrivik.mavayya.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class StatusDownloaderAdapter$StatusDownloadViewHolder extends RecyclerView.ViewHolder {
    protected StatusDownloaderAdapter$StatusDownloadViewHolder() {
        super(null);
    }
}
