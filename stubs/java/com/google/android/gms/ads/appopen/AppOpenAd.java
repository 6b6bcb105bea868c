// Stand-in for Google Mobile Ads' AppOpenAd (not the real SDK): shows AdActivity as the ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /**
     * Always delivers a new ad on the next main-looper turn and never calls
     * onAppOpenAdFailedToLoad, unlike the SDK's network load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAppOpenAdLoaded(new AppOpenAd() {
                });
            }
        });
    }

    public void show(Activity activity, final FullScreenContentCallback callback) {
        AdActivity.pendingOnClose = new Runnable() {
            @Override
            public void run() {
                callback.onAdDismissedFullScreenContent();
            }
        };
        activity.startActivity(new Intent(activity, AdActivity.class));
        callback.onAdShowedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
