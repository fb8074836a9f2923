/*
 * Persists OfflineAsrData rows, which hold user_id, remote_id, start and end frame, source
 * language, status and id, through Room on the given RoomDatabase. The constructor prepares an
 * insert adapter, a delete-by-id adapter and four shared statements. Every write method binds its
 * arguments by position and runs in its own transaction, which is committed only if the statement
 * completes. getItemsNotTran reads one user's rows for one remote_id whose status is 0, and
 * migrate moves all rows from one user_id to another. The remaining methods remove rows by id, by
 * user, by user and remote_id, or by user, remote_id and start_frame.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrovan.dictation.database.room.OfflineAsrData;

import java.util.ArrayList;
import java.util.List;

public class OfflineAsrDataDaoImpl implements OfflineAsrDataDao {
  /**
   * Database on which every adapter and shared statement below is created and every transaction is
   * opened.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfOfflineAsrData;

  /**
   * Deletes one stored row matched only by its id column; the other fields of the passed object
   * play no part.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfOfflineAsrData;

  /**
   * Each shared statement is acquired per call and released in a finally block, so one compiled
   * statement serves repeated calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByFrame;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndRemote;

  public final SharedSQLiteStatement __preparedStmtOfMigrate;

  public final SharedSQLiteStatement __preparedStmtOfRemoveByUserId;

  public OfflineAsrDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineAsrData = new EntityInsertionAdapter<OfflineAsrData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, adding an item whose key already exists overwrites the stored row
        // rather than throwing.
        return "INSERT OR REPLACE INTO `OfflineAsrData`(`user_id`,`remote_id`,`start_frame`,`end_frame`,`source_language`,`status`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineAsrData value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getStartFrame());
        stmt.bindLong(4, value.getEndFrame());
        if (value.getSourceLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSourceLanguage());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__deletionAdapterOfOfflineAsrData = new EntityDeletionOrUpdateAdapter<OfflineAsrData>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, which equals nothing in SQL, so such an item deletes no row.
        return "DELETE FROM `OfflineAsrData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineAsrData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByFrame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from OfflineAsrData where user_id = ? and remote_id = ? and start_frame = ?";
      }
    };
    this.__preparedStmtOfDeleteByUserAndRemote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from OfflineAsrData where user_id = ? and remote_id = ?";
      }
    };
    this.__preparedStmtOfMigrate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OfflineAsrData SET user_id = ? WHERE user_id = ?";
      }
    };
    this.__preparedStmtOfRemoveByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OfflineAsrData where user_id = ? ";
      }
    };
  }

  @Override
  public void addItem(OfflineAsrData item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineAsrData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String userId, long remoteId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndRemote.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      // executeUpdateDelete returns the affected row count, which is discarded, so callers cannot
      // tell whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserAndRemote.release(_stmt);
    }
  }

  @Override
  public void deleteItem(OfflineAsrData item) {
    __db.beginTransaction();
    try {
      // handle deletes the row carrying this item's id; if no row matches, nothing changes and no
      // error is raised.
      __deletionAdapterOfOfflineAsrData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OfflineAsrData> getItemsNotTran(String userId, long remoteId) {
    // Only rows with status 0 are returned: for userId "u" and remoteId 5, this returns the
    // status-0 rows of user "u" under remote id 5, in no declared order, because the query has no
    // ORDER BY.
    final String _sql = "select * from OfflineAsrData where user_id = ? and remote_id = ? and status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, remoteId);
    // The read runs outside a transaction; the pooled query object is released in the finally
    // block once the cursor is closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfStartFrame = _cursor.getColumnIndexOrThrow("start_frame");
      final int _cursorIndexOfEndFrame = _cursor.getColumnIndexOrThrow("end_frame");
      final int _cursorIndexOfSourceLanguage = _cursor.getColumnIndexOrThrow("source_language");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // An empty result, including one caused by a null userId, is an empty list, never null.
      final List<OfflineAsrData> _result = new ArrayList<OfflineAsrData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineAsrData _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final long _tmpStartFrame;
        _tmpStartFrame = _cursor.getLong(_cursorIndexOfStartFrame);
        final long _tmpEndFrame;
        _tmpEndFrame = _cursor.getLong(_cursorIndexOfEndFrame);
        final String _tmpSourceLanguage;
        _tmpSourceLanguage = _cursor.getString(_cursorIndexOfSourceLanguage);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Arguments follow the insert's column order, and status is read back as an int.
        _item = new OfflineAsrData(_tmpUserId,_tmpRemoteId,_tmpStartFrame,_tmpEndFrame,_tmpSourceLanguage,_tmpStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void migrate(String fromUserId, String toUserId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMigrate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (toUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toUserId);
      }
      _argIndex = 2;
      if (fromUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fromUserId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMigrate.release(_stmt);
    }
  }

  @Override
  public void removeByUserId(String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByUserId.release(_stmt);
    }
  }

  @Override
  public void deleteItem(String removeUserId, long removeRemoteId, long removeStartFrame) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFrame.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (removeUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, removeUserId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, removeRemoteId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, removeStartFrame);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFrame.release(_stmt);
    }
  }
}
