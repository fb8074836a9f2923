/*
 * Stores, updates, deletes and reads OutlineSentence records in the SQLite table OutlineSentence
 * through a Room database. The constructor builds five reusable statement helpers on one
 * RoomDatabase. Three are entity adapters that bind an OutlineSentence's fields to placeholders,
 * and two are shared statements for bulk delete and user reassignment. Every write method opens a
 * transaction, runs one helper, marks success and ends the transaction in a finally block, so a
 * thrown exception rolls back that transaction's changes. The two read methods bind their filters
 * to a pooled query, then map each cursor row back into an OutlineSentence by column name.
 */
package app.session.dao;

import android.database.Cursor;

import com.evrovan.dictation.database.room.OutlineSentence;

import java.util.ArrayList;
import java.util.List;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

/**
 * All helper fields are built once in the constructor over the RoomDatabase passed in, and every
 * method call reuses them.
 */
@SuppressWarnings("unchecked")
public class OutlineSentenceDaoImpl implements OutlineSentenceDao {
  /**
   * Owns the connection and transactions; each method below begins and ends its transaction on
   * this instance.
   */
  public final RoomDatabase __db;

  /**
   * Insert helper used by addNew and addAllNew.
   */
  public final EntityInsertionAdapter __insertionAdapterOfOutlineSentence;

  /**
   * Delete-by-id helper used only by remove.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfOutlineSentence;

  /**
   * Update-by-id helper used only by saveAll.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfOutlineSentence;

  /**
   * Shared delete statement. acquire hands out the compiled statement, and release must follow so
   * the next caller can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByRemoteId;

  /**
   * Shared statement used only by migrate, with the same acquire and release pairing.
   */
  public final SharedSQLiteStatement __preparedStmtOfMigrate;

