/*
 * Created by ButterKnife.bind for this activity. It casts each required view into the activity's
 * fields and connects two buttons: getPreview runs the lookup, and downloadDP starts the storage
 * permission request. unbind clears the same fields and listeners so the views stop holding the
 * activity.
 */
package com.elrivik.mavayya.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elrivik.mavayya.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Assigns the activity's views and click handlers. `unbind()` undoes this once.
 */
public class InstagramDPDownloader_ViewBinding implements Unbinder {
    public InstagramDPDownloader target;
    public View getPreviewButton;
    public View downloadButton;

    public InstagramDPDownloader_ViewBinding(final InstagramDPDownloader downloader, View view) {
        target = downloader;

        // Throws IllegalStateException naming the quoted field if the id is missing or the view
        // has another type.
        downloader.instaUsername = Utils.findRequiredViewAsType(view, R.id.username, "field 'instaUsername'", EditText.class);
        downloader.profile_image = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profile_image'", ImageView.class);
        downloader.profileCard = Utils.findRequiredViewAsType(view, R.id.profileCard, "field 'profileCard'", LinearLayout.class);
        downloader.fullname = Utils.findRequiredViewAsType(view, R.id.fullname, "field 'fullname'", TextView.class);
        downloader.bio = Utils.findRequiredViewAsType(view, R.id.bio, "field 'bio'", TextView.class);
        downloader.posts = Utils.findRequiredViewAsType(view, R.id.posts, "field 'posts'", TextView.class);
        downloader.followers = Utils.findRequiredViewAsType(view, R.id.followers, "field 'followers'", TextView.class);
        downloader.following = Utils.findRequiredViewAsType(view, R.id.following, "field 'following'", TextView.class);

        getPreviewButton = Utils.findRequiredView(view, R.id.getPreview, "method 'getPreview'");
        // Debouncing drops further clicks until the main thread re-enables clicks, so a fast
        // double tap sends one lookup.
        getPreviewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                downloader.getPreview(view);
            }
        });
        // The quoted name is only used in the error message; the click actually calls
        // requestStoragePermission.
        downloadButton = Utils.findRequiredView(view, R.id.downloadDP, "method 'downloadDpFAB'");
        downloadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                downloader.requestStoragePermission();
            }
        });
    }

    @Override
    public void unbind() {
        InstagramDPDownloader target = this.target;
        // A cleared target marks the binding as used, so a second unbind fails loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.instaUsername = null;
        target.profile_image = null;
        target.profileCard = null;
        target.fullname = null;
        target.bio = null;
        target.posts = null;
        target.followers = null;
        target.following = null;

        // Removing the listeners breaks the path from the views back to the activity through the
        // anonymous classes.
        getPreviewButton.setOnClickListener(null);
        getPreviewButton = null;
        downloadButton.setOnClickListener(null);
        downloadButton = null;
    }
}
