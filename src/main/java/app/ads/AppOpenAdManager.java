/*
 * Keeps at most one app-open ad in memory and tracks the foreground activity to show it over. The
 * builder constructs the manager, which registers itself for activity lifecycle callbacks, and
 * then starts the first load. showAd shows the held ad over the latest started or resumed
 * activity. When no ad is held, showAd starts a load and shows nothing this time. Dismissal drops
 * the shown ad and loads the next one, so each loaded ad is shown at most once.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.wallpaper.core.ads.manager.AdManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad loaded and shows it over the current activity on showAd().
 */
public class AppOpenAdManager implements AdManager, Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final String adUnitId;
    /**
     * Null until a load succeeds, and null again after dismissal; showAd uses this to choose
     * between showing and loading.
     */
    private AppOpenAd appOpenAd;
    private boolean isShowingAd;
    /**
     * Set while a load is in flight, so repeated showAd calls made before the callback fires don't
     * start parallel loads; both load callbacks clear it.
     */
    private boolean isLoadingAd;
    private Activity currentActivity;

    private AppOpenAdManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        // Registering here lets currentActivity be filled in as activities start, before the first
        // showAd call.
        application.registerActivityLifecycleCallbacks(this);
    }

    private void loadAd() {
        if (isLoadingAd) return;
        isLoadingAd = true;
        AppOpenAd.load(
                application,
                adUnitId,
                new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }
                });
    }

    @Override
    public void showAd() {
        if (appOpenAd == null) {
            // The ad loaded by this call is shown only by a later showAd; this call returns
            // without showing anything.
            loadAd();
            return;
        }
        // If an ad is already on screen, or there is no live activity to attach to, the held ad is
        // kept for a later call.
        if (isShowingAd || currentActivity == null) return;

        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // An app-open ad shows once; the next one is loaded for the next return.
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one, so destroying an older
        // activity after another has resumed keeps the newer reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static class AppOpenAdBuilder {
        private final Application application;
        private final String adUnitId;

        public AppOpenAdBuilder(Application application, String adUnitId) {
            this.application = application;
            this.adUnitId = adUnitId;
        }

        // Builds the manager and starts loading the first ad.
        public AppOpenAdManager build() {
            AppOpenAdManager manager = new AppOpenAdManager(application, adUnitId);
            manager.loadAd();
            return manager;
        }
    }
}
