package app.image;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands saved files to the platform media scanner so they show up in the gallery.
 */
public class MediaScanner {
    private final Context context;

    private MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    // Bound to the caller's application context; it keeps no state between calls.
    public static MediaScanner getInstance(Context context) {
        return new MediaScanner(context);
    }

    public void scanFile(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
