/*
 * Runs the main screen: onCreate finds the tab strip and pager, starts the update check, then
 * builds the tabs. checkForUpdate fetches remote config and, when the remote latest version is
 * above the built-in 29, shows an UpdateDialog. Closing that dialog calls setupTabs and
 * checkForUpdate again. The lockDialogue and showClose fields carry over between checks. Share
 * results flow in through onResult, which opens a ShareBottomSheet; its callbacks pass the JSON to
 * the import methods inherited from StickerPackImportActivity.
 */
package com.elrivik.mavayya.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.utils.Constants;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.tasks.Task;
import app.downloader.dialogs.StickerPackImportActivity;
import app.downloader.dialogs.HomeClickListener;
import app.downloader.dialogs.HomeKeyListener;
import app.sticker.ui.HomePagerAdapter;
import app.feed.ShareBottomSheet;
import app.stickers.RemoteConfigHolder;
import app.api.StringResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Main screen with two tabs. It checks for an app update on every create and feeds share results
 * into a share sheet.
 */
public class Home extends StickerPackImportActivity implements StringResultCallback, ShareBottomSheet.ShareListener {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public HomePagerAdapter viewPagerAdapter;
    public ShareBottomSheet bottomSheet;
    public Dialog premiumDialog;
    public TextView goProView;
    public UpdateDialog updateDialog;
    public RemoteConfigHolder configManager;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Boxed flags shared by every update check: lockDialogue is overwritten from remote config on
     * each successful fetch, while showClose only moves from true to false.
     */
    public Boolean lockDialogue = false, showClose = true;

    /**
     * Inner (non-static) class so its button handlers can reach the enclosing Home through
     * Home.this.
     */
    public class UpdateDialog extends Dialog {

        public final String title, description;
        public final boolean closable;

        public TextView titleView, descriptionView;
        public Button updateButton;
        public ImageView closeButton;

        public UpdateDialog(Context context, String titleMessage, String description, boolean closable) {
            super(context);
            this.title = titleMessage;
            this.description = description;
            this.closable = closable;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before setContentView, because Android rejects window feature requests once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.update_dialogue);

            titleView = findViewById(R.id.title);
            descriptionView = findViewById(R.id.description);
            updateButton = findViewById(R.id.update);
            closeButton = findViewById(R.id.ivClose);

            if (closable)
                closeButton.setVisibility(View.VISIBLE);
            else
                closeButton.setVisibility(View.GONE);

            // Closing rebuilds the tabs and then fetches again, so with remote latest 30 against
            // local 29 a successful fetch shows the dialog again right away.
            closeButton.setOnClickListener(view -> {
                dismiss();
                Home.refreshTabs(Home.this);
                Home.recheckUpdate(Home.this);
            });

            // A null or empty title hides the view instead of showing blank space; the description
            // below follows the same rule.
            if (!TextUtils.isEmpty(title))
                titleView.setText(title);
            else
                titleView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(description))
                descriptionView.setText(description);
            else
                descriptionView.setVisibility(View.GONE);

