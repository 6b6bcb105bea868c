package app.about;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.base.BaseFragment;

import app.databinding.AboutBinding;
import app.image.AdSizes;

/**
 * Screen with the app version, developer, rate, share and feedback buttons, and a banner ad.
 * binding is set in onCreateView and read by onViewCreated and the handlers.
 */
public class AboutFragment extends BaseFragment {
    AboutBinding binding;
    AdView adView;

    //These methods are used to click the developer button to move to the dev's page
    private void onDeveloperClick(View view) {
        openDeveloperPage();
    }

    //This method is used when you click a button
    private void onRateClick(View view) {
        // The store link is built from the running package name, so it follows whatever
        // application id the build uses.
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                                "https://play.google.com/store/apps/details?id="
                                        + hostActivity.getPackageName())
                )
        );
    }

    // This method is used when the share button is pressed
    private void onShareClick(View view) {
        shareApp();
    }

    // Used to send an e-mail when the e-mail button is pressed
    private void onFeedbackClick(View view) {
        sendFeedbackEmail();
    }

    //Used to show ads in the upper part of the content
    private void loadBannerAd() {
        // When getContext() returns null, no banner is created and adView stays null.
        if (getContext() != null) {
            adView = new AdView(getContext());
            adView.setAdUnitId(getString(R.string.ad_banner_unit_id));
            // binding must already be inflated here, because the ad view is added to
            // binding.adContainer.
            binding.adContainer.addView(adView);

            AdRequest adRequest =
                    new AdRequest.Builder().build();

            AdSize adSize = AdSizes.getAdSize(getContext());
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            // Every override defers to super; only the failure and load callbacks add logging.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(error);
                    // A failed request is only logged; nothing retries and the container keeps the
                    // empty ad view.
                    Log.e(logTag, "Banner Ad: onAdFailedToLoad()." + error.toString());
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    Log.d(logTag, "Banner Ad : onAdLoaded(). 광고 로딩이 끝났을 때 실행됩니다.");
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
    }


    //This method is used to move to the developer's page when the developer's page button is pressed.
    private void openDeveloperPage() {
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                                "https://play.google.com/store/apps/developer?id=Example+Developer")
                )
        );
    }

    //Used to send an e-mail when the e-mail button is pressed.
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(
                Intent.EXTRA_EMAIL,
                new String[]{"feedback@studio.example"}
        );
        // The subject is the package name, so feedback mail shows which app it came from.
        intent.putExtra(Intent.EXTRA_SUBJECT, hostActivity.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, "text");

        startActivity(intent);
    }

    // Used when the share button is pressed
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // The shared text is the store link for this package.
        String body = "http://play.google.com/store/apps/details?id=" + hostActivity.getPackageName();
        String sub = "Your Boday Here";

        intent.putExtra(Intent.EXTRA_SUBJECT, sub);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // A chooser is used, so the user picks the target app on every share.
        startActivity(Intent.createChooser(intent, "shere Using"));
    }

    //Used to get the version name of the application
    private String getAppVersion() {
        // Empty default: if the package lookup fails, the label shows just "v".
        String versionName = "";
        try {
            versionName = hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The version label is built by string concatenation instead of a resource, hence the lint
     * suppression.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBannerAd();
        // A versionName of "1.2.0" shows as "v1.2.0".
        binding.versionText.setText("v" + getAppVersion());
        // Each handler ignores the clicked view and only forwards to a private method.
        binding.developerButton.setOnClickListener(this::onDeveloperClick);
        binding.rateButton.setOnClickListener(this::onRateClick);
        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.feedbackButton.setOnClickListener(this::onFeedbackClick);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.destroy();
        }
    }

    /* activity passes in (a) the parent ViewGroup (b) the saved state (used to restore the UI)
     * returns a view for the fragment's GUI
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the container receives the returned root itself. The
        // binding is kept for the handlers and the ad container.
        binding = AboutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
