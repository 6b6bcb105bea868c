/*
 * Binds the grid fragment layout to typed fields: a tab row and the pager it sits above. inflate
 * inflates the layout and passes the root to bind, which casts it to LinearLayout and resolves
 * both views by id, throwing if either view is missing.
 */
package app.wallpaper.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import app.binding.ViewBindings;
import com.elnovo.exo_wallpaper.R;

/**
 * View binding for res/layout/fragment_grid.xml, in the form the view binding generator writes.
 */
public final class FragmentGridBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentGridBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tabLayout = ViewBindings.find(rootView, R.id.tabLayout);
        viewPager = ViewBindings.find(rootView, R.id.viewPager);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below rather than by the inflater, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGridBinding bind(View rootView) {
        return new FragmentGridBinding((LinearLayout) rootView);
    }
}
