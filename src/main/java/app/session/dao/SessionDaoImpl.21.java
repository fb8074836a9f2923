package app.session.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.dictation.database.room.TransferRelatedSessionData;

import app.model.ErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the Session table. Enum and list fields are stored as text and converted through
 * SessionConverters when read.
 */
public class SessionDaoImpl implements SessionDao {
  /**
   * The database that the one-shot queries in this class run against.
   */
  public final RoomDatabase __db;
  /**
   * A single converters instance is shared by every query in this DAO.
   */
  public final SessionConverters __converters = new SessionConverters();

  public final e.a.c.b.c __insertionAdapterOfSession;

  public final e.a.c.b.b __deletionAdapterOfSession;

  public final e.a.c.b.j_2 __updateAdapterOfSession;

  public final e.a.c.b.j_2 __updateSession_1;

  public final e.a.c.b.j_2 __updateSession_3;

  public final e.a.c.b.j_2 __updateSession_4;

  public final e.a.c.b.j_2 __updateSession_5;

  public final e.a.c.b.j_2 __updateSession_13;

  public final e.a.c.b.j_2 __updateSession_14;

  public final e.a.c.b.j_2 __updateSession_15;

  @Override
  public LiveData<List<TransferRelatedSessionData>> getTransferRelatedSessionData(String userId) {
    // Soft-deleted rows (syncStatus 'Delete' or 'Remove') are left out. Rows come back ordered by
    // remoteId, largest first.
    final String _sql = "SELECT recordType,sn,length,syncStatus,userId,remoteId,title,timestamp,frontStatus,duration,address,storageStatus,cloudSyncStatus,localStatus,isDamage,id FROM Session WHERE syncStatus != 'Delete' AND syncStatus !='Remove' AND userId = ? ORDER BY remoteId DESC";
    // The argument count passed to acquire must equal the number of '?' placeholders in the SQL,
    // here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL, and "userId = NULL" is never true in SQL, so a null
    // userId always gives an empty list rather than every user's rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The statement is acquired and bound once, before the LiveData exists, and reused by every
    // recompute. The arguments stay fixed at the values from this call.
    return new ComputableLiveData<List<TransferRelatedSessionData>>() {
      public InvalidationTracker.Observer queryObserver;

      @Override
      public List<TransferRelatedSessionData> compute() {
        // The observer is created on the first compute only and then reused, so each LiveData
        // watches the table once however often it recomputes.
        if (queryObserver == null) {
          // The observer watches the whole Session table, so a write to any row, even another
          // user's, triggers a recompute of this list.
          queryObserver = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // The set of changed tables is ignored. Any change marks the result stale so compute
              // runs again and reloads the full list.
              invalidate();
            }
          };
          SessionDaoImpl.accessDatabase(SessionDaoImpl.this).getInvalidationTracker().b(queryObserver);
        }
        final Cursor _cursor = SessionDaoImpl.accessDatabase(SessionDaoImpl.this).query(_statement);
        try {
          // Column indexes are looked up by name once per query, not once per row. The names must
          // match the SELECT list exactly or the lookup throws.
          final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
          final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
          final int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
          final int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
          final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // The list is presized to the row count, so it never grows while rows are added.
          final List<TransferRelatedSessionData> _result = new ArrayList<TransferRelatedSessionData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferRelatedSessionData _item;
            final RecordType _tmpRecordType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecordType);
            // Enum-like columns are stored as text and turned into their types by the shared
            // converters instance.
            _tmpRecordType = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toRecordType(_tmp);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toSyncStatus(_tmp_1);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final FrontStatus _tmpFrontStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
            _tmpFrontStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toFrontStatus(_tmp_2);
            // Duration is nullable, so NULL is checked first. getInt returns a primitive and
            // cannot report NULL, which would otherwise read as a number.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final StorageStatus _tmpStorageStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStorageStatus);
            _tmpStorageStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toStorageStatus(_tmp_3);
            final CloudSyncStatus _tmpCloudSyncStatus;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
            _tmpCloudSyncStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toCloudSyncStatus(_tmp_4);
            final int _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Swapping two same-typed values compiles but stores data in the wrong field.
            _item = new TransferRelatedSessionData(_tmpRecordType,_tmpSn,_tmpLength,_tmpSyncStatus,_tmpUserId,_tmpRemoteId,_tmpTitle,_tmpTimestamp,_tmpFrontStatus,_tmpDuration,_tmpAddress,_tmpStorageStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsDamage,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only when the garbage collector finalizes the LiveData's computing object, so
      // the statement stays tied to the LiveData for its whole life, not to one query.
      @Override
      public void finalize() {
        _statement.b();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<TransferRelatedSessionData>> getTransferRelatedSessionDataBySn(String userId,
      String sn) {
    // Unlike getTransferRelatedSessionData, this query has no syncStatus filter, so rows marked
    // Delete or Remove are included. A null userId or sn matches nothing.
    final String _sql = "SELECT recordType,sn,length,syncStatus,userId,remoteId,title,timestamp,frontStatus,duration,address,storageStatus,cloudSyncStatus,localStatus,isDamage,id FROM Session WHERE userId = ? AND sn = ? ORDER BY remoteId DESC";
    // Two placeholders, bound in order: userId at index 1, sn at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Bind indexes are 1-based and follow the order of the '?' placeholders in the SQL.
    _argIndex = 2;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    return new ComputableLiveData<List<TransferRelatedSessionData>>() {
      public InvalidationTracker.Observer queryObserver;

      @Override
      public List<TransferRelatedSessionData> compute() {
        if (queryObserver == null) {
          queryObserver = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          SessionDaoImpl.accessDatabase(SessionDaoImpl.this).getInvalidationTracker().b(queryObserver);
        }
        final Cursor _cursor = SessionDaoImpl.accessDatabase(SessionDaoImpl.this).query(_statement);
        try {
          final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
          final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
          final int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
          final int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
          final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final List<TransferRelatedSessionData> _result = new ArrayList<TransferRelatedSessionData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferRelatedSessionData _item;
            final RecordType _tmpRecordType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecordType);
            _tmpRecordType = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toRecordType(_tmp);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toSyncStatus(_tmp_1);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final FrontStatus _tmpFrontStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
            _tmpFrontStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toFrontStatus(_tmp_2);
            // Duration is checked for NULL before reading because getInt cannot report NULL.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final StorageStatus _tmpStorageStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStorageStatus);
            _tmpStorageStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toStorageStatus(_tmp_3);
            final CloudSyncStatus _tmpCloudSyncStatus;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
            _tmpCloudSyncStatus = SessionDaoImpl.accessConverters(SessionDaoImpl.this).toCloudSyncStatus(_tmp_4);
            final int _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Arguments are positional in the constructor's parameter order. Two values of the
            // same type in swapped places would still compile.
            _item = new TransferRelatedSessionData(_tmpRecordType,_tmpSn,_tmpLength,_tmpSyncStatus,_tmpUserId,_tmpRemoteId,_tmpTitle,_tmpTimestamp,_tmpFrontStatus,_tmpDuration,_tmpAddress,_tmpStorageStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsDamage,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    }.getLiveData();
  }

  @Override
  public TransferStatus2 getTransferStatus(String userId, long remoteId) {
    // This is a one-shot query that blocks the calling thread, unlike the LiveData queries above,
    // and is not re-run when the table changes.
    final String _sql = "SELECT transferStatus FROM Session WHERE userId = ? AND remoteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // remoteId is a primitive long, so it has no null branch and is always bound as a number.
    _statement.bindLong(_argIndex, remoteId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final TransferStatus2 _result;
      // Returns null when no row matches. The query has no ORDER BY, so if several rows share
      // userId and remoteId, which one's status comes back is not defined.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // Only one column is selected, so it is read by index 0 instead of by name.
        _tmp = _cursor.getString(0);
        // A NULL transferStatus reaches the converter as a null string.
        _result = __converters.toTransferStatus(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed even when the converter throws.
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * This is a one-shot blocking query that returns a plain list, not observed for changes. An
   * empty list means no matching rows.
   */
  @Override
  public List<Session> getUploadingOrDownloadingShorthandData(String userId) {
    // In SQLite "==" means the same as "=". Rows qualify only if syncStatus is Synchronized or
    // Finish, type is Shorthand, cloudSyncStatus is Uploading or Downloading, and userId matches.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus ==\'Synchronized\' OR syncStatus == \'Finish\' )AND type == \'Shorthand\' AND (cloudSyncStatus = \'Uploading\' OR cloudSyncStatus = \'Downloading\') AND userId = ? ORDER BY remoteId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final SessionType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.toSessionType(_tmp);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = __converters.toSyncStatus(_tmp_1);
        final FrontStatus _tmpFrontStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
        _tmpFrontStatus = __converters.toFrontStatus(_tmp_2);
        final RecognizeStatus _tmpRecognizeStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        _tmpRecognizeStatus = __converters.toRecognizeStatus(_tmp_3);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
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
        // isNew and isFrom are nullable, so they keep NULL as null instead of reading it as a
        // primitive.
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
        final RecordType _tmpRecordType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecordType);
        _tmpRecordType = __converters.toRecordType(_tmp_4);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final StorageStatus _tmpStorageStatus;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
        _tmpStorageStatus = __converters.toStorageStatus(_tmp_5);
        final TransferStatus2 _tmpTransferStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = __converters.toTransferStatus(_tmp_6);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = __converters.toCloudSyncStatus(_tmp_7);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseState;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseState);
        _tmpDenoiseState = __converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        // Thumbnail is stored as a single text value and split into a list by the converter.
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = __converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        // Speed is stored as a floating-point number and read with getFloat, not as an int.
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = __converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        // The id column is read as text, not as a number.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // the twelfth constructor argument is not stored in the table
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if mapping a row throws part way through the list.
      _cursor.close();
      _statement.b();
    }
  }
}
