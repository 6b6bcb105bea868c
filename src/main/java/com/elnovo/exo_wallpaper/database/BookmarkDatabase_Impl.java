package com.elnovo.exo_wallpaper.database;

import androidx.room.g0;
import androidx.room.q0;
import androidx.room.x0.c_2;
import androidx.room.x0.f_2;
import androidx.room.z;

import b.s.a.g_2;
import b.s.a.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
    private volatile BookmarkDao _bookmarkDao;

    @Override
    protected h_2 f(z config) {
        final q0 _openCallback = new q0(config, new q0.a_2(1) {
            @Override
            public void a(g_2 db) {
                // imageUrl is the primary key and both columns are NOT NULL.
                db.o("CREATE TABLE IF NOT EXISTS `Bookmark` (`imageUrl` TEXT NOT NULL, `category` INTEGER NOT NULL, PRIMARY KEY(`imageUrl`))");
                db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string is the same one passed to q0 below, and the two must stay
                // equal.
                db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e5cf5df5feaa4f526e9dda98252f62b')");
            }

            @Override
            public void b(g_2 db) {
                // Drops the table, which discards every saved bookmark, and then passes db to each
                // entry in h, if there are any.
                db.o("DROP TABLE IF EXISTS `Bookmark`");
                if (BookmarkDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = BookmarkDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void c(g_2 db) {
                if (BookmarkDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = BookmarkDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                // db is stored in field a before r(db) and the loop run, so they see the database
                // that was just opened.
                BookmarkDatabase_Impl.this.a = db;
                BookmarkDatabase_Impl.this.r(db);
                if (BookmarkDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = BookmarkDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        BookmarkDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                c_2.a(db);
            }

            @Override
            protected q0.b_2 g(g_2 db) {
                // These entries must mirror the CREATE TABLE statement above. No foreign keys or
                // indices are expected.
                final HashMap<String, f_2.a_2> _columnsBookmark = new HashMap<String, f_2.a_2>(2);
                _columnsBookmark.put("imageUrl", new f_2.a_2("imageUrl", "TEXT", true, 1, null, 1));
                _columnsBookmark.put("category", new f_2.a_2("category", "INTEGER", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysBookmark = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesBookmark = new HashSet<f_2.d_2>(0);
                final f_2 _infoBookmark = new f_2("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final f_2 _existingBookmark = f_2.a(db, "Bookmark");
                // Any difference between the expected table and the table on the device fails the
                // check. The message prints both so they can be compared.
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new q0.b_2(false, "Bookmark(com.elnovo.exo_wallpaper.database.Bookmark).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                return new q0.b_2(true, null);
            }
        }, "1e5cf5df5feaa4f526e9dda98252f62b", "6450cb8cde1c02c8efbd24982deae31d");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
        final h_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g0 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Bookmark is the only table, and there are no shadow tables or views.
        return new g0(this, _shadowTablesMap, _viewTables, "Bookmark");
    }

    @Override
    public Set<Class<? extends androidx.room.w0.a_2>> l() {
        // No auto-migration specs are declared.
        final Set<Class<? extends androidx.room.w0.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends androidx.room.w0.a_2>>();
        return _autoMigrationSpecs;
    }

    @Override
    public List<androidx.room.w0.b_2> h(
            Map<Class<? extends androidx.room.w0.a_2>, androidx.room.w0.a_2> autoMigrationSpecsMap) {
        // No auto-migrations; the list is always empty.
        return Arrays.asList();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> m() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public BookmarkDao bookmarkDao() {
        // The volatile field lets the fast path skip the lock. The second null check inside the
        // lock stops two threads from each creating a DAO.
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
