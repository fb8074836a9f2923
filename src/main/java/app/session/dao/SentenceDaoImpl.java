/*
 * Stores and reads Sentence rows in a Room database, implementing the SentenceDao interface. The
 * constructor builds one insert adapter, one delete-by-id adapter, one full-row update adapter and
 * ten reusable SQL statements, all tied to the same database and held in final fields. Each write
 * opens a transaction, binds its arguments in the order the SQL placeholders appear, runs, marks
 * the transaction successful and ends it in a finally block, so an exception rolls the write back.
 * Each read takes a pooled query, binds arguments, turns every cursor row into a Sentence column
 * by column, then closes the cursor and returns the query in a finally block. Most lookups filter
 * on a sessionRemoteId and userId pair.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.evrovan.dictation.database.room.Sentence;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no rows in memory; its only state is the database and the statement objects built once in
 * the constructor, so every read goes to the database and sees earlier writes at once.
 */
public class SentenceDaoImpl implements SentenceDao {
  /**
   * Every adapter and shared statement is tied to this database; it supplies the transactions used
   * by writes and runs the cursors used by reads.
   */
  public final RoomDatabase __db;

  /**
   * Used by addNew and addAllNew; because its SQL is INSERT OR REPLACE, a row that clashes with an
   * existing row on a unique or primary key replaces that row instead of raising an error.
   */
  public final EntityInsertionAdapter<Sentence> __insertionAdapterOfSentence;

  /**
   * Used by remove; it looks only at the id of the Sentence passed in, so every other field of
   * that object is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Sentence> __deletionAdapterOfSentence;

  /**
   * Used by save and saveAll; it rewrites all 17 columns of the row whose id equals the Sentence's
   * id.
   */
  public final EntityDeletionOrUpdateAdapter<Sentence> __updateAdapterOfSentence;

