/*
 * Maps SearchEntity rows to SQLite through Room's support API. Each write runs in a transaction of
 * its own. Whole-entity inserts and updates go through two adapters that share one column binder,
 * and the bulk updates and deletes go through one execute helper over statements built in the
 * constructor. Reads go through one query helper that binds arguments by type and builds one
 * entity per cursor row.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrovan.dictation.database.room.SearchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the SearchEntity table: one row of searchable title and text per session,
 * addressed by userId and sessionRemoteId like the other tables.
 */
public class SearchEntityDaoImpl implements SearchEntityDao {
    /**
     * The shared statements are compiled once, lent out by acquire and returned by release, so
     * each one is reused across calls.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SearchEntity> __insertionAdapterOfSearchEntity;
    public final EntityDeletionOrUpdateAdapter<SearchEntity> __updateAdapterOfSearchEntity;
    public final SharedSQLiteStatement __preparedStmtOfMigrate;
    public final SharedSQLiteStatement __preparedStmtOfUpdateExistedDatabase;
    public final SharedSQLiteStatement __preparedStmtOfRemoveBySessionId;
    public final SharedSQLiteStatement __preparedStmtOfRemoveByUserId;

    public SearchEntityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that clashes with an existing key replaces
                // that row instead of failing, so addNew also overwrites.
                return "INSERT OR REPLACE INTO `SearchEntity`(`deviceId`,`sessionRemoteId`,`title`,`content`,`address`,`createdAt`,`lastModifiedTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
                bindEntity(stmt, value);
            }
        };
        this.__updateAdapterOfSearchEntity = new EntityDeletionOrUpdateAdapter<SearchEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint clash fails the statement and undoes its changes.
                return "UPDATE OR ABORT `SearchEntity` SET `deviceId` = ?,`sessionRemoteId` = ?,`title` = ?,`content` = ?,`address` = ?,`createdAt` = ?,`lastModifiedTime` = ?,`userId` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
                bindEntity(stmt, value);
                // Parameter 10 is the id in the WHERE clause. With the same id bound at 9, a
                // matched row keeps its key.
                bindString(stmt, 10, value.getId());
            }
        };
        this.__preparedStmtOfMigrate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Moves every row of one user to another. The new id is the first parameter
                // because SET comes before WHERE.
                return "UPDATE SearchEntity SET userId = ? WHERE userId = ?";
            }
        };
        this.__preparedStmtOfUpdateExistedDatabase = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Like migrate, but it also claims rows with no user id.
                return "UPDATE SearchEntity SET userId = ? WHERE userId IS NULL OR userId = ?";
            }
        };
        this.__preparedStmtOfRemoveBySessionId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SearchEntity WHERE userId = ? AND sessionRemoteId = ?";
            }
        };
        this.__preparedStmtOfRemoveByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SearchEntity WHERE userId = ?";
            }
        };
    }

    /**
     * bindString does not accept null, so a null string is bound as SQL NULL.
     */
    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Binds columns 1 to 9 in the order both write statements list them. createdAt may be null and
     * is then bound as NULL.
     */
    static void bindEntity(SupportSQLiteStatement stmt, SearchEntity value) {
        bindString(stmt, 1, value.getDeviceId());
        stmt.bindLong(2, value.getSessionRemoteId());
        bindString(stmt, 3, value.getTitle());
        bindString(stmt, 4, value.getContent());
        bindString(stmt, 5, value.getAddress());
        if (value.getCreatedAt() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, value.getCreatedAt());
        }
        stmt.bindLong(7, value.getLastModifiedTime());
        bindString(stmt, 8, value.getUserId());
        bindString(stmt, 9, value.getId());
    }

    @Override
    public void addNew(SearchEntity searchEntity) {
        // The transaction commits only if setTransactionSuccessful is reached. If the insert
        // throws, endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchEntity.insert(searchEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void save(SearchEntity searchEntity) {
        __db.beginTransaction();
        try {
            // handle updates the row whose id matches. When no row matches, nothing changes and no
            // error is raised.
            __updateAdapterOfSearchEntity.handle(searchEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs one shared statement with the given string arguments (a Long is bound as a number).
     */
    private void execute(SharedSQLiteStatement statement, Object... args) {
        // Arguments must be Long or String, or null. A Long is bound with bindLong, and anything
        // else is cast to String. The statement is released after the transaction ends, whether or
        // not the update threw.
        final SupportSQLiteStatement _stmt = statement.acquire();
        __db.beginTransaction();
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Long) {
                    _stmt.bindLong(i + 1, (Long) args[i]);
                } else {
                    bindString(_stmt, i + 1, (String) args[i]);
                }
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    /**
     * If fromUserId is null, "userId = NULL" is never true in SQL, so no row moves.
     * updateExistedDatabase is the variant that also catches NULL rows.
     */
    @Override
    public void migrate(String fromUserId, String toUserId) {
        execute(__preparedStmtOfMigrate, toUserId, fromUserId);
    }

    @Override
    public void updateExistedDatabase(String fromUserId, String toUserId) {
        execute(__preparedStmtOfUpdateExistedDatabase, toUserId, fromUserId);
    }

    @Override
    public void removeBySessionId(String userId, long sessionId) {
        // The long sessionId is boxed to a Long and therefore bound as a number, like
        // sessionRemoteId.
        execute(__preparedStmtOfRemoveBySessionId, userId, sessionId);
    }

    @Override
    public void removeByUserId(String userId) {
        execute(__preparedStmtOfRemoveByUserId, userId);
    }

    private List<SearchEntity> query(String sql, Object... args) {
        // The query object comes from Room's pool, sized for the argument count, and goes back to
        // it in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Long) {
                _statement.bindLong(i + 1, (Long) args[i]);
            } else if (args[i] == null) {
                _statement.bindNull(i + 1);
            } else {
                _statement.bindString(i + 1, (String) args[i]);
            }
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // createdAt is read through isNull so that a NULL stays null rather than becoming
                // 0.
                final int createdAt = _cursor.getColumnIndexOrThrow("createdAt");
                // Column indexes are looked up again for each row, and getColumnIndexOrThrow
                // throws if a column is missing.
                _result.add(new SearchEntity(
                        _cursor.getString(_cursor.getColumnIndexOrThrow("deviceId")),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("sessionRemoteId")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("title")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("content")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("address")),
                        _cursor.isNull(createdAt) ? null : _cursor.getLong(createdAt),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("lastModifiedTime")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("userId")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("id"))));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchEntity> getBySessionId(String userId, long sessionId) {
        return query("SELECT * FROM SearchEntity WHERE userId = ? AND sessionRemoteId = ?", userId, sessionId);
    }

    @Override
    public List<SearchEntity> getAllExistedSearchEntitys() {
        // These are the rows with no user, the ones updateExistedDatabase would claim.
        return query("SELECT * FROM SearchEntity WHERE userId is NULL");
    }

    @Override
    public List<SearchEntity> getSearchEntitysByKeywords(String userId, String keywords) {
        // keywords is wrapped as %keywords% for both fields. "met" matches "Meeting" because
        // SQLite LIKE ignores ASCII case. A % or _ inside keywords acts as a wildcard, an empty
        // string matches any non-null title or content, and null becomes "%null%".
        return query("SELECT * FROM SearchEntity WHERE userId = ? AND (title LIKE ? OR content LIKE ?)",
                userId, "%" + keywords + "%", "%" + keywords + "%");
    }

    @Override
    public List<SearchEntity> getSearchEntitysByKeywordsOrderByModifiedTime(String userId, String keywords) {
        // Same keyword match as above, with the most recently modified rows first.
        return query("SELECT * FROM SearchEntity WHERE userId = ? AND (title LIKE ? OR content LIKE ?) ORDER BY lastModifiedTime DESC",
                userId, "%" + keywords + "%", "%" + keywords + "%");
    }

    @Override
    public List<SearchEntity> getSearchEntitysByKeywordsOrderByCreateTime(String userId, String keywords) {
        // SQLite counts NULL as the smallest value, so rows with no createdAt come last in this
        // descending order.
        return query("SELECT * FROM SearchEntity WHERE userId = ? AND (title LIKE ? OR content LIKE ?) ORDER BY createdAt DESC",
                userId, "%" + keywords + "%", "%" + keywords + "%");
    }
}
