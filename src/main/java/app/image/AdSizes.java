package app.image;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/**
 * Banner sizes for the screen.
 */
public class AdSizes {
    // An anchored adaptive banner as wide as the screen.
    public static AdSize getAdSize(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
