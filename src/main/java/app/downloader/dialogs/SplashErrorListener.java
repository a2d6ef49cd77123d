/*
 * Play services task failure listener bound to a Splash activity; its onFailure leaves the splash
 * state untouched.
 */
package app.downloader.dialogs;

import androidx.annotation.NonNull;

import com.elrivik.mavayya.ui.activities.Splash;

import com.google.android.gms.tasks.OnFailureListener;

public class SplashErrorListener implements OnFailureListener {

    public final Splash splash;

    public SplashErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onFailure(@NonNull Exception e) {

    }
}
