package app.downloader.dialogs;

import androidx.annotation.NonNull;

import com.elrivik.mavayya.ui.activities.Splash;

import e.g.b.b.q.e_2;

/**
 * Failure listener for the splash screen's pending-link lookup; errors are ignored and the splash
 * is left unchanged.
 */
public class SplashErrorListener implements e_2 {

    public final Splash splash;

    public SplashErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void c(@NonNull Exception e) {

    }
}
