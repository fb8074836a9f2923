/*
 * Keeps per-user summary text in the Summary table, keyed in queries by user_id and remote_id. It
 * inserts or replaces a summary, reads the content for one user and remote id, reassigns every row
 * from one user id to another, and deletes either one user's row for a remote id or all of a
 * user's rows. Each write compiles its statement once, acquires it per call, runs it inside a
 * transaction and releases it afterwards. The read binds into a pooled query and closes its cursor
 * before releasing the query.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrovan.dictation.database.room.Summary;

public class SummaryDaoImpl implements SummaryDao {
    public final RoomDatabase database;
    /**
     * Compiles the insert once and binds each Summary into it; addNew uses it.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement deleteByUserAndRemoteAdapter;
    public final SharedSQLiteStatement updateUserIdAdapter;
    public final SharedSQLiteStatement deleteByUserIdAdapter;

    public SummaryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Summary>(database) {
            @Override
            public String createQuery() {
                // The five placeholders follow the column list; bind() fills them in that order.
                return "INSERT OR REPLACE INTO `Summary`(`user_id`,`device_id`,`remote_id`,`content`,`id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Summary summary) {
                if (summary.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, summary.getUserId());
                }
                if (summary.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, summary.getDeviceId());
                }
                // remote_id is bound as a long with no null branch.
                stmt.bindLong(3, summary.getRemoteId());
                if (summary.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, summary.getContent());
                }
                if (summary.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, summary.getId());
                }
            }
        };
        this.deleteByUserAndRemoteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so "summary" here names the same table as
                // `Summary` in the insert.
                return "DELETE FROM summary WHERE user_id=? AND remote_id=?";
            }
        };
        this.updateUserIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The new user id is parameter 1 and the old one is parameter 2, so migrate binds
                // toUserId before fromUserId.
                return "UPDATE summary SET user_id = ? WHERE user_id = ?";
            }
        };
        this.deleteByUserIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM summary WHERE user_id=?";
            }
        };
    }

    @Override
        public void addNew(final Summary summary) {
        database.beginTransaction();
        // setTransactionSuccessful() is reached only if the insert did not throw; endTransaction()
        // runs in every case.
        try {
            insertAdapter.insert(summary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String getSummary(final String userId, final long remoteId) {
        // Only content is selected, so the value is read from column index 0.
        final String _sql = "SELECT content FROM summary WHERE user_id=? AND remote_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, remoteId);
        final Cursor _cursor = database.query(_statement);
        try {
            final String _result;
            // When several rows match, only the first one's content is returned. Null comes back
            // both when no row matches and when the stored content is NULL.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void migrate(final String fromUserId, final String toUserId) {
        final SupportSQLiteStatement _stmt = updateUserIdAdapter.acquire();
        database.beginTransaction();
        try {
            // Binding follows placeholder order, not parameter order: the SET value comes first.
            if (toUserId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, toUserId);
            }
            // A null fromUserId binds NULL, which matches no row, so the update changes nothing.
            if (fromUserId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, fromUserId);
            }
            // The count of changed rows is returned by executeUpdateDelete but not used.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateUserIdAdapter.release(_stmt);
        }
    }

    @Override
    public void remove(final String userId, final long remoteId) {
        final SupportSQLiteStatement _stmt = deleteByUserAndRemoteAdapter.acquire();
        database.beginTransaction();
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }
            // A row is deleted only when both user_id and remote_id match; a null userId matches
            // nothing.
            _stmt.bindLong(2, remoteId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUserAndRemoteAdapter.release(_stmt);
        }
    }

    @Override
    public void removeByUserId(final String userId) {
        // The statement goes back to its adapter in finally, after endTransaction(), whether or not
        // the delete succeeded.
        final SupportSQLiteStatement _stmt = deleteByUserIdAdapter.acquire();
        database.beginTransaction();
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }
            // Deletes every summary of that user whatever its remote_id; a null userId deletes
            // nothing.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUserIdAdapter.release(_stmt);
        }
    }
}
