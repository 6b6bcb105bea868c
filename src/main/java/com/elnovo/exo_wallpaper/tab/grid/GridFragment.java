/*
 * Shows one main tab as a row of titled tabs over an inner pager, with one page per entry in
 * BookmarkManager.tabTitles. onCreate reads the category from the arguments, and onCreateView
 * inflates the binding. onViewCreated then builds the inner adapter with that category and links
 * the tabs to the pages.
 */
package com.elnovo.exo_wallpaper.tab.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elnovo.exo_wallpaper.base.BaseFragment;
import com.elnovo.exo_wallpaper.base.BookmarkManager;
import app.wallpaper.core.databinding.FragmentGridBinding;

public class GridFragment extends BaseFragment {
    private FragmentGridBinding binding;
    /**
     * Stays 0 when the fragment was given no arguments.
     */
    private int tabCategory = 0;
    /**
     * The loop sets the title only when j equals i, which matches indexing tabTitles[i] directly;
     * a position past the end of the array leaves the tab text unset.
     */
    private void configureTab(TabLayout.Tab tab, int i) {
        for (int j = 0; j < BookmarkManager.tabTitles.length; j++) {
            if (i == j) tab.setText(getString(BookmarkManager.tabTitles[j]));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridPagerAdapter adapter = new GridPagerAdapter(this.hostActivity, BookmarkManager.tabTitles.length, tabCategory);
        binding.viewPager.setAdapter(adapter);
        // 0 is TabLayout.GRAVITY_FILL.
        binding.tabLayout.setTabGravity(0);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            configureTab(tab, position);
        }).attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tabCategory = args.getInt("TAB_CATEGORY_KEY");
        }
        logDebug("CurrentBottomTab: " + tabCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGridBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
