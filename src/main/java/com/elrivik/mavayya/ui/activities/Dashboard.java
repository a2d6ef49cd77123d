/*
 * Hosts the main screen: a bottom bar swaps feed fragments into one container, and a side drawer
 * opens other activities or external links. The first fragment comes from the
 * "defaultFragmentToLoad" extra. The one shown is tracked in currentFragment as 0 stickers, 1
 * categories, 2 memes, 4 profile or 5 inbox. Login state and per-tab visit counts live in AppPrefs
 * and decide whether the inbox tab is visible and whether the profile and inbox tabs carry a badge
 * view. Each bottom-tab choice and each onResume refetch remote config into the same prefs. A
 * local "messageData" broadcast re-adds the inbox badge, and share results go to methods inherited
 * from StickerPackImportActivity.
 */
package com.elrivik.mavayya.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.utils.Constants;

import app.api.StringResultCallback;
import app.downloader.dialogs.DashboardDrawerToggle;
import app.downloader.dialogs.MessagesCallback;
import app.downloader.dialogs.StickerPackImportActivity;
import app.feed.CategoriesFragment;
import app.feed.InboxFragment;
import app.feed.MemesFragment;
import app.feed.ProfileFragment;
import app.feed.ShareBottomSheet;
import app.feed.StickerPacksFragment;
import app.stickers.AdManager;
import app.stickers.ApiClient;
import app.stickers.AppPrefs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.android.gms.tasks.Task;
import androidx.core.view.GravityCompat;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;

/**
 * Acts as the listener for both the drawer and the bottom bar, so one onNavigationItemSelected
 * switch handles ids from both menus.
 */
