package com.elnovo.exo_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnovo.exo_wallpaper.base.BookmarkManager;
import com.elnovo.exo_wallpaper.database.BookmarkDatabase;
import com.google.firebase.provider.FirebaseInitProvider;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host part that Android does and Robolectric leaves out, shared by the tests and the start:
 * the manifest's content providers, the stub server behind the URL settings, and waiting for
 * work that other threads post to the main looper.
 */
public final class TestHost {
    private TestHost() {
    }

    /** Starts the content providers that Android starts before the first activity. */
    public static void startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.elnovo.exo_wallpaper.firebaseinitprovider");
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.elnovo.exo_wallpaper.tedpermissionprovider");
    }

    /** Starts the stub server over a data folder and points both URL settings at it. */
    public static StubServer startServer(File dataDir) throws Exception {
        StubServer server = StubServer.start(0, dataDir);
        System.setProperty("wallpaper.api", server.baseUrl());
        System.setProperty("moreapps.url", server.baseUrl() + "/worldwallpaper/moreapp.php");
        return server;
    }

    /** The sample data that ships in stubs/. */
    public static File sampleData() {
        return new File("stubs/data").getAbsoluteFile();
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Clears the process-wide state that outlives one test's application. */
    public static void reset() throws Exception {
        BookmarkManager.bookmarks.clear();
        Field instance = BookmarkDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
