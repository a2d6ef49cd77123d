package app.downloader.dialogs;

import android.view.View;

import com.elrivik.mavayya.ui.activities.InstagramDPDownloader;

import e.d.d.a;
import e.d.f.f_2;

import org.json.JSONObject;

/**
 * Looks for response.data.graphql.user.profile_pic_url_hd; any missing level counts as profile not
 * found.
 */
public class InstagramProfileCallback implements f_2 {

    public final InstagramDPDownloader downloader;

    public InstagramProfileCallback(InstagramDPDownloader Downloader) {
        this.downloader=Downloader;
    }

    @Override
    public void a(a error) {
        // Network or server errors are shown as profile not found, like a missing profile.
        InstagramDPDownloader.onProfileNotFound(downloader);
    }

    @Override
    public void b(JSONObject response) {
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
                            InstagramDPDownloader.showProfile(downloader, userResponseJSonObject);
                        } else {
                            InstagramDPDownloader.onProfileNotFound(downloader);
                        }
                    } else {
                        InstagramDPDownloader.onProfileNotFound(downloader);
                    }
                } else {
                    InstagramDPDownloader.onProfileNotFound(downloader);
                }
            } else {
                InstagramDPDownloader.onProfileNotFound(downloader);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
