/*
 * Feeds the inner pager of a grid tab with gallery pages. The page count and the outer tab's
 * category are fixed when the adapter is built. createFragment then makes a new GalleryFragment
 * for the requested position, with that position under TAB_NUMBER_KEY and the category under
 * TAB_CATEGORY_KEY in its arguments.
 */
package com.elnovo.exo_wallpaper.tab.grid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elnovo.exo_wallpaper.tab.grid.gallery.GalleryFragment;

public class GridPagerAdapter extends FragmentStateAdapter {
    /**
     * Holds whatever count the caller passes; GridFragment passes the length of
     * BookmarkManager.tabTitles.
     */
    int pageCount = 0;
    int category = 0;

    /**
     * The category is written into every page's arguments, so all pages of one adapter share it.
     */
    public GridPagerAdapter(FragmentActivity fragmentActivity, int pageCount, int category) {
        super(fragmentActivity);
        this.pageCount = pageCount;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    /**
     * Positions 0 to 19 each have their own case. Any other position returns null from the default
     * branch before arguments are set, so a pageCount above 20 makes this return null for the
     * extra positions.
     */
    @Override
    public Fragment createFragment(int i) {
        Bundle args = new Bundle();
        Fragment fragment = null;
        // Example: position 3 with category 1 gives a bundle holding TAB_NUMBER_KEY 3 and
        // TAB_CATEGORY_KEY 1; the cases differ only in the number they store.
        switch (i) {
            case 0: {
                args.putInt("TAB_NUMBER_KEY", 0);
                // The category goes in beside the position, and GalleryFragment receives both
                // through setArguments below.
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 1: {
                args.putInt("TAB_NUMBER_KEY", 1);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 2: {
                args.putInt("TAB_NUMBER_KEY", 2);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 3: {
                args.putInt("TAB_NUMBER_KEY", 3);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 4: {
                args.putInt("TAB_NUMBER_KEY", 4);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 5: {
                args.putInt("TAB_NUMBER_KEY", 5);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 6: {
                args.putInt("TAB_NUMBER_KEY", 6);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 7: {
                args.putInt("TAB_NUMBER_KEY", 7);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 8: {
                args.putInt("TAB_NUMBER_KEY", 8);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 9: {
                args.putInt("TAB_NUMBER_KEY", 9);
                args.putInt("TAB_CATEGORY_KEY", category);
                fragment = new GalleryFragment();
                break;
            }
            case 10: {
                // From position 10 on, TAB_CATEGORY_KEY is put by the line after the switch into
                // these bundles.
                args.putInt("TAB_NUMBER_KEY", 10);
                fragment = new GalleryFragment();
                break;
            }
            case 11: {
                args.putInt("TAB_NUMBER_KEY", 11);
                fragment = new GalleryFragment();
                break;
            }
            case 12: {
                args.putInt("TAB_NUMBER_KEY", 12);
                fragment = new GalleryFragment();
                break;
            }
            case 13: {
                args.putInt("TAB_NUMBER_KEY", 13);
                fragment = new GalleryFragment();
                break;
            }
            case 14: {
                args.putInt("TAB_NUMBER_KEY", 14);
                fragment = new GalleryFragment();
                break;
            }
            case 15: {
                args.putInt("TAB_NUMBER_KEY", 15);
                fragment = new GalleryFragment();
                break;
            }
            case 16: {
                args.putInt("TAB_NUMBER_KEY", 16);
                fragment = new GalleryFragment();
                break;
            }
            case 17: {
                args.putInt("TAB_NUMBER_KEY", 17);
                fragment = new GalleryFragment();
                break;
            }
            case 18: {
                args.putInt("TAB_NUMBER_KEY", 18);
                fragment = new GalleryFragment();
                break;
            }
            case 19: {
                args.putInt("TAB_NUMBER_KEY", 19);
                fragment = new GalleryFragment();
                break;
            }
            // An unhandled position leaves fragment null, so returning here skips the setArguments
            // call below.
            default: return null;
        }
        // Runs for every handled position; a Bundle keeps one value per key, so cases 0 to 9 end
        // with the same single category entry as cases 10 to 19.
        args.putInt("TAB_CATEGORY_KEY", category);
        fragment.setArguments(args);
        return fragment;
    }
}
