// Stand-in for the nativead.dialog.exit library's NativeAdDialog (not the real library): an exit
// dialog with a native ad from the ads stand-in and Exit / Cancel buttons.
package nativead.dialog.exit;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdDialog {
    private final Activity activity;
    private final String adUnitId;
    private final NativeAdListener listener;
    private Dialog dialog;
    private FrameLayout adContainer;
    private UnifiedNativeAd nativeAd;

    private NativeAdDialog(Activity activity, String adUnitId, NativeAdListener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        adContainer = new FrameLayout(activity);
        root.addView(adContainer);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button exit = new Button(activity);
        exit.setText("Exit");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onExit();
            }
        });
        Button cancel = new Button(activity);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
        buttons.addView(exit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();

        new AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                nativeAd = ad;
                listener.onAdShow();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public void displayAd() {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setTextColor(Color.BLACK);
        headline.setTextSize(20);
        headline.setText(nativeAd.getHeadline());
        TextView body = new TextView(activity);
        body.setTextColor(Color.DKGRAY);
        body.setText(nativeAd.getBody());
        content.addView(headline);
        content.addView(body);
        adView.addView(content);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setNativeAd(nativeAd);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    public static class Builder {
        private final Activity activity;
        private final String adUnitId;
        private NativeAdListener listener;

        public Builder(Activity activity, int style, String adUnitId) {
            this.activity = activity;
            this.adUnitId = adUnitId;
        }

        public Builder setListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdDialog build() {
            return new NativeAdDialog(activity, adUnitId, listener);
        }
    }
}
