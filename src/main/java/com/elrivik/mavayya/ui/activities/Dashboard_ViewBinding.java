/*
 * Binds the four view fields of a Dashboard from its inflated layout, and clears them again on
 * unbind.
 */
package com.elrivik.mavayya.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.elrivik.mavayya.R;

public class Dashboard_ViewBinding implements Unbinder {
  public Dashboard target;

  public Dashboard_ViewBinding(Dashboard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or has another view
    // type, so layout changes fail at bind time.
    target.dashBoardNavMenu = Utils.findRequiredViewAsType(source, R.id.dashBoardNavMenu, "field 'dashBoardNavMenu'", BottomNavigationView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Nulls its own target before the fields, so only the first call clears them and later calls
   * throw.
   */
  @Override
  public void unbind() {
    Dashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashBoardNavMenu = null;
    target.navigationView = null;
    target.drawer = null;
    target.toolbar = null;
  }
}
