package com.elrivik.mavayya.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elrivik.mavayya.R;

import h.c.b;
import h.c.c;

/**
 * Assigns the activity's views and click handlers. `a()` undoes this once.
 */
public class InstagramDPDownloader_ViewBinding implements Unbinder {
    public InstagramDPDownloader target;
    public View getPreviewButton;
    public View downloadButton;

    public InstagramDPDownloader_ViewBinding(final InstagramDPDownloader downloader, View view) {
        target = downloader;

        downloader.instaUsername = c.c(view, R.id.username, "field 'instaUsername'", EditText.class);
        downloader.profile_image = c.c(view, R.id.profile_image, "field 'profile_image'", ImageView.class);
        downloader.profileCard = c.c(view, R.id.profileCard, "field 'profileCard'", LinearLayout.class);
        downloader.fullname = c.c(view, R.id.fullname, "field 'fullname'", TextView.class);
        downloader.bio = c.c(view, R.id.bio, "field 'bio'", TextView.class);
        downloader.posts = c.c(view, R.id.posts, "field 'posts'", TextView.class);
        downloader.followers = c.c(view, R.id.followers, "field 'followers'", TextView.class);
        downloader.following = c.c(view, R.id.following, "field 'following'", TextView.class);

        getPreviewButton = c.b(view, R.id.getPreview, "method 'getPreview'");
        getPreviewButton.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                downloader.getPreview(view);
            }
        });
        // The download button only requests permission. The download itself starts from the
        // permission-granted callback.
        downloadButton = c.b(view, R.id.downloadDP, "method 'downloadDpFAB'");
        downloadButton.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                downloader.requestStoragePermission();
            }
        });
    }

    @Override
    public void a() {
        InstagramDPDownloader target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated call fails at the check above.
        this.target = null;

        target.instaUsername = null;
        target.profile_image = null;
        target.profileCard = null;
        target.fullname = null;
        target.bio = null;
        target.followers = null;
        target.following = null;

        // Listeners are removed before the views are dropped, so the views no longer hold the
        // activity.
        getPreviewButton.setOnClickListener(null);
        getPreviewButton = null;
        downloadButton.setOnClickListener(null);
        downloadButton = null;
    }
}
