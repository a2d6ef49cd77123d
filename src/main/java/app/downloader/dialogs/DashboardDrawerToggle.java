/*
 * Extends the action bar drawer toggle so that whenever the navigation drawer finishes opening or
 * closing, the Dashboard's options menu is invalidated and rebuilt. The base class handles the
 * toolbar icon first.
 */
package app.downloader.dialogs;

import android.app.Activity;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elrivik.mavayya.ui.activities.Dashboard;

import androidx.appcompat.app.ActionBarDrawerToggle;

@SuppressWarnings("all")
public class DashboardDrawerToggle extends ActionBarDrawerToggle {

    public final Dashboard dashboard;

    /**
     * The Dashboard is taken separately from the Activity given to the base toggle, and only the
     * Dashboard receives the invalidateOptionsMenu calls.
     */
    public DashboardDrawerToggle(Dashboard dashboardActivity,Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        dashboard=dashboardActivity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        dashboard.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        dashboard.invalidateOptionsMenu();
    }

}
