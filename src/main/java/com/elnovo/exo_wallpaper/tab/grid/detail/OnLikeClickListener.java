package com.elnovo.exo_wallpaper.tab.grid.detail;

import com.elnovo.exo_wallpaper.tab.grid.GridItem;

/**
 * Fired when a page's like button is tapped. The receiver picks like or unlike from the image's
 * flag.
 */
public interface OnLikeClickListener {
    void onLikeClick(GridItem image);
}
