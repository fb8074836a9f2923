package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import app.model.ErrorCode;
import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import java.util.List;

/**
 * Room data access for the Session table. Each write runs in its own transaction with a prepared
 * statement kept in a field. The statement is acquired at the start of the call and released in
 * finally. Reads bind to a pooled query and close the cursor before releasing that query.
 */
public class SessionDaoImpl implements SessionDao {
  /**
   * A single converter instance maps enum, list and error-code columns to and from their stored
   * strings for every method in this class.
   */
  public final Converters converters = new Converters();

  public final RoomDatabase __db;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfSession;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfSession;

  public final SharedSQLiteStatement __preparedStmtOfRemoveDeletedSession;

  public final SharedSQLiteStatement __preparedStmtOfUpdateIsDamage;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFrontState;

  public final SharedSQLiteStatement __preparedStmtOfUpdateOffline;

  public final SharedSQLiteStatement __sharedStatement;

  public final SharedSQLiteStatement __preparedStmtOfRemoveById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileDuration;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLength;

  public final SharedSQLiteStatement __preparedStmtOfUpdateMarkPoints;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFailMarkPoints;

  public final SharedSQLiteStatement __secondSharedStatement;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNewStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateExistedDatabase;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLanguage;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLocalStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateExpiredTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCloudSyncStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNeedCheckComplete;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDenoiseStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDenoiseKey;

  public final SharedSQLiteStatement __preparedStmtOfMigrateSession;

  public final SharedSQLiteStatement __preparedStmtOfRemoveByUserId;

  @Override
  public void removeDeletedSession(final String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDeletedSession.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the change back. The statement is released in finally in every case, so the
    // next call can reuse it.
    __db.beginTransaction();
    try {
      // A null userId binds SQL NULL. Whether any row then matches depends on how the statement's
      // SQL compares userId.
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      // The affected-row count is discarded, so callers cannot tell whether any row was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDeletedSession.release(_stmt);
    }
  }

  @Override
  public void removeByUserId(final String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByUserId.acquire();
    __db.beginTransaction();
    try {
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByUserId.release(_stmt);
    }
  }

