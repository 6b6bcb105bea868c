package com.elnovo.exo_wallpaper.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room database for bookmarks, kept as a single lazily created instance.
 */
public abstract class BookmarkDatabase extends RoomDatabase {
    private static BookmarkDatabase instance;

    public static synchronized BookmarkDatabase getDatabase(Context context) {
        if (instance == null) {
            // Built with the application context, so the instance never holds an activity.
            // Changing the file name opens a separate, empty database.
            instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    BookmarkDatabase.class,
                    "AppRoomDatabase.db"
            ).build();
        }
        return instance;
    }

    // 추상클래스이기 때문에 객체를 만들 수 없다.
    // 그래서 객체를 생산하는 인터페이스를 구현해서 리턴하는 추상 메소드를 정의한다.
    public abstract BookmarkDao bookmarkDao();
}
