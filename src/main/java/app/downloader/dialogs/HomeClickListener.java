/*
 * Click listener for views on the Home screen, holding the Home activity it was built with.
 */
package app.downloader.dialogs;

import android.view.View;

import com.elrivik.mavayya.ui.activities.Home;

public class HomeClickListener implements View.OnClickListener {

    public final Home home;

    public HomeClickListener(Home home) {
        this.home=home;
    }

    @Override
    public void onClick(View view) {

    }
}
