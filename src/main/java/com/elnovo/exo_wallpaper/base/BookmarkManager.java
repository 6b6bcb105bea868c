/*
 * Keeps a shared in-memory list of bookmarks and the string resource ids for the ten tab titles.
 * isBookmarked looks up an image URL in that list. Both collections are static, so every caller
 * shares them whether or not it goes through getInstance.
 */
package com.elnovo.exo_wallpaper.base;

import com.elnovo.exo_wallpaper.R;
import com.elnovo.exo_wallpaper.database.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class BookmarkManager {
    // 싱글톤 인스턴스
    private static final BookmarkManager instance = new BookmarkManager();
    public static final List<Bookmark> bookmarks = new ArrayList<>();
    public static final int[] tabTitles = new int[]{
            R.string.tab1,
            R.string.tab2,
            R.string.tab3,
            R.string.tab4,
            R.string.tab5,
            R.string.tab6,
            R.string.tab7,
            R.string.tab8,
            R.string.tab9,
            R.string.tab10
    };

    // 생성자. 외부에서 객체를 생산할 수 없도록 private로 선언
    private BookmarkManager() {
    }

    // 클래스 객체를 리턴하는 메소드다.
    public static BookmarkManager getInstance() {
        return instance;
    }

    /**
     * Linear scan that stops at the first bookmark whose imageUrl equals the argument. An empty
     * list gives false.
     */
    public boolean isBookmarked(String imageUrl) {
        for (int i = 0; i < bookmarks.size(); i++) {
            if (bookmarks.get(i).imageUrl.equals(imageUrl)) {
                return true;
            }
        }

        return false;
    }
}
