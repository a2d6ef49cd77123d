/*
 * Completion callback for the token request started by the splash screen. On success it stores the
 * token in the splash's preferences under "firebaseToken" and logs it. On failure it logs a
 * warning and stores nothing.
 */
package app.downloader.dialogs;

import android.util.Log;

import com.elrivik.mavayya.ui.activities.Splash;

import app.stickers.AppPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SplashTokenListener implements OnCompleteListener<String> {
    public final Splash splash;

    public SplashTokenListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("SplashScreen", "Fetching FCM registration token failed", task.getException());
            return;
        }

        // Get new FCM registration token
        String token = task.getResult();
        AppPrefs prefs = splash.prefs;
        prefs.editor.putString("firebaseToken", token);
        prefs.editor.commit();
        Log.d("Firebase Token", token);
    }
}
