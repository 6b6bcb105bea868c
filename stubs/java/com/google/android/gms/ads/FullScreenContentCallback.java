// Stand-in for Google Mobile Ads' FullScreenContentCallback (not the real SDK): callbacks do nothing.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
