package com.elnovo.exo_wallpaper.base;

import android.app.Application;

import app.ads.AppOpenAdManager;
import app.api.PreferenceStore;
import com.google.android.gms.ads.MobileAds;
import com.elnovo.exo_wallpaper.R;

/**
 * Process-wide setup that runs before any activity is created.
 */
public class ApplicationClass extends Application {
    PreferenceStore appDataStore;

    // Object for showing App open ads
    private AppOpenAdManager appOpenAdManager;

    // This method is used to retrieve AppOpenAdManager
    public AppOpenAdManager getAppOpenAdManager() {
        // Null only until onCreate has run.
        return appOpenAdManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this);

        appDataStore = new PreferenceStore(getApplicationContext());

        // Create app open ad manager object
        appOpenAdManager =
                new AppOpenAdManager.AppOpenAdBuilder(
                        this, // Parameter value is not activity but application class
                        // Ad ID
                        getApplicationContext().getString(
                                R.string.ad_open_unit_id
                        )
                ).build();

    }
}
