package app.session.dao;

import android.database.Cursor;

import com.evrovan.dictation.database.room.Summary;

/**
 * The table is written both as Summary and as summary. SQLite matches table names without regard
 * to case, so every statement here uses the same table.
 */
public class SummaryDao2 implements SummaryDao {
    public final e.a.c.b.f_2 database;
    public final e.a.c.b.c insertAdapter;
    public final e.a.c.b.j_2 deleteByUserAndRemoteAdapter;
    public final e.a.c.b.j_2 updateUserIdAdapter;
    public final e.a.c.b.j_2 deleteByUserIdAdapter;

    public SummaryDao2(e.a.c.b.f_2 database) {
        this.database = database;
        this.insertAdapter = new e.a.c.b.c<Summary>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `Summary`(`user_id`,`device_id`,`remote_id`,`content`,`id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(e.a.c.a.f_2 stmt, Summary summary) {
                if (summary.getUserId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, summary.getUserId());
                }
                if (summary.getDeviceId() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, summary.getDeviceId());
                }
                // remoteId takes no null branch; the queries below also bind it as a long.
                stmt.a(3, summary.getRemoteId());
                if (summary.getContent() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, summary.getContent());
                }
                if (summary.getId() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, summary.getId());
                }
            }
        };
        this.deleteByUserAndRemoteAdapter = new e.a.c.b.j_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM summary WHERE user_id=? AND remote_id=?";
                return _query;
            }
        };
        this.updateUserIdAdapter = new e.a.c.b.j_2(database) {
            @Override
            public String d() {
                // Moves every row of the old user id, whatever its remote id.
                String _query = "UPDATE summary SET user_id = ? WHERE user_id = ?";
                return _query;
            }
        };
        this.deleteByUserIdAdapter = new e.a.c.b.j_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM summary WHERE user_id=?";
                return _query;
            }
        };
    }

    @Override
        public void addNew(final Summary summary) {
        database.b();
        // j() is reached only if the insert did not throw; d() runs in every case.
        try {
            insertAdapter.a(summary);
            database.j();
        } finally {
            database.d();
        }
    }

    @Override
    public String getSummary(final String userId, final long remoteId) {
        // Only content is selected, so column 0 of the cursor is content.
        final String _sql = "SELECT content FROM summary WHERE user_id=? AND remote_id=?";
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 2);
        if (userId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, userId);
        }
        _statement.a(2, remoteId);
        final Cursor _cursor = database.a(_statement);
        try {
            final String _result;
            // Only the first matching row is read. A null result means either no row matched or
            // the stored content is NULL.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public void migrate(final String fromUserId, final String toUserId) {
        final e.a.c.a.f_2 _stmt = updateUserIdAdapter.a();
        database.b();
        try {
            // Positions are the reverse of the parameter order: the new id fills the SET clause at
            // 1 and the old id the WHERE clause at 2. Swapping them would move rows the wrong way.
            if (toUserId == null) {
                _stmt.a(1);
            } else {
                _stmt.a(1, toUserId);
            }
            if (fromUserId == null) {
                _stmt.a(2);
            } else {
                _stmt.a(2, fromUserId);
            }
            _stmt.y();
            database.j();
        } finally {
            database.d();
            updateUserIdAdapter.a(_stmt);
        }
    }

    @Override
    public void remove(final String userId, final long remoteId) {
        final e.a.c.a.f_2 _stmt = deleteByUserAndRemoteAdapter.a();
        database.b();
        try {
            if (userId == null) {
                _stmt.a(1);
            } else {
                _stmt.a(1, userId);
            }
            _stmt.a(2, remoteId);
            _stmt.y();
            database.j();
        } finally {
            database.d();
            deleteByUserAndRemoteAdapter.a(_stmt);
        }
    }

    @Override
    public void removeByUserId(final String userId) {
        // The statement goes back to its adapter in finally, after d(), whether or not the delete
        // succeeded.
        final e.a.c.a.f_2 _stmt = deleteByUserIdAdapter.a();
        database.b();
        try {
            if (userId == null) {
                _stmt.a(1);
            } else {
                _stmt.a(1, userId);
            }
            _stmt.y();
            database.j();
        } finally {
            database.d();
            deleteByUserIdAdapter.a(_stmt);
        }
    }
}