public class Dashboard extends StickerPackImportActivity implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener, StringResultCallback, ShareBottomSheet.ShareListener {
    @BindView(R.id.dashBoardNavMenu)
    public BottomNavigationView dashBoardNavMenu;
    @BindView(R.id.nav_view)
    public NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Reads go through prefs.prefs and writes through prefs.editor, with a commit after each put
     * in this class.
     */
    public AppPrefs prefs;
    /**
     * Each badge view is inflated and added to its tab's item view, and the reference is kept so a
     * later call can remove that exact view.
     */
    public BottomNavigationItemView anonymousMenuView;
    public View anonymousBadge;
    public BottomNavigationItemView inboxMenuView;
    public View inboxBadge;
    /**
     * Only 0, 1, 2, 4 and 5 are ever stored here, and logout and onActivityResult branch on 4 and
     * 5.
     */
    public int currentFragment = 0;
    /**
     * Any value other than 0, 1, 2 or 4 places no fragment at start and leaves currentFragment at
     * 0.
     */
    public int defaultFragment = 0;
    /**
     * Request code for ProfileActivity; onActivityResult ignores results carrying any other code.
     */
    public int profileRequestCode = 9;
    public ShareBottomSheet dialog;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Does nothing while logged out. The old badge removal sits in a try because inboxMenuView
     * stays null until it is first looked up. This receiver inflates a different layout from
     * updateInboxMenuItem and adds it without checking inboxCount.
     */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (prefs.prefs.getBoolean("isUserLoggedIn", false)) {
                try {
                    inboxMenuView.removeView(inboxBadge);
                } catch (Exception e) {

                }
                inboxMenuView = dashBoardNavMenu.findViewById(R.id.inbox);
                inboxBadge = LayoutInflater.from(Dashboard.this).inflate(R.layout.menu_item_notification, inboxMenuView, false);
                inboxMenuView.addView(inboxBadge);
            }
        }
    };

    /**
     * Forwards the change so the drawer toggle can re-read the configuration, as
     * ActionBarDrawerToggle requires.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Closes all drawers, but only when the start drawer is open; drawer items that launch a
     * screen or link call it.
     */
    public final void closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_drawer);
        prefs = new AppPrefs(Dashboard.this);
        // Fills the four @BindView fields through Dashboard_ViewBinding, so it must follow
        // setContentView and come before any use of those fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        defaultFragment = getIntent().getIntExtra("defaultFragmentToLoad", 0);

        dashBoardNavMenu.setOnNavigationItemSelectedListener(this);
        // Example: an extra of 4 while logged in loads InboxFragment, stores 5 in currentFragment
        // and checks the inbox tab. Logged out, it loads ProfileFragment with 4 instead.
        if (defaultFragment == 0) {
            replaceFragment(new StickerPacksFragment());
            currentFragment = 0;
            dashBoardNavMenu.getMenu().findItem(R.id.stickers).setChecked(true);
        } else if (defaultFragment == 1) {
            replaceFragment(new CategoriesFragment());
            currentFragment = 1;
            dashBoardNavMenu.getMenu().findItem(R.id.categories).setChecked(true);
        } else if (defaultFragment == 2) {
            replaceFragment(new MemesFragment());
            currentFragment = 2;
            dashBoardNavMenu.getMenu().findItem(R.id.memes).setChecked(true);
        } else if (defaultFragment == 4) {
            if (prefs.prefs.getBoolean("isUserLoggedIn", false)) {
                replaceFragment(new InboxFragment());
                currentFragment = 5;
                dashBoardNavMenu.getMenu().findItem(R.id.inbox).setChecked(true);
            } else {
                replaceFragment(new ProfileFragment());
                currentFragment = 4;
                dashBoardNavMenu.getMenu().findItem(R.id.anonymous).setChecked(true);
            }
        }

        // Logged out, the inbox tab is hidden. Logged in, its badge is built, which needs the
        // bottom bar already bound.
        if (!prefs.prefs.getBoolean("isUserLoggedIn", false))
            dashBoardNavMenu.getMenu().findItem(R.id.inbox).setVisible(false);
        else {
            updateInboxMenuItem();
        }
        // getSupportActionBar is non-null here because setSupportActionBar ran on the toolbar
        // above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle ties the toolbar's home button to the drawer, and syncState draws the
        // indicator for the drawer's current state.
        drawerToggle = new DashboardDrawerToggle(this, this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer);
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setItemIconTintList(null);
        // Receives "messageData" broadcasts sent through LocalBroadcastManager in this process,
        // until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("messageData"));
        // Adds the anonymous badge once at start. Later rebuilds remove the old view first,
        // because this method does not.
        updateAnonymousMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        menu.findItem(R.id.anonymousFeedBack);

        return true;
    }

    /**
     * Returns true for every id, so even unmatched items count as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.privacyPolicy:
                Constants.openPrivacyPolicy(Dashboard.this);

                break;
            case R.id.rate:
                Constants.rateApp(Dashboard.this);

                break;
            case R.id.share:
                Constants.shareApp(Dashboard.this);

                break;
            // Clears the login flag, name and id. The empty userName makes onResume skip the
            // messages request from then on.
            case R.id.logout:
                prefs.editor.putBoolean("isUserLoggedIn", false);
                prefs.editor.commit();
                prefs.editor.putString("userName", "");
                prefs.editor.commit();
                prefs.editor.putString("userId", "");
                prefs.editor.commit();
                // Only the profile (4) and inbox (5) views are swapped. Inbox needs a login, so it
                // falls back to sticker packs.
                if (currentFragment == 4) {
                    replaceFragment(new ProfileFragment());

                } else if (currentFragment == 5) {
                    replaceFragment(new StickerPacksFragment());
                    currentFragment = 0;
                    dashBoardNavMenu.getMenu().findItem(R.id.stickers).setChecked(true);
                }
                // Hides the inbox tab now that the stored flag is false.
                refreshInboxVisibility();
                break;

            // Shows a toast if the app is already exempt; otherwise it opens the system prompt for
            // this package through a "package:" URI.
            case R.id.checkOptimisation:
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (pm.isIgnoringBatteryOptimizations(getPackageName())) {
                    Toast.makeText(Dashboard.this, "Battery Optimisation is already Whitelisted", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }

                break;
        }

        return true;
    }

    /**
     * Syncs again after any saved state is restored, so the indicator matches a drawer that was
     * open before the activity was recreated.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Always returns true, which for the bottom bar also marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        switch (menuItem.getItemId()) {
            case R.id.memes:
                fetchRemoteConfig();
                replaceFragment(new MemesFragment());
                currentFragment = 2;
                break;
            case R.id.categories:
                fetchRemoteConfig();
                replaceFragment(new CategoriesFragment());
                currentFragment = 1;
                break;
            case R.id.stickers:
                fetchRemoteConfig();
                replaceFragment(new StickerPacksFragment());
                currentFragment = 0;
                break;
            // tbhCount counts visits and stops at 11. A tap that reads 10 stores 11, and any tap
            // that reads 11 removes the badge instead of counting.
            case R.id.anonymous:
                fetchRemoteConfig();
                int tbhCount = prefs.prefs.getInt("tbhCount", 0);
                if (tbhCount > 10) {
                    anonymousMenuView.removeView(anonymousBadge);

                } else {
                    prefs.editor.putInt("tbhCount", tbhCount + 1);
                    prefs.editor.commit();
                }
                replaceFragment(new ProfileFragment());
                currentFragment = 4;
                break;
            // Same counting as the profile tab. updateInboxMenuItem then rebuilds the badge, so a
            // tap that reads 9 stores 10 and leaves the tab without a badge, because 10 is not
            // below 10.
            case R.id.inbox:
                fetchRemoteConfig();
                int inboxCount = prefs.prefs.getInt("inboxCount", 0);
                if (inboxCount > 10) {
                    inboxMenuView.removeView(inboxBadge);

                } else {
                    prefs.editor.putInt("inboxCount", inboxCount + 1);
                    prefs.editor.commit();
                }
                replaceFragment(new InboxFragment());
                currentFragment = 5;
                updateInboxMenuItem();
                break;
            case R.id.appPrivacyPolicy:
                Constants.openPrivacyPolicy(Dashboard.this);

                break;
            case R.id.rateApp:
                Constants.rateApp(Dashboard.this);

                break;
            case R.id.shareApp:
                Constants.shareApp(Dashboard.this);

                break;
            case R.id.facebookPage:
                Constants.openUrl(Dashboard.this, getResources().getString(R.string.facebookLink));
                closeDrawer();
                break;
            case R.id.twitterPage:
                Constants.openUrl(Dashboard.this, getResources().getString(R.string.twitterLink));
                closeDrawer();
                break;
            case R.id.instageamPage:
                Constants.openUrl(Dashboard.this, getResources().getString(R.string.instagramLink));
                closeDrawer();
                break;
            case R.id.telegramGroup:
                Constants.openUrl(Dashboard.this, getResources().getString(R.string.telegramLink));
                closeDrawer();
                break;
            // Started for a result so onActivityResult can react to a logout made on the profile
            // screen.
            case R.id.profile:
                closeDrawer();
                startActivityForResult(new Intent(Dashboard.this, ProfileActivity.class), profileRequestCode);
                break;
            case R.id.nav_home:
                closeDrawer();
                break;
            case R.id.statusSaver:
                closeDrawer();
                startActivity(new Intent(Dashboard.this, Home.class));
                break;
            case R.id.games:
                closeDrawer();
                startActivity(new Intent(Dashboard.this, GamesList.class));
                break;
            // A games_source of 0 makes GamesList show the favourites stored on the device. The
            // Games item passes no extra, so GamesList uses its default of 1.
            case R.id.favouriteGames:
                closeDrawer();
                startActivity(new Intent(Dashboard.this, GamesList.class).putExtra("games_source", 0));
                break;
            case R.id.instagramDP:
                closeDrawer();
                startActivity(new Intent(Dashboard.this, InstagramDPDownloader.class));
                break;

        }

        return true;
    }

    /**
     * Every switch is pushed on the back stack, so Back pops to the previous fragment before
     * leaving the activity. Only the callers change currentFragment and the checked tab.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, someFragment); // give your fragment container id in first parameter
        transaction.addToBackStack(null);  // if written, this transaction will be added to backstack
        transaction.commit();
    }

    /**
     * An open drawer takes the first Back press; otherwise the fragment back stack and then the
     * activity handle it.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onResume() {
        fetchRemoteConfig();
        super.onResume();
        AdManager.loadInterstitial(Dashboard.this);

        // Runs only when a user name is stored. The name is sent as a JSON object with one "name"
        // property, and MessagesCallback receives the reply.
        if (!prefs.getString("userName").isEmpty()) {
            JsonObject jsonObject = null;
            try {
                jsonObject = new JsonObject();
                jsonObject.addProperty("name", prefs.getString("userName"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiClient.getPortalService().getMessages(jsonObject).enqueue(new MessagesCallback(this));

        }
        // Resets the drawer selection to Home each time the activity comes back to the front.
        if (navigationView != null)
            navigationView.setCheckedItem(R.id.nav_home);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the manager drops its reference to this
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * Replaces the badge each call. It is attached only while the stored count is below 10.
     */
    public void updateInboxMenuItem() {
        // The view is looked up again on each call, and the first removeView drops the badge from
        // any earlier call. That includes a badge the receiver added, as long as inboxBadge still
        // points to it.
        inboxMenuView = dashBoardNavMenu.findViewById(R.id.inbox);
        inboxMenuView.removeView(inboxBadge);
        inboxBadge = LayoutInflater.from(this).inflate(R.layout.menu_item_view, inboxMenuView, false);
        if (prefs.prefs.getInt("inboxCount", 0) < 10)
            inboxMenuView.addView(inboxBadge);
        else
            inboxMenuView.removeView(inboxBadge);
    }

    /**
     * Does not remove an earlier badge, so callers other than onCreate remove anonymousBadge
     * before calling. The field then points to the new view whether or not it was added.
     */
    public void updateAnonymousMenuItem() {

        anonymousMenuView = dashBoardNavMenu.findViewById(R.id.anonymous);
        anonymousBadge = LayoutInflater.from(this).inflate(R.layout.menu_item_view, anonymousMenuView, false);
        if (prefs.prefs.getInt("tbhCount", 0) < 10)
            anonymousMenuView.addView(anonymousBadge);
    }

    /**
     * A zero minimum interval lets every call fetch instead of reusing a recent fetch. The
     * completion listener copies five values into prefs for other screens.
     */
    public final void fetchRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Registers XML defaults so getString returns them for keys the server did not supply or
        // when no fetch has succeeded.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(Dashboard.this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Log.d("Main Activity", "Config params updated: " + task.getResult());

                        } else {
                            Log.d("Main Activity", "Failed To fetch updated Values");
                        }
                        // Everything below runs on success and failure alike, so prefs always get
                        // the active or default values.
                        Log.d("Main Activity", remoteConfig.getString("banner"));
                        //updating saved values in SP
                        prefs.editor.putString("appid", remoteConfig.getString("id"));
                        prefs.editor.commit();
                        prefs.editor.putString("banner", remoteConfig.getString("banner"));
                        prefs.editor.commit();
                        prefs.editor.putString("interstitial", remoteConfig.getString("inter"));
                        prefs.editor.commit();
                        prefs.editor.putString("adNetwork", remoteConfig.getString("adNetwork"));
                        prefs.editor.commit();
                        prefs.editor.putString("instructionsForAddingInsta", remoteConfig.getString("instructionsForAddingInsta"));
                        prefs.editor.commit();
                        ApplicationInfo applicationInfo = null;
                        try {
                            //changing application ID
                            applicationInfo = Dashboard.this.getPackageManager().getApplicationInfo(Dashboard.this.getPackageName(), PackageManager.GET_META_DATA);

                            // The NullPointerException catch covers an app whose manifest gives no
                            // meta-data, for which metaData is null.
                            Bundle bundle = applicationInfo.metaData;
                            Log.d("Main Activity", "Name Found: " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
                            applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", remoteConfig.getString("id"));
                            Log.d("Main Activity", "ReNamed Found: " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("Main Activity", "Failed to load meta-data, NameNotFound: " + e.getMessage());
                        } catch (NullPointerException e) {
                            Log.e("Main Activity", "Failed to load meta-data, NullPointer: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Called after logout from the options menu. When the flag is still set, it shows the tab and
     * rebuilds both badges, removing the anonymous one first because updateAnonymousMenuItem does
     * not.
     */
    public void refreshInboxVisibility() {
        if (!prefs.prefs.getBoolean("isUserLoggedIn", false))
            dashBoardNavMenu.getMenu().findItem(R.id.inbox).setVisible(false);
        else {
            dashBoardNavMenu.getMenu().findItem(R.id.inbox).setVisible(true);
            anonymousMenuView.removeView(anonymousBadge);
            updateInboxMenuItem();
            updateAnonymousMenuItem();
        }
    }

    /**
     * Shows the share sheet for the given pack JSON, tagged with the app name.
     */
    @Override
    public void onResult(String jsonString) {
        dialog = ShareBottomSheet.getInstance(Dashboard.this, jsonString);
        dialog.show(getSupportFragmentManager(), getResources().getString(R.string.app_name));
    }

    /**
     * Both share choices pass the same JSON to methods inherited from StickerPackImportActivity.
     */
    @Override
    public void shareToWhatsApp(String jsonString) {
        loadPackJson(jsonString);
    }

    @Override
    public void shareToSignal(String jsonString) {
        addToSignal(jsonString);
    }

    /**
     * Acts only on an OK result from ProfileActivity whose "result" extra equals "logout",
     * ignoring case. The extra must be present, because equalsIgnoreCase is called on it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == profileRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data.getStringExtra("result").equalsIgnoreCase("logout")) {
                    try {
                        // The inbox view may not have been looked up yet (started logged out); the
                        // failure is ignored so logout handling goes on.
                        anonymousMenuView.removeView(anonymousBadge);
                        inboxMenuView.removeView(inboxBadge);
                    }catch (Exception e){

                    }
                    // Always returns to sticker packs, whatever fragment was showing.
                    replaceFragment(new StickerPacksFragment());
                    currentFragment = 0;
                    dashBoardNavMenu.getMenu().findItem(R.id.stickers).setChecked(true);
                    // The tab is hidden only when the stored flag is false; otherwise its badge is
                    // rebuilt.
                    if (!prefs.prefs.getBoolean("isUserLoggedIn", false))
                        dashBoardNavMenu.getMenu().findItem(R.id.inbox).setVisible(false);
                    else
                        updateInboxMenuItem();
                    // Re-adds the anonymous badge that the try block removed.
                    updateAnonymousMenuItem();
                }
            }
        }
    }
}
