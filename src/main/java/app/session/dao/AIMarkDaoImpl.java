package app.session.dao;

import android.database.Cursor;

import com.evrovan.dictation.database.room.AIMark;

import e.a.c.a.SupportSQLiteStatement;
import e.a.c.b.EntityDeletionOrUpdateAdapter;
import e.a.c.b.EntityInsertionAdapter;
import e.a.c.b.RoomDatabase;
import e.a.c.b.RoomSQLiteQuery;
import e.a.c.b.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps AIMark objects to the AIMark table. Every query filters by session_id, and the list queries
 * sort by point_time ascending.
 */
public class AIMarkDaoImpl implements AIMarkDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfAIMark;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfAIMark;

    public final EntityDeletionOrUpdateAdapter __updateAdapterOfAIMark;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

    public AIMarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAIMark = new EntityInsertionAdapter<AIMark>(__db) {
            @Override
            public String d() {
                // A row that conflicts on a key is replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `AIMark`(`session_id`,`record_id`,`mark_id`,`point_time`,`sentence_ids`,`status`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(SupportSQLiteStatement stmt, AIMark value) {
                // Indexes 1 to 7 follow the column list above in order. record_id, sentence_ids
                // and id are bound as NULL when absent.
                stmt.a(1, value.getSessionId());
                if (value.getRecordId() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getRecordId());
                }
                stmt.a(3, value.getMarkId());
                stmt.a(4, value.getPointTime());
                if (value.getSentenceIds() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getSentenceIds());
                }
                stmt.a(6, value.getStatus());
                if (value.getId() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getId());
                }
            }
        };
        this.__deletionAdapterOfAIMark = new EntityDeletionOrUpdateAdapter<AIMark>(__db) {
            @Override
            public String d() {
                // A null id binds NULL, and "id = NULL" matches no row in SQL, so the delete then
                // removes nothing.
                return "DELETE FROM `AIMark` WHERE `id` = ?";
            }

            @Override
            public void a(SupportSQLiteStatement stmt, AIMark value) {
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfAIMark = new EntityDeletionOrUpdateAdapter<AIMark>(__db) {
            @Override
            public String d() {
                // A constraint violation aborts the statement and throws.
                return "UPDATE OR ABORT `AIMark` SET `session_id` = ?,`record_id` = ?,`mark_id` = ?,`point_time` = ?,`sentence_ids` = ?,`status` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void a(SupportSQLiteStatement stmt, AIMark value) {
                stmt.a(1, value.getSessionId());
                if (value.getRecordId() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getRecordId());
                }
                stmt.a(3, value.getMarkId());
                stmt.a(4, value.getPointTime());
                if (value.getSentenceIds() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getSentenceIds());
                }
                stmt.a(6, value.getStatus());
                if (value.getId() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getId());
                }
                // Parameter 8 is the WHERE id, bound from the same value as the SET id, so the key
                // itself is not changed. With a null id no row matches and nothing is updated.
                if (value.getId() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByRecordId = new SharedSQLiteStatement(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM AIMark WHERE  record_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void addNew(AIMark newAIMark) {
        // d() sits in finally, so it runs even if the adapter throws. j() is reached only when the
        // write returns normally.
        __db.b();
        try {
            __insertionAdapterOfAIMark.a(newAIMark);
            __db.j();
        } finally {
            __db.d();
        }
    }

    @Override
    public void addAllNew(List<AIMark> newAIMarks) {
        __db.b();
        try {
            __insertionAdapterOfAIMark.a(newAIMarks);
            __db.j();
        } finally {
            __db.d();
        }
    }

    @Override
    public void remove(AIMark target) {
        __db.b();
        try {
            __deletionAdapterOfAIMark.a(target);
            __db.j();
        } finally {
            __db.d();
        }
    }

    @Override
    public void save(AIMark entity) {
        __db.b();
        try {
            __updateAdapterOfAIMark.a(entity);
            __db.j();
        } finally {
            __db.d();
        }
    }

    @Override
    public void deleteAIMarksByRecordId(String recordId) {
        // The shared statement is taken before b() and handed back with a(_stmt) in finally, after
        // d(), whether or not execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecordId.a();
        __db.b();
        try {
            // "record_id = NULL" never matches, so a null recordId removes no rows, not even rows
            // whose record_id is NULL.
            if (recordId == null) {
                _stmt.a(1);
            } else {
                _stmt.a(1, recordId);
            }
            _stmt.y();
            __db.j();
        } finally {
            __db.d();
            __preparedStmtOfDeleteByRecordId.a(_stmt);
        }
    }

    @Override
    public List<AIMark> getAIMarksBySessionId(long sessionId) {
        // Returns rows of every status for the session. Rows that tie on point_time come back in
        // no fixed order.
        final String _sql = "SELECT * FROM AIMark WHERE  session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, sessionId);
        final Cursor _cursor = __db.a(_statement);
        try {
            // Columns are looked up by name, so the table's column order does not matter. A
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // Presized to the row count. An empty result gives an empty list, never null.
            final List<AIMark> _result = new ArrayList<AIMark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AIMark _item;
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final String _tmpRecordId;
                // Cursor.getString returns null for a NULL column, so record_id, sentence_ids and
                // id may be null in the built AIMark.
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
            // Runs whether row mapping succeeds or throws, so the cursor is closed on every path.
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public List<AIMark> getLocalListBySessionId(long sessionId) {
        // Returns only rows with status 1.
        final String _sql = "SELECT * FROM AIMark WHERE status == 1 AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, sessionId);
        final Cursor _cursor = __db.a(_statement);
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
            _statement.b();
        }
    }

    @Override
    public List<AIMark> getLocalDeleteListBySessionId(long sessionId) {
        // Returns only rows with status 2, which getLocalAndSynchronizedListBySessionId never
        // returns.
        final String _sql = "SELECT * FROM AIMark WHERE status == 2 AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, sessionId);
        final Cursor _cursor = __db.a(_statement);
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
            _statement.b();
        }
    }

    @Override
    public List<AIMark> getLocalAndSynchronizedListBySessionId(long sessionId) {
        // Returns status 0 and status 1 together, the union of getSynchronizedListBySessionId and
        // getLocalListBySessionId. Rows with status 2 are left out.
        final String _sql = "SELECT * FROM AIMark WHERE (status == 0 OR status == 1) AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, sessionId);
        final Cursor _cursor = __db.a(_statement);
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
            _statement.b();
        }
    }

    @Override
    public List<AIMark> getSynchronizedListBySessionId(long sessionId) {
        // Returns only rows with status 0.
        final String _sql = "SELECT * FROM AIMark WHERE status == 0 AND session_id = ? ORDER BY point_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, sessionId);
        final Cursor _cursor = __db.a(_statement);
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
            _statement.b();
        }
    }

    @Override
    public AIMark getAIMarksByTime(long sessionId, int pointTime) {
        // There is no ORDER BY, so if several rows share the session and point time, which one
        // comes back is not fixed.
        final String _sql = "SELECT * FROM AIMark WHERE  session_id = ? AND point_time = ?";
        // Two placeholders, bound in order: session_id at 1 and point_time at 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 2);
        int _argIndex = 1;
        _statement.a(_argIndex, sessionId);
        _argIndex = 2;
        _statement.a(_argIndex, pointTime);
        final Cursor _cursor = __db.a(_statement);
        try {
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfMarkId = _cursor.getColumnIndexOrThrow("mark_id");
            final int _cursorIndexOfPointTime = _cursor.getColumnIndexOrThrow("point_time");
            final int _cursorIndexOfSentenceIds = _cursor.getColumnIndexOrThrow("sentence_ids");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final AIMark _result;
            // Only the first row is mapped. Returns null when nothing matches.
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
            _statement.b();
        }
    }
}
