/*
 * Binds the about screen layout to typed fields: the version text, four action buttons and an ad
 * container. inflate inflates the layout and passes the root to bind, which casts it to
 * LinearLayout and resolves each view by id. A missing id throws when bind runs, so any use of
 * these fields can assume they are non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ViewBindings;
import com.elnovo.exo_wallpaper.R;

/**
 * View binding for res/layout/about.xml, in the form the view binding generator writes.
 */
public final class AboutBinding {
    private final LinearLayout rootView;
    public final TextView versionText;
    public final Button developerButton;
    public final Button rateButton;
    public final Button shareButton;
    public final Button feedbackButton;
    public final FrameLayout adContainer;

    private AboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        versionText = ViewBindings.find(rootView, R.id.versionText);
        developerButton = ViewBindings.find(rootView, R.id.developerButton);
        rateButton = ViewBindings.find(rootView, R.id.rateButton);
        shareButton = ViewBindings.find(rootView, R.id.shareButton);
        feedbackButton = ViewBindings.find(rootView, R.id.feedbackButton);
        adContainer = ViewBindings.find(rootView, R.id.adContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; the root is added to parent afterwards only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(View rootView) {
        // Throws ClassCastException if the given root isn't a LinearLayout.
        return new AboutBinding((LinearLayout) rootView);
    }
}
