// Stand-in for Google Mobile Ads' AdLoader (not the real SDK): delivers placeholder native ads, one post each.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Delivers exactly count placeholder ads, one per main-looper post, and never fails, unlike
     * the SDK, which loads over the network and reports failures to the AdListener that
     * withAdListener drops here.
     */
    public void loadAds(AdRequest request, final int count) {
        remaining += count;
        handler.post(new Runnable() {
            private int left = count;

            @Override
            public void run() {
                left--;
                remaining--;
                listener.onUnifiedNativeAdLoaded(new PlaceholderNativeAd());
                if (left > 0) {
                    handler.post(this);
                }
            }
        });
    }

    public boolean isLoading() {
        return remaining > 0;
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }

    private static class PlaceholderNativeAd extends UnifiedNativeAd {
        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "A placeholder ad.";
        }

        @Override
        public String getCallToAction() {
            return "Install";
        }

        @Override
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.rgb(66, 133, 244));
                }
            };
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public String getStore() {
            return "Store";
        }

        @Override
        public Double getStarRating() {
            return 4.0;
        }

        @Override
        public String getAdvertiser() {
            return "Advertiser";
        }
    }
}
