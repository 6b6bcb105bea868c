/*
 * Supplies the four fixed pages of the main screen's pager, creating each fragment on demand with
 * its position stored under TAB_CATEGORY_KEY in its arguments.
 */
package com.elnovo.exo_wallpaper.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.about.AboutFragment;
import app.moreapps.MoreAppsFragment;
import com.elnovo.exo_wallpaper.tab.grid.GridFragment;

public class MainPagerAdapter extends FragmentStateAdapter {
    private final int tabCount = 4;

    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        return tabCount;
    }

    /**
     * Positions 0 and 1 both give a GridFragment, told apart only by the key value (0 or 1), which
     * GridFragment reads in onCreate; positions 2 and 3 give the more-apps and about pages.
     * getItemCount limits positions to 0 through 3, so the pager never reaches the default null
     * branch.
     */
    @Override
    public Fragment createFragment(int i) {
        Bundle args = new Bundle();
        Fragment fragment = null;
        switch (i) {
            case 0: {
                args.putInt("TAB_CATEGORY_KEY", 0);
                fragment = new GridFragment();
                break;
            }
            case 1: {
                args.putInt("TAB_CATEGORY_KEY", 1);
                fragment = new GridFragment();
                break;
            }
            case 2: {
                args.putInt("TAB_CATEGORY_KEY", 2);
                fragment = new MoreAppsFragment();
                break;
            }
            case 3: {
                args.putInt("TAB_CATEGORY_KEY", 3);
                fragment = new AboutFragment();
                break;
            }
            default: return null;
        }
        fragment.setArguments(args);
        return fragment;
    }
}
