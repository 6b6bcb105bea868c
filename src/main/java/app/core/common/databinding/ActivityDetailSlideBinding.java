/*
 * Binds the detail-slide layout to typed fields: the image pager, the close button and the banner
 * container. inflate inflates the layout and passes the root to bind, which requires a
 * LinearLayout root and resolves every view through ViewBindings.find, so a layout missing one of
 * them fails at bind time, not later.
 */
package app.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.ViewBindings;
import com.elnovo.exo_wallpaper.R;

/**
 * View binding for res/layout/activity_detail_slide.xml, in the form the view binding generator writes.
 */
public final class ActivityDetailSlideBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final Button closeButton;
    public final FrameLayout bannerContainer;

    private ActivityDetailSlideBinding(LinearLayout rootView) {
        this.rootView = rootView;
        viewPager = ViewBindings.find(rootView, R.id.viewPager);
        closeButton = ViewBindings.find(rootView, R.id.closeButton);
        bannerContainer = ViewBindings.find(rootView, R.id.bannerContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailSlideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailSlideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the explicit addView below does it, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDetailSlideBinding bind(View rootView) {
        return new ActivityDetailSlideBinding((LinearLayout) rootView);
    }
}
