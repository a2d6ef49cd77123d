package app.downloader.dialogs;

import android.util.Log;

import com.elrivik.mavayya.ui.activities.Splash;

import app.stickers.AppPrefs;

import e.g.b.b.q.d;
import e.g.b.b.q.i_2;

/**
 * Completion callback for fetching the messaging registration token. The token is stored in prefs
 * under "firebaseToken".
 */
public class SplashTokenListener implements d<String> {
    public final Splash splash;

    public SplashTokenListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(i_2<String> task) {
        // On failure it logs the exception and keeps any previously stored token.
        if (!task.k()) {
            Log.w("SplashScreen", "Fetching FCM registration token failed", task.h());
            return;
        }

        // Get new FCM registration token
        String token = task.i();
        AppPrefs prefs = splash.prefs;
        prefs.editor.putString("firebaseToken", token);
        prefs.editor.commit();
        Log.d("Firebase Token", token);
    }
}
