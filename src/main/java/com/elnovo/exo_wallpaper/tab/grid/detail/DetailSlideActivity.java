package com.elnovo.exo_wallpaper.tab.grid.detail;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.core.common.databinding.ActivityDetailSlideBinding;
import app.dialog.CategoryDialog;
import app.core.common.dialog.CategoryListener;
import app.image.AdSizes;
import app.image.ImageUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.base.BookmarkManager;
import com.elnovo.exo_wallpaper.database.Bookmark;
import com.elnovo.exo_wallpaper.database.BookmarkDatabase;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Full-screen pager over the grid's images, with banner, interstitial and native ads, plus a
 * dialog whose options set or save the current image on a worker thread.
 */
public class DetailSlideActivity extends AppCompatActivity {

    private final String tag = getClass().getSimpleName();

    ActivityDetailSlideBinding binding;
    InterstitialAd interstitialAd;         // 전면광고
    private DetailAdapter adapter;
    DetailViewModel viewModel;

    AdView bannerAdView;      // 배너광고
    private AdLoader nativeAdLoader;
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    public final int adFrequency = 10;

    CategoryDialog wallpaperDialog;
    CategoryListener optionListener;

    /**
     * Lets only one wallpaper or save job run at a time. Each job clears it in its finally block,
     * whether it succeeds or throws.
     */
    private final AtomicBoolean isSettingWallpaper = new AtomicBoolean(false);

    /**
     * This same list instance is handed to DetailAdapter, so flag and native-ad changes made here
     * reach the adapter without copying.
     */
    private ArrayList<GridItem> images;
    private int position;                   // 현재 이미지의 포지션
    private int tabNumber;                  // 현재 탭 번호

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailSlideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        viewModel.setDatabase(BookmarkDatabase.getDatabase(getApplicationContext()));

