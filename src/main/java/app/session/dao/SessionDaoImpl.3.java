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

// Room-backed session queries and the insert of a new session, including the row-to-Session mapping.
public class SessionDaoImpl implements SessionDao {
  /**
   * This holds the string-to-type conversions for the text columns read below. Both queries share
   * this single instance.
   */
  public final SessionConverters converters = new SessionConverters();

  /**
   * This supplies the transaction calls, the query execution and the invalidation tracker used by
   * the LiveData query.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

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
  public void addNew(Session session) {
    // The insert runs inside a transaction. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    database.beginTransaction();
    try {
      insertAdapter.insert(session);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction must run on every path, or the database connection stays inside an open
      // transaction.
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Session>> getAllCloudSynched(String userId) {
    // The status and type literals are compared against the text stored in each column. They must
    // match the text form the converters write, or rows drop out of the result without any error.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (storageStatus =='Member' OR storageStatus =='Temp' OR cloudSyncStatus == 'Uploading') AND type!= 'Memo'  AND transferStatus !='Transferring' AND userId = ?  AND syncStatus != 'Delete' AND syncStatus !='Remove' AND syncStatus !='Recording'  AND type = 'Shorthand' ORDER BY remoteId DESC";
    // The second argument is the number of bound arguments and must equal the count of "?"
    // placeholders in the SQL, which here is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // SQL "userId = NULL" is never true, so a null userId yields an empty list rather than the
    // rows with no user. Those rows are what getAllExistedSession returns.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new ComputableLiveData<List<Session>>() {
      public InvalidationTracker.Observer _observer;

      // compute runs once when the LiveData first becomes active and again after each
      // invalidation. Each run rereads the full result set and maps it into new Session objects.
      @Override
      public List<Session> compute() {
        // The observer is created and registered once, on the first compute. Later recomputes
        // reuse it, so each holder registers only one observer.
        if (_observer == null) {
          // The observer watches the whole Session table. Any write to that table reruns the
          // query, including writes to rows this filter never returns.
          _observer = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This marks the cached list stale, so compute runs again and publishes a fresh list
              // to active observers.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference to the observer. The _observer field is the
          // strong reference that keeps it alive for as long as this holder lives, and once the
          // holder is collected the registration lapses without an explicit remove.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // Each column index is looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the SELECT list lacks a name,
          // so the column list in the SQL and these lookups must change together.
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
          final int _cursorIndexOfTransfertextstatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
          final int _cursorIndexOfAccelerate = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          // Rows are mapped in the cursor's order, which is highest remoteId first as set by ORDER
          // BY.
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
            // Text columns that hold enum-like or list values pass the raw string, which is null
            // for a NULL column, to the converter. What an unknown or null string maps to is
            // decided by the converter, not here.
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
            // duration, isNew and isFrom are the only integer columns checked for NULL and kept as
            // Integer, so a stored NULL stays null. The other int, long and float columns have no
            // such check, so a NULL there reads back as 0 on an SQLite cursor and cannot be told
            // apart from a real 0.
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
            final int _tmpTransfertextstatus;
            _tmpTransfertextstatus = _cursor.getInt(_cursorIndexOfTransfertextstatus);
            final int _tmpAccelerate;
            _tmpAccelerate = _cursor.getInt(_cursorIndexOfAccelerate);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The twelfth constructor argument is always null in this mapping, and no column is
            // read for it. Arguments are positional, so their order must follow the constructor's
            // parameter order, not the SELECT order.
            _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfertextstatus,_tmpAccelerate,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, including one that throws, but the statement
          // stays acquired for the next run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is released only when this holder is finalized, not after each compute,
        // because every invalidation runs compute again against the same bound statement.
        // Releasing it earlier would hand it back to the shared pool while this LiveData can still
        // use it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Session> getAllExistedSession() {
    // This returns only sessions whose userId is NULL, highest remoteId first, with no status or
    // type filter.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId is NULL ORDER BY remoteId DESC";
    // Zero bound arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This query runs synchronously on the calling thread and returns a snapshot. Later table
    // changes are not reflected in the returned list.
    final Cursor _cursor = database.query(_statement);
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
      final int _cursorIndexOfTransfertextstatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfAccelerate = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
        final int _tmpTransfertextstatus;
        _tmpTransfertextstatus = _cursor.getInt(_cursorIndexOfTransfertextstatus);
        final int _tmpAccelerate;
        _tmpAccelerate = _cursor.getInt(_cursorIndexOfAccelerate);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The same positional mapping as the LiveData query, with the twelfth argument again fixed
        // to null. A change to Session's constructor has to be made in both places.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfertextstatus,_tmpAccelerate,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement is released right after the cursor closes, because nothing reuses it
      // once the list is built. The cursor is closed first so the statement is not handed back
      // while its results are still open.
      _statement.release();
    }
  }

}