  /**
   * Deletes by the entity's primary key. A session with no stored row deletes nothing. The
   * transaction makes a failed delete leave the table as it was.
   */
  @Override
  public void remove(final Session session) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Session getWaitSession(final String userId, final String deviceId) {
    // SQLite treats == the same as =. A null userId or deviceId is bound as NULL, and a comparison
    // with NULL through = is never true. So a null argument always yields a null result instead of
    // matching rows whose column is NULL. The wave column is not in this list.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND deviceId=? AND syncStatus == 'WAIT' ORDER BY remoteId DESC";
    // The 2 is the number of bound arguments. It must stay equal to the count of ? in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (deviceId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws if a name is missing from the SELECT list, so _sql and these lookups must change
      // together.
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
      final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
      final int _cursorIndexOfRecognizeStatus = _cursor.getColumnIndexOrThrow("recognizeStatus");
      final int _cursorIndexOfRecognizing = _cursor.getColumnIndexOrThrow("recognizing");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfRecognizeTime = _cursor.getColumnIndexOrThrow("recognizeTime");
      final int _cursorIndexOfPartResult = _cursor.getColumnIndexOrThrow("partResult");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
      final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfMarkPoints = _cursor.getColumnIndexOrThrow("markPoints");
      final int _cursorIndexOfFailMarkPoints = _cursor.getColumnIndexOrThrow("failMarkPoints");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTranslateSessionId = _cursor.getColumnIndexOrThrow("translateSessionId");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfWordcount = _cursor.getColumnIndexOrThrow("wordcount");
      final int _cursorIndexOfOffline = _cursor.getColumnIndexOrThrow("offline");
      final int _cursorIndexOfSmoothFlag = _cursor.getColumnIndexOrThrow("smoothFlag");
      final int _cursorIndexOfIsSmoothed = _cursor.getColumnIndexOrThrow("isSmoothed");
      final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
      final int _cursorIndexOfTransferStatus = _cursor.getColumnIndexOrThrow("transferStatus");
      final int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
      final int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
      final int _cursorIndexOfIsCheckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
      final int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
      final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
      final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
      final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Session _result;
      // Only the first row is read. With ORDER BY remoteId DESC, that is the waiting session with
      // the largest remoteId. For WAIT rows with remoteId 3, 7 and 5, the row with 7 is returned
      // and the others are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        final SessionType _tmpType;
        _tmpType = converters.toSessionType(_tmp);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = converters.toSyncStatus(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
        final FrontStatus _tmpFrontStatus;
        _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        final RecognizeStatus _tmpRecognizeStatus;
        _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // duration, isNew and isFrom keep a stored NULL as a null Integer. Columns read with
        // getInt, getLong or getFloat turn NULL into 0, so for them a missing value and a stored
        // zero look the same.
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final long _tmpRecognizeTime;
        _tmpRecognizeTime = _cursor.getLong(_cursorIndexOfRecognizeTime);
        final String _tmpPartResult;
        _tmpPartResult = _cursor.getString(_cursorIndexOfPartResult);
        final Integer _tmpIsNew;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
        }
        final Integer _tmpIsFrom;
        if (_cursor.isNull(_cursorIndexOfIsFrom)) {
          _tmpIsFrom = null;
        } else {
          _tmpIsFrom = _cursor.getInt(_cursorIndexOfIsFrom);
        }
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpMarkPoints;
        _tmpMarkPoints = _cursor.getString(_cursorIndexOfMarkPoints);
        final String _tmpFailMarkPoints;
        _tmpFailMarkPoints = _cursor.getString(_cursorIndexOfFailMarkPoints);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final long _tmpTranslateSessionId;
        _tmpTranslateSessionId = _cursor.getLong(_cursorIndexOfTranslateSessionId);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final int _tmpWordcount;
        _tmpWordcount = _cursor.getInt(_cursorIndexOfWordcount);
        final int _tmpOffline;
        _tmpOffline = _cursor.getInt(_cursorIndexOfOffline);
        final int _tmpSmoothFlag;
        _tmpSmoothFlag = _cursor.getInt(_cursorIndexOfSmoothFlag);
        final int _tmpIsSmoothed;
        _tmpIsSmoothed = _cursor.getInt(_cursorIndexOfIsSmoothed);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecordType);
        final RecordType _tmpRecordType;
        _tmpRecordType = converters.toRecordType(_tmp_4);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
        final StorageStatus _tmpStorageStatus;
        _tmpStorageStatus = converters.toStorageStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
        final TransferStatus2 _tmpTransferStatus;
        _tmpTransferStatus = converters.toTransferStatus(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        final CloudSyncStatus _tmpCloudSyncStatus;
        _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_7);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseState);
        final DenoiseStatus _tmpDenoiseState;
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        // thumbnail is stored as one string, and the converter turns it into a list.
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        // id is read as text, not as a number.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The twelfth argument is always null because this query does not select wave; callers
        // that need those bytes must call getWave. Arguments must follow the Session constructor
        // order exactly, since swapping two neighbouring fields of the same type, such as two
        // longs or two Strings, still compiles.
        _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
      } else {
        // Reached when no waiting session exists for this user and device, or when either argument
        // was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public byte[] getWave(final String userId, final long remoteId) {
    // Returns null both when no row matches and when the matching row holds NULL in wave. Callers
    // cannot tell those two cases apart from the result.
    final String _sql = "SELECT wave FROM Session WHERE remoteId = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is remoteId and 2 is userId, the order they appear in _sql, not the order of
    // the method's parameters.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final byte[] _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is wave, the only column selected.
        _result = _cursor.getBlob(0);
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
   * Moves sessions from one user id to another. toUserId binds placeholder 1 and fromUserId binds
   * placeholder 2, the reverse of the parameter order, so these indexes must follow the
   * placeholder order of the shared statement's SQL.
   */
  @Override
  public void migrateSession(final String fromUserId, final String toUserId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMigrateSession.acquire();
    __db.beginTransaction();
    try {
      if (toUserId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toUserId);
      }
      if (fromUserId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, fromUserId);
      }
      // The number of moved rows is discarded, so a fromUserId with no sessions completes without
      // any signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMigrateSession.release(_stmt);
    }
  }

  /**
   * remoteId binds placeholder 1 and userId binds placeholder 2.
   */
  @Override
  public void removeById(final String userId, final long remoteId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, remoteId);
      if (userId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveById.release(_stmt);
    }
  }

  /**
   * Updates the stored row that has the same primary key as session. It never inserts, so a
   * session with no stored row changes nothing and raises no error.
   */
  @Override
  public void save(final Session session) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The single-field updates from here on share one binding layout. The new value binds
   * placeholder 1, remoteId binds 2 and userId binds 3. A null String value stores SQL NULL in the
   * column.
   */
  @Override
  public void updateAddress(final String userId, final long remoteId, final String address) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress.acquire();
    __db.beginTransaction();
    try {
      if (address == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, address);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAddress.release(_stmt);
    }
  }

  @Override
  public void updateCloudSyncStatus(final String userId, final long remoteId, final CloudSyncStatus status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCloudSyncStatus.acquire();
    __db.beginTransaction();
    try {
      // The status is turned into its stored string before binding. If the converter returns null,
      // SQL NULL is stored.
      final String _tmp = converters.fromCloudSyncStatus(status);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCloudSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateDenoiseKey(final String userId, final long remoteId, final String denoiseKey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDenoiseKey.acquire();
    __db.beginTransaction();
    try {
      if (denoiseKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, denoiseKey);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDenoiseKey.release(_stmt);
    }
  }

  @Override
  public void updateDenoiseStatus(final String userId, final long remoteId, final DenoiseStatus status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDenoiseStatus.acquire();
    __db.beginTransaction();
    try {
      // The status is converted to its stored string the same way as in updateCloudSyncStatus.
      final String _tmp = converters.fromDenoiseStatus(status);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDenoiseStatus.release(_stmt);
    }
  }

  @Override
  public void updateDuration(final String userId, final long remoteId, final int duration) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
    __db.beginTransaction();
    // The int is widened to long because bindLong takes a long. Widening never changes the value,
    // so -1 stays -1 and 2147483647 stays 2147483647.
    final long _durationValue = duration;
    try {
      _stmt.bindLong(1, _durationValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDuration.release(_stmt);
    }
  }

  /**
   * userId binds placeholder 1 and previousUserId binds placeholder 2, which matches the order of
   * the parameters.
   */
  @Override
  public void updateExistedDatabase(final String userId, final String previousUserId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExistedDatabase.acquire();
    __db.beginTransaction();
    try {
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      if (previousUserId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, previousUserId);
      }
      // No row count is returned, so callers cannot tell whether any session was changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExistedDatabase.release(_stmt);
    }
  }

  @Override
  public void updateExpiredTime(final String userId, final long remoteId, final long expiredTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpiredTime.acquire();
    __db.beginTransaction();
    try {
      // expiredTime is already a long and is bound unchanged.
      _stmt.bindLong(1, expiredTime);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExpiredTime.release(_stmt);
    }
  }

  @Override
  public void updateFailMarkPoints(final String userId, final long remoteId, final String failMarkPoints) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailMarkPoints.acquire();
    __db.beginTransaction();
    try {
      if (failMarkPoints == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, failMarkPoints);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFailMarkPoints.release(_stmt);
    }
  }

  @Override
  public void updateFileDuration(final String userId, final long remoteId, final int fileDuration) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileDuration.acquire();
    __db.beginTransaction();
    // This uses the same int-to-long widening as updateDuration.
    final long _fileDurationValue = fileDuration;
    try {
      _stmt.bindLong(1, _fileDurationValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileDuration.release(_stmt);
    }
  }

  @Override
  public void updateFrontState(final String userId, final long remoteId, final FrontStatus frontStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFrontState.acquire();
    __db.beginTransaction();
    try {
      // frontStatus is converted to its stored string before binding. A null string from the
      // converter stores SQL NULL.
      final String _tmp = converters.fromFrontStatus(frontStatus);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFrontState.release(_stmt);
    }
  }

  @Override
  public void updateIsDamage(final String userId, final long remoteId, final int isDamage) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsDamage.acquire();
    __db.beginTransaction();
    // isDamage is stored as a whole number. Any int is accepted, because nothing here limits it to
    // 0 or 1.
    final long _isDamageValue = isDamage;
    try {
      _stmt.bindLong(1, _isDamageValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsDamage.release(_stmt);
    }
  }

  @Override
  public void updateLanguage(final String userId, final long remoteId, final String language) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLanguage.acquire();
    __db.beginTransaction();
    try {
      if (language == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, language);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLanguage.release(_stmt);
    }
  }

  @Override
  public void updateLength(final String userId, final long remoteId, final int length) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLength.acquire();
    __db.beginTransaction();
    final long _lengthValue = length;
    try {
      _stmt.bindLong(1, _lengthValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLength.release(_stmt);
    }
  }

  @Override
  public void updateLocalStatus(final String userId, final long remoteId, final int localStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalStatus.acquire();
    __db.beginTransaction();
    final long _localStatusValue = localStatus;
    try {
      _stmt.bindLong(1, _localStatusValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalStatus.release(_stmt);
    }
  }

  @Override
  public void updateMarkPoints(final String userId, final long remoteId, final String markPoints) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkPoints.acquire();
    __db.beginTransaction();
    try {
      if (markPoints == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, markPoints);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMarkPoints.release(_stmt);
    }
  }

  @Override
  public void updateNeedCheckComplete(final String userId, final long remoteId, final int isCheckComplete) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNeedCheckComplete.acquire();
    __db.beginTransaction();
    // isCheckComplete is stored as a whole number. Any int is accepted, because nothing here
    // limits its range.
    final long _isCheckCompleteValue = isCheckComplete;
    try {
      _stmt.bindLong(1, _isCheckCompleteValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNeedCheckComplete.release(_stmt);
    }
  }

  @Override
  public void updateNewStatus(final String userId, final long remoteId, final int isNew) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewStatus.acquire();
    __db.beginTransaction();
    final long _isNewValue = isNew;
    try {
      _stmt.bindLong(1, _isNewValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNewStatus.release(_stmt);
    }
  }

  @Override
  public void updateOffline(final String userId, final long remoteId, final int offline) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOffline.acquire();
    __db.beginTransaction();
    final long _offlineValue = offline;
    try {
      _stmt.bindLong(1, _offlineValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOffline.release(_stmt);
    }
  }
}
