package com.elnovo.exo_wallpaper.database;

import io.reactivex.Completable;

import java.util.List;

/**
 * getBookmarks queries on the calling thread. Insert and delete return an f.a.b_2 that wraps the
 * write.
 */
public interface BookmarkDao {
    // 모든 북마크를 취득하는 메소드
    List<Bookmark> getBookmarks();

    // 북마크를 삽입하는 메소드
    Completable insertBookmark(Bookmark bookmark);

    Completable deleteBookmark(Bookmark bookmark);
}
