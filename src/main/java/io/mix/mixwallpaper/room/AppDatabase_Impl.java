/*
 * Implements AppDatabase on SQLite through Room's open-helper callbacks. createOpenHelper supplies
 * what Room runs when the file opens: table creation for a new file, table dropping for a
 * destructive migration, and a check of the real LocalWallPaper layout against the expected one.
 * onOpen stores the database and starts the invalidation tracker that createInvalidationTracker
 * sets up, which later tells observers when LocalWallPaper changes. localWallpaperDao lazily
 * creates one LocalWallpaperDao_Impl, shared by every caller of this instance.
 */
package io.mix.mixwallpaper.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    private volatile LocalWallpaperDao _localWallpaperDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 2, the same as the @Database version. RoomOpenHelper
        // compares it with the file's stored version to choose between creating, migrating or
        // simply opening the file. The first string passed after the delegate must equal the one
        // written into room_master_table below.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // insertId is the only primary key. Because it uses AUTOINCREMENT, SQLite never
                // reuses a key, even after deletes. The three NOT NULL columns correspond to the
                // primitive fields.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalWallPaper` (`id` INTEGER NOT NULL, `img_url` TEXT, `video_url` TEXT, `type` TEXT, `user_id` TEXT, `source` TEXT, `created_at` TEXT, `name_nick` TEXT, `img_url_head` TEXT, `upload_count` TEXT, `insertId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insert_time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity string must equal the one handed to RoomOpenHelper, or Room
                // refuses to open an existing file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b515a0f960e0fec4ff4810e90cc62ef8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when the destructive fallback applies. Only LocalWallPaper is dropped, and
                // registered callbacks are told of it before the table is created again.
                _db.execSQL("DROP TABLE IF EXISTS `LocalWallPaper`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The tracker needs the open database to install its change tracking, and the
                // Flowable query relies on that tracking to hear of writes.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers before any migration runs; this schema declares
                // no full-text tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected layout has twelve columns with no foreign keys or indices. In each
                // column, the third argument marks NOT NULL and the fourth gives the primary-key
                // position, so only insertId has position 1.
                final HashMap<String, TableInfo.Column> _columnsLocalWallPaper = new HashMap<String, TableInfo.Column>(12);
                _columnsLocalWallPaper.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("name_nick", new TableInfo.Column("name_nick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("img_url_head", new TableInfo.Column("img_url_head", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("upload_count", new TableInfo.Column("upload_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("insertId", new TableInfo.Column("insertId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalWallPaper.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalWallPaper = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalWallPaper = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalWallPaper = new TableInfo("LocalWallPaper", _columnsLocalWallPaper, _foreignKeysLocalWallPaper, _indicesLocalWallPaper);
                final TableInfo _existingLocalWallPaper = TableInfo.read(_db, "LocalWallPaper");
                // Any difference from the table TableInfo.read finds, such as a missing column or
                // a changed NOT NULL flag, gives an invalid result whose message lists both
                // layouts. Opening then fails.
                if (! _infoLocalWallPaper.equals(_existingLocalWallPaper)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalWallPaper(io.mix.mixwallpaper.room.LocalWallPaper).\n"
                            + " Expected:\n" + _infoLocalWallPaper + "\n"
                            + " Found:\n" + _existingLocalWallPaper);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b515a0f960e0fec4ff4810e90cc62ef8", "343444a4a8f9a630905e03d47a300503");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow or view tables, so observers are notified only for writes to
        // LocalWallPaper.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalWallPaper");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed, which AppDatabase's
        // builder enables.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LocalWallPaper`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete failed. The checkpoint moves the write-ahead log into the
            // main file. VACUUM is skipped when an outer transaction is still open, because SQLite
            // cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocalWallpaperDao localWallpaperDao() {
        // The unlocked read of the volatile field is the fast path. The second check inside the
        // lock makes two racing threads receive the same Dao.
        if (_localWallpaperDao != null) {
            return _localWallpaperDao;
        } else {
            synchronized(this) {
                if(_localWallpaperDao == null) {
                    _localWallpaperDao = new LocalWallpaperDao_Impl(this);
                }
                return _localWallpaperDao;
            }
        }
    }
}
