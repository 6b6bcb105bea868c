/*
 * Room implementation of BookmarkDao over the single Bookmark table. getBookmarks reads
 * synchronously on the calling thread. Insert and delete return Completables whose work starts
 * only when they are subscribed. Two statement adapters, built once in the constructor, hold the
 * write SQL and bind a Bookmark's fields into it. Each write runs in its own transaction on the
 * shared RoomDatabase.
 */
package com.elnovo.exo_wallpaper.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

    public final class BookmarkDaoImpl implements BookmarkDao {
        private final RoomDatabase database;

        private final EntityInsertionAdapter<Bookmark> insertAdapter;

        private final EntityDeletionOrUpdateAdapter<Bookmark> deleteAdapter;

        public BookmarkDaoImpl(RoomDatabase __db) {
            this.database = __db;
            this.insertAdapter = new EntityInsertionAdapter<Bookmark>(__db) {
                @Override
                public String createQuery() {
                    // OR REPLACE makes an insert with an existing imageUrl overwrite that row's
                    // category instead of failing on the primary key, so repeated inserts keep one
                    // row per URL.
                    return "INSERT OR REPLACE INTO `Bookmark` (`imageUrl`,`category`) VALUES (?,?)";
                }

                @Override
                public void bind(SupportSQLiteStatement statement, Bookmark entity) {
                    // Placeholder 1 is imageUrl and placeholder 2 is category, in the order of the
                    // column list in the INSERT.
                    if (entity.imageUrl == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.imageUrl);
                    }
                    statement.bindLong(2, entity.category);
                }
            };
            this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
                @Override
                public String createQuery() {
                    // The match is on the key imageUrl only, so the passed Bookmark's category is
                    // irrelevant. A URL with no row deletes nothing and does not fail.
                    return "DELETE FROM `Bookmark` WHERE `imageUrl` = ?";
                }

                @Override
                public void bind(SupportSQLiteStatement statement, Bookmark entity) {
                    if (entity.imageUrl == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.imageUrl);
                    }
                }
            };
        }

        public static List<Class<?>> getRequiredConverters() {
            return Collections.emptyList();
        }

        @Override
        public List<Bookmark> getBookmarks() {
            final String _sql = "SELECT * FROM bookmark";
            // Takes a pooled query with zero bind arguments. The finally block closes the cursor
            // and releases the query back to the pool, even if reading a row throws.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
            database.assertNotSuspendingTransaction();
            // false turns off copying the cursor into memory, and null means no cancellation
            // signal.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Columns are looked up by name once, before the loop. A missing column throws
                // rather than reading the wrong index.
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                // The list is pre-sized to the row count. An empty table gives an empty list, not
                // null.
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
                _cursor.close();
                _statement.release();
            }
        }

        @Override
        public Completable insertBookmark(final Bookmark bookmark) {
            // fromCallable defers the transaction until subscription. Nothing is written if the
            // Completable is never subscribed, and the work runs on whatever scheduler the
            // subscriber chooses.
            return Completable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    database.beginTransaction();
                    try {
                        insertAdapter.insert(bookmark);
                        // Marking success before endTransaction commits the insert. If insert
                        // throws, this line is skipped, endTransaction rolls back, and the
                        // exception reaches the subscriber as onError.
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                }
            });
        }

        @Override
        public Completable deleteBookmark(final Bookmark bookmark) {
            return Completable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    database.beginTransaction();
                    try {
                        // handle runs the DELETE bound to this bookmark's URL, with the same
                        // commit and rollback pattern as insertBookmark.
                        deleteAdapter.handle(bookmark);
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                }
            });
        }
    }
