package app.session.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import app.model.ErrorCode;

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads Session rows and maps each selected column by name into the Session constructor. Both read
 * methods share one converters instance for the text-backed types.
 */
public class SessionDaoImpl implements SessionDao {

  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  /**
   * Holds the conversions between stored text and the status, type, list and error-code values
   * used by every read below.
   */
  public final SessionConverters converters = new SessionConverters();

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public final SharedSQLiteStatement updateAdapter;

  public final SharedSQLiteStatement updateStatement;

  public final SharedSQLiteStatement sessionUpdater;

  public final SharedSQLiteStatement clearStatement;

  public final SharedSQLiteStatement clearStatement2;

  public final SharedSQLiteStatement countStatement;

  public final SharedSQLiteStatement insertAdapter2;

  public final SharedSQLiteStatement updateAdapter2;

  public final SharedSQLiteStatement deleteAdapter2;


  @Override
  public LiveData<List<Session>> getAllRecordListLiveData(String userId) {
    // Only rows whose syncStatus text is exactly 'Recording', 'Synchronized' or 'Finish' are
    // listed, so the converter must store those states under these exact names. A null userId
    // binds SQL NULL, and "userId = NULL" is never true, so it yields an empty list rather than
    // every user's sessions. Rows are ordered by remoteId, highest first; rows with equal remoteId
    // come back in no guaranteed order.
    final String sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY remoteId DESC";

    // The argument count must equal the number of '?' placeholders in sql, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }

    // The same bound statement is reused for every recompute, so it cannot be released after one
    // query the way getAllSession does. It is released only in finalize, once this
    // ComputableLiveData is garbage collected.
    return new ComputableLiveData<List<Session>>() {
      // The tracker holds this observer only weakly, so this strong reference is what keeps it
      // alive. Invalidation stops if the reference is dropped while the LiveData is still in use.
      public InvalidationTracker.Observer _observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> compute() {
        // Recompute the list whenever the Session table changes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This only marks the data stale. The query runs again in compute, so callers see a
              // fresh list after any write to Session, even one that doesn't touch this user's
              // rows.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A new cursor is opened on every compute. Each emitted list is a separate snapshot, and
        // no earlier list is changed in place.
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up once per query, not once per row. getColumnIndexOrThrow
          // throws if a name is missing from the SELECT list, so the column list in sql and these
          // lookups must change together.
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
          final int _cursorIndexOfTransfer_text_status = _cursor.getColumnIndexOrThrow("transfer_text_status");
          final int _cursorIndexOfTrans_accelerate_status = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // The list is sized from the row count. When nothing matches, the result is an empty
          // list, never null.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // Enum-like columns are kept as text and turned into types by the shared converters.
            // Renaming a constant changes which stored strings it can read back.
            _tmpType = converters.toSessionType(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            // syncStatus is stored as text. The value read here is the same string the WHERE
            // clause above compares against.
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = converters.toSyncStatus(_tmp_1);
            final FrontStatus _tmpFrontStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
            _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
            final RecognizeStatus _tmpRecognizeStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
            _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
            final int _tmpRecognizing;
            _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
            final Integer _tmpDuration;
            // Only duration, isNew and isFrom are checked with isNull and kept as Integer. Every
            // other numeric column is read through a primitive getter, so a NULL stored there does
            // not come back as null.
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
            final RecordType _tmpRecordType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfRecordType);
            _tmpRecordType = converters.toRecordType(_tmp_4);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            final StorageStatus _tmpStorageStatus;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
            _tmpStorageStatus = converters.toStorageStatus(_tmp_5);
            final TransferStatus2 _tmpTransferStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
            _tmpTransferStatus = converters.toTransferStatus(_tmp_6);
            final CloudSyncStatus _tmpCloudSyncStatus;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
            _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_7);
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
            _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
            final String _tmpDenoiseKey;
            _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
            final int _tmpSmartPlaySwitch;
            _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
            final List<String> _tmpThumbnail;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
            // The thumbnail list is rebuilt from a single text column, so its element format
            // depends entirely on the converter.
            _tmpThumbnail = converters.toStringList(_tmp_9);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final float _tmpSpeed;
            // speed is the only column read as a float.
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final ErrorCode _tmpTransErrorCode;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
            _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
            final int _tmpFileDuration;
            _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
            final int _tmpTransfer_text_status;
            _tmpTransfer_text_status = _cursor.getInt(_cursorIndexOfTransfer_text_status);
            final int _tmpTrans_accelerate_status;
            _tmpTrans_accelerate_status = _cursor.getInt(_cursorIndexOfTrans_accelerate_status);
            final String _tmpId;
            // id is read as a string, not through getLong, so it is passed to Session as text.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Arguments must follow the Session constructor's parameter order exactly.
            // Neighbouring parameters of the same type, such as the many ints, would still compile
            // if swapped. The twelfth argument is always null because no selected column feeds it.
            _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfer_text_status,_tmpTrans_accelerate_status,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter throws partway through the
          // rows.
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<Session> getAllSession(String userId, String snCode) {
    // Unlike the live list, this query has no syncStatus filter, so every state for the user and
    // sn is returned. Both parameters are compared with "=", so passing null for either one
    // matches no row and gives an empty list.
    final String sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND sn = ? ORDER BY remoteId DESC";

    // The argument count must equal the number of '?' placeholders: 1 is userId and 2 is snCode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (snCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, snCode);
    }

    // This runs synchronously on the calling thread and returns a plain list that does not update
    // when the table changes.
    final Cursor _cursor = database.query(_statement);
    try {
      // The same name lookup as in the live query applies: a column dropped from sql makes this
      // throw before any row is read.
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
      final int _cursorIndexOfTransfer_text_status = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfTrans_accelerate_status = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized from the row count. No match gives an empty list, not null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpType = converters.toSessionType(_tmp);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = converters.toSyncStatus(_tmp_1);
        final FrontStatus _tmpFrontStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
        _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
        final RecognizeStatus _tmpRecognizeStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // duration, isNew and isFrom keep NULL as null. Other numeric columns use primitive
        // getters and cannot report NULL.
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
        final RecordType _tmpRecordType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecordType);
        _tmpRecordType = converters.toRecordType(_tmp_4);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final StorageStatus _tmpStorageStatus;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
        _tmpStorageStatus = converters.toStorageStatus(_tmp_5);
        final TransferStatus2 _tmpTransferStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = converters.toTransferStatus(_tmp_6);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_7);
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
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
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
        final int _tmpTransfer_text_status;
        _tmpTransfer_text_status = _cursor.getInt(_cursorIndexOfTransfer_text_status);
        final int _tmpTrans_accelerate_status;
        _tmpTrans_accelerate_status = _cursor.getInt(_cursorIndexOfTrans_accelerate_status);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The argument order must match the Session constructor, with null always passed in the
        // twelfth place, the same as the live query.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfer_text_status,_tmpTrans_accelerate_status,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool.
      _cursor.close();
      // This is a one-shot query, so the statement is released here. _statement must not be used
      // after this line.
      _statement.release();
    }
  }
}
