/*
 * Concrete Room database for BookmarkDatabase. It builds the SQLite open helper, sets up change
 * tracking for the Bookmark table, and lazily hands out one shared BookmarkDaoImpl. The helper's
 * delegate creates, drops, validates and opens the version-1 schema. Room calls the delegate when
 * the file is opened: createAllTables for a new file, then schema validation against the expected
 * Bookmark shape, then onOpen. onOpen stores the handle and starts invalidation tracking before
 * any registered callbacks run.
 */
package com.elnovo.exo_wallpaper.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
    /**
     * volatile, so the unlocked first check in bookmarkDao sees a fully built instance published
     * by another thread.
     */
    private volatile BookmarkDao _bookmarkDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version this delegate describes. A file stored at another version goes
        // through Room's migration handling before it is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // imageUrl is the primary key and both columns are NOT NULL. This key lets the
                // DAO's INSERT OR REPLACE overwrite a row with the same URL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`imageUrl` TEXT NOT NULL, `category` INTEGER NOT NULL, PRIMARY KEY(`imageUrl`))");
                // Room's bookkeeping table holds the schema identity hash that later opens compare
                // against.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e5cf5df5feaa4f526e9dda98252f62b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the Bookmark table, then lets each registered callback react to the
                // destructive migration. mCallbacks is null when none were added.
                db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
                if (BookmarkDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (BookmarkDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open handle is stored before invalidation tracking starts and before any
                // callback runs, so both work against an opened database.
                BookmarkDatabase_Impl.this.mDatabase = db;
                BookmarkDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (BookmarkDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // In each Column, true is notNull. The next number is the primary-key position: 1
                // for imageUrl, 0 for category, meaning not part of the key. The null means no
                // default value.
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(2);
                _columnsBookmark.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 1, null, 1));
                _columnsBookmark.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(db, "Bookmark");
                // Any difference from the table found in the file, such as a missing NOT NULL or a
                // different key, gives an invalid result. Its message lists the expected and found
                // shapes, and Room refuses to open the database.
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bookmark(com.elnovo.exo_wallpaper.database.Bookmark).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1e5cf5df5feaa4f526e9dda98252f62b", "6450cb8cde1c02c8efbd24982deae31d");
        // The helper is built from the configured factory and name plus this callback, so the
        // delegate above runs whenever the file is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only Bookmark is tracked, with no shadow tables or views, so only writes to Bookmark
        // notify Room's observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Bookmark");
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread. Every row is deleted inside one transaction, so either all
        // go or none do, and the table itself stays.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Bookmark`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, matching the empty spec set above.
        return Arrays.asList();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO maps to an empty converter list, since its columns are plain TEXT and INTEGER.
        _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public BookmarkDao bookmarkDao() {
        // Double-checked locking: the fast path returns an existing DAO without locking. The
        // synchronized recheck keeps two threads from each creating an instance.
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            synchronized(this) {
                if(_bookmarkDao == null) {
                    _bookmarkDao = new BookmarkDaoImpl(this);
                }
                return _bookmarkDao;
            }
        }
    }
}
