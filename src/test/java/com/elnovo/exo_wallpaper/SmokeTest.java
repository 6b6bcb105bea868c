package com.elnovo.exo_wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.elnovo.exo_wallpaper.main.MainActivity;
import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.elnovo.exo_wallpaper.firebaseinitprovider");
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider.class, "com.elnovo.exo_wallpaper.tedpermissionprovider");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a);
    }
}
