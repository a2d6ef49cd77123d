/*
 * Handles the JSON reply of a profile lookup for InstagramDPDownloader, and both outcomes first
 * dismiss the downloader's progress dialog. A profile is shown only when the reply has response,
 * then data (non-empty), then graphql, then user, and the user object has profile_pic_url_hd. In
 * that case the profile card is made visible and populateProfile fills it from the user object. A
 * missing key, empty data, a JSON exception or a network error each end in showUserNotFound.
 */
package app.downloader.dialogs;

import android.view.View;

import com.elrivik.mavayya.ui.activities.InstagramDPDownloader;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public class InstagramProfileCallback implements JSONObjectRequestListener {

    public final InstagramDPDownloader downloader;

    public InstagramProfileCallback(InstagramDPDownloader downloader) {
        this.downloader=downloader;
    }

    @Override
    public void onError(ANError error) {
        downloader.progressDialog.dismiss();
        InstagramDPDownloader.showUserNotFound(downloader);
    }

    @Override
    public void onResponse(JSONObject response) {
        downloader.progressDialog.dismiss();
        // getJSONObject throws when response or data is absent, and the catch below turns that
        // into the not-found path.
        try {
            JSONObject responseJSONObject = response.getJSONObject("response");
            JSONObject dataJsonObject = responseJSONObject.getJSONObject("data");
            if (dataJsonObject.length() != 0) {
                if (dataJsonObject.has("graphql")) {
                    JSONObject graphQlResponseJSonObject = dataJsonObject.getJSONObject("graphql");
                    if (graphQlResponseJSonObject.has("user")) {
                        JSONObject userResponseJSonObject = graphQlResponseJSonObject.getJSONObject("user");
                        if (userResponseJSonObject.has("profile_pic_url_hd")) {
                            downloader.profileCard.setVisibility(View.VISIBLE);
                            InstagramDPDownloader.populateProfile(downloader, userResponseJSonObject);
                        } else {
                            InstagramDPDownloader.showUserNotFound(downloader);
                        }
                    } else {
                        InstagramDPDownloader.showUserNotFound(downloader);
                    }
                } else {
                    InstagramDPDownloader.showUserNotFound(downloader);
                }
            } else {
                InstagramDPDownloader.showUserNotFound(downloader);
            }
        } catch (Exception e) {
            e.printStackTrace();
            InstagramDPDownloader.showUserNotFound(downloader);
        }
    }
}
