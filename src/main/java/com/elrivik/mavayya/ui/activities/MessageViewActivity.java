/*
 * Shows one message's detail screen by placing a MessageDetailsFragment in the frame. It also
 * counts opens in shared preferences to decide when to show an interstitial ad. The intent's
 * serializable "data" extra is stored in messageData.
 */
package com.elrivik.mavayya.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PMessages;

import app.feed.MessageDetailsFragment;
import app.stickers.AppPrefs;
import app.stickers.AdManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public class MessageViewActivity extends AppCompatActivity implements AdManager.AdCloseListener {

    public AppPrefs preferences;
    public PMessages.DataBean messageData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_view);
        // Throws NullPointerException if the theme has no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        messageData = (PMessages.DataBean) getIntent().getSerializableExtra("data");

        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        // replace runs on every onCreate, so after a rotation a new fragment takes the place of
        // the old one and the counter below moves again.
        transaction.replace(R.id.frame_layout, new MessageDetailsFragment());
        transaction.commit();

        preferences = new AppPrefs(this);
        // Counter trace: the first five opens store 1 to 5. The sixth open reads 5 and shows the
        // ad. This code never lowers the value, so every later open here shows the ad.
        int countToShowAd = preferences.prefs.getInt("counter_to_show_interstitial_ads", 0);
        Log.d("No of ad count",countToShowAd+"");
        if (countToShowAd >= 5) {
            AdManager.showInterstitialAd(this, this);
        } else {
            countToShowAd++;
            // commit writes the preference synchronously before returning, so the next open reads
            // the new count.
            preferences.editor.putInt("counter_to_show_interstitial_ads", countToShowAd).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
            }
        }
        return true;
    }

    /**
     * Nothing happens when the ad closes; the message screen stays as it was.
     */
    @Override
    public void onAdClosed() {

    }
}
