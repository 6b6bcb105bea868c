package com.elnovo.exo_wallpaper.tab.grid.detail;

import com.elnovo.exo_wallpaper.tab.grid.GridItem;

/**
 * Fired when the set-wallpaper button on an image page is tapped.
 */
public interface OnItemClickListener {
    void onItemClick(GridItem image);
}
