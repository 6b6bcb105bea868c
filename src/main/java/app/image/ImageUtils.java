/*
 * Static helpers for images. saveBitmap writes a bitmap as a PNG under the public Pictures
 * directory and hands the path to MediaScanner. downloadBitmap fetches an image over HTTP and
 * decodes it. showToast posts a long toast on the activity's UI thread. saveBitmap sends its
 * messages through showToast, so they reach the UI thread whichever thread saves. downloadBitmap
 * blocks on network I/O, which Android does not allow on the main thread.
 */
package app.image;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elnovo.exo_wallpaper.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
    //save bitmap
    public static void saveBitmap(Activity activity, Bitmap bitmap) {
        // When the permission is denied, this call only asks for it and saves nothing. Nothing in
        // this class retries the save after the user answers request code 0, so the caller must
        // call saveBitmap again.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    0
            );
        } else {
            // The result is the external storage root followed by "/Pictures/exo_wallpaper".
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/" + "exo_wallpaper";
            File rootFile = new File(rootPath);
            if (!rootFile.exists()) {
                // mkdirs also creates any missing parent directories. Its result is ignored, so a
                // failure only surfaces as FileNotFoundException when the stream is opened below.
                rootFile.mkdirs();
            }
            // Each file is named after the current millisecond, so only saves made in distinct
            // milliseconds get distinct files.
            String fileName = System.currentTimeMillis() + ".png";
            String pathName = rootPath + "/" + fileName;
            File file = new File(pathName);

            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                MediaScanner.getInstance(activity).scanFile(pathName);
                showToast(activity, activity.getString(R.string.save_wise));
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException fileNotFoundException) {
                // Reached when the directory could not be made or the file cannot be opened for
                // writing. The user then sees the fail_save toast instead of save_wise.
                fileNotFoundException.printStackTrace();
                showToast(activity, activity.getString(R.string.fail_save));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the URL is malformed, the connection or read throws, or the server answers
     * with an error status, since getInputStream then throws. BitmapFactory also returns null when
     * the bytes are not a decodable image.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            // Releases the connection and its stream, whether the download worked or not.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void showToast(Activity activity, String message) {
        // runOnUiThread runs the toast at once on the UI thread and posts it otherwise.
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        });
    }
}