  /**
   * Shared statement behind removeBySessionId, which deletes one user's rows for one session.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  /**
   * Shared statement behind updateExistedDatabase.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateIdAndUserId;

  /**
   * Shared statement behind the two-argument updateContent, which finds its row by id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateContent;

  /**
   * Shared statement behind updateMultiResultWord, which finds its row by id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateMultiResultWord;

  /**
   * Shared statement behind updateSoundTag, which finds its row by id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSoundTag;

  /**
   * Shared statement behind the four-argument updateContent, which finds rows by userId,
   * sessionRemoteId and sentence_id instead of by id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateContent_1;

  /**
   * Shared statement behind migrate, which moves rows from one userId to another.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

  /**
   * Shared statement behind updateAllTagBySessionId, which changes one tag value to another across
   * a session.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateAllTagBySessionId;

  /**
   * Shared statement behind updateTagBySentenceId, which sets the tag of rows chosen by user,
   * session and sentence_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTagBySentenceId;

  /**
   * Shared statement behind removeByUserId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Only builds objects: each SharedSQLiteStatement compiles its SQL when it is first acquired,
   * not here, so constructing this class runs no SQL against the database.
   */
  public SentenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentence = new EntityInsertionAdapter<Sentence>(__db) {
      @Override
      public String createQuery() {
        // The 17 placeholders are filled by bind below in the same order as this column list;
        // adding, removing or reordering a column means changing the SQL and bind together, or
        // values land in the wrong columns.
        return "INSERT OR REPLACE INTO `Sentence`(`deviceId`,`sessionRemoteId`,`fileId`,`startAt`,`endAt`,`content`,`contentForeign`,`smoothContent`,`userId`,`tag`,`stop`,`startExt`,`multiResultWord`,`sound_tag`,`id`,`sentence_id`,`show_speaker`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sentence value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        // sessionRemoteId, fileId, startAt and endAt are primitives on Sentence, so they can never
        // be bound as NULL through this adapter.
        stmt.bindLong(2, value.getSessionRemoteId());
        stmt.bindLong(3, value.getFileId());
        stmt.bindLong(4, value.getStartAt());
        stmt.bindLong(5, value.getEndAt());
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getContentForeign() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContentForeign());
        }
        if (value.getSmoothContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSmoothContent());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        stmt.bindLong(10, value.getTag());
        stmt.bindLong(11, value.getStop());
        stmt.bindLong(12, value.getStartExt());
        if (value.getMultiResultWord() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMultiResultWord());
        }
        stmt.bindLong(14, value.getSoundTag());
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
        // sentence_id is the only numeric field held as a nullable Integer, so it alone needs a
        // null check before bindLong.
        if (value.getSentenceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSentenceId());
        }
        // show_speaker is the last column in the SQL, so it takes the final index 17.
        stmt.bindLong(17, value.getShowSpeaker());
      }
    };
    this.__deletionAdapterOfSentence = new EntityDeletionOrUpdateAdapter<Sentence>(__db) {
      @Override
      public String createQuery() {
        // Matches only on id; changing this condition would change which rows remove deletes.
        return "DELETE FROM `Sentence` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sentence value) {
        // Only placeholder 1 exists, so only the id is read from the Sentence.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSentence = new EntityDeletionOrUpdateAdapter<Sentence>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops and undoes just this statement if it breaks a constraint; the
        // exception it raises reaches save or saveAll, whose transaction then rolls back.
        return "UPDATE OR ABORT `Sentence` SET `deviceId` = ?,`sessionRemoteId` = ?,`fileId` = ?,`startAt` = ?,`endAt` = ?,`content` = ?,`contentForeign` = ?,`smoothContent` = ?,`userId` = ?,`tag` = ?,`stop` = ?,`startExt` = ?,`multiResultWord` = ?,`sound_tag` = ?,`id` = ?,`sentence_id` = ?,`show_speaker` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sentence value) {
        // Placeholders 1 to 17 follow the same column order and null handling as the insert
        // adapter's bind, so the two methods must be kept in step.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        stmt.bindLong(2, value.getSessionRemoteId());
        stmt.bindLong(3, value.getFileId());
        stmt.bindLong(4, value.getStartAt());
        stmt.bindLong(5, value.getEndAt());
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getContentForeign() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContentForeign());
        }
        if (value.getSmoothContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSmoothContent());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        stmt.bindLong(10, value.getTag());
        stmt.bindLong(11, value.getStop());
        stmt.bindLong(12, value.getStartExt());
        if (value.getMultiResultWord() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMultiResultWord());
        }
        stmt.bindLong(14, value.getSoundTag());
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
        if (value.getSentenceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSentenceId());
        }
        stmt.bindLong(17, value.getShowSpeaker());
        // Placeholder 18 repeats the id for the WHERE clause; since the same value also went into
        // placeholder 15, the id column is rewritten with itself and never changes through this
        // adapter.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // sessionId fills the first placeholder and userId the second, matching the order in which
        // removeBySessionId binds them.
        return "DELETE FROM Sentence WHERE sessionRemoteId = ? AND userId = ? ";
      }
    };
    this.__preparedStmtOfUpdateIdAndUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so each run writes the given deviceId and userId onto every
        // row of the table, whatever user or session the row belonged to.
        return "UPDATE Sentence SET deviceId=?, userId=?";
      }
    };
    this.__preparedStmtOfUpdateContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new content and placeholder 2 the id, so callers bind the value
        // before the key.
        return "UPDATE Sentence SET content=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateMultiResultWord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same value-then-id placeholder order as the id-based content update.
        return "UPDATE Sentence SET multiResultWord=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateSoundTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // sound_tag is set from placeholder 1 and the row is chosen by id in placeholder 2.
        return "UPDATE Sentence SET sound_tag=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateContent_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Chooses rows by the userId, sessionRemoteId and sentence_id triple; if several rows
        // share that triple, all of them get the same new content.
        return "UPDATE Sentence SET content=? WHERE userId=? AND sessionRemoteId=? AND sentence_id=?";
      }
    };
    this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new user id and placeholder 2 the old one; migrate binds its
        // arguments in that order, the reverse of its parameter list.
        return "UPDATE Sentence SET userId = ? WHERE userId = ?";
      }
    };
    this.__preparedStmtOfUpdateAllTagBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The tag=? in the WHERE clause limits the change to rows that currently carry the
        // original tag; rows of the same session with any other tag stay as they are.
        return "UPDATE Sentence SET tag=? WHERE userId=? AND sessionRemoteId=? AND tag=?";
      }
    };
    this.__preparedStmtOfUpdateTagBySentenceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the content update by triple, every row sharing the userId, sessionRemoteId and
        // sentence_id triple receives the new tag.
        return "UPDATE Sentence SET tag=? WHERE userId=? AND sessionRemoteId=? AND sentence_id=?";
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // userId = ? never matches a NULL userId, so rows with no user survive this delete.
        return "DELETE FROM Sentence WHERE userId=?";
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of the batch. An empty list commits an empty
   * transaction and changes nothing.
   */
  @Override
  public void addAllNew(List<Sentence> sentences) {
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once per element, reusing the one compiled insert
      // for the whole list.
      __insertionAdapterOfSentence.insert(sentences);
      // Must come after the insert; endTransaction commits only when this call was reached.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success and the failure path, so the transaction opened above is always
      // closed.
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of addAllNew with the same replace-on-conflict rule and the same rollback if
   * the insert throws.
   */
  @Override
  public void addNew(Sentence sentence) {
    __db.beginTransaction();
    try {
      // The row count or id from the insert is not kept, so callers learn nothing back from this
      // method.
      __insertionAdapterOfSentence.insert(sentence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows that have no user, using IS NULL because userId = NULL is never true in SQL;
   * with no ORDER BY the row order is whatever SQLite returns.
   */
  @Override
  public List<Sentence> getAllExistedSentences() {
    final String _sql = "SELECT * FROM Sentence WHERE userId is NULL ";
    // The second argument is the number of bind arguments, zero here since the SQL has no
    // placeholders; the query object comes from a shared pool and has to be released once the
    // cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the read outside any transaction this method opens; the cursor must be closed, which
    // the finally block below does.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found once before the loop instead of once per row;
      // getColumnIndexOrThrow throws IllegalArgumentException if the result has no column of that
      // name.
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      // getCount sizes the list up front, so adding one Sentence per row never makes the ArrayList
      // grow.
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      // Each pass turns the current row into one Sentence; moveToNext returns false after the last
      // row, and on an empty result the loop never runs and an empty list is returned.
      while(_cursor.moveToNext()) {
        final Sentence _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        // sentence_id is checked with isNull so a stored NULL stays null in the Integer; the other
        // numeric columns are read with getInt or getLong without that check.
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        // The constructor takes the 17 values in the same order as the columns in the insert SQL.
        _item = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its query goes back to the pool, and both steps run even if
      // building a Sentence throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches with userId = ?, so passing null returns an empty list rather than the rows with no
   * user; getAllExistedSentences is the query that finds those.
   */
  @Override
  public List<Sentence> getAllExistedSentencesByUserId(String userId) {
    final String _sql = "SELECT * FROM Sentence WHERE userId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is still bound, as NULL, because the query was acquired with one argument and
    // each placeholder needs a value.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sentence _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _item = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row with this id, or null when there is none; only moveToFirst is used, so
   * any further rows with the same id are never read.
   */
  @Override
  public Sentence getById(String id) {
    final String _sql = "SELECT * FROM Sentence WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final Sentence _result;
      // moveToFirst returns false on an empty cursor, and that case gives the null result.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _result = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds in SQL order, not parameter order: sessionId takes placeholder 1, userId placeholder 2
   * and sentenceId placeholder 3. There is no ORDER BY, so if several rows share the triple, this
   * query does not decide which one moveToFirst reaches.
   */
  @Override
  public Sentence getBySentenceId(String userId, long sessionId, int sentenceId) {
    final String _sql = "SELECT * FROM Sentence WHERE sessionRemoteId = ? AND userId = ? AND sentence_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // The int sentenceId widens to long for binding and is compared with the sentence_id column.
    _statement.bindLong(_argIndex, sentenceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final Sentence _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _result = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds its SQL at each call because the length of the IN list depends on the array; for
   * example sentenceIds {4, 7, 9} gives "sentence_id IN (?,?,?)" and an argument count of 2 + 3 =
   * 5.
   */
  @Override
  public List<Sentence> getBySentenceIds(String userId, long sessionId, int[] sentenceIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Sentence WHERE sessionRemoteId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sentence_id IN (");
    // A null array throws NullPointerException here; an empty array gives IN (), which SQLite
    // accepts and which matches no row, so the result is an empty list.
    final int _inputSize = sentenceIds.length;
    // Appends one question mark per id, separated by commas, so the number of placeholders always
    // equals the array length.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come back grouped by sentence_id and, within one sentence_id, ordered by startAt.
    _stringBuilder.append(") ORDER by sentence_id ASC, startAt ASC");
    final String _sql = _stringBuilder.toString();
    // The two fixed placeholders for session and user come before the IN list, so ids begin
    // binding at index 3; in the example above they take indices 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // Each id widens from int to long for binding, and the index moves up once per element, in
    // array order.
    for (int _item : sentenceIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Duplicate ids in the array bind twice but each row appears once, since IN only tests
    // membership.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sentence _item_1;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _item_1 = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an IN list the same way as getBySentenceIds, but on fileId instead of sentence_id, and
   * orders by fileId then startAt; for example fileIds {1, 2} gives "fileId IN (?,?)" and four
   * bind arguments.
   */
  @Override
  public List<Sentence> getBySessionId(String userId, long sessionId, int[] fileIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Sentence WHERE sessionRemoteId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND fileId IN (");
    // An empty fileIds array gives an empty result and a null one throws NullPointerException, as
    // in getBySentenceIds.
    final int _inputSize = fileIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER by fileId ASC, startAt ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // File ids start binding at index 3, after sessionId at 1 and userId at 2.
    for (int _item : fileIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sentence _item_1;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _item_1 = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches tag exactly and orders by fileId then startAt, so rows from several files come back in
   * file order and then by start within each file.
   */
  @Override
  public List<Sentence> getSentenceBySessionIdAndTag(String userId, long sessionId, int tag) {
    final String _sql = "SELECT * FROM Sentence WHERE sessionRemoteId = ? AND userId = ? AND tag = ? ORDER by fileId ASC, startAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // tag is bound last because it is the third placeholder in the SQL, even though it is also the
    // last parameter.
    _statement.bindLong(_argIndex, tag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sentence _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _item = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all of one user's rows for a session with no further filter, in the same fileId then
   * startAt order as the other session queries.
   */
  @Override
  public List<Sentence> getSentencesBySessionId(String userId, long sessionId) {
    final String _sql = "SELECT * FROM Sentence WHERE sessionRemoteId = ? AND userId = ? ORDER by fileId ASC, startAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    // A null userId binds NULL, which userId = ? never matches, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sentence _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _item = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Turns each row's startAt and endAt into one session-wide value with (fileId-1)*10 plus the
   * value, then keeps only rows lying wholly inside [startTime, endTime]. Example with startTime
   * 20 and endTime 30: fileId 3, startAt 1, endAt 5 maps to 21..25 and is kept; fileId 2, startAt
   * 8, endAt 12 maps to 18..22 and is dropped because 18 < 20.
   */
  @Override
  public List<Sentence> getSentencesByStartTime(String userId, long sessionId, long startTime,
      long endTime) {
    // Both bounds are inclusive, and a row that only partly overlaps the window is left out; for
    // fileId 1 the offset is 0, so its startAt and endAt are compared unchanged.
    final String _sql = "SELECT * FROM Sentence WHERE sessionRemoteId = ? AND userId = ? AND ((fileId-1)*10+startAt) >= ? AND ((fileId-1)*10+endAt) <= ? ORDER by fileId ASC, startAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // startTime and endTime fill placeholders 3 and 4; swapping them makes the window empty
    // whenever startTime < endTime, unless a row's start and end both fall between the two values.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sentence _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _item = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies only an upper limit: keeps rows whose mapped end (fileId-1)*10+endAt is at most
   * limitTime. With limitTime 15, fileId 1 with endAt 9 maps to 9 and is kept, while fileId 2 with
   * endAt 6 maps to 16 and is dropped.
   */
  @Override
  public List<Sentence> getSentencesLimitTime(String userId, long sessionId, long limitTime) {
    final String _sql = "SELECT * FROM Sentence WHERE sessionRemoteId = ? AND userId = ? AND ((fileId-1)*10+endAt) <= ? ORDER by fileId ASC, startAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // limitTime is compared only with the mapped end, so a row that starts before the limit but
    // ends after it is excluded.
    _statement.bindLong(_argIndex, limitTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSessionRemoteId = _cursor.getColumnIndexOrThrow("sessionRemoteId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfContentForeign = _cursor.getColumnIndexOrThrow("contentForeign");
      final int _cursorIndexOfSmoothContent = _cursor.getColumnIndexOrThrow("smoothContent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final int _cursorIndexOfStartExt = _cursor.getColumnIndexOrThrow("startExt");
      final int _cursorIndexOfMultiResultWord = _cursor.getColumnIndexOrThrow("multiResultWord");
      final int _cursorIndexOfSoundTag = _cursor.getColumnIndexOrThrow("sound_tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSentenceId = _cursor.getColumnIndexOrThrow("sentence_id");
      final int _cursorIndexOfShowSpeaker = _cursor.getColumnIndexOrThrow("show_speaker");
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sentence _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpSessionRemoteId;
        _tmpSessionRemoteId = _cursor.getLong(_cursorIndexOfSessionRemoteId);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpContentForeign;
        _tmpContentForeign = _cursor.getString(_cursorIndexOfContentForeign);
        final String _tmpSmoothContent;
        _tmpSmoothContent = _cursor.getString(_cursorIndexOfSmoothContent);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpStop;
        _tmpStop = _cursor.getInt(_cursorIndexOfStop);
        final int _tmpStartExt;
        _tmpStartExt = _cursor.getInt(_cursorIndexOfStartExt);
        final String _tmpMultiResultWord;
        _tmpMultiResultWord = _cursor.getString(_cursorIndexOfMultiResultWord);
        final int _tmpSoundTag;
        _tmpSoundTag = _cursor.getInt(_cursorIndexOfSoundTag);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpSentenceId;
        if (_cursor.isNull(_cursorIndexOfSentenceId)) {
          _tmpSentenceId = null;
        } else {
          _tmpSentenceId = _cursor.getInt(_cursorIndexOfSentenceId);
        }
        final int _tmpShowSpeaker;
        _tmpShowSpeaker = _cursor.getInt(_cursorIndexOfShowSpeaker);
        _item = new Sentence(_tmpDeviceId,_tmpSessionRemoteId,_tmpFileId,_tmpStartAt,_tmpEndAt,_tmpContent,_tmpContentForeign,_tmpSmoothContent,_tmpUserId,_tmpTag,_tmpStop,_tmpStartExt,_tmpMultiResultWord,_tmpSoundTag,_tmpId,_tmpSentenceId,_tmpShowSpeaker);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Moves every row of oldUserId to newUserId with one UPDATE inside a transaction. A null
   * oldUserId matches nothing because userId = NULL is never true, so rows with no user are not
   * moved here; a null newUserId leaves the matched rows with no user.
   */
  @Override
  public void migrate(String oldUserId, String newUserId) {
    // The shared statement is acquired before the transaction begins and released in finally after
    // it ends, so the compiled statement returns for reuse whether the update succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newUserId fills the SET placeholder and oldUserId the WHERE placeholder; swapping them
      // would move rows the opposite way.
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
      // executeUpdateDelete returns the number of changed rows, which is dropped here, so callers
      // cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed back while its
      // transaction is still open.
      __preparedStmtOfUpdateUserId.release(_stmt);
    }
  }

  /**
   * Deletes by the Sentence's id alone inside a transaction; a Sentence whose id is null deletes
   * nothing, and a Sentence with no stored row changes nothing without raising an error.
   */
  @Override
  public void remove(Sentence sentence) {
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, and that count is not passed on.
      __deletionAdapterOfSentence.handle(sentence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row a user has in one session; sessionId is bound first because sessionRemoteId
   * comes first in the SQL.
   */
  @Override
  public void removeBySessionId(String userId, long sessionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sessionId);
      _argIndex = 2;
      // With a null userId nothing is deleted, since the WHERE clause compares userId with NULL
      // using =.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSession.release(_stmt);
    }
  }

  /**
   * Deletes every row owned by userId in one statement; rows with no user stay, since a null
   * userId binds NULL and = never matches it.
   */
  @Override
  public void removeByUserId(String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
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
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * Updates the row with the same id from every field of the Sentence; if no row has that id
   * nothing is written, unlike addNew, which inserts or replaces.
   */
  @Override
  public void save(Sentence sentence) {
    __db.beginTransaction();
    try {
      // Uses the UPDATE OR ABORT adapter, so a constraint clash throws here and the transaction
      // ends without the success mark.
      __updateAdapterOfSentence.handle(sentence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each Sentence within one transaction; if any of them throws, the exception skips
   * setTransactionSuccessful and all earlier updates in the batch are rolled back.
   */
  @Override
  public void saveAll(List<Sentence> sentences) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element with the same compiled statement, and an
      // empty list changes nothing.
      __updateAdapterOfSentence.handleMultiple(sentences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: origTag 0 and newTag 2 turn every tag-0 row of that user's session into tag 2, while
   * rows with tag 1 stay; newTag is bound first for the SET clause and origTag last for the WHERE
   * clause.
   */
  @Override
  public void updateAllTagBySessionId(String userId, long sessionId, int origTag, int newTag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllTagBySessionId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newTag goes to placeholder 1 even though it is the last parameter; placeholder order
      // follows the SQL, not the method signature.
      _stmt.bindLong(_argIndex, newTag);
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, sessionId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, origTag);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllTagBySessionId.release(_stmt);
    }
  }

  /**
   * Sets only the content column of the row with this id, leaving smoothContent and contentForeign
   * as they were; a null content is stored as NULL.
   */
  @Override
  public void updateContent(String id, String content) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Value before key: content fills placeholder 1 and id placeholder 2, matching "SET
      // content=? WHERE id=?".
      if (content == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, content);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContent.release(_stmt);
    }
  }

  /**
   * The statement has no filter, so one call writes this deviceId and newUserId onto every row,
   * including rows that getAllExistedSentences would return for having no user and rows of other
   * users.
   */
  @Override
  public void updateExistedDatabase(String deviceId, String newUserId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIdAndUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // deviceId goes to placeholder 1 and newUserId to placeholder 2, in the order the SET clause
      // lists them.
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _argIndex = 2;
      if (newUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newUserId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIdAndUserId.release(_stmt);
    }
  }

  /**
   * Replaces only multiResultWord on the row with this id; a null value stores NULL and a null id
   * matches no row.
   */
  @Override
  public void updateMultiResultWord(String id, String multiResultWord) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMultiResultWord.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (multiResultWord == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, multiResultWord);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMultiResultWord.release(_stmt);
    }
  }

  /**
   * Sets sound_tag on the row with this id; the int is bound as a long and a null id updates
   * nothing.
   */
  @Override
  public void updateSoundTag(String id, int soundTag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSoundTag.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, soundTag);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSoundTag.release(_stmt);
    }
  }

  /**
   * Sets tag on every row matching the user, session and sentence_id triple; tag is bound first
   * for SET, then userId, sessionId and sentenceId in WHERE order.
   */
  @Override
  public void updateTagBySentenceId(String userId, long sessionId, int sentenceId, int tag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTagBySentenceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, tag);
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, sessionId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, sentenceId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTagBySentenceId.release(_stmt);
    }
  }

  /**
   * Content update keyed by the user, session and sentence_id triple instead of by id; it uses a
   * separate statement from the id-keyed overload because the SQL and placeholder count differ.
   */
  @Override
  public void updateContent(String userId, long sessionId, int sentenceId, String content) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContent_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // content fills placeholder 1, then userId, sessionId and sentenceId fill 2 to 4; a null
      // userId means no row matches and the content is not stored.
      if (content == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, content);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, sessionId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, sentenceId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when executeUpdateDelete throws.
      __preparedStmtOfUpdateContent_1.release(_stmt);
    }
  }
}
