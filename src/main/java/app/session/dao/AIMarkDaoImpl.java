/*
 * Stores and loads AIMark rows in the AIMark table of a RoomDatabase through three entity
 * adapters, one shared delete statement and six read methods. Every write method wraps its single
 * adapter or statement call in its own transaction on __db, commits only when that call returns
 * normally, and ends the transaction in finally. Every read method binds a session id
 * (getAIMarksByTime also binds a point time), walks the cursor, and builds each AIMark from seven
 * columns in constructor order. Each read closes the cursor and releases the query even if mapping
 * throws. The five list reads differ only in which status values they accept, and all sort by
 * point_time.
 */
package app.session.dao;

import android.database.Cursor;

import com.evrovan.dictation.database.room.AIMark;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor builds every adapter and the shared statement against the given database, so
 * each one writes through the same database and joins the transactions opened on __db.
 */
public class AIMarkDaoImpl implements AIMarkDao {
    public final RoomDatabase __db;

    /**
     * Compiles the insert query once and reuses it for each call; used by addNew and addAllNew.
     */
    public final EntityInsertionAdapter __insertionAdapterOfAIMark;

    /**
     * Deletes by id only; the other fields of the passed AIMark are ignored.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfAIMark;

    /**
     * Rewrites every column of the row whose id matches the passed AIMark's id.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfAIMark;

    /**
     * A reusable compiled DELETE keyed on record_id; each acquire must be paired with a release,
     * as in deleteAIMarksByRecordId, so the same statement can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

    public AIMarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAIMark = new EntityInsertionAdapter<AIMark>(__db) {
            // INSERT OR REPLACE means a row that clashes with an existing row on a uniqueness
            // constraint replaces the old row instead of failing the insert.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AIMark`(`session_id`,`record_id`,`mark_id`,`point_time`,`sentence_ids`,`status`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list of the query exactly:
            // session_id, record_id, mark_id, point_time, sentence_ids, status, id. Reordering
            // either side stores values in the wrong columns without any error.
            @Override
            public void bind(SupportSQLiteStatement stmt, AIMark value) {
                stmt.bindLong(1, value.getSessionId());
                // String fields may be null and are bound as SQL NULL, while the long and int
                // getters bind directly. For example, an AIMark with a null recordId and a
                // non-null sentenceIds stores NULL in record_id and the text in sentence_ids.
                if (value.getRecordId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRecordId());
                }
                stmt.bindLong(3, value.getMarkId());
                stmt.bindLong(4, value.getPointTime());
                if (value.getSentenceIds() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSentenceIds());
                }
                stmt.bindLong(6, value.getStatus());
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        this.__deletionAdapterOfAIMark = new EntityDeletionOrUpdateAdapter<AIMark>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AIMark` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AIMark value) {
                // A null id binds NULL, and id = NULL is never true in SQL, so such a mark deletes
                // no row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfAIMark = new EntityDeletionOrUpdateAdapter<AIMark>(__db) {
            // With UPDATE OR ABORT, a constraint violation backs out this statement's changes, and
            // the error propagates out of save, so the transaction there is not marked successful.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `AIMark` SET `session_id` = ?,`record_id` = ?,`mark_id` = ?,`point_time` = ?,`sentence_ids` = ?,`status` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AIMark value) {
                stmt.bindLong(1, value.getSessionId());
                if (value.getRecordId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRecordId());
                }
                stmt.bindLong(3, value.getMarkId());
                stmt.bindLong(4, value.getPointTime());
                if (value.getSentenceIds() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSentenceIds());
                }
                stmt.bindLong(6, value.getStatus());
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
                // Slots 1 to 7 carry the new values, and slot 8 is the WHERE key taken from the
                // same getId. The row is therefore found by its current id and its id column is
                // rewritten to that same value, so save cannot change an entity's id.
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByRecordId = new SharedSQLiteStatement(__db) {
            // The SQL is compiled once and reused by each acquire; positional parameter 1 is
            // record_id.
            @Override
            public String createQuery() {
                return "DELETE FROM AIMark WHERE  record_id = ?";
            }
        };
    }

    @Override
    public void addNew(AIMark newAIMark) {
        // endTransaction() sits in finally, so it runs even if the adapter throws.
        // setTransactionSuccessful() is reached only when the write returns normally.
        __db.beginTransaction();
        try {
            // insert binds the entity into the compiled statement and executes it. Any SQLite
            // error propagates to the caller after the transaction is rolled back.
            __insertionAdapterOfAIMark.insert(newAIMark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list shares one transaction. If any element fails, rows inserted before it are
     * rolled back too, because setTransactionSuccessful is never reached. An empty list commits
     * without writing anything.
     */
    @Override
    public void addAllNew(List<AIMark> newAIMarks) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfAIMark.insert(newAIMarks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void remove(AIMark target) {
        __db.beginTransaction();
        try {
            // handle returns the number of deleted rows, which is dropped here, so callers cannot
            // tell whether a row matched.
            __deletionAdapterOfAIMark.handle(target);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void save(AIMark entity) {
        __db.beginTransaction();
        try {
            // Unlike addNew, this never inserts: if no row has this id, the update changes
            // nothing.
            __updateAdapterOfAIMark.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAIMarksByRecordId(String recordId) {
        // The shared statement is taken before beginTransaction() and handed back with
        // release(_stmt) in finally, after endTransaction(), whether or not execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecordId.acquire();
        __db.beginTransaction();
        try {
            // A null recordId binds NULL, and record_id = NULL is never true, so nothing is
            // deleted.
            if (recordId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, recordId);
            }
            // Removes all marks of the record, whatever their session or status; the returned row
            // count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByRecordId.release(_stmt);
        }
    }

    /**
     * Returns every mark of the session regardless of status, ascending by point_time, and an
     * empty list rather than null when none match. Example: rows with (status 0, time 30), (status
     * 1, time 10) and (status 2, time 20) come back in the order 10, 20, 30.
     */
    @Override
    public List<AIMark> getAIMarksBySessionId(long sessionId) {
        final String _sql = "SELECT * FROM AIMark WHERE  session_id = ? ORDER BY point_time";
        // acquire takes a pooled query object with room for one argument; the release in finally
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks a column, so a renamed column fails every read in this
            // class.
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // getCount presizes the list to the number of rows.
            final List<AIMark> _result = new ArrayList<AIMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AIMark _item;
                final long _tmpSessionId;
                // Each value is read with the getter matching the AIMark constructor's parameter
                // type: long for session_id, int for mark_id, point_time and status, and String
                // (possibly null) for the rest.
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final String _tmpRecordId;
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                final int _tmpMarkId;
                _tmpMarkId = _cursor.getInt(_cursorIndexOfMarkId);
                final int _tmpPointTime;
                _tmpPointTime = _cursor.getInt(_cursorIndexOfPointTime);
                final String _tmpSentenceIds;
                _tmpSentenceIds = _cursor.getString(_cursorIndexOfSentenceIds);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // The constructor argument order mirrors the column order of the insert query.
                _item = new AIMark(_tmpSessionId,_tmpRecordId,_tmpMarkId,_tmpPointTime,_tmpSentenceIds,_tmpStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AIMark> getLocalListBySessionId(long sessionId) {
        // Same mapping as getAIMarksBySessionId, but only status 1 rows are kept; in SQLite, == is
        // the same comparison as =. With the example rows above, this returns just the mark at
        // time 10.
        final String _sql = "SELECT * FROM AIMark WHERE status == 1 AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final List<AIMark> _result = new ArrayList<AIMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AIMark _item;
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final String _tmpRecordId;
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                final int _tmpMarkId;
                _tmpMarkId = _cursor.getInt(_cursorIndexOfMarkId);
                final int _tmpPointTime;
                _tmpPointTime = _cursor.getInt(_cursorIndexOfPointTime);
                final String _tmpSentenceIds;
                _tmpSentenceIds = _cursor.getString(_cursorIndexOfSentenceIds);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item = new AIMark(_tmpSessionId,_tmpRecordId,_tmpMarkId,_tmpPointTime,_tmpSentenceIds,_tmpStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AIMark> getLocalDeleteListBySessionId(long sessionId) {
        // Only status 2 rows are kept, so the example rows give just the mark at time 20.
        final String _sql = "SELECT * FROM AIMark WHERE status == 2 AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final List<AIMark> _result = new ArrayList<AIMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AIMark _item;
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final String _tmpRecordId;
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                final int _tmpMarkId;
                _tmpMarkId = _cursor.getInt(_cursorIndexOfMarkId);
                final int _tmpPointTime;
                _tmpPointTime = _cursor.getInt(_cursorIndexOfPointTime);
                final String _tmpSentenceIds;
                _tmpSentenceIds = _cursor.getString(_cursorIndexOfSentenceIds);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item = new AIMark(_tmpSessionId,_tmpRecordId,_tmpMarkId,_tmpPointTime,_tmpSentenceIds,_tmpStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AIMark> getLocalAndSynchronizedListBySessionId(long sessionId) {
        // Accepts status 0 or 1 and excludes 2. The parentheses matter: without them AND binds
        // tighter than OR, and status 0 rows from every session would be returned. The example
        // rows give times 10 then 30.
        final String _sql = "SELECT * FROM AIMark WHERE (status == 0 OR status == 1) AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final List<AIMark> _result = new ArrayList<AIMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AIMark _item;
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final String _tmpRecordId;
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                final int _tmpMarkId;
                _tmpMarkId = _cursor.getInt(_cursorIndexOfMarkId);
                final int _tmpPointTime;
                _tmpPointTime = _cursor.getInt(_cursorIndexOfPointTime);
                final String _tmpSentenceIds;
                _tmpSentenceIds = _cursor.getString(_cursorIndexOfSentenceIds);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item = new AIMark(_tmpSessionId,_tmpRecordId,_tmpMarkId,_tmpPointTime,_tmpSentenceIds,_tmpStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AIMark> getSynchronizedListBySessionId(long sessionId) {
        // Only status 0 rows are kept, so the example rows give just the mark at time 30.
        final String _sql = "SELECT * FROM AIMark WHERE status == 0 AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final List<AIMark> _result = new ArrayList<AIMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AIMark _item;
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final String _tmpRecordId;
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                final int _tmpMarkId;
                _tmpMarkId = _cursor.getInt(_cursorIndexOfMarkId);
                final int _tmpPointTime;
                _tmpPointTime = _cursor.getInt(_cursorIndexOfPointTime);
                final String _tmpSentenceIds;
                _tmpSentenceIds = _cursor.getString(_cursorIndexOfSentenceIds);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item = new AIMark(_tmpSessionId,_tmpRecordId,_tmpMarkId,_tmpPointTime,_tmpSentenceIds,_tmpStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AIMark getAIMarksByTime(long sessionId, int pointTime) {
        // Matches an exact point_time within a session. The query has no ORDER BY, so if several
        // rows share the same session and time, the query does not fix which one comes first.
        final String _sql = "SELECT * FROM AIMark WHERE  session_id = ? AND point_time = ?";
        // Two argument slots: 1 is session_id and 2 is point_time; the int pointTime is widened to
        // long for binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pointTime);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final AIMark _result;
            // Only the first row is mapped and any further rows are ignored; with no rows, the
            // result is null.
            if(_cursor.moveToFirst()) {
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final String _tmpRecordId;
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                final int _tmpMarkId;
                _tmpMarkId = _cursor.getInt(_cursorIndexOfMarkId);
                final int _tmpPointTime;
                _tmpPointTime = _cursor.getInt(_cursorIndexOfPointTime);
                final String _tmpSentenceIds;
                _tmpSentenceIds = _cursor.getString(_cursorIndexOfSentenceIds);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result = new AIMark(_tmpSessionId,_tmpRecordId,_tmpMarkId,_tmpPointTime,_tmpSentenceIds,_tmpStatus,_tmpId);
            }  else  {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
