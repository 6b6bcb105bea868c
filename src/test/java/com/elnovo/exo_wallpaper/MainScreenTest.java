/*
 * Drives the main activity under Robolectric and checks what it shows and does: the bottom tabs,
 * the wallpaper grid with its ads and refresh, the favorites, the exit dialog, the app-open ad on
 * return, and the wallpaper API paths. Each test first resets TestHost. Then start() brings up the
 * sample stub server, unless a MockWebServer already exists, followed by the providers, and then
 * builds the activity. A test that wants the mock as its backend must call mockUrl before start.
 * tearDown stops whichever servers were started.
 */
package com.elnovo.exo_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovo.exo_wallpaper.base.BookmarkManager;
import com.elnovo.exo_wallpaper.database.Bookmark;
import com.elnovo.exo_wallpaper.database.BookmarkDatabase;
import com.elnovo.exo_wallpaper.main.MainActivity;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;
import com.elnovo.exo_wallpaper.tab.grid.GridPagerAdapter;
import com.elnovo.exo_wallpaper.tab.grid.gallery.GalleryFragment;
import com.elnovo.exo_wallpaper.tab.grid.gallery.GridAdapter;
import com.elnovo.exo_wallpaper.tab.grid.gallery.GridInnerViewModel;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;

import app.api.WallpaperApiFactory;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/** The main screen: start, bottom tabs, wallpaper grid, favorites, back, return; and their rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * TABS and CARDS are index-aligned: entry i of each belongs to bottom tab i, which is also
     * pager page i, as assertTab checks.
     */
    private static final int[] TABS = {R.id.tabFirst, R.id.tabSecond, R.id.tabThird, R.id.tabFourth};
    private static final int[] CARDS = {R.id.cardFirst, R.id.cardSecond, R.id.cardThird, R.id.cardFourth};
    /**
     * stub holds the sample-data server and mock the MockWebServer that only mockUrl creates;
     * either may stay null in a test.
     */
    private StubServer stub;
    private MockWebServer mock;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Both are null-checked because a test may start neither server, one of them, or both.
        if (stub != null) stub.stop();
        if (mock != null) mock.shutdown();
    }

    private MainActivity start() throws Exception {
        // A test that already created the mock through mockUrl keeps it as its only backend,
        // because no stub is started here.
        if (mock == null) stub = TestHost.startServer(TestHost.sampleData());
        TestHost.startProviders();
        // setup() runs the activity through create, start, resume and visible, so the returned
        // activity is already on screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private String mockUrl(String path) throws Exception {
        if (mock == null) {
            mock = new MockWebServer();
            // Port 0 lets the system choose a free loopback port. The server is created only once
            // per test, so later calls reuse the same server and port.
            mock.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        return "http://127.0.0.1:" + mock.getPort() + path;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void assertTab(MainActivity a, int tab) {
        // The pager must show page tab, the card of that tab must be VISIBLE, and the other three
        // cards must be GONE.
        assertEquals(tab, ((ViewPager2) a.findViewById(R.id.viewPager)).getCurrentItem());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab ? View.VISIBLE : View.GONE, a.findViewById(CARDS[i]).getVisibility());
        }
    }

    /** The shown grid of a bottom tab's inner tab, once it holds at least min items. */
    private static RecyclerView grid(MainActivity a, int category, int tab, int min) {
        // A one-element array carries the result out of the lambda, which can capture only
        // effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        // Polls the fragment manager until a GalleryFragment whose arguments match both category
        // and tab has a view. The fragment is found by its arguments, not by its tag.
        assertTrue(TestHost.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof GalleryFragment && f.getView() != null
                        && f.getArguments().getInt("TAB_CATEGORY_KEY") == category
                        && f.getArguments().getInt("TAB_NUMBER_KEY") == tab) {
                    found[0] = f.getView().findViewById(R.id.recyclerView);
                    // The poll fails while the adapter holds fewer than min items, so a min of 0
                    // succeeds as soon as the view exists.
                    return found[0].getAdapter().getItemCount() >= min;
                }
            }
            return false;
        }));
        return found[0];
    }

    private static List<GridItem> items(RecyclerView grid) {
        return ((GridAdapter) grid.getAdapter()).getItems();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void startShowsFirstTabLoadsBookmarksAndAsksPermissions() throws Exception {
        // The bookmark is stored before start, so the activity's startup load can find it;
        // blockingAwait waits for the insert to finish on the io scheduler.
        Bookmark saved = new Bookmark("http://127.0.0.1/saved.png", 3);
        BookmarkDatabase.getDatabase(app()).bookmarkDao().insertBookmark(saved)
                .subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity a = start();
        String[] words = {"Wallpaper", "Favorites", "More apps", "About"};
        for (int i = 0; i < 4; i++) {
            assertEquals(words[i], ((TextView) a.findViewById(TABS[i])).getText().toString());
        }
        assertTab(a, 0);
        // Bookmarks load asynchronously, so the test polls until the saved one appears.
        assertTrue(TestHost.waitFor(() -> BookmarkManager.bookmarks.contains(saved)));
        // Checks that category 3 survives the round trip through the database.
        assertEquals(3, BookmarkManager.bookmarks.get(0).category);
        // After setup, the first activity started is the permission request.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.gun0912.tedpermission.TedPermissionActivity", next.getComponent().getClassName());
    }

    @Test
    public void bottomTabsSwitchPageAndHighlight() throws Exception {
        MainActivity a = start();
        for (int tab : new int[]{1, 2, 3, 0}) {
            a.findViewById(TABS[tab]).performClick();
            // Draining the main looper lets the page change and the card visibility updates run
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(a, tab);
        }
    }

    @Test
    public void wallpaperGridLoadsFlagsAdsBannerFailsAndRefreshes() throws Exception {
        stub = TestHost.startServer(TestHost.sampleData());
        // Bookmarking team_05 under category 0 means exactly that grid item should have its flag
        // set.
        String liked = stub.baseUrl() + "/images/TEAM/team_05.png";
        BookmarkManager.bookmarks.add(new Bookmark(liked, 0));
        MainActivity a = start();
        RecyclerView grid = grid(a, 0, 0, 12);
        Set<String> served = new HashSet<>();
        // %02d pads the number, giving team_01 through team_12.
        for (int i = 1; i <= 12; i++) served.add(String.format("%s/images/TEAM/team_%02d.png", stub.baseUrl(), i));
        Set<String> shown = new HashSet<>();
        for (GridItem item : items(grid)) {
            shown.add(item.getId());
            assertEquals(item.getId().equals(liked), item.getFlag());
        }
        // The two are compared as sets, so the order of the items is not checked.
        assertEquals(served, shown);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        // The native ad arrives asynchronously, so the test waits until position 10 holds one.
        assertTrue(TestHost.waitFor(() -> items(grid).get(10).getNativeAd() != null));
        for (int i = 0; i < 12; i++) {
            assertEquals(i == 10, items(grid).get(i).getNativeAd() != null);
            // The ad item at position 10 spans both columns (span size 2); every other item takes
            // one column.
            assertEquals(i == 10 ? 2 : 1, layout.getSpanSizeLookup().getSpanSize(i));
        }
        // The grid's parent is the SwipeRefreshLayout, and that layout's parent holds the banner
        // container.
        ViewGroup banner = ((View) grid.getParent().getParent()).findViewById(R.id.bannerContainer);
        AdView adView = (AdView) banner.getChildAt(0);
        assertTrue(TestHost.waitFor(() -> adView.getChildCount() == 1));

        // The refresh listener is read from a private field by reflection because
        // SwipeRefreshLayout offers no getter for it.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) field.get(grid.getParent());
        // With the server stopped, the next refresh must fail.
        stub.stop();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) grid.getParent();
        // Refreshing is switched on first so the test can show that the failure path switches it
        // off.
        swipe.setRefreshing(true);
        refresh.onRefresh();
        assertTrue(TestHost.waitFor(() -> "A temporary error has occurred.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(swipe.isRefreshing());
        // A restarted server may get a new base URL, so ids that start with it prove the list was
        // reloaded rather than left as before.
        stub = TestHost.startServer(TestHost.sampleData());
        refresh.onRefresh();
        assertTrue(TestHost.waitFor(() -> items(grid).get(0).getId().startsWith(stub.baseUrl())));
        assertEquals(12, items(grid).size());
    }

    @Test
    public void favoritesShowTabBookmarksRebuiltOnResume() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.tabSecond).performClick();
        // A min of 0 is used because the favorites grid starts empty.
        RecyclerView grid = grid(a, 1, 0, 0);
        assertEquals(0, grid.getAdapter().getItemCount());
        // One bookmark is for category 0 and one for category 4; only the category-0 one is
        // expected in inner tab 0 of the favorites.
        BookmarkManager.bookmarks.add(new Bookmark("http://127.0.0.1/fav.png", 0));
        BookmarkManager.bookmarks.add(new Bookmark("http://127.0.0.1/other.png", 4));
        // Pausing and resuming makes the favorites list rebuild from the current bookmarks.
        controller.pause().resume();
        assertTrue(TestHost.waitFor(() -> grid.getAdapter().getItemCount() == 1));
        assertEquals("http://127.0.0.1/fav.png", items(grid).get(0).getId());
        assertTrue(items(grid).get(0).getFlag());
    }

    @Test
    public void backShowsExitDialogCancelKeepsExitFinishes() throws Exception {
        MainActivity a = start();
        // Back does not finish the activity straight away; it shows a dialog instead.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        withText(dialog.getWindow().getDecorView(), "Cancel").performClick();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "Exit").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void returningToTheAppShowsAppOpenAd() throws Exception {
        start();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the activities started during startup, such as the permission request, so the
        // next check sees only what the return starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        // A full trip to the background and back.
        controller.pause().stop().restart().start().resume();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachInnerTabFetchesItsListWithDefault() throws Exception {
        // The wallpaper API base URL comes from this property, so it points the fetches at the
        // mock.
        System.setProperty("wallpaper.api", mockUrl("/"));
        // Eleven categories are checked, and category 10 is expected to hit the same CHEN endpoint
        // as category 9.
        String[] names = {"TEAM", "XIUMIN", "CHANYEOL", "SUHO", "DO", "LAY", "KAI", "BAEKHYUN", "SEHUN", "CHEN", "CHEN"};
        for (int category = 0; category < names.length; category++) {
            // Each fetch gets one queued reply, and takeRequest then returns that fetch's own
            // request.
            mock.enqueue(new MockResponse().setBody("[\"x\"]"));
            assertEquals(Arrays.asList("x"), WallpaperApiFactory.fetchWallpapers(0, category).blockingGet());
            assertEquals("/wallpaper/exo/" + names[category] + ".php", mock.takeRequest().getPath());
            if (category < 10) {
                // Tab titles are compared only for categories 0 to 9.
                assertEquals(names[category], app().getString(BookmarkManager.tabTitles[category]));
            }
        }
    }

    @Test
    public void everyInnerPageKeepsItsBottomTab() {
        // The adapter is built with 20 pages for bottom tab 1, and each page's arguments must
        // carry its own position and tab 1.
        GridPagerAdapter pages = new GridPagerAdapter(Robolectric.buildActivity(FragmentActivity.class).setup().get(), 20, 1);
        for (int i = 0; i < 20; i++) {
            assertEquals(i, pages.createFragment(i).getArguments().getInt("TAB_NUMBER_KEY"));
            assertEquals(1, pages.createFragment(i).getArguments().getInt("TAB_CATEGORY_KEY"));
        }
    }

    @Test
    public void favoritesMatchTabAndTabLessTen() {
        // With loadFavorites(12), "a" (category 12) and "b" (category 2) are expected, "c"
        // (category 3) is not, and their order is kept.
        BookmarkManager.bookmarks.addAll(Arrays.asList(new Bookmark("a", 12), new Bookmark("b", 2), new Bookmark("c", 3)));
        GridInnerViewModel model = new GridInnerViewModel();
        model.loadFavorites(12);
        // The posters are published through the main looper, so it is drained before the value is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (GridItem item : model.getPosters().getValue()) {
            ids.add(item.getId());
            assertTrue(item.getFlag());
        }
        assertEquals(Arrays.asList("a", "b"), ids);
    }

    @Test
    public void gridNativeAdsLandOnTenAndTwentyOne() throws Exception {
        System.setProperty("wallpaper.api", mockUrl("/"));
        StringBuilder json = new StringBuilder("[");
        // Builds 25 image URLs on the mock. Their /p paths get 404 because the dispatcher answers
        // only .php requests.
        for (int i = 0; i < 25; i++) json.append(i == 0 ? "" : ",").append('"').append(mockUrl("/p" + i)).append('"');
        String body = json.append(']').toString();
        // A dispatcher, unlike the one-shot queue, answers any number of requests.
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith(".php") ? new MockResponse().setBody(body) : new MockResponse().setResponseCode(404);
            }
        });
        // start() skips the stub here because the mock already exists.
        RecyclerView grid = grid(start(), 0, 0, 25);
        // The test waits for the ad at position 21, then checks that only positions 10 and 21 hold
        // ads.
        assertTrue(TestHost.waitFor(() -> items(grid).get(21).getNativeAd() != null));
        for (int i = 0; i < 25; i++) {
            assertEquals(i == 10 || i == 21, items(grid).get(i).getNativeAd() != null);
        }
    }
}
