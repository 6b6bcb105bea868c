/*
 * Robolectric tests for the detail pager activity and the parts it rests on: ad page placement,
 * liking, the wallpaper dialog, GridItem parcelling, the bookmark DAO and saving without
 * permission. The static helpers build the intent, start the activity after the host providers,
 * and read back ad pages, bound pages, the like icon and stored bookmark rows. Each test drives
 * the UI and then polls with TestHost.waitFor for asynchronous results. Tests that fetch images
 * start a stub server and stop it in finally.
 */
package com.elnovo.exo_wallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovo.exo_wallpaper.base.BookmarkManager;
import com.elnovo.exo_wallpaper.database.Bookmark;
import com.elnovo.exo_wallpaper.database.BookmarkDao;
import com.elnovo.exo_wallpaper.database.BookmarkDatabase;
import com.elnovo.exo_wallpaper.main.MainActivity;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;
import com.elnovo.exo_wallpaper.tab.grid.detail.DetailSlideActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import app.image.ImageUtils;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/** The detail screen: pager, like and unlike, wallpaper dialog; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Before
    public void setUp() throws Exception {
        // Runs TestHost.reset before every test, the same call the like test uses to simulate a
        // restart.
        TestHost.reset();
    }

    static DetailSlideActivity detail(Intent intent) {
        // Providers start first, as Android starts them for the process before any activity;
        // setup() then takes the activity through create, start and resume.
        TestHost.startProviders();
        return Robolectric.buildActivity(DetailSlideActivity.class, intent).setup().get();
    }

    static Intent intent(List<String> urls, int position, int tab) {
        ArrayList<GridItem> items = new ArrayList<>();
        // The third GridItem argument is the item's index, because items.size() before each add
        // equals that index.
        for (String url : urls) items.add(new GridItem(url, false, items.size()));
        return new Intent(RuntimeEnvironment.getApplication(), DetailSlideActivity.class)
                .putParcelableArrayListExtra("imageLinks", items).putExtra("position", position).putExtra("tabNumber", tab);
    }

    static List<String> urls(int n) {
        List<String> urls = new ArrayList<>();
        // The URLs are distinct per index, so each page and each bookmark key differs.
        for (int i = 0; i < n; i++) urls.add("http://127.0.0.1:9/" + i + ".png");
        return urls;
    }

    static List<Integer> adPages(DetailSlideActivity d) {
        RecyclerView.Adapter<?> adapter = d.<ViewPager2>findViewById(R.id.viewPager).getAdapter();
        List<Integer> ads = new ArrayList<>();
        // A page whose adapter view type is 1 counts as an ad page.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItemViewType(i) == 1) ads.add(i);
        return ads;
    }

    static View page(DetailSlideActivity d, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; the holder is null for a
        // page that isn't bound yet, and callers poll until it is.
        RecyclerView rv = (RecyclerView) d.<ViewPager2>findViewById(R.id.viewPager).getChildAt(0);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static int likeIcon(DetailSlideActivity d) {
        View page = page(d, 0);
        ImageView like = page == null ? null : page.findViewById(R.id.vhLikeButton);
        // Returns 0 while the page, the button or its drawable is missing, so waitFor keeps
        // polling until the shadow reports the drawable's resource id.
        return like == null || like.getDrawable() == null ? 0 : shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    /** The stored bookmarks as sorted "url:category" (Room refuses the main thread). */
    static String rows() throws Exception {
        // Sorting makes the string independent of query order, and get() blocks until the worker
        // thread has finished.
        return Executors.newSingleThreadExecutor().submit(() -> BookmarkDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .bookmarkDao().getBookmarks().stream().map(b -> b.imageUrl + ":" + b.category).sorted()
                .collect(Collectors.toList()).toString()).get();
    }

    @Test
    public void tappingPosterOpensPagerThere() throws Exception {
        StubServer server = TestHost.startServer(TestHost.sampleData());
        try {
            TestHost.startProviders();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(TestHost.waitFor(() -> {
                RecyclerView grid = main.findViewById(R.id.recyclerView);
                // Waiting for holder 1 makes sure the second poster is bound before it is tapped.
                return grid != null && grid.findViewHolderForAdapterPosition(1) != null;
            }));
            RecyclerView grid = main.findViewById(R.id.recyclerView);
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vhGridInnerPoster).performClick();
            // The newest start comes first: the interstitial, then the pager.
            assertEquals(AdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailSlideActivity.class.getName(), open.getComponent().getClassName());
            // The first inner tab of the grid sends tab number 0.
            assertEquals(0, open.getIntExtra("tabNumber", -1));
            // Across processes the extras go through a parcel, as on a device.
            Parcel parcel = Parcel.obtain();
            open.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent received = Intent.CREATOR.createFromParcel(parcel);
            // Without this class loader, the unparcelled extras could not rebuild the GridItem
            // list.
            received.setExtrasClassLoader(GridItem.class.getClassLoader());

            DetailSlideActivity d = detail(received);
            ViewPager2 pager = d.findViewById(R.id.viewPager);
            // Twelve pages are ten images plus the two ad pages asserted next; the pager opens on
            // the tapped poster at index 1.
            assertEquals(12, pager.getAdapter().getItemCount());
            assertEquals(1, pager.getCurrentItem());
            assertTrue(TestHost.waitFor(() -> adPages(d).equals(Arrays.asList(5, 9))));
            AdView banner = (AdView) d.<ViewGroup>findViewById(R.id.bannerContainer).getChildAt(0);
            // The banner's AdView counts as loaded once it has a child.
            assertTrue(TestHost.waitFor(() -> banner.getChildCount() == 1));
            d.findViewById(R.id.closeButton).performClick();
            assertTrue(d.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void likeAndUnlikeFollowDatabaseListAndIcon() throws Exception {
        List<String> urls = urls(2);
        // Opens two pages at page 0 from tab 3; the 3 is the category the stored row must carry.
        DetailSlideActivity d = detail(intent(urls, 0, 3));
        Bookmark bookmark = new Bookmark(urls.get(0), 3);
        assertTrue(TestHost.waitFor(() -> likeIcon(d) == R.drawable.ic_unlike));
        page(d, 0).findViewById(R.id.vhLikeButton).performClick();
        assertTrue(TestHost.waitFor(() -> likeIcon(d) == R.drawable.ic_like));
        assertEquals("[" + urls.get(0) + ":3]", rows());
        // contains finds a freshly built Bookmark because Bookmark equality compares only the URL.
        assertTrue(BookmarkManager.bookmarks.contains(bookmark));

        page(d, 0).findViewById(R.id.vhLikeButton).performClick();
        assertTrue(TestHost.waitFor(() -> likeIcon(d) == R.drawable.ic_unlike));
        assertEquals("[]", rows());
        assertFalse(BookmarkManager.bookmarks.contains(bookmark));

        page(d, 0).findViewById(R.id.vhLikeButton).performClick();
        assertTrue(TestHost.waitFor(() -> likeIcon(d) == R.drawable.ic_like));
        TestHost.reset(); // a restart: a new Room instance over the same file
        // The like from before the restart is read back, so it reached the database file and not
        // only memory.
        assertEquals("[" + urls.get(0) + ":3]", rows());
    }

    static void choose(DetailSlideActivity d, int page, int button) {
        assertTrue(TestHost.waitFor(() -> {
            Dialog last = ShadowDialog.getLatestDialog();
            // Waits for any earlier dialog to close and for the page to be bound, so
            // getLatestDialog below returns the dialog that this click opens.
            return (last == null || !last.isShowing()) && page(d, page) != null;
        }));
        page(d, page).findViewById(R.id.vhSetWallpaperButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
    }

    /** Robolectric 4.18.1's own WallpaperManager shadow does not load on SDK 35 (it names an SDK 36 class). */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Keyed by the which flag, so a test can tell which wallpaper targets were set; the map is
         * static and outlives a single test.
         */
        static final Map<Integer, Bitmap> set = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            // The platform compresses the image into the wallpaper file, so a null image throws.
            set.put(which, bitmap.copy(bitmap.getConfig(), false));
            return 1;
        }
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void wallpaperDialogSetsSavesAndReportsFailure() throws Exception {
        // Emptied first because the static map keeps entries from earlier runs.
        Wallpapers.set.clear();
        StubServer server = TestHost.startServer(TestHost.sampleData());
        try {
            String base = server.baseUrl() + "/images/TEAM/";
            // The second page is the one the end of the test expects to fail.
            DetailSlideActivity d = detail(intent(Arrays.asList(base + "team_01.png", base + "missing.png"), 0, 0));
            choose(d, 0, R.id.bestButton);
            assertTrue(TestHost.waitFor(() -> "Set as Wallpaper successfully".equals(ShadowToast.getTextOfLatestToast())));
            Bitmap home = Wallpapers.set.get(WallpaperManager.FLAG_SYSTEM);
            // Only FLAG_SYSTEM was set: in this flow the best button targets the home screen
            // alone.
            assertEquals(Arrays.asList(WallpaperManager.FLAG_SYSTEM), new ArrayList<>(Wallpapers.set.keySet()));
            assertEquals(32, home.getWidth());
            // The bitmap reaches setBitmap at the 32 by 48 size that the saved copy below also
            // shows.
            assertEquals(48, home.getHeight());

            // Saving needs the storage permission; without it the code requests the permission
            // instead, as the last test checks.
            shadowOf(d.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
            choose(d, 0, R.id.worldStarButton);
            File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/exo_wallpaper");
            assertTrue(TestHost.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast())));
            File[] saved = dir.listFiles();
            assertEquals(1, saved.length);
            assertEquals(32, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
            // The one saved file is also the only path handed to the media scanner.
            assertEquals(Arrays.asList(saved[0].getAbsolutePath()), new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths()));

            // Jumps without animation, so page 1 is bound before choose polls for it.
            d.<ViewPager2>findViewById(R.id.viewPager).setCurrentItem(1, false);
            choose(d, 1, R.id.bestButton);
            assertTrue(TestHost.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pagerAdsSkipFirstLastAndOpenedPagesAndStopAtTenAds() {
        // Nine images opened at 4 get no ad pages.
        DetailSlideActivity small = detail(intent(urls(9), 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), adPages(small));
        DetailSlideActivity large = detail(intent(urls(60), 0, 0));
        // Sixty images opened at 0 get an ad page at every fourth position from 4 to 40 and none
        // after, ten in all.
        assertTrue(TestHost.waitFor(() -> adPages(large).equals(Arrays.asList(4, 8, 12, 16, 20, 24, 28, 32, 36, 40))));
    }

    @Test
    public void gridItemParcelKeepsIdFlagAndPosition() {
        for (Boolean flag : new Boolean[]{null, true, false}) {
            Parcel parcel = Parcel.obtain();
            new GridItem("u", flag, 7).writeToParcel(parcel, 0);
            // Rewinds the parcel so the read starts from the first written value.
            parcel.setDataPosition(0);
            GridItem back = GridItem.CREATOR.createFromParcel(parcel);
            assertEquals("u", back.getId());
            assertEquals(flag, back.getFlag());
            Parcel again = Parcel.obtain();
            back.writeToParcel(again, 0);
            // Writing the read item again must give the same bytes, so every field, including the
            // position 7, survives the round trip.
            assertArrayEquals(parcel.marshall(), again.marshall());
        }
    }

    @Test
    public void daoReplacesByUrlAndDeletesByKey() throws Exception {
        BookmarkDao dao = BookmarkDatabase.getDatabase(RuntimeEnvironment.getApplication()).bookmarkDao();
        for (Bookmark b : new Bookmark[]{new Bookmark("a", 1), new Bookmark("a", 2), new Bookmark("b", 1)}) {
            // Each Completable runs on the io scheduler, off the main thread, and blockingAwait
            // keeps the three inserts in order.
            dao.insertBookmark(b).subscribeOn(Schedulers.io()).blockingAwait();
        }
        // The second "a" replaced the first, so an insert on an existing key overwrites that row.
        assertEquals("[a:2, b:1]", rows());
        dao.deleteBookmark(new Bookmark("a", 9)).subscribeOn(Schedulers.io()).blockingAwait();
        // Delete matches on the key alone: category 9 still removes "a", and the absent key
        // removes nothing and raises no error.
        dao.deleteBookmark(new Bookmark("zzz", 1)).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals("[b:1]", rows());
    }

    @Test
    public void savingWithoutPermissionAsksAndWritesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        ImageUtils.saveBitmap(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Runs any posted main-thread work before checking that nothing was written.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Pictures/exo_wallpaper").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
