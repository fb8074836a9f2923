/*
 * Stores and reads SoundInfo rows in a Room database through three operations: a batch
 * insert-or-replace, a delete of every row with a given record_id, and a query returning that
 * record's rows sorted by sentence_id. The insert adapter and the delete statement are compiled
 * once in the constructor and reused on each call. Both writes run inside a database transaction,
 * while the read takes a pooled query object and maps each cursor row back into a SoundInfo
 * through its seven-argument constructor.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrovan.dictation.database.room.SoundInfo;

import java.util.ArrayList;
import java.util.List;

public class SoundInfoDaoImpl implements SoundInfoDao {
    public final RoomDatabase database;
    /**
     * Compiles the insert once and binds each entity into it; addAllNew is its only user here.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Reused across calls: each delete acquires it, binds the record id, runs it and releases it.
     */
    public final SharedSQLiteStatement deleteByRecordAdapter;
    public SoundInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SoundInfo>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that conflicts with an existing unique key
                // overwrites it rather than failing. Placeholders 1 to 7 follow the column list,
                // and bind() below must fill them in the same order.
                return "INSERT OR REPLACE INTO `SoundInfo`(`record_id`,`sound_info_id`,`sentence_id`,`start_time`,`end_time`,`type`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SoundInfo value) {
                // Each nullable string column is bound as SQL NULL through bindNull when the
                // getter returns null, rather than passing null to bindString.
                if (value.getRecordId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRecordId());
                }

                // sound_info_id and sentence_id are bound as longs with no null branch.
                stmt.bindLong(2, value.getSoundInfoId());

                stmt.bindLong(3, value.getSentenceId());

                if (value.getStartTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStartTime());
                }

                if (value.getEndTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEndTime());
                }

                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }

                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        this.deleteByRecordAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With a null record id the parameter is bound as NULL, and "record_id = NULL" is
                // never true in SQL, so no rows are deleted.
                return "DELETE FROM SoundInfo WHERE  record_id = ?";
            }
        };
    }

    @Override
    public void addAllNew(final List<SoundInfo> soundInfos) {
        database.beginTransaction();
        // setTransactionSuccessful() is reached only if the batch insert did not throw;
        // endTransaction() runs in every case.
        try {
            // Runs the compiled insert once per list element, so an empty list inserts nothing and
            // the empty transaction still commits.
            insertAdapter.insert(soundInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteSoundInfoByRecordId(final String recordId) {
        // The statement is taken before beginTransaction() and handed back to the adapter in
        // finally, after endTransaction(), even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByRecordAdapter.acquire();
        database.beginTransaction();
        try {
            if (recordId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, recordId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByRecordAdapter.release(_stmt);
        }
    }

    @Override
    public List<SoundInfo> getSoundInfoByRecordId(final String recordId) {
        // Rows come back in ascending sentence_id; the order of rows sharing a sentence_id is not
        // fixed.
        final String _sql = "SELECT * FROM SoundInfo WHERE  record_id = ? ORDER BY sentence_id";
        // Takes a pooled query object sized for one bind argument; it goes back to the pool in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (recordId == null) {
            // A null id binds NULL, which matches no row, so the method then returns an empty
            // list.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, recordId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow
            // throws if a column is missing from the result.
            final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
            final int _cursorIndexOfSoundInfoId = _cursor.getColumnIndexOrThrow("sound_info_id");
            final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // Pre-sizing to the row count means the list never grows while rows are added.
            final List<SoundInfo> _result = new ArrayList<SoundInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SoundInfo _item;
                final String _tmpRecordId;
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                final int _tmpSoundInfoId;
                _tmpSoundInfoId = _cursor.getInt(_cursorIndexOfSoundInfoId);
                final int _tmpSentenceId;
                _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // Argument order must match the SoundInfo constructor, which differs from the
                // INSERT column order only in that both end with id.
                _item = new SoundInfo(_tmpRecordId,_tmpSoundInfoId,_tmpSentenceId,_tmpStartTime,_tmpEndTime,_tmpType,_tmpId);
                _result.add(_item);
            }
            // An empty list, never null, when no row matches.
            return _result;
        } finally {
            // The cursor is closed before release(), even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

}
