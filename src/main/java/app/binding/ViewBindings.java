package app.binding;

import android.view.View;

/**
 * The view lookup that every view binding of the app shares.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The view with the id under rootView; a layout without it is a programming error. */
    public static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
