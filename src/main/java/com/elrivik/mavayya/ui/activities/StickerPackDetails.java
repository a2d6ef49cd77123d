/*
 * Shows one sticker pack that arrives as a JSON string in the intent extra "data". It fills the
 * header with the pack's name, publisher, sticker count and tray image, and lists the stickers in
 * a three-column grid through StickerAdapter. The add buttons pass the same raw JSON to the
 * inherited import methods. A shimmer placeholder runs until the adapter is attached and pauses
 * and resumes with the activity. Each visit also raises a stored counter that decides when an
 * interstitial ad is shown.
 */
package com.elrivik.mavayya.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;
import com.elrivik.mavayya.R;

import app.sticker.ui.StickerAdapter;
import app.downloader.dialogs.StickerPackImportActivity;
import app.stickers.AdManager;
import app.stickers.AppPrefs;

import org.json.JSONObject;

public class StickerPackDetails extends StickerPackImportActivity implements AdManager.AdCloseListener {
    public JSONObject shownPackJson;
    public String packName;
    public String publisher;
    public int stickerCount;
    public String dataJson;
    public GridLayoutManager layoutManager;
    public RecyclerView stickerList;
    public StickerAdapter stickerAdapter;
    public View divider;
    public View addToWhatsAppButton;
    public View addToSignalButton;
    public View alreadyAddedText;
    public TextView packNameText;
    public TextView authorText;
    public TextView packSizeText;
    public ShimmerFrameLayout shimmerContainer;
    public ImageView trayImageView;
    public AppPrefs preferences;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        completedCount = -1;
        // Sets up Hawk storage for this context before any click handler is registered.
        Hawk.init(this).build();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack));
        }
        alreadyAddedText = findViewById(R.id.already_added_text);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        addToWhatsAppButton = findViewById(R.id.add_to_whatsapp_button);
        addToSignalButton = findViewById(R.id.add_to_signal_button);
        int numColumns = 3;
        layoutManager = new GridLayoutManager(this, numColumns);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(layoutManager);
        divider = findViewById(R.id.divider);
        packNameText = findViewById(R.id.pack_name);
        authorText = findViewById(R.id.author);
        packSizeText = findViewById(R.id.pack_size);
        trayImageView = findViewById(R.id.tray_image);
        shimmerContainer.startShimmer();
        shimmerContainer.setVisibility(View.VISIBLE);
        // If the extra is missing or is not valid JSON, the parse throws and the catch below skips
        // the rest of this block. The shimmer then keeps running and neither button gets a
        // listener.
        dataJson = getIntent().getStringExtra("data");
        try {
            shownPackJson = new JSONObject(dataJson);
            packName = shownPackJson.getString("name");
            publisher = shownPackJson.getString("publisher");
            // getJSONArray throws when "stickers" is absent, so a pack without that array ends up
            // in the catch; the count is only the array's length.
            stickerCount = shownPackJson.getJSONArray("stickers").length();

            packNameText.setText(packName);
            authorText.setText(publisher);
            packSizeText.setText(stickerCount + " Stickers");
            // Spaces in the tray URI are escaped before loading, so "my tray.png" becomes
            // "my%20tray.png". The same drawable serves as both placeholder and error image.
            Glide.with(this).load(shownPackJson.getString("trayImageUri").replace(" ", "%20")).placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error).into(trayImageView);
            // The field is still null during this first and only onCreate of the instance, so the
            // grid is built here. The shimmer is stopped and hidden only after the adapter is
            // attached.
            if (stickerAdapter == null) {
                stickerAdapter = new StickerAdapter(this, getLayoutInflater(), R.drawable.sticker_error,
                        getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                        getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), parseStickers(shownPackJson), packName, stickerCount);
                stickerList.setAdapter(stickerAdapter);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
            }

            // Both handlers receive the unparsed dataJson string, not the parsed shownPackJson.
            addToWhatsAppButton.setOnClickListener(view -> loadPackJson(dataJson));
            addToSignalButton.setOnClickListener(view -> addToSignal(dataJson));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The banner and the ad counter run even when parsing failed above.
        AdManager.loadBanner(this);
        preferences = new AppPrefs(this);
        Log.d("No of ad count", preferences.prefs.getInt("counter_to_show_interstitial_ads", 0) + "");
        // Show an interstitial once the visit counter reaches 5, otherwise increment it
        if (preferences.prefs.getInt("counter_to_show_interstitial_ads", 0) >= 5) {
            AdManager.showInterstitialAd(this, this);
        } else {
            preferences.editor.putInt("counter_to_show_interstitial_ads", preferences.prefs.getInt("counter_to_show_interstitial_ads", 0) + 1);
            // commit writes synchronously, so the new count is stored before onCreate returns.
            preferences.editor.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // handle close button click here

            onBackPressed();
        }

        // Returns true for every item, so all menu selections count as handled, not just home.
        return true;
    }

    @Override
    public void onPause() {
        // Stops the shimmer animation while the activity is not in the foreground; onResume
        // restarts it.
        shimmerContainer.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        shimmerContainer.startShimmer();
        super.onResume();

    }

    /**
     * Closing the interstitial triggers nothing; the activity stays as it was.
     */
    @Override
    public void onAdClosed() {

    }
}
