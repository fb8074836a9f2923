/*
 * Stores Outline rows, which carry user_id, device_id, remote_id, outline_id, summary, labels and
 * id, through Room on the given RoomDatabase. The constructor builds an insert adapter, an
 * id-matched delete adapter, an id-matched full-row update adapter and three shared statements.
 * Writes bind arguments by position and run in a transaction that is committed only when the work
 * completes; reads query directly and map cursor rows into new Outline objects. Rows are fetched
 * as a group by remote_id, device_id and user_id, or one at a time by adding outline_id, and one
 * lookup variant leaves device_id out. labels can be read for all of a user's outlines, or
 * rewritten for one outline without touching other columns.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrovan.dictation.database.room.Outline;

import java.util.ArrayList;
import java.util.List;

public class OutlineDaoImpl implements OutlineDao {
  /**
   * Database that every adapter and shared statement below is built on and every transaction is
   * opened against.
   */
  public final RoomDatabase __db;

  /**
   * Shared by addNew and addAllNew; because of OR REPLACE, a clashing key overwrites the stored
   * row.
   */
  public final EntityInsertionAdapter __insertionAdapterOfOutline;

  /**
   * Used by remove; it matches the row by id alone.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfOutline;

  /**
   * Used by saveAll; it rewrites every column of the row whose id equals the object's id.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfOutline;

  /**
   * Touches only the labels column, so summary and the other columns of the matched row keep their
   * stored values.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateOutlineLabel;

  /**
   * Deletes a whole group of outlines for one remote_id, device_id and user_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOutlineByRemoteId;

  public final SharedSQLiteStatement __preparedStmtOfMigrate;

  public OutlineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutline = new EntityInsertionAdapter<Outline>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Outline`(`user_id`,`device_id`,`remote_id`,`outline_id`,`summary`,`labels`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Outline value) {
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
        if (value.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummary());
        }
        if (value.getLabels() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabels());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__deletionAdapterOfOutline = new EntityDeletionOrUpdateAdapter<Outline>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Outline` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Outline value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfOutline = new EntityDeletionOrUpdateAdapter<Outline>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception; that stops
        // handleMultiple and leaves saveAll's transaction uncommitted.
        return "UPDATE OR ABORT `Outline` SET `user_id` = ?,`device_id` = ?,`remote_id` = ?,`outline_id` = ?,`summary` = ?,`labels` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Outline value) {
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
        if (value.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummary());
        }
        if (value.getLabels() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabels());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateOutlineLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order are labels, remote_id, user_id, outline_id; updateOutlineLabel
        // binds in that order even though its parameters arrive as userId, remoteId, outlineId,
        // labels.
        return "UPDATE Outline SET labels =? WHERE remote_id = ? AND user_id = ? AND outline_id = ?";
      }
    };
    this.__preparedStmtOfDeleteOutlineByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order remote_id, device_id, user_id differs from the method's parameter
        // order userId, deviceId, remoteId, so binding follows the SQL, not the signature.
        return "DELETE FROM Outline WHERE  remote_id = ? AND device_id=?  AND user_id = ?";
      }
    };
    this.__preparedStmtOfMigrate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Outline SET user_id = ? WHERE user_id = ?";
      }
    };
  }

  @Override
  public void addAllNew(List<Outline> outlines) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so an exception on any element rolls back all of
      // them; an empty list writes nothing.
      __insertionAdapterOfOutline.insert(outlines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addNew(Outline outline) {
    __db.beginTransaction();
    try {
      // A single outline is inserted in its own transaction, and a stored row with the same key is
      // replaced.
      __insertionAdapterOfOutline.insert(outline);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOutlineByRemoteId(String userId, String deviceId, long remoteId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOutlineByRemoteId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOutlineByRemoteId.release(_stmt);
    }
  }

  @Override
  public List<String> getAllOutlineLabel(String userId) {
    // Only the labels column is selected, which is why the value is read at cursor index 0. The
    // result holds one string per outline of the user, ordered by the id column descending.
    final String _sql = "SELECT labels FROM Outline WHERE user_id = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Returns an empty list when the user has no outlines; an outline whose labels column is
      // NULL still contributes an entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Outline getOutlineByOutlineId(String userId, long remoteId, String deviceId,
      int outlineId) {
    final String _sql = "SELECT * FROM Outline WHERE  outline_id=? AND remote_id = ? AND device_id=? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // outlineId is widened to long for bindLong; binding follows the placeholder order outline_id,
    // remote_id, device_id, user_id.
    _statement.bindLong(_argIndex, outlineId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, remoteId);
    _argIndex = 3;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfOutlineId = _cursor.getColumnIndexOrThrow("outline_id");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Outline _result;
      // moveToFirst is false on an empty cursor, which is how the null result arises, for example
      // when deviceId or userId is null.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final int _tmpOutlineId;
        _tmpOutlineId = _cursor.getInt(_cursorIndexOfOutlineId);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new Outline(_tmpUserId,_tmpDeviceId,_tmpRemoteId,_tmpOutlineId,_tmpSummary,_tmpLabels,_tmpId);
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
  public List<Outline> getOutlineByRemoteId(String userId, String deviceId, long remoteId) {
    final String _sql = "SELECT * FROM Outline WHERE  remote_id = ? AND device_id=?  AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfOutlineId = _cursor.getColumnIndexOrThrow("outline_id");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<Outline> _result = new ArrayList<Outline>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Outline _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final int _tmpOutlineId;
        _tmpOutlineId = _cursor.getInt(_cursorIndexOfOutlineId);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // outline_id is read back with getInt to match the int field, and the arguments follow the
        // insert's column order.
        _item = new Outline(_tmpUserId,_tmpDeviceId,_tmpRemoteId,_tmpOutlineId,_tmpSummary,_tmpLabels,_tmpId);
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
  public void remove(Outline outline) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfOutline.handle(outline);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<Outline> outlines) {
    __db.beginTransaction();
    try {
      __updateAdapterOfOutline.handleMultiple(outlines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOutlineLabel(String userId, long remoteId, int outlineId, String labels) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutlineLabel.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (labels == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, labels);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, outlineId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOutlineLabel.release(_stmt);
    }
  }

  @Override
  public Outline getOutlineByOutlineId(String userId, long remoteId, int outlineId) {
    final String _sql = "SELECT * FROM Outline WHERE remote_id = ? AND user_id = ? AND outline_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, outlineId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfOutlineId = _cursor.getColumnIndexOrThrow("outline_id");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Outline _result;
      // When outlines from several devices match, which row moveToFirst lands on is not fixed,
      // because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final int _tmpOutlineId;
        _tmpOutlineId = _cursor.getInt(_cursorIndexOfOutlineId);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new Outline(_tmpUserId,_tmpDeviceId,_tmpRemoteId,_tmpOutlineId,_tmpSummary,_tmpLabels,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether or not mapping succeeded, closing the cursor and returning the pooled query
      // object.
      _cursor.close();
      _statement.release();
    }
  }
}
