/*
 * Looks up a public profile by user name and lets the user save its picture. getPreview checks the
 * input and posts it as JSON; InstagramProfileCallback receives the reply. populateProfile fills
 * the card and stores profilePicUrl. Tapping download runs requestStoragePermission, whose grant
 * path calls downloadDp to load that URL into a DownloadSaveTarget. profilePicUrl stays null until
 * populateProfile has set it.
 */
package com.elrivik.mavayya.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.elrivik.mavayya.R;

import com.androidnetworking.common.ANRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.androidnetworking.AndroidNetworking;
import app.downloader.dialogs.InstagramProfileCallback;
import app.downloader.dialogs.InstagramDialogClickListener;
import app.downloader.dialogs.InstagramDownloadCancelListener;
import app.downloader.dialogs.DownloadSaveTarget;
import app.downloader.dialogs.InstagramDownloadDismissListener;
import app.stickers.CircleTransform;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public class InstagramDPDownloader extends AppCompatActivity {

    /**
     * ButterKnife fills these fields in onCreate and sets them back to null in onDestroy.
     */
    @BindView(R.id.username)
    public EditText instaUsername;
    @BindView(R.id.profile_image)
    public ImageView profile_image;
    @BindView(R.id.profileCard)
    public LinearLayout profileCard;
    @BindView(R.id.fullname)
    public TextView fullname;
    @BindView(R.id.bio)
    public TextView bio;
    @BindView(R.id.posts)
    public TextView posts;
    @BindView(R.id.followers)
    public TextView followers;
    @BindView(R.id.following)
    public TextView following;

    public Unbinder binder;

    public String username;

    public String profilePicUrl;
    public ProgressDialog progressDialog;
    // Picasso holds a Target weakly: kept here until the picture is saved.
    public DownloadSaveTarget saveTarget;

    @OnClick(R.id.getPreview)
    public void getPreview(View view) {
        // The text is used as typed, without trimming, so surrounding spaces are sent as part of
        // the name.
        username = instaUsername.getText()
                .toString();
        // The card is hidden at the start of every attempt, so an invalid entry or a new lookup
        // never leaves the previous profile on screen.
        profileCard.setVisibility(View.GONE);
        if (username.length() == 0) {
            instaUsername.setError(getResources().getString(R.string.validInstaUserName));
        } else if (username.contains("http") || username.contains("https")) {
            instaUsername.setError(getResources().getString(R.string.entterOnlyInstaUserName));
        } else {
            // Gson body of the form {"username": name}, attached to the POST below.
            JsonObject jsonObject = null;
            try {
                jsonObject = new JsonObject();
                jsonObject.addProperty("username", username);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Non-cancelable, so the user waits for the reply; a second lookup replaces the field,
            // and onDestroy dismisses only the newest dialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Fetching user profile data...");
            progressDialog.setCancelable(false);
            progressDialog.create();
            progressDialog.show();

            // The endpoint comes from the api.instagram system property and falls back to the
            // fixed default when the property is unset.
            ANRequest.PostRequestBuilder requestBuilder = AndroidNetworking.post(System.getProperty("api.instagram", "http://api.example/rest/api/getInstagramProfile"));
            requestBuilder.addApplicationJsonBody(jsonObject);
            ANRequest jsonHttpRequest = requestBuilder.build();
            // The callback dismisses the progress dialog when the reply or the error arrives.
            jsonHttpRequest.getAsJSONObject(new InstagramProfileCallback(this));
        }
    }

    /**
     * Dexter routes the result to one of three callbacks: a grant starts the download, a permanent
     * denial offers the settings page, and any other denial asks again.
     */
    public final void requestStoragePermission() {
        Dexter.withContext(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        try {
                            // Exceptions from starting the download are only printed; the user
                            // gets no message.
                            downloadDp(InstagramDPDownloader.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            showPermissionSettingsDialog(InstagramDPDownloader.this);
                        } else {
                            // Asking again right away means the prompt keeps coming back until the
                            // user grants it or chooses never to be asked again.
                            requestPermissionAgain(InstagramDPDownloader.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                            PermissionToken token) {
                        // Goes straight to the system prompt and shows no custom explanation.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Each call makes a new target and keeps it in saveTarget, replacing the previous one.
     */
    public static void downloadDp(InstagramDPDownloader downloader) {
        Picasso.with(downloader)
                .load(downloader.profilePicUrl)
                .into(downloader.saveTarget = new DownloadSaveTarget(downloader));
    }

    public static void requestPermissionAgain(InstagramDPDownloader downloader) {
        downloader.requestStoragePermission();
    }

    public static void showPermissionSettingsDialog(InstagramDPDownloader downloader) {
        AlertDialog.Builder builder = new AlertDialog.Builder(downloader);
        builder.setTitle("Need Permissions");
        builder.setCancelable(false);
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS",
                new InstagramDialogClickListener(downloader));
        builder.setNegativeButton("Cancel", new InstagramDownloadCancelListener(downloader));
        builder.show();
    }

    /**
     * The package: URI opens this app's own details page in system settings; request code 101 goes
     * back through onActivityResult.
     */
    public static void openAppSettings(InstagramDPDownloader downloader) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", downloader.getPackageName(), null);
        intent.setData(uri);
        downloader.startActivityForResult(intent, 101);
    }

    /**
     * Every key is required. If "edge_follow" is missing, profilePicUrl is already set, but the
     * image and all texts are left unchanged because the JSONException skips the rest.
     */
    public static void populateProfile(InstagramDPDownloader downloader, JSONObject jsonObject) {
        try {
            downloader.profilePicUrl = jsonObject.getString("profile_pic_url_hd");

            JSONObject followersJsonObject = jsonObject.getJSONObject("edge_followed_by");
            JSONObject followingJsonObject = jsonObject.getJSONObject("edge_follow");

            RequestCreator request = Picasso.with(downloader)
                    .load(downloader.profilePicUrl);
            request.transform(new CircleTransform());
            // The circle transform crops the preview to a circle; the null callback means load
            // success or failure is not reported.
            request.into(downloader.profile_image, null);

            downloader.fullname.setText(jsonObject.getString("full_name"));
            downloader.bio.setText(jsonObject.getString("biography"));
            downloader.followers.setText(followersJsonObject.getString("count"));
            downloader.following.setText(followingJsonObject.getString("count"));
            downloader.posts.setText(jsonObject.getJSONObject("edge_owner_to_timeline_media").getString("count"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_instagram_d_p_downloader);

        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        binder = ButterKnife.bind(this);
        // Assumes the theme provides an action bar; without one this line throws a
        // NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws if the bindings were already cleared, so it must run once per bind.
        binder.unbind();
        // Dismissing here keeps a dialog that is still showing from outliving its window when the
        // activity is destroyed mid-request.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void showUserNotFound(InstagramDPDownloader downloader) {
        AlertDialog.Builder builder = new AlertDialog.Builder(downloader);
        builder.setTitle(downloader.getResources().getString(R.string.alert));
        builder.setCancelable(true);
        // The user name is placed into the format string, for example as its %s.
        String message = String.format(downloader.getResources().getString(R.string.noUserFound), downloader.username);
        builder.setMessage(message);


        builder.setPositiveButton(downloader.getResources().getString(R.string.ok), new InstagramDownloadDismissListener(downloader));
        builder.create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow has an action; every other item still returns true.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
            }
        }
        return true;
    }


}
