package com.elrivik.mavayya.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;

import app.downloader.dialogs.SplashErrorListener;
import app.downloader.dialogs.SplashRouteListener;
import app.downloader.dialogs.SplashTokenListener;
import app.stickers.AppPrefs;

/**
 * Launcher: stores the messaging token, reads the pending deep link and then opens Dashboard on
 * the tab the link asks for (deepLinkTarget 2 = memes, 4 = profile or inbox, else stickers).
 */
public class Splash extends AppCompatActivity {
    public int deepLinkTarget = 0;
    public AppPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPrefs(this);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SplashTokenListener(this));

        // The listeners run in the order they are added, so Dashboard opens after the route is set,
        // whether the link lookup succeeded or failed.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(new SplashRouteListener(this))
                .addOnFailureListener(new SplashErrorListener(this))
                .addOnCompleteListener(task -> {
                    Intent intent = new Intent(Splash.this, Dashboard.class);
                    intent.putExtra("defaultFragmentToLoad", deepLinkTarget);
                    startActivity(intent);
                    finish();
                });
    }
}
