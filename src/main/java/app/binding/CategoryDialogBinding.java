/*
 * Binds the category dialog layout to typed fields. inflate inflates the layout and hands its root
 * to bind, which casts the root to LinearLayout and resolves the four buttons through
 * ViewBindings.find, failing at once if any id is missing. getRoot returns that root, to hand to a
 * dialog or a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elnovo.exo_wallpaper.R;

/**
 * View binding for res/layout/category_dialog.xml, in the form the view binding generator writes.
 */
public final class CategoryDialogBinding {
    private final LinearLayout rootView;
    public final Button bestButton;
    public final Button singerButton;
    public final Button actorButton;
    public final Button worldStarButton;

    private CategoryDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        bestButton = ViewBindings.find(rootView, R.id.bestButton);
        singerButton = ViewBindings.find(rootView, R.id.singerButton);
        actorButton = ViewBindings.find(rootView, R.id.actorButton);
        worldStarButton = ViewBindings.find(rootView, R.id.worldStarButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout params and the
        // add happens below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.category_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryDialogBinding bind(View rootView) {
        return new CategoryDialogBinding((LinearLayout) rootView);
    }
}
