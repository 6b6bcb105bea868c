/*
 * Hosts the app's main screen: a four-page pager that changes page only through tab clicks, with
 * one visible card marking the selected tab. onCreate inflates the binding first. It then starts
 * ad and messaging setup, wires the pager, loads saved bookmarks on a background thread into the
 * shared BookmarkManager collection, asks for permissions and binds the tab clicks. onDestroy
 * empties that collection again. Pressing back opens a native-ad exit dialog that finishes the
 * activity only on its exit callback, and each restart shows an ad through the application's ad
 * manager.
 */
package com.elnovo.exo_wallpaper.main;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.base.ApplicationClass;
import com.elnovo.exo_wallpaper.base.BaseActivity;
import com.elnovo.exo_wallpaper.base.BookmarkManager;
import com.elnovo.exo_wallpaper.database.BookmarkDatabase;
import app.wallpaper.core.ads.manager.AdManager;
import app.wallpaper.core.databinding.ActivityMainBinding;
import nativead.dialog.exit.NativeAdDialog;
import nativead.dialog.exit.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Counts onRestart calls for this activity instance; it starts at zero and is never reset.
     */
    private int restartCount = 0;

    /**
     * Any int modulo 1 is 0, so this returns true for every count (for example 3 % 1 == 0), and
     * onRestart shows the ad on each restart.
     */
    private boolean isRefreshDue() {
        return restartCount % 1 == 0;
    }

    /**
     * Both listener callbacks are empty, so granting or denying any of the listed permissions
     * changes nothing in this activity.
     */
    private void requestPermissions() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }
            @Override
            public void onPermissionDenied(List<String> arrayList) {
            }
        };
        // check() shows the request for the listed permissions; its outcome reaches this code only
        // through the listener above.
        TedPermission.create().setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.INTERNET, Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER,
                        Manifest.permission.READ_CONTACTS)
                .check();
    }

    /**
     * Completion of initialization is only logged and nothing waits for it; setAppMuted(true) asks
     * the Mobile Ads SDK to play ad audio muted.
     */
    private void initAds() {
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("MobileAds.initialize", "onInitializationComplete");
            }
        });
        MobileAds.setAppMuted(true);
    }

    private void loadBookmarks() {
        BookmarkDatabase database = BookmarkDatabase.getDatabase(getApplicationContext());
        // The database handle is taken on the calling thread, and the query runs on a new thread
        // that appends its rows to the static BookmarkManager.bookmarks collection. Nothing waits
        // for this thread, so code that reads the collection right after onCreate may still find
        // it empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BookmarkManager.bookmarks.addAll(database.bookmarkDao().getBookmarks());
            }
        }).start();
    }

    private FragmentStateAdapter pagerAdapter;
    private AdManager adManager;
    private ProgressBar progressBar;
    /**
     * The card order matches pager positions 0 to 3, which showTab indexes into; this reads
     * binding, so it must run after inflation in onCreate.
     */
    private void initTabCards() {
        tabCards = new ArrayList<CardView>();
        tabCards.add(binding.cardFirst);
        tabCards.add(binding.cardSecond);
        tabCards.add(binding.cardThird);
        tabCards.add(binding.cardFourth);
    }

    private ArrayList<CardView> tabCards;

    /**
     * Each select method jumps the pager without animation (false) and then shows the card for the
     * same position; the View argument is not used.
     */
    private void selectFirstTab(View view) {
        binding.viewPager.setCurrentItem(0, false);
        showTab(0);
    }

    private void selectSecondTab(View view) {
        binding.viewPager.setCurrentItem(1, false);
        showTab(1);
    }

    private void selectThirdTab(View view) {
        binding.viewPager.setCurrentItem(2, false);
        showTab(2);
    }

    private void selectFourthTab(View view) {
        binding.viewPager.setCurrentItem(3, false);
        showTab(3);
    }

    private void logAd(String str) {
        Log.d(tag, str);
    }

    /**
     * Maps the four tab views to positions 0 to 3 through the select methods.
     */
    private void bindTabClicks() {
        binding.tabFirst.setOnClickListener(view -> { selectFirstTab(view); });
        binding.tabSecond.setOnClickListener(view -> {selectSecondTab(view); });
        binding.tabThird.setOnClickListener(view -> {selectThirdTab(view); });
        binding.tabFourth.setOnClickListener(view -> {selectFourthTab(view); });
    }

    /**
     * Shows the card at position and sets every other card to GONE; a position outside 0 to 3
     * hides them all, e.g. showTab(5) leaves no card visible.
     */
    private void showTab(int position) {
        for (int i = 0; i < tabCards.size(); i++) {
            if (i == position) tabCards.get(position).setVisibility(View.VISIBLE);
            else tabCards.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * progressBar is assigned in onCreate, so calling this before onCreate has run hits a null
     * field.
     */
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press and stored in adDialog, which onAdShow reads.
        // super.onBackPressed is not called, so the activity closes only when the dialog reports
        // onExit.
        adDialog = new NativeAdDialog.Builder(this, 1, getString(R.string.ad_native_unit_id))
                .setListener(new NativeAdListener() {
                    @Override
                    public void onExit() {
                        finish();
                    }
                    @Override
                    public void onAdShow() {
                        logAd("onAdShow");
                        // adDialog was assigned the built dialog before show() was called, so the
                        // field is set when this callback runs.
                        adDialog.displayAd();
                    }
                    // Cancelling the dialog leaves the activity open.
                    @Override
                    public void onCancel() {
                    }
                })
                .build();
        adDialog.show();
    }
    NativeAdDialog adDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before progressBar, initTabCards, the pager setup and
        // bindTabClicks use it below.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressBar = binding.progressBar;

        ApplicationClass appClass = ((ApplicationClass)getApplication());
        // The ad manager comes from the application object and is used later in onRestart.
        adManager = appClass.getAppOpenAdManager();

        initAds();
        // Subscribes this install to the messaging topic "news"; the result of the instance-id
        // call on the next line is not kept.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        FirebaseInstanceId.getInstance().getInstanceId();

        initTabCards();
        pagerAdapter = new MainPagerAdapter(this);
        binding.viewPager.setAdapter((MainPagerAdapter)pagerAdapter);
        // With swiping off, the tab clicks bound below are the only way the page changes.
        binding.viewPager.setUserInputEnabled(false);
        loadBookmarks();
        requestPermissions();
        bindTabClicks();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared bookmark collection before teardown; loadBookmarks appends with
        // addAll, so the next onCreate would otherwise add the same rows again.
        BookmarkManager.bookmarks.clear();
        super.onDestroy();
    }

    ActivityMainBinding binding;
    @Override
    protected void onRestart() {
        super.onRestart();
        // The count is incremented before the check, so the first restart already counts as 1;
        // because isRefreshDue is always true, adManager.showAd runs on every restart.
        restartCount++;
        if (isRefreshDue()) adManager.showAd();
    }
}
