/*
 * Binds one poster cell by loading the item's id as an image through Glide and forwarding taps to
 * the listener passed in at creation. The same listener instance is shared by all cells the
 * adapter creates.
 */
package com.elnovo.exo_wallpaper.tab.grid.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.tab.grid.GridItem;

public class PosterViewHolder extends RecyclerView.ViewHolder {

    ImageView posterImage;
    PosterClickListener listener;

    public PosterViewHolder(@NonNull View itemView, PosterClickListener listener) {
        super(itemView);
        this.listener = listener;
        posterImage = itemView.findViewById(R.id.vhGridInnerPoster);
    }

    private void dispatchClick(GridItem item, int position, View view) {
        listener.onPosterClick(item, position);
    }

    /**
     * Glide is asked for a 200 by 320 center-cropped image, cached on disk, with the thumb
     * drawable shown while loading and on failure.
     */
    void bindPoster(GridItem item, int position) {
        Glide.with(itemView.getContext()).load(item.getId())
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .override(200, 320).centerCrop().placeholder(R.drawable.thumb)
                .error(R.drawable.thumb).into(posterImage);

        // The click listener is replaced on each bind, so a recycled cell reports the item and
        // position of its latest bind.
        posterImage.setOnClickListener(view -> dispatchClick(item, position, view));
    }
}
