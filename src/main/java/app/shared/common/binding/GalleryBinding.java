/*
 * Binds the gallery layout to typed fields: a swipe-refresh wrapper, the recycler view it wraps
 * and a banner container. inflate inflates the layout and passes the root to bind, which casts it
 * to LinearLayout and resolves each view by id through ViewBindings.find, throwing if any view is
 * missing from the layout.
 */
package app.shared.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ViewBindings;
import com.elnovo.exo_wallpaper.R;

/**
 * View binding for res/layout/gallery.xml, in the form the view binding generator writes.
 */
public final class GalleryBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout bannerContainer;

    private GalleryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        swipeRefreshLayout = ViewBindings.find(rootView, R.id.swipeRefreshLayout);
        recyclerView = ViewBindings.find(rootView, R.id.recyclerView);
        bannerContainer = ViewBindings.find(rootView, R.id.bannerContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the root is added below, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalleryBinding bind(View rootView) {
        return new GalleryBinding((LinearLayout) rootView);
    }
}
