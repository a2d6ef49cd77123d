/*
 * Shows the stored user name and photo, lets the user replace the photo and sends the new picture
 * to the portal service. onCreate reads "userName" and "userImage" from AppPrefs and hands the
 * photo and logout choices to dialog listeners. A chosen picture comes back through
 * onActivityResult, which previews it, reads its bytes and passes them to uploadImage. uploadImage
 * posts them asynchronously and overwrites "userImage" only when the server reports success, so
 * the next onCreate loads the new URL.
 */
package com.elrivik.mavayya.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PProfile;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import app.downloader.dialogs.ProfileDismissListener;
import app.downloader.dialogs.ProfileLogoutListener;
import app.downloader.dialogs.ProfilePhotoPickerListener;
import app.stickers.ApiClient;
import app.stickers.AppPrefs;
import app.stickers.CircleTransform;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account screen, opened by Dashboard for a result: shows the stored user name and photo, changes
 * the photo from the camera (request 1) or the gallery (request 2) and logs out.
 */
public class ProfileActivity extends AppCompatActivity {
    public AppPrefs prefs;
    /**
     * Must name the file the camera wrote before a request-1 result arrives, because
     * onActivityResult builds the URI from it. Nothing in this class assigns it.
     */
    public File imageFile;
    public ImageView profileImage;
    public TextView profileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        prefs = new AppPrefs(this);
        profileImage = findViewById(R.id.profileImage);
        profileName = findViewById(R.id.profileName);
        profileName.setText(prefs.getString("userName"));
        // An empty stored URL skips the load, so the layout's own image stays in place.
        if (!prefs.getString("userImage").isEmpty()) {
            Picasso.with(this).load(prefs.getString("userImage")).transform(new CircleTransform()).into(profileImage);
        }

        findViewById(R.id.changePhoto).setOnClickListener(v -> {
            CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
            new AlertDialog.Builder(this)
                    .setTitle("Profile Photo")
                    .setItems(items, new ProfilePhotoPickerListener(this, items))
                    .show();
        });
        findViewById(R.id.logoutButton).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setPositiveButton("Yes", new ProfileLogoutListener(this))
                .setNegativeButton("No", new ProfileDismissListener(this))
                .show());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or any other request code, ends here. For example, a
        // cancelled camera (request 1, RESULT_CANCELED) shows and uploads nothing.
        if (resultCode != RESULT_OK || (requestCode != 1 && requestCode != 2)) return;
        // The camera wrote imageFile; the gallery hands back the picture's URI.
        Uri uri = requestCode == 1 ? Uri.fromFile(imageFile) : data.getData();
        // The preview is drawn from the local URI before the upload. The new picture therefore
        // shows even if the upload later fails, while the stored "userImage" changes only on a
        // successful reply.
        Picasso.with(this).load(uri).transform(new CircleTransform()).into(profileImage);
        // The whole file is read into one byte array, and try-with-resources closes the stream.
        // The last path segment becomes the upload's file name, e.g. IMG_1.jpg for a path ending
        // in /IMG_1.jpg. A read error only shows its message.
        try (BufferedSource source = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri)))) {
            uploadImage(source.readByteArray(), uri.getLastPathSegment());
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the picture as multipart form data (the user name as "name", the file as "image"); the
     * reply's image URL is stored as "userImage".
     */
    public void uploadImage(byte[] bytes, String fileName) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", prefs.getString("userName"))
                .addFormDataPart("image", fileName, RequestBody.create(MediaType.parse("image/*"), bytes))
                .build();
        ApiClient.getPortalService().uploadUserImage(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The payload sits under a nested "response" object in the reply body.
                    PProfile profile = new Gson().fromJson(response.body().getAsJsonObject("response"), PProfile.class);
                    // The status is compared ignoring case, so SUCCESS also counts. Any other
                    // status leaves "userImage" unchanged, but the server's message is still shown
                    // below.
                    if (profile.getStatus().equalsIgnoreCase("success")) {
                        prefs.editor.putString("userImage", profile.getDataBean().getImage());
                        prefs.editor.commit();
                    }
                    Toast.makeText(ProfileActivity.this, profile.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-2xx reply shows the HTTP status message. A network or conversion
                    // failure goes to onFailure instead.
                    Toast.makeText(ProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
