package app.moreapps;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.moreapps.list.AppListFragment;
import app.moreapps.model.AppInfo;

import java.util.ArrayList;

/**
 * One AppListFragment per category tab; each gets the whole list and its category position.
 */
public class MoreAppsAdapter extends FragmentStateAdapter {
    private final ArrayList<AppInfo> appList;

    public MoreAppsAdapter(Fragment fragment, ArrayList<AppInfo> appList) {
        super(fragment);
        this.appList = appList;
    }

    @Override
    public Fragment createFragment(int position) {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putInt("APP_CATEGORY_KEY", position);
        args.putParcelableArrayList("APP_LIST_KEY", appList);
        fragment.setArguments(args);
        return fragment;
    }

    // One tab for each of MoreAppsFragment.categories.
    @Override
    public int getItemCount() {
        return 5;
    }
}
