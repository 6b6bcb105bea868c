/*
 * Binds the more-apps layout to typed fields: the tab row, the pager under it and a container for
 * an ad. Both inflate overloads end in bind, which casts the root to LinearLayout and looks up
 * each view by id, throwing for any view that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.elnovo.exo_wallpaper.R;

/**
 * View binding for res/layout/more_apps.xml, in the form the view binding generator writes.
 */
public final class MoreAppsBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final FrameLayout adContainer;

    private MoreAppsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tabLayout = ViewBindings.find(rootView, R.id.tabLayout);
        viewPager = ViewBindings.find(rootView, R.id.viewPager);
        adContainer = ViewBindings.find(rootView, R.id.adContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MoreAppsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MoreAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added by hand only when asked, so a caller passing a parent without
        // attaching still gets the parent's layout params.
        View root = inflater.inflate(R.layout.more_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreAppsBinding bind(View rootView) {
        return new MoreAppsBinding((LinearLayout) rootView);
    }
}
