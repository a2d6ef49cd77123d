/*
 * Binds the status screen's views onto a StatusDownload fragment and makes the two tab views work
 * as an images/videos switch. Each tab click recolours both tabs and both labels, sets statusType,
 * and calls loadStatuses to refill the list. The binder keeps the two tab views so unbind can drop
 * their listeners. unbind clears every bound field, and a second call throws.
 */
package com.elrivik.mavayya.ui.fragments;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elrivik.mavayya.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StatusDownload_ViewBinding implements Unbinder {
    public StatusDownload target;
    public View statusImagesView;

    public View statusVideosView;

    /**
     * The click handlers use imagesLabel and videosLabel, which are assigned further down. That
     * works because clicks can only arrive after this constructor returns.
     */
    public StatusDownload_ViewBinding(final StatusDownload statusDownload, View view) {
        this.target = statusDownload;
        // findRequiredView throws if the id is missing; the quoted text names the field and the
        // click method for that error.
        View imagesTab = Utils.findRequiredView(view, R.id.statusImages, "field 'statusImages' and method 'statusImages'");
        statusDownload.statusImages = Utils.castView(imagesTab, R.id.statusImages, "field 'statusImages'", LinearLayout.class);
        this.statusImagesView = imagesTab;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
        imagesTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The chosen tab gets a red tint and the other tab gets white. The label on the
                // red tab turns white and the other label turns black.
                statusDownload.statusImages.setBackgroundTintList(ColorStateList.valueOf(statusDownload.getResources().getColor(android.R.color.holo_red_dark)));
                statusDownload.statusVideos.setBackgroundTintList(ColorStateList.valueOf(statusDownload.getResources().getColor(android.R.color.white)));

                statusDownload.imagesLabel.setTextColor(statusDownload.getResources().getColor(android.R.color.white));
                statusDownload.videosLabel.setTextColor(statusDownload.getResources().getColor(android.R.color.black));
                // 0 marks the images tab; it is assigned before loadStatuses is called.
                statusDownload.statusType = 0;
                statusDownload.loadStatuses();
            }
        });
        View videosTab = Utils.findRequiredView(view, R.id.statusVideos, "field 'statusVideos' and method 'statusVideos'");
        statusDownload.statusVideos = Utils.castView(videosTab, R.id.statusVideos, "field 'statusVideos'", LinearLayout.class);
        this.statusVideosView = videosTab;
        videosTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statusDownload.statusVideos.setBackgroundTintList(ColorStateList.valueOf(statusDownload.getResources().getColor(android.R.color.holo_red_dark)));
                statusDownload.statusImages.setBackgroundTintList(ColorStateList.valueOf(statusDownload.getResources().getColor(android.R.color.white)));

                statusDownload.imagesLabel.setTextColor(statusDownload.getResources().getColor(android.R.color.black));
                statusDownload.videosLabel.setTextColor(statusDownload.getResources().getColor(android.R.color.white));
                // 1 marks the videos tab, mirroring the images handler with the colours swapped.
                statusDownload.statusType = 1;
                statusDownload.loadStatuses();
            }
        });
        statusDownload.imagesLabel = Utils.findRequiredViewAsType(view, R.id.imagesLabel, "field 'imagesLabel'", TextView.class);
        statusDownload.videosLabel = Utils.findRequiredViewAsType(view, R.id.videosLabel, "field 'videosLabel'", TextView.class);
        statusDownload.noDataLayout = Utils.findRequiredViewAsType(view, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
        // The list binds to the id statusList, although the field is named recyclerView.
        statusDownload.recyclerView = Utils.findRequiredViewAsType(view, R.id.statusList, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StatusDownload statusDownload = this.target;
        if (statusDownload != null) {
            // target is cleared first, so a later unbind finds null and reaches the exception
            // below.
            this.target = null;
            statusDownload.statusImages = null;
            statusDownload.statusVideos = null;
            statusDownload.imagesLabel = null;
            statusDownload.videosLabel = null;
            statusDownload.noDataLayout = null;
            statusDownload.recyclerView = null;
            // Removing the listeners stops the tab views from holding the fragment through the
            // anonymous handlers, which capture statusDownload.
            this.statusImagesView.setOnClickListener(null);
            this.statusImagesView = null;
            this.statusVideosView.setOnClickListener(null);
            this.statusVideosView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
