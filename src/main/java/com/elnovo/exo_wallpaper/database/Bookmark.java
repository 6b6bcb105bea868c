package com.elnovo.exo_wallpaper.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One liked image: its URL (the key) and the tab it was liked in.
 */
@Entity
public class Bookmark {
    @PrimaryKey
    @NonNull
    public String imageUrl;
    public int category;

    public Bookmark(@NonNull String imageUrl, int category) {
        this.imageUrl = imageUrl;
        this.category = category;
    }

    // Equality follows the key, so a new Bookmark for the same URL finds the stored one.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bookmark)) return false;
        return imageUrl.equals(((Bookmark) o).imageUrl);
    }

    @Override
    public int hashCode() {
        return imageUrl.hashCode();
    }
}
