// Stand-in for Google Mobile Ads' AdView (not the real SDK): a load shows a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;
    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds, even with no ad unit ID set; the SDK fetches over the network and can call
     * onAdFailedToLoad instead of onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placeholder == null) {
                    placeholder = new TextView(getContext());
                    placeholder.setText("Ad");
                    placeholder.setTextColor(Color.DKGRAY);
                    placeholder.setBackgroundColor(Color.rgb(238, 238, 238));
                    placeholder.setGravity(Gravity.CENTER);
                    int height = (int) (adSize.getHeight() * getResources().getDisplayMetrics().density);
                    addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        removeAllViews();
        placeholder = null;
        adListener = null;
    }
}
