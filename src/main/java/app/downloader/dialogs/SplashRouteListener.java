/*
 * Success handler for a pending Dynamic Links lookup that casts the result to
 * PendingDynamicLinkData and sets Splash.deepLinkTarget from the link text. A link containing
 * memes sets 2; otherwise a link containing the second marker string sets 4. With neither marker
 * present, deepLinkTarget keeps whatever value it had.
 */
package app.downloader.dialogs;

import android.net.Uri;

import com.elrivik.mavayya.ui.activities.Splash;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class SplashRouteListener implements OnSuccessListener {


    public final Splash splash;

    public SplashRouteListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onSuccess(Object result) {
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
        Uri deepLink = null;
        if (pendingDynamicLinkData != null) {
            // deepLink stays null when the link or its URL is missing; no route is set then.
            deepLink = pendingDynamicLinkData.getLink();

            // Checked first, so a link containing both markers routes to 2.
            if (deepLink != null && deepLink.toString().contains("memes")) {
                splash.deepLinkTarget = 2;
            } else if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                deepLink = pendingDynamicLinkData.getLink();
                if (deepLink.toString().contains("arsaaakura_arsaku")) {
                    splash.deepLinkTarget = 4;
                }
            }
        }
    }
}
