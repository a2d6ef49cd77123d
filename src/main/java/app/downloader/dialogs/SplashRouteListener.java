package app.downloader.dialogs;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.elrivik.mavayya.ui.activities.Splash;

import e.g.b.b.q.f_2;
import e.g.d.p.b;
import e.g.d.p.c.a;

/**
 * Reads the pending dynamic link on the splash screen and sets deepLinkTarget: 2 for links
 * containing "memes", 4 for the other marker.
 */
public class SplashRouteListener implements f_2 {


    public final Splash splash;

    public SplashRouteListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(Object result) {
        b pendingDynamicLinkData = (b) result;
        Uri deepLink = null;
        if (pendingDynamicLinkData != null) {
            @Nullable a dynamicLink = pendingDynamicLinkData.a;
            // deepLink stays null when the link or its URL is missing, so the next line throws in
            // that case.
            if (dynamicLink != null && dynamicLink.g_3 != null) deepLink = Uri.parse(dynamicLink.g_3);

            if (deepLink.toString().contains("memes")) {
                splash.deepLinkTarget = 2;
            } else if (pendingDynamicLinkData != null && pendingDynamicLinkData.a.g_3 != null) {
                deepLink = Uri.parse(pendingDynamicLinkData.a.g_3);
                if (deepLink.toString().contains("arsaaakura_arsaku")) {
                    splash.deepLinkTarget = 4;
                }
            }
        }
    }
}