  public OutlineSentenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutlineSentence = new EntityInsertionAdapter<OutlineSentence>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 follow the column list order, and bind below must keep the same
        // numbering. OR REPLACE means a row that collides with an existing row on a unique or
        // primary key is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `OutlineSentence`(`user_id`,`device_id`,`remote_id`,`outline_id`,`sentence_id`,`start`,`end`,`text`,`stop`,`speaker`,`multi_result_words`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutlineSentence value) {
        // Nullable string fields get bindNull because bindString does not accept null. The numeric
        // getters are bound directly.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        // Positions 3 to 7 and 9 take numeric fields with no null check; an int such as outline id
        // 4 is widened and stored as 4.
        stmt.bindLong(3, value.getRemoteId());
        stmt.bindLong(4, value.getOutlineId());
        stmt.bindLong(5, value.getSentenceId());
        stmt.bindLong(6, value.getStart());
        stmt.bindLong(7, value.getEnd());
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        stmt.bindLong(9, value.getStop());
        if (value.getSpeaker() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSpeaker());
        }
        if (value.getMultiResultWords() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMultiResultWords());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__deletionAdapterOfOutlineSentence = new EntityDeletionOrUpdateAdapter<OutlineSentence>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so removing an entity without
        // an id deletes nothing.
        return "DELETE FROM `OutlineSentence` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutlineSentence value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfOutlineSentence = new EntityDeletionOrUpdateAdapter<OutlineSentence>(__db) {
      @Override
      public String createQuery() {
        // Twelve SET placeholders come first, then a thirteenth for WHERE, so one entity fills 13
        // slots and the row is found by its id. OR ABORT makes a constraint violation throw, which
        // rolls back saveAll's transaction.
        return "UPDATE OR ABORT `OutlineSentence` SET `user_id` = ?,`device_id` = ?,`remote_id` = ?,`outline_id` = ?,`sentence_id` = ?,`start` = ?,`end` = ?,`text` = ?,`stop` = ?,`speaker` = ?,`multi_result_words` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutlineSentence value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        stmt.bindLong(3, value.getRemoteId());
        stmt.bindLong(4, value.getOutlineId());
        stmt.bindLong(5, value.getSentenceId());
        stmt.bindLong(6, value.getStart());
        stmt.bindLong(7, value.getEnd());
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        stmt.bindLong(9, value.getStop());
        if (value.getSpeaker() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSpeaker());
        }
        if (value.getMultiResultWords() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMultiResultWords());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        // the id again, for the WHERE clause
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is remote_id, device_id, user_id, and
        // deleteOutlineSentenceByRemoteId binds in that order rather than in its parameter order.
        return "DELETE FROM OutlineSentence WHERE  remote_id = ? AND device_id=? AND user_id = ?";
      }
    };
    this.__preparedStmtOfMigrate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new value and the second is the old value used as the
        // filter.
        return "UPDATE OutlineSentence SET user_id = ? WHERE user_id = ?";
      }
    };
  }

  @Override
  public void addNew(OutlineSentence outlineSentence) {
    // setTransactionSuccessful is reached only if insert returns normally. endTransaction then
    // commits; otherwise it rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutlineSentence.insert(outlineSentence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(OutlineSentence outlineSentence) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here.
      __deletionAdapterOfOutlineSentence.handle(outlineSentence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<OutlineSentence> outlineSentences) {
    __db.beginTransaction();
    try {
      // Each item is updated by its id inside one transaction. An item whose id matches no row
      // changes nothing and raises no error, so saveAll never inserts. If any update aborts, the
      // earlier updates in the list are rolled back too.
      __updateAdapterOfOutlineSentence.handleMultiple(outlineSentences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOutlineSentenceByRemoteId(String userId, String deviceId, long remoteId) {
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRemoteId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: userId "u", deviceId "d", remoteId 7 binds 7, "d", "u" to slots 1, 2, 3. A null
      // deviceId or userId binds NULL, which no row equals, so nothing is deleted.
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 2;
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // The returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRemoteId.release(_stmt);
    }
  }

  @Override
  public void addAllNew(List<OutlineSentence> outlineSentences) {
    __db.beginTransaction();
    try {
      // All items are inserted inside one transaction, so either every item lands or, if one
      // insert throws, none do. An empty list commits with no change.
      __insertionAdapterOfOutlineSentence.insert(outlineSentences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void migrate(String oldUserId, String newUserId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMigrate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newUserId goes first because the SET placeholder precedes the WHERE one. A null newUserId
      // sets the user_id of matching rows to NULL, and a null oldUserId matches no row.
      if (newUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newUserId);
      }
      _argIndex = 2;
      if (oldUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldUserId);
      }
      // Every row with oldUserId is reassigned in this one statement, whatever its device or
      // remote id.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMigrate.release(_stmt);
    }
  }

  @Override
  public List<OutlineSentence> getOutlineSentenceByRemoteId(String userId, String deviceId,
      long remoteId) {
    // The trailing space has no effect on the query.
    final String _sql = "SELECT * FROM OutlineSentence WHERE  remote_id = ? AND device_id=? AND user_id = ? ";
    // The 3 must equal the placeholder count. release in finally returns this query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the SQL placeholder order (remote, device, user), not the parameter order. A
    // null device or user yields an empty list because = NULL never matches.
    _statement.bindLong(_argIndex, remoteId);
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Runs outside any explicit transaction. The cursor and query are released in finally even if
    // mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column is looked up by name once per query. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfOutlineId = _cursor.getColumnIndexOrThrow("outline_id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfSpeaker = _cursor.getColumnIndexOrThrow("speaker");
      final int _cursorIndexOfMultiResultWords = _cursor.getColumnIndexOrThrow("multi_result_words");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // getCount sizes the list up front. No matching rows gives an empty list, never null.
      final List<OutlineSentence> _result = new ArrayList<OutlineSentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OutlineSentence _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final int _tmpOutlineId;
        _tmpOutlineId = _cursor.getInt(_cursorIndexOfOutlineId);
        final int _tmpSentenceId;
        _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final String _tmpText;
        // A NULL text, speaker, multi_result_words, user, device or id column comes back as a null
        // string from getString.
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final String _tmpSpeaker;
        _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
        final String _tmpMultiResultWords;
        _tmpMultiResultWords = _cursor.getString(_cursorIndexOfMultiResultWords);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The constructor arguments follow the same column order as the insert statement.
        _item = new OutlineSentence(_tmpUserId,_tmpDeviceId,_tmpRemoteId,_tmpOutlineId,_tmpSentenceId,_tmpStart,_tmpEnd,_tmpText,_tmpStop,_tmpSpeaker,_tmpMultiResultWords,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OutlineSentence> getOutlineSentenceByOutlineId(String userId, String deviceId,
      long remoteId, int outlineId) {
    // Uses the same filter as getOutlineSentenceByRemoteId plus outline_id, so it returns a subset
    // of that method's rows for the same user, device and remote id.
    final String _sql = "SELECT * FROM OutlineSentence WHERE  remote_id = ? AND device_id=? AND user_id = ? AND outline_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    // The int outlineId is widened to long for binding. For example, 3 binds as 3L and matches
    // rows stored with outline_id 3.
    _statement.bindLong(_argIndex, outlineId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfOutlineId = _cursor.getColumnIndexOrThrow("outline_id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfSpeaker = _cursor.getColumnIndexOrThrow("speaker");
      final int _cursorIndexOfMultiResultWords = _cursor.getColumnIndexOrThrow("multi_result_words");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<OutlineSentence> _result = new ArrayList<OutlineSentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OutlineSentence _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final int _tmpOutlineId;
        _tmpOutlineId = _cursor.getInt(_cursorIndexOfOutlineId);
        final int _tmpSentenceId;
        _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final String _tmpSpeaker;
        _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
        final String _tmpMultiResultWords;
        _tmpMultiResultWords = _cursor.getString(_cursorIndexOfMultiResultWords);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Row mapping is identical to getOutlineSentenceByRemoteId. A column change must be made
        // in both read methods and in both bind methods.
        _item = new OutlineSentence(_tmpUserId,_tmpDeviceId,_tmpRemoteId,_tmpOutlineId,_tmpSentenceId,_tmpStart,_tmpEnd,_tmpText,_tmpStop,_tmpSpeaker,_tmpMultiResultWords,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor closes, so its pooled slot is free for the next
      // acquire.
      _statement.release();
    }
  }
}
