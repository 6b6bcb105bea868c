/*
 * Callback from a poster cell with the tapped item and its adapter position.
 */
package com.elnovo.exo_wallpaper.tab.grid.gallery;

import com.elnovo.exo_wallpaper.tab.grid.GridItem;

public interface PosterClickListener {
    void onPosterClick(GridItem item, int position);
}
