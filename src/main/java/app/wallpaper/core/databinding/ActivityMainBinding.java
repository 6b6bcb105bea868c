/*
 * Binds the main activity layout to typed fields: the page pager, a progress bar, and four tab
 * labels with four cards. inflate inflates the layout and passes the root to bind, which casts it
 * to LinearLayout and resolves all ten views through ViewBindings.find. A layout that drops or
 * renames any of these ids fails here with the missing id's name, before any field is used.
 */
package app.wallpaper.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ViewBindings;
import com.elnovo.exo_wallpaper.R;

/**
 * View binding for res/layout/activity_main.xml, in the form the view binding generator writes.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final ProgressBar progressBar;
    /**
     * The four tab labels pair with the four cards below by position, first to fourth.
     */
    public final TextView tabFirst;
    public final TextView tabSecond;
    public final TextView tabThird;
    public final TextView tabFourth;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final CardView cardFourth;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        viewPager = ViewBindings.find(rootView, R.id.viewPager);
        progressBar = ViewBindings.find(rootView, R.id.progressBar);
        tabFirst = ViewBindings.find(rootView, R.id.tabFirst);
        tabSecond = ViewBindings.find(rootView, R.id.tabSecond);
        tabThird = ViewBindings.find(rootView, R.id.tabThird);
        tabFourth = ViewBindings.find(rootView, R.id.tabFourth);
        cardFirst = ViewBindings.find(rootView, R.id.cardFirst);
        cardSecond = ViewBindings.find(rootView, R.id.cardSecond);
        cardThird = ViewBindings.find(rootView, R.id.cardThird);
        cardFourth = ViewBindings.find(rootView, R.id.cardFourth);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added below only when requested; passing
        // attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Throws ClassCastException when the root is not a LinearLayout.
        return new ActivityMainBinding((LinearLayout) rootView);
    }
}
