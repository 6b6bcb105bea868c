package com.elnovo.exo_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnovo.exo_wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start (README): serves stubs/data from the stub server, does the host part that Android
 * does (content providers), starts the launcher activity, waits for the first grid and prints
 * what the screen shows, with a PNG screenshot. Run with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = TestHost.startServer(TestHost.sampleData());
        try {
            TestHost.startProviders();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            TestHost.waitFor(() -> {
                RecyclerView grid = find(root, R.id.recyclerView, RecyclerView.class);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            });
            // Glide fetches and decodes the posters on its own threads.
            long glideEnd = System.currentTimeMillis() + 3000;
            TestHost.waitFor(() -> System.currentTimeMillis() > glideEnd);
            List<String> tabs = new ArrayList<>();
            for (int id : new int[]{R.id.tabFirst, R.id.tabSecond, R.id.tabThird, R.id.tabFourth}) {
                tabs.add(((TextView) activity.findViewById(id)).getText().toString());
            }
            System.out.println("Bottom tabs: " + tabs);
            TabLayout tabLayout = find(root, R.id.tabLayout, TabLayout.class);
            List<String> titles = new ArrayList<>();
            for (int i = 0; tabLayout != null && i < tabLayout.getTabCount(); i++) {
                titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
            }
            System.out.println("Inner tabs: " + titles);
            RecyclerView grid = find(root, R.id.recyclerView, RecyclerView.class);
            System.out.println("Posters in the first inner tab: " + (grid == null ? 0 : grid.getAdapter().getItemCount()));
            // The first draw starts the cross-fade from the placeholder to each poster; let it end.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } finally {
            server.stop();
        }
    }

    /** The first shown view with the id and type in the tree, depth first. */
    static <T extends View> T find(View view, int id, Class<T> type) {
        if (view.getId() == id && type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
