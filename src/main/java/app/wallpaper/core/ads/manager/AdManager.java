package app.wallpaper.core.ads.manager;

/**
 * Something that can show a full-screen ad on request.
 */
public interface AdManager {
    void showAd();
}
