/*
 * Carries out LocalWallpaperDao against a RoomDatabase. Writes go through two statement adapters
 * built once in the constructor: inserts bind all twelve columns and deletes bind only insertId.
 * Each write call runs in its own transaction, so a failed batch leaves no partial rows. Reads
 * bind their arguments into a pooled RoomSQLiteQuery, look up column positions by name and copy
 * each row into a fresh LocalWallPaper, then close the cursor and return the statement to the
 * pool. The Flowable read instead keeps its statement and runs the query again whenever Room
 * reports a change to the table.
 */
package io.mix.mixwallpaper.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalWallpaperDao_Impl implements LocalWallpaperDao {
    /**
     * The database that every method here uses for transactions and cursors.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocalWallPaper> __insertionAdapterOfLocalWallPaper;

    private final EntityDeletionOrUpdateAdapter<LocalWallPaper> __deletionAdapterOfLocalWallPaper;

    /**
     * Both adapters are bound to this same database, so their writes join the transaction each
     * public method opens.
     */
    public LocalWallpaperDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalWallPaper = new EntityInsertionAdapter<LocalWallPaper>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices below. nullif(?, 0) turns an
                // insertId of 0 into NULL, so SQLite assigns the next key: a fresh object with
                // insertId 0 gets a new key, while one with insertId 7 keeps 7. OR ABORT makes a
                // clash with an existing insertId throw instead of replacing that row.
                return "INSERT OR ABORT INTO `LocalWallPaper` (`id`,`img_url`,`video_url`,`type`,`user_id`,`source`,`created_at`,`name_nick`,`img_url_head`,`upload_count`,`insertId`,`insert_time`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalWallPaper value) {
                // id and the two long fields are primitives and are bound directly. Each String
                // column binds NULL when its field is null, because bindString rejects null.
                stmt.bindLong(1, value.id);
                if (value.img_url == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.img_url);
                }
                if (value.video_url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.video_url);
                }
                if (value.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.type);
                }
                if (value.user_id == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.user_id);
                }
                if (value.source == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.source);
                }
                if (value.created_at == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.created_at);
                }
                if (value.name_nick == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.name_nick);
                }
                if (value.img_url_head == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.img_url_head);
                }
                if (value.upload_count == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.upload_count);
                }
                // The key SQLite assigns is not written back into the object, since
                // insertLocalWallPaper returns nothing. An inserted object therefore keeps
                // insertId 0.
                stmt.bindLong(11, value.insertId);
                stmt.bindLong(12, value.insert_time);
            }
        };
        this.__deletionAdapterOfLocalWallPaper = new EntityDeletionOrUpdateAdapter<LocalWallPaper>(__db) {
            @Override
            public String createQuery() {
                // Matches on insertId alone and ignores the argument's other fields. An object
                // that still holds insertId 0, such as one just passed to insert, matches no row,
                // and the call returns 0.
                return "DELETE FROM `LocalWallPaper` WHERE `insertId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalWallPaper value) {
                stmt.bindLong(1, value.insertId);
            }
        };
    }

    @Override
    public void insertLocalWallPaper(LocalWallPaper... localWallPapers) {
        __db.assertNotSuspendingTransaction();
        // One transaction makes the varargs batch all-or-nothing. If any row aborts,
        // endTransaction runs without setTransactionSuccessful, and the rows already inserted by
        // this call are rolled back. An empty array commits an empty transaction.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalWallPaper.insert(localWallPapers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteLogInfo(LocalWallPaper localWallPaper) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows this statement changed, and that count becomes the
            // result.
            _total +=__deletionAdapterOfLocalWallPaper.handle(localWallPaper);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _total;
    }

    @Override
    public List<LocalWallPaper> getAllLogsByStatus() {
        // With no WHERE or ORDER BY, every row comes back in whatever order SQLite scans the
        // table. An empty table gives an empty list.
        final String _sql = "SELECT * FROM localwallpaper ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Positions are looked up by name once per query; a missing column throws instead of
            // reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfNameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "name_nick");
            final int _cursorIndexOfImgUrlHead = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url_head");
            final int _cursorIndexOfUploadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_count");
            final int _cursorIndexOfInsertId = CursorUtil.getColumnIndexOrThrow(_cursor, "insertId");
            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
            // getCount only presizes the list; rows are added in cursor order.
            final List<LocalWallPaper> _result = new ArrayList<LocalWallPaper>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LocalWallPaper _item;
                _item = new LocalWallPaper();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.img_url = _cursor.getString(_cursorIndexOfImgUrl);
                _item.video_url = _cursor.getString(_cursorIndexOfVideoUrl);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.user_id = _cursor.getString(_cursorIndexOfUserId);
                _item.source = _cursor.getString(_cursorIndexOfSource);
                _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.name_nick = _cursor.getString(_cursorIndexOfNameNick);
                _item.img_url_head = _cursor.getString(_cursorIndexOfImgUrlHead);
                _item.upload_count = _cursor.getString(_cursorIndexOfUploadCount);
                // insertId is read back here, so loaded objects carry their real key and can be
                // passed to deleteLogInfo.
                _item.insertId = _cursor.getLong(_cursorIndexOfInsertId);
                _item.insert_time = _cursor.getLong(_cursorIndexOfInsertTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on a normal return
            // and on an exception alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<LocalWallPaper>> getLocalWallpaper() {
        final String _sql = "SELECT * FROM localwallpaper order by insert_time desc";
        // This statement is acquired once and reused for every run of call(), so it is not
        // released after a query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom watches the named table through the invalidation tracker, which matches table
        // names case-insensitively, so localwallpaper covers LocalWallPaper. The query runs when a
        // subscriber arrives and again after each committed write to the table, and each run emits
        // a complete new list.
        return RxRoom.createFlowable(__db, false, new String[]{ "localwallpaper" }, new Callable<List<LocalWallPaper>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LocalWallPaper> call() throws Exception {
                // Each run opens its own cursor and closes it below, while the statement stays
                // acquired.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfNameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "name_nick");
                    final int _cursorIndexOfImgUrlHead = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url_head");
                    final int _cursorIndexOfUploadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_count");
                    final int _cursorIndexOfInsertId = CursorUtil.getColumnIndexOrThrow(_cursor, "insertId");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final List<LocalWallPaper> _result = new ArrayList<LocalWallPaper>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocalWallPaper _item;
                        _item = new LocalWallPaper();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.img_url = _cursor.getString(_cursorIndexOfImgUrl);
                        _item.video_url = _cursor.getString(_cursorIndexOfVideoUrl);
                        _item.type = _cursor.getString(_cursorIndexOfType);
                        _item.user_id = _cursor.getString(_cursorIndexOfUserId);
                        _item.source = _cursor.getString(_cursorIndexOfSource);
                        _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                        _item.name_nick = _cursor.getString(_cursorIndexOfNameNick);
                        _item.img_url_head = _cursor.getString(_cursorIndexOfImgUrlHead);
                        _item.upload_count = _cursor.getString(_cursorIndexOfUploadCount);
                        _item.insertId = _cursor.getLong(_cursorIndexOfInsertId);
                        _item.insert_time = _cursor.getLong(_cursorIndexOfInsertTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LocalWallPaper getWallpaperByID(int id) {
        // Filters on the inherited id column, not on the insertId key. That column has no unique
        // constraint, so several rows may match, and only the first one the cursor yields is
        // returned.
        final String _sql = "SELECT * FROM localwallpaper where id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to a long for binding; placeholder indices start at 1.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfNameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "name_nick");
            final int _cursorIndexOfImgUrlHead = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url_head");
            final int _cursorIndexOfUploadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_count");
            final int _cursorIndexOfInsertId = CursorUtil.getColumnIndexOrThrow(_cursor, "insertId");
            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
            final LocalWallPaper _result;
            // moveToFirst is false on an empty result, which leads to null rather than an
            // exception. For id 5 with no saved row, the caller receives null.
            if(_cursor.moveToFirst()) {
                _result = new LocalWallPaper();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.img_url = _cursor.getString(_cursorIndexOfImgUrl);
                _result.video_url = _cursor.getString(_cursorIndexOfVideoUrl);
                _result.type = _cursor.getString(_cursorIndexOfType);
                _result.user_id = _cursor.getString(_cursorIndexOfUserId);
                _result.source = _cursor.getString(_cursorIndexOfSource);
                _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.name_nick = _cursor.getString(_cursorIndexOfNameNick);
                _result.img_url_head = _cursor.getString(_cursorIndexOfImgUrlHead);
                _result.upload_count = _cursor.getString(_cursorIndexOfUploadCount);
                _result.insertId = _cursor.getLong(_cursorIndexOfInsertId);
                _result.insert_time = _cursor.getLong(_cursorIndexOfInsertTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
