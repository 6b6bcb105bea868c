/*
 * Drives the main activity against the sample stub server and checks the more-apps tab and the
 * about tab. On the more-apps tab it checks the category tabs and their lists, the store intent,
 * the loading spinner, a failed load, a malformed entry, a view that is recreated and an activity
 * left before the reply. It also checks the category filter of AppListFragment on its own, and the
 * about tab's version, its links and its banner. Tests that need a different backend set the
 * moreapps.url property to a MockWebServer before building the activity.
 */
package com.elnovo.exo_wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovo.exo_wallpaper.main.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.PreferenceStore;
import app.moreapps.MoreAppsFragment;
import app.moreapps.list.AppListFragment;
import com.android.volley.RequestQueue;
import app.moreapps.model.AppInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import stubserver.StubServer;

/** The more-apps and about screens, and the more-apps rules. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsAboutTest {
    /**
     * The sample-data server, started in setUp and stopped in tearDown for each test.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset, server and providers all come before any activity is built.
        TestHost.reset();
        server = TestHost.startServer(TestHost.sampleData());
        TestHost.startProviders();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app and opens a bottom tab; the pager tags its page fragments "f" + position. */
    static Fragment open(MainActivity main, int tabId, int page) {
        main.findViewById(tabId).performClick();
        // The page is created asynchronously after the click, so the test polls until the tagged
        // fragment has a view.
        assertTrue(TestHost.waitFor(() -> fragment(main.getSupportFragmentManager().findFragmentByTag("f" + page))));
        return main.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    /**
     * True only once the fragment exists and its view has been created.
     */
    static boolean fragment(Fragment f) {
        return f != null && f.getView() != null;
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The rows a list shows, as "name rating" ("?" while a row is not laid out). */
    static List<String> rows(Fragment list) {
        RecyclerView rv = list.getView().findViewById(R.id.appRecyclerView);
        List<String> rows = new ArrayList<>();
        // A list with no adapter yet gives an empty result.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // Rows that are not laid out have no view holder and are recorded as "?".
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            rows.add(h == null ? "?" : ((TextView) h.itemView.findViewById(R.id.appName)).getText() + " "
                    + ((RatingBar) h.itemView.findViewById(R.id.appScore)).getRating());
        }
        return rows;
    }

    /** Shows category tab i of the more-apps page and returns its list fragment once laid out. */
    static Fragment category(Fragment moreApps, int i) {
        // Passing false to setCurrentItem jumps straight to the page, with no smooth-scroll
        // animation.
        moreApps.getView().<ViewPager2>findViewById(R.id.viewPager).setCurrentItem(i, false);
        assertTrue(TestHost.waitFor(() -> {
            Fragment f = moreApps.getChildFragmentManager().findFragmentByTag("f" + i);
            // The test waits until the list fragment has a view and every row has a holder.
            return fragment(f) && !rows(f).contains("?");
        }));
        return moreApps.getChildFragmentManager().findFragmentByTag("f" + i);
    }

    static void assertBanner(View page) {
        AdView ad = (AdView) page.<ViewGroup>findViewById(R.id.adContainer).getChildAt(0);
        // The banner counts as loaded once its AdView has one child view.
        assertTrue(TestHost.waitFor(() -> ad.getChildCount() == 1));
    }

    @Test
    public void moreAppsListsEachCategoryAndOpensTheStore() throws Exception {
        MainActivity main = main();
        Fragment moreApps = open(main, R.id.tabThird, 2);
        TabLayout tabs = moreApps.getView().findViewById(R.id.tabLayout);
        // The five category tabs appear only after the list has loaded.
        assertTrue(TestHost.waitFor(() -> tabs.getTabCount() == 5));
        String[] titles = {"Best", "Singer", "actor", "World Star", "etc"};
        // Each row is the app name plus its rating as a float; the five lists hold 2+2+1+2+1 = 8
        // apps.
        String[] lists = {"[Best Wallpaper One 5.0, Best Wallpaper Two 4.0]", "[Singer Wallpaper 4.0, Singer Lyrics 3.0]",
                "[Actor Wallpaper 4.0]", "[World Star Wallpaper 5.0, World Star Quiz 3.0]", "[Etc Wallpaper 4.0]"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(lists[i], rows(category(moreApps, i)).toString());
        }
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        RecyclerView rv = category(moreApps, 1).getView().findViewById(R.id.appRecyclerView);
        // Taps install on the second Singer row, which is expected to open the store page for that
        // app's package.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.appInstallButton).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app4", store.getDataString());
        assertBanner(moreApps.getView());

        // A failed load: the server answers only once the spinner is up, with an error.
        MockWebServer web = new MockWebServer();
        web.start();
        try {
            // The property has to be set before main() builds the activity that reads it.
            System.setProperty("moreapps.url", web.url("/worldwallpaper/moreapp.php").toString());
            MainActivity failing = main();
            open(failing, R.id.tabThird, 2);
            // The request has arrived, but no reply is queued yet; the default queue dispatcher
            // holds the request until one is, so the spinner stays visible.
            assertTrue(TestHost.waitFor(() -> web.getRequestCount() == 1));
            assertEquals(View.VISIBLE, failing.findViewById(R.id.progressBar).getVisibility());
            // An error reply is released only now, and it must hide the spinner.
            web.enqueue(new MockResponse().setResponseCode(500));
            assertTrue(TestHost.waitFor(() -> failing.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void malformedEntryIsSkippedAndTheRestLoad() throws Exception {
        MockWebServer web = new MockWebServer();
        // The second entry has no "rating", so only A and C are expected as rows.
        web.enqueue(new MockResponse().setBody("[{\"name\":\"A\",\"image\":\"i\",\"rating\":5,\"category\":\"Best\",\"package_name\":\"p.a\",\"eng\":\"A\"},"
                + "{\"name\":\"B\",\"image\":\"i\",\"category\":\"Best\",\"package_name\":\"p.b\",\"eng\":\"B\"},"
                + "{\"name\":\"C\",\"image\":\"i\",\"rating\":3,\"category\":\"Best\",\"package_name\":\"p.c\",\"eng\":\"C\"}]"));
        web.start();
        try {
            System.setProperty("moreapps.url", web.url("/worldwallpaper/moreapp.php").toString());
            Fragment moreApps = open(main(), R.id.tabThird, 2);
            assertEquals("[A 5.0, C 3.0]", rows(category(moreApps, 0)).toString());
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void moreAppsLoadFollowsTheView() throws Exception {
        // A recreated view loads the list again in place of the old one.
        MainActivity main = main();
        MoreAppsFragment moreApps = new MoreAppsFragment();
        FragmentManager fm = main.getSupportFragmentManager();
        // The fragment is added straight into the content view, not through the pager.
        fm.beginTransaction().add(android.R.id.content, moreApps).commitNow();
        View progress = main.findViewById(R.id.progressBar);
        assertTrue(TestHost.waitFor(() -> progress.getVisibility() == View.GONE));
        // Detaching and then attaching destroys the fragment's view and creates it again, which
        // triggers a new load.
        fm.beginTransaction().detach(moreApps).commitNow();
        fm.beginTransaction().attach(moreApps).commitNow();
        assertTrue(TestHost.waitFor(() -> progress.getVisibility() == View.GONE));
        // 8 matches the sample lists above, so the new load replaced the old list rather than
        // adding to it.
        assertEquals(8, moreApps.appList.size());

        // Leaving the app before the list arrives: the reply is dropped, nothing crashes.
        MockWebServer web = new MockWebServer();
        web.start();
        try {
            System.setProperty("moreapps.url", web.url("/worldwallpaper/moreapp.php").toString());
            ActivityController<MainActivity> leaving = Robolectric.buildActivity(MainActivity.class).setup();
            open(leaving.get(), R.id.tabThird, 2);
            assertTrue(TestHost.waitFor(() -> web.getRequestCount() == 1));
            // The activity is destroyed while its request is still waiting for a reply.
            leaving.pause().stop().destroy();
            // The private request queue is read by reflection, so the test can learn when the
            // dropped request finishes.
            Field queue = PreferenceStore.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            AtomicBoolean finished = new AtomicBoolean();
            ((RequestQueue) queue.get(PreferenceStore.getInstance())).addRequestFinishedListener(r -> finished.set(true));
            // Releases the reply only after destroy; the test passes if the request finishes
            // without a crash.
            web.enqueue(new MockResponse().setBody("[]"));
            assertTrue(TestHost.waitFor(finished::get));
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void categoryFilterIsExactAndCaseSensitive() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Only the exact "actor" should match; "Actor" and "actor " differ in case or by a
        // trailing space. The index prefix in each name shows which entries were kept.
        for (String category : new String[]{"actor", "Actor", "actor ", "Best", "actor"}) {
            AppInfo app = new AppInfo();
            app.setName(apps.size() + category);
            app.setCategory(category);
            apps.add(app);
        }
        Bundle args = new Bundle();
        // Category index 2 is the "actor" tab in the titles above.
        args.putInt("APP_CATEGORY_KEY", 2);
        args.putParcelableArrayList("APP_LIST_KEY", apps);
        AppListFragment list = new AppListFragment();
        list.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(TestHost.waitFor(() -> !rows(list).contains("?")));
        // No rating was set, so both rows show 0.0.
        assertEquals("[0actor 0.0, 4actor 0.0]", rows(list).toString());
    }

    @Test
    public void aboutShowsVersionAndStartsEachLink() {
        MainActivity main = main();
        View about = open(main, R.id.tabFourth, 3).getView();
        assertEquals("v1.0", about.<TextView>findViewById(R.id.versionText).getText().toString());
        about.findViewById(R.id.developerButton).performClick();
        // Each button is expected to start a view intent for its store link.
        Intent developer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", developer.getDataString());
        about.findViewById(R.id.rateButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.elnovo.exo_wallpaper",
                shadowOf(main).getNextStartedActivity().getDataString());
        about.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share button wraps a send intent with the store link inside a chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.elnovo.exo_wallpaper", share.getStringExtra(Intent.EXTRA_TEXT));
        about.findViewById(R.id.feedbackButton).performClick();
        // Feedback is a send intent addressed to one mail recipient.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertBanner(about);
    }
}
