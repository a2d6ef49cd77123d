/*
 * Retrofit callback for the user messages request that puts an unread badge on the Dashboard's
 * inbox menu item. A response is examined only while the network is available and the HTTP code is
 * 200. Its response object is parsed with Gson into PMessages, and a status other than success
 * shows the server message in a toast. The scan stops at the first message with is_read 0, and the
 * badge is drawn only for a logged-in user. Failures and lost connectivity end in short toasts.
 */
package app.downloader.dialogs;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PMessages;
import com.elrivik.mavayya.ui.activities.Dashboard;
import com.elrivik.mavayya.utils.Constants;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class MessagesCallback implements Callback<JsonObject> {

    public final Dashboard dashboard;

    public MessagesCallback(Dashboard context) {
        dashboard = context;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        if (Constants.isNetworkAvailable(dashboard)) {
            if (response.isSuccessful() && response.raw().code() == 200) {
                PMessages messagesModel = new Gson().fromJson(response.body().getAsJsonObject("response"), PMessages.class);
                if (messagesModel.getStatus().equalsIgnoreCase("success")) {
                    List<PMessages.DataBean> resultMessages = messagesModel.getDataBean();
                    for (int count = 0; count < resultMessages.size(); count++) {
                        // Example: read flags 1, 0, 0 stop at index 1. When no flag is 0, the loop
                        // ends and the inbox view is left as it was.
                        if (resultMessages.get(count).getIs_read() == 0) {
                            if (dashboard.prefs.prefs.getBoolean("isUserLoggedIn", false)) {
                                // A badge from an earlier response is removed first so repeated
                                // responses leave a single badge. The removal's exception is
                                // swallowed, for instance while inboxMenuView is still null.
                                try {
                                    dashboard.inboxMenuView.removeView(dashboard.inboxBadge);

                                } catch (Exception ignored) {

                                }


                                // The inbox item is looked up again in the navigation menu, and
                                // the badge layout is inflated against it without attaching, then
                                // added explicitly.
                                dashboard.inboxMenuView = dashboard.dashBoardNavMenu.findViewById(R.id.inbox);
                                dashboard.inboxBadge = LayoutInflater.from(dashboard).inflate(R.layout.menu_item_notification, dashboard.inboxMenuView, false);
                                dashboard.inboxMenuView.addView(dashboard.inboxBadge);
                            }
                            return;
                        }

                    }
                } else {
                    Toast.makeText(dashboard, messagesModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(dashboard, response.raw().message(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(dashboard, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
        if (Constants.isNetworkAvailable(dashboard)) {
            Log.d("response", String.valueOf(throwable.getMessage()));
            Toast.makeText(dashboard, "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dashboard, "No internet connection", Toast.LENGTH_SHORT).show();

        }
    }
}
