/*
 * Stores and reads User records in the SQLite `user` table through Room, turning each row into a
 * User object and back. Reads acquire a RoomSQLiteQuery, bind any argument, run it on the
 * database, map cursor columns to User fields by column name, and then close the cursor and
 * release the query in a finally block. Whole-object writes go through three entity adapters, and
 * single-column writes go through six shared statements; all of them are built once in the
 * constructor and reused on every call. Each write runs inside its own transaction, which is
 * begun, marked successful and ended in a finally block. Each shared statement is acquired before
 * that transaction and released only after it ends.
 */
package app.session.dao;

import android.database.Cursor;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.db.SupportSQLiteStatement;

import com.evrovan.dictation.database.room.User;

import java.util.ArrayList;
import java.util.List;

public class UserDaoImpl implements UserDao {
  /**
   * The database that every query, adapter and shared statement here runs on. It also owns the
   * transactions that each write method opens and closes.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole User with INSERT OR REPLACE. When the new row clashes with an existing row on a
   * unique or primary key, SQLite deletes the old row and inserts this one instead of failing.
   */
  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Deletes by `user_id` alone, so every other field of the User passed in is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Rewrites every column of the row whose `user_id` equals the object's own user id.
   */
  public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Updates the profile fields of one user and also marks that user as logged in.
   */
  public final SharedSQLiteStatement __updateUserInfoQuery;

  /**
   * Has no WHERE clause, so one execution clears the login flag on every row in the table.
   */
  public final SharedSQLiteStatement __clearLoginQuery;

  public final SharedSQLiteStatement __updateSgUnionIdQuery;

  public final SharedSQLiteStatement __updateHeadQuery;

  public final SharedSQLiteStatement __updateNicknameQuery;