        // init
        Intent intent = getIntent();
        if (intent != null) {
            images = intent.getParcelableArrayListExtra("imageLinks");
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getNativeAd() != null)
                    Log.d("네이티브 광고: ", "낫널"+i);
                // Flags are refreshed from BookmarkManager, so like icons follow the stored
                // bookmarks rather than whatever state the caller sent.
                images.get(i).setFlag(BookmarkManager.getInstance().isBookmarked(images.get(i).getId()));
            }
            // Both extras fall back to 0 when absent, which opens the first image and tags
            // bookmarks with tab 0.
            position = intent.getIntExtra("position", 0);
            tabNumber = intent.getIntExtra("tabNumber", 0);
        }

        // observeViewModel comes after setupViewPager because its observer reads adapter, which
        // setupViewPager creates.
        loadInterstitialAd();
        loadBannerAd();
        loadNativeAds();
        setupViewPager();
        setupCloseButton();
        initOptionDialog();
        observeViewModel();

    }

    @Override
    protected void onDestroy() {
        bannerAdView.destroy();
        for (UnifiedNativeAd ad : nativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }

    private void setupCloseButton() {
        binding.closeButton.setOnClickListener(this::closeActivity);
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_full_video_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("@@@", "onAdFailedToLoad " + i);
            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLoaded() {
                Log.d("@@@", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    private void initOptionDialog() {
        try {
            // If construction throws, wallpaperDialog stays null. The item click listener checks
            // for null, so the button then does nothing.
            optionListener = option -> handleOptionSelected(option);
            wallpaperDialog = new CategoryDialog(this, optionListener);
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupViewPager() {
        // Falls back to an empty list, so the adapter always gets a non-null list even without the
        // intent extra.
        if (images == null) {
            images = new ArrayList<>();
        }
        adapter = new DetailAdapter(images, new OnLikeClickListener() {
            @Override
            public void onLikeClick(GridItem image) {
                // The flag holds the current state, so a liked image is unliked and any other is
                // liked. The icon is not changed here; it updates when likeStatus reports the
                // finished DB write.
                if (image.getFlag()) {
                    viewModel.unlikeImage(new Bookmark(image.getId(), tabNumber));
                }
                else {
                    viewModel.likeImage(new Bookmark(image.getId(), tabNumber));
                }
            }
        });
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(position, false);

        adapter.setItemClickListener(new OnItemClickListener() {        // 배경화면 설정 버튼을 눌러 dialog 보이게 하는 listener
            @Override
            public void onItemClick(GridItem item) {
                // The isShowing check keeps repeated taps from opening the dialog twice.
                if (wallpaperDialog != null && !wallpaperDialog.isShowing()) {
                    wallpaperDialog.show();
                }
            }
        });

        adapter.notifyDataSetChanged();
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Runs on the thread started in handleOptionSelected, since downloadBitmap blocks. Toasts
     * therefore go through showToastOnUiThread. FLAG_SYSTEM targets the home screen only.
     */
    private void setHomeWallpaper() {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(images.get(binding.viewPager.getCurrentItem()).getId());
            WallpaperManager manager = WallpaperManager.getInstance(this);
            manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            showToastOnUiThread("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        }
        catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showToastOnUiThread("Something went wrong");
        }
        finally {
            isSettingWallpaper.set(false);
        }
    }

    /**
     * Same flow as setHomeWallpaper, but FLAG_LOCK targets the lock screen only.
     */
    private void setLockWallpaper() {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(images.get(binding.viewPager.getCurrentItem()).getId());
            WallpaperManager manager = WallpaperManager.getInstance(this);
            manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            showToastOnUiThread("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        }
        catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showToastOnUiThread("Something went wrong");
        }
        finally {
            isSettingWallpaper.set(false);
        }
    }

    /**
     * No target flag is given, so the platform default applies, which covers both home and lock
     * screen on API 24 and up.
     */
    private void setSystemWallpaper() {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(images.get(binding.viewPager.getCurrentItem()).getId());
            WallpaperManager manager = WallpaperManager.getInstance(this);
            manager.setBitmap(bitmap);
            showToastOnUiThread("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        }
        catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showToastOnUiThread("Something went wrong");
        }
        finally {
            isSettingWallpaper.set(false);
        }
    }

    /**
     * Unlike the wallpaper options, saving shows no toast either way; a failure is only logged.
     */
    private void saveImage() {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(images.get(binding.viewPager.getCurrentItem()).getId());
            ImageUtils.saveBitmap(this, bitmap);
            wallpaperDialog.dismiss();
        }
        catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
        }
        finally {
            isSettingWallpaper.set(false);
        }
    }

    private void handleOptionSelected(int option) {
        // getAndSet checks and claims in one atomic step, so a second tap while a job runs returns
        // here at once.
        if (isSettingWallpaper.getAndSet(true)) return;

        // The interstitial is shown before the job starts, whatever the job's outcome.
        showFullVideoAd2();         // 선택 이벤트 시 광고 띄워주는 부분
        Thread wallpaperThread = null;
        // Option 0 sets home, 1 sets lock, 2 sets the default target, 3 saves the image.
        switch (option) {
            case 0:
                wallpaperThread = new Thread(() -> setHomeWallpaper());
                break;
            case 1:
                wallpaperThread = new Thread(() -> setLockWallpaper());
                break;
            case 2:
                wallpaperThread = new Thread(() -> setSystemWallpaper());
                break;
            case 3:
                wallpaperThread = new Thread(() -> saveImage());
                break;
            default:
                return;
        }
        wallpaperThread.start();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void loadBannerAd() {
        // Dynamically generate an AdView.
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.ad_banner_unit_id));
        // Add the AdView to the content view container.
        binding.bannerContainer.addView(bannerAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize size = AdSizes.getAdSize(this);
        bannerAdView.setAdSize(size);
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // 광고가 로딩에 실패했을때 실행됩니다.
                super.onAdFailedToLoad(loadAdError);
                Log.e(tag, "Banner Ad: onAdFailedToLoad()." + loadAdError.toString());
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // 광고가 로딩이 끝났을 때 실행됩니다.
                Log.d(tag, "Banner Ad : onAdLoaded(). 광고 로딩이 끝났을 때 실행됩니다.");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    private void loadNativeAds() {
        // One request asks for up to 10 native ads. Each loaded ad is kept in nativeAds.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_native_unit_id));
        nativeAdLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                nativeAds.add(nativeAd);
                // The success and failure callbacks use the same gate before insertNativeAds, so a
                // failed request can still place the ads already collected.
                if (!nativeAdLoader.isLoading()) {
                    insertNativeAds();
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A nativeAd loader failed to load an ad.
                if (!nativeAdLoader.isLoading()) {
                    insertNativeAds();
                }
            }
        }).build();
        nativeAdLoader.loadAds(new AdRequest.Builder().build(), 10);
    }

    private void observeViewModel() {
        viewModel.getLikeStatus().observe(this, new Observer<GridItem>() {
            @Override
            public void onChanged(GridItem myImage) {
                // The ViewModel sends a freshly built GridItem, so this lookup relies on GridItem
                // equality, not identity. -1 means the item is not in this pager's list.
                int index = images.indexOf(myImage);
                if (index == -1) {
                    showToastOnUiThread("A temporary error has occurred.");
                    return;
                }
                images.get(index).setFlag(myImage.getFlag());
                adapter.notifyItemChanged(index);
            }
        });

        viewModel.getErrorLiveData().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                showToastOnUiThread("A temporary error has occurred.");
            }
        });
    }

    /**
     * Ads go every 4 items outward from the opened position, alternating after and before it. The
     * opened page, the first item and the last item never get one. Example with position 10, 30
     * images and 3 ads: ad 1 goes to 14 and 6, ad 2 to 18 and 2, and ad 3 to 22 only, since down
     * is then -2.
     */
    private void insertNativeAds() {
        int down = position - 4;
        int up = position + 4;

        // Nothing is placed when no ad arrived.
        if (nativeAds.size() <= 0) return;

        for (UnifiedNativeAd ad : nativeAds) {
            if (images.size() - 1 > up) {
                images.get(up).setNativeAd(ad);
                adapter.notifyItemChanged(up);
                up += 4;
            }
            if (down > 0) {
                images.get(down).setNativeAd(ad);
                adapter.notifyItemChanged(down);
                down -= 4;
            }
        }
    }

    private void showFullVideoAd2() {
        if (interstitialAd != null)
            interstitialAd.show();
        else
            Log.d(tag, "showFullVideoAd(): The interstitial ad wasn't ready yet.");
    }

    /**
     * Toasts must be shown on the main thread. The worker-thread jobs call this wrapper instead of
     * showToast.
     */
    private void showToastOnUiThread(String message) {
        runOnUiThread(() -> showToast(message));
    }
}
