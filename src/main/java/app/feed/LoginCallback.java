package app.feed;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.PLoginUser;
import com.elrivik.mavayya.utils.Constants;

import o.c0;
import o.d;
import o.f_2;

public class LoginCallback implements f_2<JsonObject> {

    public final ProfileFragment owner;

    public LoginCallback(final ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(final d<JsonObject> call, final c0<JsonObject> response) {
        if (Constants.isNetworkAvailable(this.owner.t())) {
            if (response.a() && response.a.h == 200) {
                try {
                    Gson gson = new Gson();
                    PLoginUser loginUser = gson.fromJson(response.b.getAsJsonObject("response"), PLoginUser.class);

                    if (loginUser.getStatus().equalsIgnoreCase("success")) {
                        owner.session.editor.putString("userName", loginUser.getDataBean().getUsername());
                        owner.session.editor.commit();
                        owner.session.editor.putLong("userId", loginUser.getDataBean().getId());
                        owner.session.editor.commit();
                        owner.session.editor.putString("password", loginUser.getDataBean().getPassword());
                        owner.session.editor.commit();
                        owner.session.editor.putBoolean("isUserLoggedIn", true);
                        owner.session.editor.commit();
                        owner.dashboard.showFragment(new ProfileFragment());
                        owner.dashboard.refreshLoginState();
                    } else {
                        Toast.makeText(this.owner.t(), loginUser.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this.owner.t(), "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                }
            } else if (response.a() && response.a.h == 400) {
                Toast.makeText(this.owner.t(), response.a.i, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.owner.t(), response.a.i, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.owner.t(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        ProfileFragment.dismissProgressFor(this.owner);
    }

    @Override
    public void b(final d<JsonObject> call, final Throwable throwable) {
        if (Constants.isNetworkAvailable(this.owner.t())) {
            Log.d("response", throwable.getMessage());
            Toast.makeText(this.owner.t(), "Something went wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.t(), "No internet connection", Toast.LENGTH_SHORT).show();

        }
        ProfileFragment.dismissProgressFor(this.owner);
    }
}