            // The update button leaves the dialog open, so it is still showing when the user comes
            // back from the store page.
            updateButton.setOnClickListener(view -> {
                Home.openUpdateLink(Home.this);
            });
        }
    }

    /**
     * Static bridges that the dialog's lambdas call to reach the activity's instance methods.
     */
    public static void recheckUpdate(Home home) {
        home.checkForUpdate();
    }

    public static void refreshTabs(Home home) {
        home.setupTabs();
    }

    public static void openUpdateLink(Home home) {
        Constants.rateApp(home);
    }

    public final void checkForUpdate() {
        HashMap<String, Object> defaultValues = new HashMap<>();
        defaultValues.put("update_title", "Update Available");
        defaultValues.put("update_description", "A new version of the application is available please click below to update the latest version.");
        defaultValues.put("force_version", "29");
        defaultValues.put("latest_version", "29");

        // getConfigValue reads this field, while activation and lock_dialogue go through the
        // holder's own remoteConfig.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Defaults are handed to the remote config as strings; byte arrays are decoded first
        remoteConfig.setDefaultsAsync(defaultValues);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Fetch the remote values with no minimum fetch interval
        long minimumFetchInterval = TimeUnit.HOURS.toSeconds(0);
        Task<Void> taskSetup = remoteConfig.fetch(minimumFetchInterval);

        // Lazily create the shared config holder
        if (RemoteConfigHolder.instance == null) {
            synchronized (RemoteConfigHolder.class) {
                if (RemoteConfigHolder.instance == null) {
                    RemoteConfigHolder.instance = new RemoteConfigHolder();
                }
            }
        }
        configManager = RemoteConfigHolder.instance;
        // Runs on the main thread when the fetch finishes; a failed fetch shows nothing and leaves
        // both flags unchanged.
        taskSetup.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                configManager.remoteConfig.activate();

                // A missing key reads as false, which makes a forced update uncancelable and,
                // through showClose, hides the close icon.
                lockDialogue = configManager.remoteConfig.getBoolean("lock_dialogue");

                String strForceUpdateTitle = getConfigValue("update_title", defaultValues);
                String strForceUpdateMessage = getConfigValue("update_description", defaultValues);
                // Remote values must be plain decimal strings; parseInt throws
                // NumberFormatException on anything else, such as "30.1".
                int localVersionCode = Integer.parseInt("29");
                int forceUpdateCode = Integer.parseInt(getConfigValue("force_version", defaultValues));
                int latestVersionCode = Integer.parseInt(getConfigValue("latest_version", defaultValues));

                // Example with local 29. Latest 30 and force 29 gives an optional update and keeps
                // the close icon. Latest 31 and force 30 makes the icon follow lock_dialogue.
                // `showClose` is never set back to true, so a forced result sticks for the life of
                // the activity.
                // No prompt once the activity is finishing or destroyed (e.g. rotated) meanwhile.
                if (latestVersionCode > localVersionCode && !isFinishing() && !isDestroyed()) {
                    if (forceUpdateCode > localVersionCode)
                        showClose = lockDialogue;

                    updateDialog = new UpdateDialog(this, strForceUpdateTitle, strForceUpdateMessage, showClose);
                    // With lock_dialogue false, back and outside taps do nothing, and only the
                    // close icon (if shown) dismisses the dialog; a back-key dismissal skips the
                    // tab refresh.
                    updateDialog.setCancelable(lockDialogue);
                    updateDialog.show();
                    // Fills the screen width and wraps the height, replacing the dialog's default
                    // window size.
                    updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }

    /**
     * Falls back to the local map when the remote string is empty, so an empty remote update_title
     * still yields "Update Available". A key missing from the map returns null.
     */
    public final String getConfigValue(String key, HashMap<String, Object> defaultValues) {
        String configValue = remoteConfig.getString(key);

        if (TextUtils.isEmpty(configValue)) {
            configValue = (String) defaultValues.get(key);
        }
        return configValue;
    }

    /**
     * Each result builds a new sheet and replaces the field; the app name is the fragment tag.
     */
    @Override
    public void onResult(String jsonString) {
        bottomSheet = ShareBottomSheet.getInstance(this, jsonString);
        bottomSheet.show(getSupportFragmentManager(), getResources().getString(R.string.app_name));
    }

    /**
     * The sheet hands back the same JSON that onResult received, and the inherited import methods
     * handle it.
     */
    @Override
    public void shareToWhatsApp(String jsonString) {
        loadPackJson(jsonString);
    }

    @Override
    public void shareToSignal(String jsonString) {
        addToSignal(jsonString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The views must be found before checkForUpdate and setupTabs, because setupTabs attaches to
     * them and the dialog's close path calls it again later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        checkForUpdate();
        setupTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, including an unmatched id, reports the event as handled.
        switch (item.getItemId()) {
            case R.id.share:
                Constants.shareApp(this);
                break;
            case R.id.rate:
                Constants.rateApp(this);
                break;
            case R.id.premium:
                // The Theme_Dialog style is applied first, and the window is then adjusted to a
                // transparent, full-size, bottom-aligned sheet with no dimming behind it.
                premiumDialog = new Dialog(this, R.style.Theme_Dialog);
                premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                premiumDialog.setCancelable(true);

                premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Window window = premiumDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                wlp.gravity = Gravity.BOTTOM;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                // This overrides the setCancelable(true) above, so back and outside taps no longer
                // dismiss; back-key handling is left to HomeKeyListener.
                premiumDialog.setCancelable(false);
                premiumDialog.setContentView(R.layout.dialog_subscribe);
                goProView = premiumDialog.findViewById(R.id.text_view_go_pro);
                goProView.setOnClickListener(new HomeClickListener(this));
                premiumDialog.setOnKeyListener(new HomeKeyListener(this));
                premiumDialog.show();
                break;
            case R.id.privacyPolicy:
                Constants.openPrivacyPolicy(this);
                break;
        }
        return true;
    }

    /**
     * Each call installs a fresh adapter and a new mediator, so it rebuilds the pages from scratch
     * after the update dialog closes.
     */
    public final void setupTabs() {
        // Zero elevation stops the action bar from casting a shadow onto the tab strip below it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }

        viewPagerAdapter = new HomePagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);

        // Labels are tied to positions: position 1 gets "MY STICKERS", and any position above 2
        // gets no text.
        final TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("NEW STICKERS");
                    break;
                case 1:
                    tab.setText("MY STICKERS");
                    break;
                case 2:
                    tab.setText("MESSAGES");
                    break;
            }
        };

        TabLayoutMediator layoutMediator = new TabLayoutMediator(tabLayout, viewPager, strategy);

        // Attach the mediator: link page changes, tab selection and adapter changes
        layoutMediator.attach();
    }
}
