/*
 * Stores and queries FileTask rows in a Room-managed SQLite table, mapping each entity field to
 * one column and converting the three status enums to and from text through one shared
 * SessionConverters instance. The constructor creates every write adapter and shared statement
 * once, each carrying its SQL text. Every write method runs inside a database transaction, and
 * those built on shared statements acquire one, bind arguments in placeholder order, execute it
 * and release it in a finally block. Read methods bind a pooled RoomSQLiteQuery, walk the returned
 * Cursor into new FileTask objects, and close the cursor before releasing the query. Many lookups
 * and updates are keyed by session id, file id and user id together, others by session and user or
 * by user alone. None of the reads load the wave column.
 */
package app.session.dao;

import android.database.Cursor;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.db.SupportSQLiteStatement;

import com.evrovan.dictation.database.room.FileTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FileTaskDao for the RoomDatabase given at construction; every adapter and statement
 * is created once in the constructor and reused by the methods below for the life of the instance.
 */
public class FileTaskDaoImpl implements FileTaskDao {

    /**
     * Each adapter and statement is tied to db here and carries its SQL text, so the write methods
     * reuse them instead of building SQL on every call.
     */
    public FileTaskDaoImpl(RoomDatabase db) {
        database = db;
        // Insertion adapter used by addNew and addAllNew; bind fills the 18 placeholders of
        // createQuery in exactly the column order listed there, so the two must change together.
        insertionAdapter = new EntityInsertionAdapter<FileTask>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides with an existing one on a uniqueness
                // constraint replaces that row instead of failing, so inserting a task twice with
                // the same key overwrites the first copy rather than throwing.
                return "INSERT OR REPLACE INTO `FileTask`(`token`,`deviceId`,`sn`,`sessionId`,`fileId`,`createOn`,`duration`,`length`,`json`,`syncStatus`,`frontStatus`,`recognizeStatus`,`recognizing`,`wave`,`userId`,`id`,`recognizedIndex`,`processIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileTask value) {
                // Nullable String fields go through an explicit null check because bindString does
                // not accept null; bindNull stores SQL NULL in that column instead.
                if (value.getToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getToken());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceId());
                }
                if (value.getSn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSn());
                }
                // Primitive fields are bound with bindLong directly; int values such as fileId
                // widen to long without loss, and these columns never receive NULL through this
                // path.
                stmt.bindLong(4, value.getSessionId());
                stmt.bindLong(5, value.getFileId());
                stmt.bindLong(6, value.getCreateOn());
                stmt.bindLong(7, value.getDuration());
                stmt.bindLong(8, value.getLength());
                if (value.getJson() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getJson());
                }
                // Each status enum is stored as whatever text the converter returns for it; a null
                // converter result is stored as NULL.
                final String _tmp = getConverters(FileTaskDaoImpl.this).fromSyncStatus(value.getSyncStatus());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                final String _tmp_1 = getConverters(FileTaskDaoImpl.this).fromFrontStatus(value.getFrontStatus());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                final String _tmp_2 = getConverters(FileTaskDaoImpl.this).fromRecognizeStatus(value.getRecognizeStatus());
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
                stmt.bindLong(13, value.getRecognizing());
                // The wave bytes are stored as a BLOB; an entity with a null wave writes NULL
                // here, and on a replace this discards any blob the old row held.
                if (value.getWave() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindBlob(14, value.getWave());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserId());
                }
                // id is bound like any other column; the delete and update adapters below locate
                // rows by this same value.
                if (value.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getId());
                }
                stmt.bindLong(17, value.getRecognizedIndex());
                stmt.bindLong(18, value.getProcessIndex());
            }
        };
        // Deletes the rows whose id equals the entity's id; every other field of the entity is
        // ignored.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<FileTask>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FileTask` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileTask value) {
                // A null id binds NULL, and id = NULL is never true in SQL, so such an entity
                // deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Update adapter used by save: rewrites all 18 columns of the row whose id matches the
        // entity's id.
        updateAdapter = new EntityDeletionOrUpdateAdapter<FileTask>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement, undo its own changes
                // and surface as an exception, which then skips setTransactionSuccessful in save
                // so the surrounding transaction rolls back too.
                return "UPDATE OR ABORT `FileTask` SET `token` = ?,`deviceId` = ?,`sn` = ?,`sessionId` = ?,`fileId` = ?,`createOn` = ?,`duration` = ?,`length` = ?,`json` = ?,`syncStatus` = ?,`frontStatus` = ?,`recognizeStatus` = ?,`recognizing` = ?,`wave` = ?,`userId` = ?,`id` = ?,`recognizedIndex` = ?,`processIndex` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileTask value) {
                // Bindings 1 to 18 mirror the insertion adapter one for one, so a column added to
                // one query has to be added to the other at the same position.
                if (value.getToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getToken());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceId());
                }
                if (value.getSn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSn());
                }
                stmt.bindLong(4, value.getSessionId());
                stmt.bindLong(5, value.getFileId());
                stmt.bindLong(6, value.getCreateOn());
                stmt.bindLong(7, value.getDuration());
                stmt.bindLong(8, value.getLength());
                if (value.getJson() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getJson());
                }
                final String _tmp = getConverters(FileTaskDaoImpl.this).fromSyncStatus(value.getSyncStatus());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                final String _tmp_1 = getConverters(FileTaskDaoImpl.this).fromFrontStatus(value.getFrontStatus());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                final String _tmp_2 = getConverters(FileTaskDaoImpl.this).fromRecognizeStatus(value.getRecognizeStatus());
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
                stmt.bindLong(13, value.getRecognizing());
                if (value.getWave() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindBlob(14, value.getWave());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserId());
                }
                if (value.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getId());
                }
                stmt.bindLong(17, value.getRecognizedIndex());
                stmt.bindLong(18, value.getProcessIndex());
                // Placeholder 19 is the WHERE id; binding the same id as placeholder 16 keeps id
                // unchanged while locating the row, e.g. id "a" gives SET id = "a" WHERE id = "a".
                // A null id matches no row, so nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getId());
                }
            }
        };
        // Overwrites only the wave blob of one file; placeholder order is wave, sessionId, userId,
        // fileId, which updateWave follows.
        updateWaveStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET wave=? WHERE sessionId = ? AND userId = ?  AND fileId = ?";
            }
        };
        // Removes every file of one session for one user in a single statement.
        deleteBySessionIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM FileTask WHERE sessionId = ? AND userId = ? ";
            }
        };
        // Sets syncStatus for all files of a session, unlike updateFileSyncStatusStatement, which
        // narrows the update to one fileId.
        updateSyncStatusStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET syncStatus=? WHERE sessionId = ? AND userId = ? ";
            }
        };
        // Placeholder order is duration, sessionId, fileId, userId, which differs from the wave
        // statement where userId comes before fileId.
        updateDurationStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET duration=? WHERE sessionId = ? AND fileId = ? AND userId = ? ";
            }
        };
        // Same shape and placeholder order as the duration statement, writing length instead.
        updateLengthStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET length=? WHERE sessionId = ? AND fileId = ? AND userId = ? ";
            }
        };
        // Per-file variant of the sync status update, with userId placed before fileId in
        // placeholder order.
        updateFileSyncStatusStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET syncStatus=? WHERE sessionId = ?  AND userId = ? AND fileId = ?";
            }
        };
        // Front status update for one file; the text written is produced by fromFrontStatus in
        // updateFrontStatus.
        updateFrontStatusStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET frontStatus=? WHERE sessionId = ? AND fileId = ? AND userId = ?";
            }
        };
        // Writes two columns in one statement, so both change together or neither does.
        updateSyncRecognizedStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET syncStatus=?, recognizeStatus=? WHERE sessionId = ? AND fileId = ? AND userId = ?";
            }
        };
        // Same shape as the previous statement but pairs syncStatus with frontStatus.
        updateSyncFrontStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET syncStatus=?, frontStatus=? WHERE sessionId = ? AND fileId = ? AND userId = ?";
            }
        };
        // Three-column update whose WHERE order is sessionId, userId, fileId, so fileId is the
        // last of six placeholders.
        updateStatusAndIndexStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET syncStatus=?, recognizeStatus=? ,recognizedIndex=? WHERE sessionId = ? AND userId = ? AND fileId = ?";
            }
        };

        // Has no WHERE clause, so it stamps the given deviceId and userId onto every row in the
        // table.
        updateExistedDatabaseStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET deviceId=?, userId=?";
            }
        };

        // Reassigns rows from one userId to another; the new value is placeholder 1 and the old
        // value placeholder 2.
        migrateStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE FileTask SET userId = ? WHERE userId = ?";
            }
        };
        // Deletes every task belonging to one user, across all sessions.
        deleteByUserIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM FileTask WHERE userId = ?";
            }
        };
    }

    /**
     * Every query, adapter and transaction in this class goes through this database.
     */
    public final RoomDatabase database;

    /**
     * Insert-or-replace adapter, fixed at construction and shared by addNew and addAllNew.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Delete-by-id adapter, used only by remove.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Full-row update adapter, used only by save.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * This field and each SharedSQLiteStatement after it serves exactly one write method, which
     * acquires it, binds, executes and releases it.
     */
    public final SharedSQLiteStatement updateWaveStatement;

    public final SharedSQLiteStatement deleteBySessionIdStatement;

    /**
     * Used by the session-wide updateSyncStatus overload, the one without a fileId.
     */
    public final SharedSQLiteStatement updateSyncStatusStatement;

    public final SharedSQLiteStatement updateDurationStatement;

    public final SharedSQLiteStatement updateLengthStatement;

    /**
     * Used by the per-file updateSyncStatus overload that takes a fileId.
     */
    public final SharedSQLiteStatement updateFileSyncStatusStatement;

    public final SharedSQLiteStatement updateFrontStatusStatement;

    public final SharedSQLiteStatement updateSyncRecognizedStatement;

    public final SharedSQLiteStatement updateSyncFrontStatement;

    public final SharedSQLiteStatement updateStatusAndIndexStatement;

    public final SharedSQLiteStatement updateExistedDatabaseStatement;

    public final SharedSQLiteStatement migrateStatement;

    public final SharedSQLiteStatement deleteByUserIdStatement;

    /**
     * One converter instance serves both the adapters, through getConverters, and the read and
     * update methods, which call it directly.
     */
    public final SessionConverters __sessionConverters = new SessionConverters();

    // Gives the entity adapters access to the type converters of the enclosing DAO.
    public static SessionConverters getConverters(FileTaskDaoImpl dao) {
        // Returns the same instance on every call, so the adapters and the methods below convert
        // with one object.
        return dao.__sessionConverters;
    }

    @Override
    public void addAllNew(List<FileTask> tasks) {
        // The transaction wraps all inserts: if one element throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch. An empty list inserts nothing.
        database.beginTransaction();
        try {
            // Each element is bound and executed with the one insert statement, with OR REPLACE
            // applied row by row.
            insertionAdapter.insert(tasks);
            // Marking success before endTransaction is what makes the inserts commit; without this
            // call endTransaction would roll them back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addNew(FileTask task) {
        // Same transaction pattern as addAllNew for a single entity; endTransaction in finally
        // runs whether or not the insert threw.
        database.beginTransaction();
        try {
            insertionAdapter.insert(task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<FileTask> getAllExistedFileTask() {
        // Selects tasks with no user assigned; IS NULL is required because userId = NULL would
        // match nothing. The wave column is left out of the select list.
        final String _sql = "SELECT token,deviceId,sn,sessionId,fileId,createOn,duration,length,json,syncStatus,frontStatus,recognizeStatus,recognizing,userId,id,recognizedIndex,processIndex FROM FileTask WHERE userId is NULL ";
        // Zero bound arguments; the pooled query is released in finally only after the cursor has
        // been closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // here instead of on each row.
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
            final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
            final int _cursorIndexOfCreateOn = _cursor.getColumnIndexOrThrow("createOn");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
            final int _cursorIndexOfRecognizeStatus = _cursor.getColumnIndexOrThrow("recognizeStatus");
            final int _cursorIndexOfRecognizing = _cursor.getColumnIndexOrThrow("recognizing");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRecognizedIndex = _cursor.getColumnIndexOrThrow("recognizedIndex");
            final int _cursorIndexOfProcessIndex = _cursor.getColumnIndexOrThrow("processIndex");
            // Presized from the row count; an empty result yields an empty list, never null.
            final List<FileTask> _result = new ArrayList<FileTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpSn = _cursor.getString(_cursorIndexOfSn);
                final long _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                // fileId, duration and length are read with getInt and passed as ints, while
                // sessionId, createOn and the two index columns are read as long.
                final int _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final long _tmpCreateOn = _cursor.getLong(_cursorIndexOfCreateOn);
                final int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpJson = _cursor.getString(_cursorIndexOfJson);
                // Enum columns are read as text and turned back into enums by the same converter
                // instance that wrote them.
                final String _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
                final SyncStatus _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp);
                final String _tmp_1 = _cursor.getString(_cursorIndexOfFrontStatus);
                final FrontStatus _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_1);
                final String _tmp_2 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                final RecognizeStatus _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_2);
                final int _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpRecognizedIndex = _cursor.getLong(_cursorIndexOfRecognizedIndex);
                final long _tmpProcessIndex = _cursor.getLong(_cursorIndexOfProcessIndex);
                // Wave is not in the result set, so null is passed in its constructor position and
                // returned tasks never carry wave data.
                final FileTask _item = new FileTask(_tmpToken,_tmpDeviceId,_tmpSn,_tmpSessionId,_tmpFileId,_tmpCreateOn,_tmpDuration,_tmpLength,_tmpJson,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpUserId,_tmpId,_tmpRecognizedIndex,_tmpProcessIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query returns to the pool, and both steps run even
            // when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileTask> getAllExistedFileTaskByUserId(String currentUserId) {
        // Same mapping as getAllExistedFileTask, filtered to one user instead of to rows without a
        // user.
        final String _sql = "SELECT token,deviceId,sn,sessionId,fileId,createOn,duration,length,json,syncStatus,frontStatus,recognizeStatus,recognizing,userId,id,recognizedIndex,processIndex FROM FileTask WHERE userId = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Binding null makes the filter userId = NULL, which matches no row; among these reads,
        // tasks without a user are reachable only through getAllExistedFileTask.
        if (currentUserId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, currentUserId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
            final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
            final int _cursorIndexOfCreateOn = _cursor.getColumnIndexOrThrow("createOn");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
            final int _cursorIndexOfRecognizeStatus = _cursor.getColumnIndexOrThrow("recognizeStatus");
            final int _cursorIndexOfRecognizing = _cursor.getColumnIndexOrThrow("recognizing");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRecognizedIndex = _cursor.getColumnIndexOrThrow("recognizedIndex");
            final int _cursorIndexOfProcessIndex = _cursor.getColumnIndexOrThrow("processIndex");
            final List<FileTask> _result = new ArrayList<FileTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpSn = _cursor.getString(_cursorIndexOfSn);
                final long _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final int _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final long _tmpCreateOn = _cursor.getLong(_cursorIndexOfCreateOn);
                final int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpJson = _cursor.getString(_cursorIndexOfJson);
                final String _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
                final SyncStatus _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp);
                final String _tmp_1 = _cursor.getString(_cursorIndexOfFrontStatus);
                final FrontStatus _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_1);
                final String _tmp_2 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                final RecognizeStatus _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_2);
                final int _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpRecognizedIndex = _cursor.getLong(_cursorIndexOfRecognizedIndex);
                final long _tmpProcessIndex = _cursor.getLong(_cursorIndexOfProcessIndex);
                final FileTask _item = new FileTask(_tmpToken,_tmpDeviceId,_tmpSn,_tmpSessionId,_tmpFileId,_tmpCreateOn,_tmpDuration,_tmpLength,_tmpJson,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpUserId,_tmpId,_tmpRecognizedIndex,_tmpProcessIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileTask> getBySessionId(String currentUserId, long currentSessionId) {
        // The only read with ORDER BY: results come back sorted by fileId ascending, e.g. stored
        // files 3, 1, 2 return as 1, 2, 3. The other list reads leave row order to SQLite.
        final String _sql = "SELECT token,deviceId,sn,sessionId,fileId,createOn,duration,length,json,syncStatus,frontStatus,recognizeStatus,recognizing,userId,id,recognizedIndex,processIndex FROM FileTask WHERE sessionId = ? AND userId = ? ORDER by fileId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Arguments are bound in placeholder order, sessionId first and then userId.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, currentSessionId);
        _argIndex = 2;
        if (currentUserId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentUserId);
        }
        // The cursor is mapped row by row exactly as in getAllExistedFileTask, including the null
        // wave.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
            final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
            final int _cursorIndexOfCreateOn = _cursor.getColumnIndexOrThrow("createOn");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
            final int _cursorIndexOfRecognizeStatus = _cursor.getColumnIndexOrThrow("recognizeStatus");
            final int _cursorIndexOfRecognizing = _cursor.getColumnIndexOrThrow("recognizing");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRecognizedIndex = _cursor.getColumnIndexOrThrow("recognizedIndex");
            final int _cursorIndexOfProcessIndex = _cursor.getColumnIndexOrThrow("processIndex");
            final List<FileTask> _result = new ArrayList<FileTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpSn = _cursor.getString(_cursorIndexOfSn);
                final long _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final int _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final long _tmpCreateOn = _cursor.getLong(_cursorIndexOfCreateOn);
                final int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpJson = _cursor.getString(_cursorIndexOfJson);
                final String _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
                final SyncStatus _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp);
                final String _tmp_1 = _cursor.getString(_cursorIndexOfFrontStatus);
                final FrontStatus _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_1);
                final String _tmp_2 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                final RecognizeStatus _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_2);
                final int _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpRecognizedIndex = _cursor.getLong(_cursorIndexOfRecognizedIndex);
                final long _tmpProcessIndex = _cursor.getLong(_cursorIndexOfProcessIndex);
                final FileTask _item = new FileTask(_tmpToken,_tmpDeviceId,_tmpSn,_tmpSessionId,_tmpFileId,_tmpCreateOn,_tmpDuration,_tmpLength,_tmpJson,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpUserId,_tmpId,_tmpRecognizedIndex,_tmpProcessIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FileTask getFileTask(String currentUserId, long currentSessionId, int fileId) {
        // Looks up a single file by session, file and user, with placeholders in that order.
        final String _sql = "SELECT token,deviceId,sn,sessionId,fileId,createOn,duration,length,json,syncStatus,frontStatus,recognizeStatus,recognizing,userId,id,recognizedIndex,processIndex FROM FileTask WHERE sessionId = ? AND fileId = ? AND userId = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, currentSessionId);
        _argIndex = 2;
        // fileId is an int but bound with bindLong, widening without loss.
        _statement.bindLong(_argIndex, fileId);
        _argIndex = 3;
        if (currentUserId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentUserId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
            final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
            final int _cursorIndexOfCreateOn = _cursor.getColumnIndexOrThrow("createOn");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
            final int _cursorIndexOfRecognizeStatus = _cursor.getColumnIndexOrThrow("recognizeStatus");
            final int _cursorIndexOfRecognizing = _cursor.getColumnIndexOrThrow("recognizing");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRecognizedIndex = _cursor.getColumnIndexOrThrow("recognizedIndex");
            final int _cursorIndexOfProcessIndex = _cursor.getColumnIndexOrThrow("processIndex");
            final FileTask _result;
            // Only the first row is read; if several rows share this key the rest are ignored, and
            // which one comes first is not specified.
            if (_cursor.moveToFirst()) {
                final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpSn = _cursor.getString(_cursorIndexOfSn);
                final long _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final int _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final long _tmpCreateOn = _cursor.getLong(_cursorIndexOfCreateOn);
                final int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpJson = _cursor.getString(_cursorIndexOfJson);
                final String _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
                final SyncStatus _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp);
                final String _tmp_1 = _cursor.getString(_cursorIndexOfFrontStatus);
                final FrontStatus _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_1);
                final String _tmp_2 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                final RecognizeStatus _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_2);
                final int _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpRecognizedIndex = _cursor.getLong(_cursorIndexOfRecognizedIndex);
                final long _tmpProcessIndex = _cursor.getLong(_cursorIndexOfProcessIndex);
                _result = new FileTask(_tmpToken,_tmpDeviceId,_tmpSn,_tmpSessionId,_tmpFileId,_tmpCreateOn,_tmpDuration,_tmpLength,_tmpJson,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpUserId,_tmpId,_tmpRecognizedIndex,_tmpProcessIndex);
            } else {
                // No matching row yields null, so callers have to null-check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileTask> getSyncedFiles(String currentUserId, long currentSessionId) {
        // recognizeStatus is compared with a fixed text literal, so only rows whose stored
        // converter text equals it exactly are returned; a null userId returns an empty list.
        final String _sql = "SELECT token,deviceId,sn,sessionId,fileId,createOn,duration,length,json,syncStatus,frontStatus,recognizeStatus,recognizing,userId,id,recognizedIndex,processIndex FROM FileTask WHERE sessionId = ? AND userId = ? AND recognizeStatus = 'Recognized'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, currentSessionId);
        _argIndex = 2;
        if (currentUserId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentUserId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
            final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
            final int _cursorIndexOfCreateOn = _cursor.getColumnIndexOrThrow("createOn");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
            final int _cursorIndexOfRecognizeStatus = _cursor.getColumnIndexOrThrow("recognizeStatus");
            final int _cursorIndexOfRecognizing = _cursor.getColumnIndexOrThrow("recognizing");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRecognizedIndex = _cursor.getColumnIndexOrThrow("recognizedIndex");
            final int _cursorIndexOfProcessIndex = _cursor.getColumnIndexOrThrow("processIndex");
            final List<FileTask> _result = new ArrayList<FileTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpSn = _cursor.getString(_cursorIndexOfSn);
                final long _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final int _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final long _tmpCreateOn = _cursor.getLong(_cursorIndexOfCreateOn);
                final int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpJson = _cursor.getString(_cursorIndexOfJson);
                final String _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
                final SyncStatus _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp);
                final String _tmp_1 = _cursor.getString(_cursorIndexOfFrontStatus);
                final FrontStatus _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_1);
                final String _tmp_2 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                final RecognizeStatus _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_2);
                final int _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpRecognizedIndex = _cursor.getLong(_cursorIndexOfRecognizedIndex);
                final long _tmpProcessIndex = _cursor.getLong(_cursorIndexOfProcessIndex);
                final FileTask _item = new FileTask(_tmpToken,_tmpDeviceId,_tmpSn,_tmpSessionId,_tmpFileId,_tmpCreateOn,_tmpDuration,_tmpLength,_tmpJson,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpUserId,_tmpId,_tmpRecognizedIndex,_tmpProcessIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void migrate(String from, String to) {
        // Acquired before the transaction begins and released after it ends, inside finally, so
        // the statement returns for reuse even when execution throws.
        final SupportSQLiteStatement _stmt = migrateStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // The new userId fills the SET placeholder and the old one the WHERE placeholder, e.g.
            // migrate("u1", "u2") moves every u1 row to u2. A null from matches no rows, so
            // null-userId rows cannot be moved this way.
            if (to == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, to);
            }
            _argIndex = 2;
            if (from == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, from);
            }
            // The affected-row count returned by executeUpdateDelete is discarded; zero matching
            // rows is not treated as an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            migrateStatement.release(_stmt);
        }
    }

    @Override
    public void remove(FileTask task) {
        // Deletes by id through deleteAdapter; its returned row count is discarded, so removing a
        // task that is not in the table changes nothing and raises nothing.
        database.beginTransaction();
        try {
            deleteAdapter.handle (task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void removeBySessionId(String currentUserId, long currentSessionId) {
        // Removes all tasks of one session for the given user in one statement.
        final SupportSQLiteStatement _stmt = deleteBySessionIdStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // sessionId binds first and userId second, matching the WHERE clause order.
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 2;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBySessionIdStatement.release(_stmt);
        }
    }

    @Override
    public void removeByUserId(String userId) {
        // Deletes all rows of one user; a null userId deletes nothing because userId = NULL is
        // never true.
        final SupportSQLiteStatement _stmt = deleteByUserIdStatement.acquire();
        database.beginTransaction();
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUserIdStatement.release(_stmt);
        }
    }

    @Override
    public void save(FileTask task) {
        database.beginTransaction();
        try {
            // Rewrites every column of the row with the task's id, wave included, so afterwards
            // the row holds exactly what the entity holds.
            updateAdapter.handle(task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateDuration(String currentUserId, long currentSessionId, int currentFileId, int duration) {
        // Updates duration only; binding order duration, sessionId, fileId, userId follows
        // updateDurationStatement's placeholders.
        final SupportSQLiteStatement _stmt = updateDurationStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, duration);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, currentFileId);
            _argIndex = 4;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _stmt.executeUpdateDelete();
            // Commits the single update; if executeUpdateDelete throws, this is skipped and
            // endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateDurationStatement.release(_stmt);
        }
    }

    @Override
    public void updateExistedDatabase(String deviceId, String userId) {
        // Because the statement has no WHERE, every row of any session or user receives this
        // deviceId and userId; an empty table is left unchanged.
        final SupportSQLiteStatement _stmt = updateExistedDatabaseStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            if (deviceId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, deviceId);
            }
            _argIndex = 2;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateExistedDatabaseStatement.release(_stmt);
        }
    }

    @Override
    public void updateFrontStatus(String currentUserId, long currentSessionId, int currentFileId, FrontStatus frontStatus) {
        final SupportSQLiteStatement _stmt = updateFrontStatusStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // The enum is converted to text before binding; a null converter result stores NULL.
            final String _tmp = __sessionConverters.fromFrontStatus(frontStatus);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            // Key placeholders follow sessionId, fileId, userId, the order in
            // updateFrontStatusStatement.
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, currentFileId);
            _argIndex = 4;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateFrontStatusStatement.release(_stmt);
        }
    }

    @Override
    public void updateLength(String currentUserId, long currentSessionId, int currentFileId, int length) {
        // Same as updateDuration but writes length, with the same four-placeholder order.
        final SupportSQLiteStatement _stmt = updateLengthStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, length);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, currentFileId);
            _argIndex = 4;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateLengthStatement.release(_stmt);
        }
    }

    @Override
    public void updateStatusAndIndex(String currentUserId, long currentSessionId, int currentFileId, SyncStatus syncStatus, RecognizeStatus recognizeStatus, long recognizedIndex) {
        // Updates sync status, recognition status and recognizedIndex of one file in a single
        // statement, so the three values change together.
        final SupportSQLiteStatement _stmt = updateStatusAndIndexStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final String _tmp = __sessionConverters.fromSyncStatus(syncStatus);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            final String _tmp_1 = __sessionConverters.fromRecognizeStatus(recognizeStatus);
            if (_tmp_1 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp_1);
            }
            _argIndex = 3;
            _stmt.bindLong(_argIndex, recognizedIndex);
            // Placeholders 4 to 6 are sessionId, userId, fileId here, so fileId is bound last,
            // unlike updateSyncStatusAndRecogined where fileId precedes userId.
            _argIndex = 4;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 5;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _argIndex = 6;
            _stmt.bindLong(_argIndex, currentFileId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatusAndIndexStatement.release(_stmt);
        }
    }

    @Override
    public void updateSyncStatus(String currentUserId, long currentSessionId, SyncStatus newSyncStatus) {
        // Session-wide overload: with no fileId it sets the status of every file in the session
        // for that user.
        final SupportSQLiteStatement _stmt = updateSyncStatusStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final String _tmp = __sessionConverters.fromSyncStatus(newSyncStatus);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 3;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateSyncStatusStatement.release(_stmt);
        }
    }

    @Override
    public void updateSyncStatusAndFrontStatus(String currentUserId, long currentSessionId, int currentFileId, SyncStatus newSyncStatus, FrontStatus frontStatus) {
        // Both status values are converted to text first; one statement then writes the two
        // columns.
        final SupportSQLiteStatement _stmt = updateSyncFrontStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final String _tmp = __sessionConverters.fromSyncStatus(newSyncStatus);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            final String _tmp_1 = __sessionConverters.fromFrontStatus(frontStatus);
            if (_tmp_1 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp_1);
            }
            // Key order here is sessionId, fileId, userId, matching updateSyncFrontStatement.
            _argIndex = 3;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, currentFileId);
            _argIndex = 5;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateSyncFrontStatement.release(_stmt);
        }
    }

    @Override
    public void updateSyncStatusAndRecogined(String currentUserId, long currentSessionId, int currentFileId, SyncStatus newSyncStatus, RecognizeStatus recognizeStatus) {
        // Same pattern as updateSyncStatusAndFrontStatus, writing recognizeStatus instead of
        // frontStatus as the second column.
        final SupportSQLiteStatement _stmt = updateSyncRecognizedStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final String _tmp = __sessionConverters.fromSyncStatus(newSyncStatus);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            final String _tmp_1 = __sessionConverters.fromRecognizeStatus(recognizeStatus);
            if (_tmp_1 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp_1);
            }
            _argIndex = 3;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, currentFileId);
            _argIndex = 5;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateSyncRecognizedStatement.release(_stmt);
        }
    }

    @Override
    public void updateWave(String currentUserId, long currentSessionId, int currentFileId, byte[] wave) {
        // Besides the insert and update adapters, this is the only path that writes the wave
        // column.
        final SupportSQLiteStatement _stmt = updateWaveStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // A null array stores NULL, clearing any wave already in the row.
            if (wave == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindBlob(_argIndex, wave);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 3;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            // fileId is the last placeholder here, after userId.
            _argIndex = 4;
            _stmt.bindLong(_argIndex, currentFileId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateWaveStatement.release(_stmt);
        }
    }

    @Override
    public void updateSyncStatus(String currentUserId, long currentSessionId, int currentFileId, SyncStatus syncStatus) {
        // Per-file overload of updateSyncStatus; other files of the same session keep their
        // status.
        final SupportSQLiteStatement _stmt = updateFileSyncStatusStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final String _tmp = __sessionConverters.fromSyncStatus(syncStatus);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, currentSessionId);
            _argIndex = 3;
            if (currentUserId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currentUserId);
            }
            // As in updateWave, userId precedes fileId in this statement's placeholders.
            _argIndex = 4;
            _stmt.bindLong(_argIndex, currentFileId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateFileSyncStatusStatement.release(_stmt);
        }

    }
}
