package com.elnovo.exo_wallpaper.database;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;

import b.s.a.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

    /**
     * Room DAO. Each write runs between database.c() and database.g(), and g() sits in a finally
     * block.
     */
    public final class BookmarkDaoImpl implements BookmarkDao {
        private final o0 database;

        private final c0<Bookmark> insertAdapter;

        private final b0<Bookmark> deleteAdapter;

        public BookmarkDaoImpl(o0 __db) {
            this.database = __db;
            this.insertAdapter = new c0<Bookmark>(__db) {
                @Override
                public String d() {
                    // OR REPLACE means inserting an existing imageUrl (the primary key) overwrites
                    // its category instead of failing, so duplicates never build up.
                    return "INSERT OR REPLACE INTO `Bookmark` (`imageUrl`,`category`) VALUES (?,?)";
                }

                @Override
                public void g(k_2 statement, Bookmark entity) {
                    // The table declares imageUrl NOT NULL with no default, so a bookmark with a
                    // null imageUrl is rejected by the database.
                    if (entity.imageUrl == null) {
                        statement.X(1);
                    } else {
                        statement.p(1, entity.imageUrl);
                    }
                    // Bind indexes start at 1 and follow the column order in the SQL above.
                    statement.E(2, entity.category);
                }
            };
            this.deleteAdapter = new b0<Bookmark>(__db) {
                @Override
                public String d() {
                    // Deletes by key only. The bookmark's category is ignored, and an unknown URL
                    // deletes nothing.
                    return "DELETE FROM `Bookmark` WHERE `imageUrl` = ?";
                }

                @Override
                public void g(k_2 statement, Bookmark entity) {
                    if (entity.imageUrl == null) {
                        statement.X(1);
                    } else {
                        statement.p(1, entity.imageUrl);
                    }
                }
            };
        }

        /**
         * No type converters are needed because both columns are plain TEXT and INTEGER.
         */
        public static List<Class<?>> getRequiredConverters() {
            return Collections.emptyList();
        }

        @Override
        public List<Bookmark> getBookmarks() {
            // No ORDER BY, so rows come back in whatever order SQLite returns them.
            final String _sql = "SELECT * FROM bookmark";
            final r0 _statement = r0.d(_sql, 0);
            database.b();
            final Cursor _cursor = androidx.room.x0.c_2.b(database, _statement, false, null);
            try {
                // Column indexes are looked up by name once, before the loop.
                final int _cursorIndexOfImageUrl = androidx.room.x0.b_2.e(_cursor, "imageUrl");
                final int _cursorIndexOfCategory = androidx.room.x0.b_2.e(_cursor, "category");
                // The list is pre-sized to the row count. An empty table gives an empty list,
                // never null.
                final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Bookmark _item;
                    final String _tmpImageUrl;
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    final int _tmpCategory;
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                    _item = new Bookmark(_tmpImageUrl,_tmpCategory);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The cursor and statement are released even if reading a row throws.
                _cursor.close();
                _statement.C();
            }
        }

        @Override
        public f.a.b_2 insertBookmark(final Bookmark bookmark) {
            // This method writes nothing itself; the write lives inside the Callable.
            return f.a.b_2.b(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    database.c();
                    try {
                        insertAdapter.h(bookmark);
                        database.A();
                        return null;
                    } finally {
                        // Runs even when the write throws, so the transaction is always closed.
                        database.g();
                    }
                }
            });
        }

        @Override
        public f.a.b_2 deleteBookmark(final Bookmark bookmark) {
            return f.a.b_2.b(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    database.c();
                    try {
                        deleteAdapter.h(bookmark);
                        database.A();
                        return null;
                    } finally {
                        database.g();
                    }
                }
            });
        }
    }
