/*
 * Ties the drawer to the toolbar's menu button. Whenever the drawer starts settling open or shut,
 * it lets the preview react and shows the add image entry only while a picture is loaded.
 */
package com.valnovan.phonto;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final PhontoActivity owner;
    /**
     * The drawer's menu is held here so the add image entry can be shown or hidden.
     */
    final NavigationView navigationView;
    NavigationDrawerToggle(PhontoActivity owner, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, NavigationView navigationView) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.owner = owner;
        this.navigationView = navigationView;
    }
    @Override
    public void onDrawerStateChanged(int state) {
        // While the drawer is moving, notify the preview and show "add image" only when an image is loaded.
        if(state== DrawerLayout.STATE_SETTLING) {
            if (owner.preview != null)
                owner.preview.activityWillOpenMenu();
            boolean canAddImage = owner.preview != null && owner.preview.previewImageBitmap != null;
            MenuItem addImageItem = navigationView.getMenu().findItem(R.id.add_image);
            addImageItem.setVisible(canAddImage);
        }
        // The base call keeps the toolbar icon and its open and close descriptions in step with
        // the drawer.
        super.onDrawerStateChanged(state);
    }
}