  /**
   * Deletes by a bare id string, so callers without a full User object can still remove a row.
   */
  public final SharedSQLiteStatement __deleteByIdQuery;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 17 used in bind below. For example,
        // `nick_name` is the fifth column, so it must be bound at index 5, and `sgunionid` is the
        // seventeenth.
        return "INSERT OR REPLACE INTO `user`(`user_id`,`common_user_id`,`token`,`phone`,`nick_name`,`gender`,`career_id`,`career`,`head`,`pst_sgid`,`pst_userid`,`pst_uniqname`,`is_login`,`login_type`,`version`,`active`,`sgunionid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Each nullable String goes through bindNull instead of bindString, so a missing value is
        // stored as SQL NULL rather than passed to bindString as null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getCommonUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommonUserId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGender());
        }
        // The career id is bound with bindLong and has no null branch, so column 7 always receives
        // a number.
        stmt.bindLong(7, value.getCareerId());
        if (value.getCareer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCareer());
        }
        if (value.getHead() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHead());
        }
        if (value.getPstSgid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPstSgid());
        }
        if (value.getPstUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPstUserId());
        }
        if (value.getPstUniqName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPstUniqName());
        }
        // The login flag is stored as a number. getLoginUser later selects rows where this value
        // is exactly 1.
        stmt.bindLong(13, value.isLogin());
        if (value.getLoginType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLoginType());
        }
        // The version and the active values (indices 15 and 16) are numeric and are bound without
        // null checks.
        stmt.bindLong(15, value.getVersion());
        stmt.bindLong(16, value.getActive());
        if (value.getSgunionid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSgunionid());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Because SQL `= NULL` is never true, a User whose user id is null matches no row, and
        // nothing is deleted.
        return "DELETE FROM `user` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          // The same user id value that insertion writes at index 1 is used here as the delete
          // key.
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation cancel this statement instead of replacing
        // rows. The WHERE key is the object's own id, so `user_id` is always set back to its
        // current value and cannot be changed through this statement.
        return "UPDATE OR ABORT `user` SET `user_id` = ?,`common_user_id` = ?,`token` = ?,`phone` = ?,`nick_name` = ?,`gender` = ?,`career_id` = ?,`career` = ?,`head` = ?,`pst_sgid` = ?,`pst_userid` = ?,`pst_uniqname` = ?,`is_login` = ?,`login_type` = ?,`version` = ?,`active` = ?,`sgunionid` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getCommonUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommonUserId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGender());
        }
        stmt.bindLong(7, value.getCareerId());
        if (value.getCareer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCareer());
        }
        if (value.getHead() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHead());
        }
        if (value.getPstSgid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPstSgid());
        }
        if (value.getPstUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPstUserId());
        }
        if (value.getPstUniqName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPstUniqName());
        }
        stmt.bindLong(13, value.isLogin());
        if (value.getLoginType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLoginType());
        }
        stmt.bindLong(15, value.getVersion());
        stmt.bindLong(16, value.getActive());
        if (value.getSgunionid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSgunionid());
        }
        // The eighteenth parameter is the WHERE key. It binds the same user id a second time,
        // after the seventeen SET values.
        if (value.getUserId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserId());
        }
      }
    };
    this.__updateUserInfoQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the row with the matching id gets is_login set to 1, and other rows keep their
        // flags. getLoginUser returns the first row it finds with the flag set.
        return "UPDATE user SET nick_name=?, gender=?, career_id=?, career=?, head=?, is_login=1 WHERE user_id = ?";
      }
    };
    this.__clearLoginQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row gets is_login = 0. Afterwards getLoginUser returns null
        // until some row has its flag set again.
        return "UPDATE user SET is_login = 0";
      }
    };
    this.__updateSgUnionIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order is the new sgunionid first and the user id second, which is the
        // reverse of the Java method's argument order.
        return "UPDATE user SET sgunionid = ? WHERE user_id = ? ";
      }
    };
    this.__updateHeadQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As in the sgunionid statement, the new head value is bound first and the user id second.
        return "UPDATE user SET head = ? WHERE user_id = ? ";
      }
    };
    this.__updateNicknameQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user SET nick_name = ? WHERE user_id = ? ";
      }
    };
    this.__deleteByIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the string-keyed form of the deletion adapter's query and has the same effect on
        // a row with that `user_id`.
        return "DELETE FROM user WHERE user_id = ?";
      }
    };
  }

  @Override
  public void addNew(final User user) {
    // A transaction is opened even for a single insert. If the insert throws,
    // setTransactionSuccessful is skipped, and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // If a row with the same key already exists, the REPLACE clause overwrites it in full,
      // including any columns the new User leaves null.
      __insertionAdapterOfUser.insert(user);
      // Without this mark, endTransaction in the finally block would roll back the insert even
      // though it ran without error.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getAllUserIds() {
    // The query has no ORDER BY, so the order of the returned ids is whatever SQLite yields.
    final String _sql = "SELECT user_id FROM user";
    // The second argument is the number of bind parameters, which is zero here. The query object
    // comes from a shared pool and is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the cursor's row count, so filling it does not grow the backing
      // array.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so index 0 is `user_id`. A row whose id is NULL would add a
        // null entry to the list.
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
  public User getById(final String userId) {
    final String _sql = "SELECT * FROM user WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId is bound as NULL. Since `user_id = NULL` never matches, this call then returns
    // null.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // fails if the table lacks one of these columns.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCommonUserId = _cursor.getColumnIndexOrThrow("common_user_id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfCareerId = _cursor.getColumnIndexOrThrow("career_id");
      final int _cursorIndexOfCareer = _cursor.getColumnIndexOrThrow("career");
      final int _cursorIndexOfHead = _cursor.getColumnIndexOrThrow("head");
      final int _cursorIndexOfPstSgid = _cursor.getColumnIndexOrThrow("pst_sgid");
      final int _cursorIndexOfPstUserId = _cursor.getColumnIndexOrThrow("pst_userid");
      final int _cursorIndexOfPstUniqName = _cursor.getColumnIndexOrThrow("pst_uniqname");
      final int _cursorIndexOfLogin = _cursor.getColumnIndexOrThrow("is_login");
      final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("login_type");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfSgunionid = _cursor.getColumnIndexOrThrow("sgunionid");
      final User _result;
      // Only the first matching row is read. When there is no row, the method returns null instead
      // of throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCommonUserId;
        _tmpCommonUserId = _cursor.getString(_cursorIndexOfCommonUserId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final int _tmpCareerId;
        _tmpCareerId = _cursor.getInt(_cursorIndexOfCareerId);
        final String _tmpCareer;
        _tmpCareer = _cursor.getString(_cursorIndexOfCareer);
        final String _tmpHead;
        _tmpHead = _cursor.getString(_cursorIndexOfHead);
        final String _tmpPstSgid;
        _tmpPstSgid = _cursor.getString(_cursorIndexOfPstSgid);
        final String _tmpPstUserId;
        _tmpPstUserId = _cursor.getString(_cursorIndexOfPstUserId);
        final String _tmpPstUniqName;
        _tmpPstUniqName = _cursor.getString(_cursorIndexOfPstUniqName);
        final int _tmpLogin;
        _tmpLogin = _cursor.getInt(_cursorIndexOfLogin);
        final String _tmpLoginType;
        _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final String _tmpSgunionid;
        _tmpSgunionid = _cursor.getString(_cursorIndexOfSgunionid);
        // The constructor arguments follow the table's column order. Reordering either one would
        // put values into the wrong fields.
        _result = new User(_tmpUserId,_tmpCommonUserId,_tmpToken,_tmpPhone,_tmpNickName,_tmpGender,_tmpCareerId,_tmpCareer,_tmpHead,_tmpPstSgid,_tmpPstUserId,_tmpPstUniqName,_tmpLogin,_tmpLoginType,_tmpVersion,_tmpActive,_tmpSgunionid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> getExistedUserBeforeMigrate(final String userId) {
    // Returns every row whose id differs from the argument. Rows with a NULL `user_id` are never
    // returned, and passing null yields an empty list, because comparisons with NULL are never
    // true.
    final String _sql = "SELECT * FROM user WHERE user_id != ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCommonUserId = _cursor.getColumnIndexOrThrow("common_user_id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfCareerId = _cursor.getColumnIndexOrThrow("career_id");
      final int _cursorIndexOfCareer = _cursor.getColumnIndexOrThrow("career");
      final int _cursorIndexOfHead = _cursor.getColumnIndexOrThrow("head");
      final int _cursorIndexOfPstSgid = _cursor.getColumnIndexOrThrow("pst_sgid");
      final int _cursorIndexOfPstUserId = _cursor.getColumnIndexOrThrow("pst_userid");
      final int _cursorIndexOfPstUniqName = _cursor.getColumnIndexOrThrow("pst_uniqname");
      final int _cursorIndexOfLogin = _cursor.getColumnIndexOrThrow("is_login");
      final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("login_type");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfSgunionid = _cursor.getColumnIndexOrThrow("sgunionid");
      // When nothing matches, the result is an empty list, never null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // Each row is mapped with the same column positions found above, and each becomes one User
      // in the list.
      while(_cursor.moveToNext()) {
        final User _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCommonUserId;
        _tmpCommonUserId = _cursor.getString(_cursorIndexOfCommonUserId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final int _tmpCareerId;
        _tmpCareerId = _cursor.getInt(_cursorIndexOfCareerId);
        final String _tmpCareer;
        _tmpCareer = _cursor.getString(_cursorIndexOfCareer);
        final String _tmpHead;
        _tmpHead = _cursor.getString(_cursorIndexOfHead);
        final String _tmpPstSgid;
        _tmpPstSgid = _cursor.getString(_cursorIndexOfPstSgid);
        final String _tmpPstUserId;
        _tmpPstUserId = _cursor.getString(_cursorIndexOfPstUserId);
        final String _tmpPstUniqName;
        _tmpPstUniqName = _cursor.getString(_cursorIndexOfPstUniqName);
        final int _tmpLogin;
        _tmpLogin = _cursor.getInt(_cursorIndexOfLogin);
        final String _tmpLoginType;
        _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final String _tmpSgunionid;
        _tmpSgunionid = _cursor.getString(_cursorIndexOfSgunionid);
        _item = new User(_tmpUserId,_tmpCommonUserId,_tmpToken,_tmpPhone,_tmpNickName,_tmpGender,_tmpCareerId,_tmpCareer,_tmpHead,_tmpPstSgid,_tmpPstUserId,_tmpPstUniqName,_tmpLogin,_tmpLoginType,_tmpVersion,_tmpActive,_tmpSgunionid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User getLoginUser() {
    // If several rows have is_login = 1, only the first one the cursor returns is used. Without an
    // ORDER BY, which one that is is not fixed.
    final String _sql = "SELECT * FROM user WHERE is_login = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCommonUserId = _cursor.getColumnIndexOrThrow("common_user_id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfCareerId = _cursor.getColumnIndexOrThrow("career_id");
      final int _cursorIndexOfCareer = _cursor.getColumnIndexOrThrow("career");
      final int _cursorIndexOfHead = _cursor.getColumnIndexOrThrow("head");
      final int _cursorIndexOfPstSgid = _cursor.getColumnIndexOrThrow("pst_sgid");
      final int _cursorIndexOfPstUserId = _cursor.getColumnIndexOrThrow("pst_userid");
      final int _cursorIndexOfPstUniqName = _cursor.getColumnIndexOrThrow("pst_uniqname");
      final int _cursorIndexOfLogin = _cursor.getColumnIndexOrThrow("is_login");
      final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("login_type");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfSgunionid = _cursor.getColumnIndexOrThrow("sgunionid");
      final User _result;
      // When no row has the flag set, the method returns null. Callers read that as no logged-in
      // user.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCommonUserId;
        _tmpCommonUserId = _cursor.getString(_cursorIndexOfCommonUserId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final int _tmpCareerId;
        _tmpCareerId = _cursor.getInt(_cursorIndexOfCareerId);
        final String _tmpCareer;
        _tmpCareer = _cursor.getString(_cursorIndexOfCareer);
        final String _tmpHead;
        _tmpHead = _cursor.getString(_cursorIndexOfHead);
        final String _tmpPstSgid;
        _tmpPstSgid = _cursor.getString(_cursorIndexOfPstSgid);
        final String _tmpPstUserId;
        _tmpPstUserId = _cursor.getString(_cursorIndexOfPstUserId);
        final String _tmpPstUniqName;
        _tmpPstUniqName = _cursor.getString(_cursorIndexOfPstUniqName);
        final int _tmpLogin;
        _tmpLogin = _cursor.getInt(_cursorIndexOfLogin);
        final String _tmpLoginType;
        _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final String _tmpSgunionid;
        _tmpSgunionid = _cursor.getString(_cursorIndexOfSgunionid);
        _result = new User(_tmpUserId,_tmpCommonUserId,_tmpToken,_tmpPhone,_tmpNickName,_tmpGender,_tmpCareerId,_tmpCareer,_tmpHead,_tmpPstSgid,_tmpPstUserId,_tmpPstUniqName,_tmpLogin,_tmpLoginType,_tmpVersion,_tmpActive,_tmpSgunionid);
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
  public void logoutUser() {
    // The shared statement is acquired before the transaction starts and released after it ends.
    // That lets later calls reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = __clearLoginQuery.acquire();
    __db.beginTransaction();
    try {
      // This updates every row in the table, and the count of changed rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release happens after endTransaction, so the statement goes back to reuse only once
      // the transaction is finished.
      __clearLoginQuery.release(_stmt);
    }
  }

  @Override
  public void remove(final User user) {
    __db.beginTransaction();
    try {
      // handle binds the user id into the DELETE and runs it. A User with no matching row changes
      // nothing and raises no error.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final User user) {
    __db.beginTransaction();
    try {
      // This only updates an existing row. A User whose id is not in the table is not inserted;
      // addNew does inserts.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHead(final String userId, final String head) {
    // The method takes userId first, but the SQL needs head at index 1 and userId at index 2. The
    // binds below follow the SQL order, not the argument order.
    final SupportSQLiteStatement _stmt = __updateHeadQuery.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (head == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, head);
      }
      // Index 2 is the WHERE parameter. Because a null id is bound as NULL, a null id updates no
      // row.
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // The number of affected rows is discarded, so an unknown user id passes silently with zero
      // rows updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateHeadQuery.release(_stmt);
    }
  }

  @Override
  public void updateNickname(final String userId, final String nickName) {
    // Same pattern as updateHead. The new nickname goes to index 1 and the user id to index 2, to
    // match `SET nick_name = ? WHERE user_id = ?`.
    final SupportSQLiteStatement _stmt = __updateNicknameQuery.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (nickName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nickName);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // If no row has this id, nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateNicknameQuery.release(_stmt);
    }
  }

  @Override
  public void updateSgUnionId(final String userId, final String sgunionid) {
    // The new sgunionid is bound at index 1 and the user id at index 2, in SQL order rather than
    // argument order.
    final SupportSQLiteStatement _stmt = __updateSgUnionIdQuery.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (sgunionid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sgunionid);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // Zero affected rows is not treated as a failure here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateSgUnionIdQuery.release(_stmt);
    }
  }

  @Override
  public void updateUserInfo(final String nickName, final String gender, final int careerId,
      final String career, final String head, final String userId) {
    // Here the argument order matches the SQL parameter order, with userId last as the WHERE key.
    // Besides writing the five profile fields, the query always sets is_login to 1 on the matched
    // row.
    final SupportSQLiteStatement _stmt = __updateUserInfoQuery.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (nickName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nickName);
      }
      _argIndex = 2;
      if (gender == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, gender);
      }
      _argIndex = 3;
      // The int career id is widened to long for bindLong and has no null branch.
      _stmt.bindLong(_argIndex, careerId);
      _argIndex = 4;
      if (career == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, career);
      }
      _argIndex = 5;
      if (head == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, head);
      }
      _argIndex = 6;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // This sets is_login only on the matched row. A previously logged-in row keeps its flag
      // unless logoutUser has run first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateUserInfoQuery.release(_stmt);
    }
  }

  @Override
  public void remove(final String userId) {
    // Deletes using only the id string. For a given id it removes the same row as remove(User),
    // but it does not need the full object.
    final SupportSQLiteStatement _stmt = __deleteByIdQuery.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // A null or unknown id deletes no rows, and the affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByIdQuery.release(_stmt);
    }
  }
}
