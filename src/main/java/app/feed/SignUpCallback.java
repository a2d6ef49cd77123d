/*
 * Handles the reply to a sign-up request from a ProfileFragment. A reply with status 200 is parsed
 * into a PCreateUser. On a success status, the new user's name and id go into the session and any
 * stored password is removed. The owner then shows a dialog with the user name and the password
 * returned by the server, and the logged-in flag is set. Failures of any kind end in a toast, and
 * the owner's progress indicator is dismissed on every path.
 */
package app.feed;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.PCreateUser;
import com.elrivik.mavayya.utils.Constants;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class SignUpCallback implements Callback<JsonObject> {

    public final ProfileFragment owner;

    public SignUpCallback(final ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        if (Constants.isNetworkAvailable(this.owner.getContext())) {
            if (response.isSuccessful() && response.raw().code() == 200) {
                try {
                    Gson gson = new Gson();
                    // A null body, a missing "response" member or a null status throws here or
                    // just below and is caught, giving the generic retry toast.
                    PCreateUser pCreateUser = gson.fromJson(response.body().getAsJsonObject("response"), PCreateUser.class);

                    if (pCreateUser.getStatus().equalsIgnoreCase("success")) {
                        owner.session.editor.putString("userName", pCreateUser.getDataBean().getUsername());
                        owner.session.editor.commit();
                        owner.session.editor.remove("password");
                        owner.session.editor.commit();
                        owner.session.editor.putLong("userId", pCreateUser.getDataBean().getId());
                        owner.session.editor.commit();
                        // The password shown comes from the server's reply; the session no longer
                        // holds one after the removal above.
                        this.owner.showPasswordDialog(pCreateUser.getDataBean().getUsername(), pCreateUser.getDataBean().getPassword());
                        // The logged-in flag is set only after the dialog call returns, and unlike
                        // login no fragment is replaced here.
                        owner.session.editor.putBoolean("isUserLoggedIn", true);
                        owner.session.editor.commit();
                    } else {
                        Toast.makeText(this.owner.getContext(), pCreateUser.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this.owner.getContext(), "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.owner.getContext(), response.raw().message(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.owner.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();

        }
        this.owner.dismissProgress();
    }

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable throwable) {
        if (Constants.isNetworkAvailable(this.owner.getContext())) {
            Log.d("response", String.valueOf(throwable.getMessage()));
            Toast.makeText(this.owner.getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        this.owner.dismissProgress();
    }
}
