package app.session.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;

import app.model.ErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for Session rows. Each statement field is a shared, reusable SQL statement, and the
 * converters field maps column text to and from the enum and list types.
 */
public class SessionDaoImpl implements SessionDao {
  public final SessionConverters converters = new SessionConverters();
  public final EntityInsertionAdapter<Session> __insertionAdapterOfSession;
  public final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;
  public final SharedSQLiteStatement sessionUpdater;
  public final SharedSQLiteStatement updateStatement;
  public final SharedSQLiteStatement clearStatement;
  public final SharedSQLiteStatement clearStatement2;
  public final SharedSQLiteStatement updateStatement2;
  public final SharedSQLiteStatement countStatement;
  public final SharedSQLiteStatement insertStatement;
  public final SharedSQLiteStatement updateStatement3;
  public final SharedSQLiteStatement updateStatement4;

  /**
   * Live list of one user's sessions that are eligible for deletion. It is re-queried whenever the
   * Session table changes.
   */
  @Override
  public LiveData<List<Session>> getSessionToDeleteData(String userId) {
    // Rows qualify only when the transfer is not 'Transferring', the type is not 'Memo',
    // syncStatus is 'Synchronized' or 'Finish', and the user matches. Results come largest
    // remoteId first. Every column read by name below must stay in this select list, or
    // getColumnIndexOrThrow fails on each compute.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE transferStatus !='Transferring' AND type!= 'Memo' AND (syncStatus == 'Synchronized' OR syncStatus == 'Finish') AND userId = ? ORDER BY remoteId DESC";
    // The argument count 1 must match the single '?' in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds SQL NULL. "userId = NULL" is never true, so a null id yields an empty
    // list rather than every user's rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // compute() runs off the main thread each time the data is invalidated while the LiveData has
    // active observers. Each run returns a fresh list.
    return new ComputableLiveData<List<Session>>() {
      public InvalidationTracker.Observer queryObserver;

      // The pooled statement is shared by every recompute of this LiveData, so it cannot be
      // released after each query. It is handed back only when this object is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> compute() {
        // The observer is created and registered once, on the first compute, and later runs reuse
        // it. It is held in this field because the tracker keeps only a weak reference. Without
        // the field it could be collected, and the LiveData would silently stop updating.
        if (queryObserver == null) {
          // This watches the whole Session table. Any write to it, for any user or row, reruns the
          // full query, not just changes that would alter this result.
          queryObserver = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This only marks the data stale; ComputableLiveData schedules compute() again
              // rather than running the query on this callback.
              invalidate();
            }
          };
          SessionDaoImpl.databaseOf(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(queryObserver);
        }
        final Cursor _cursor = SessionDaoImpl.databaseOf(SessionDaoImpl.this).query(_statement);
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
          // Presized to the row count so the list does not grow during the loop.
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
            // Enum-like and list columns are stored as text and turned back into objects through
            // the shared converters. Changing a converter's mapping changes how existing rows
            // read.
            _tmpType = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toSessionType(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toSyncStatus(_tmp_1);
            final FrontStatus _tmpFrontStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
            _tmpFrontStatus = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toFrontStatus(_tmp_2);
            final RecognizeStatus _tmpRecognizeStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
            _tmpRecognizeStatus = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toRecognizeStatus(_tmp_3);
            final int _tmpRecognizing;
            _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
            final Integer _tmpDuration;
            // Duration, isNew and isFrom are boxed and checked with isNull, so a NULL column stays
            // null. The primitive columns read through getInt/getLong cannot tell NULL apart from
            // a stored value.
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
            _tmpRecordType = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toRecordType(_tmp_4);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            final StorageStatus _tmpStorageStatus;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
            _tmpStorageStatus = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toStorageStatus(_tmp_5);
            final TransferStatus _tmpTransferStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
            _tmpTransferStatus = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toTransferStatus(_tmp_6);
            final CloudSyncStatus _tmpCloudSyncStatus;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
            _tmpCloudSyncStatus = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toCloudSyncStatus(_tmp_7);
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
            _tmpDenoiseState = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toDenoiseStatus(_tmp_8);
            final String _tmpDenoiseKey;
            _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
            final int _tmpSmartPlaySwitch;
            _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
            final List<String> _tmpThumbnail;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
            _tmpThumbnail = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toStringList(_tmp_9);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final ErrorCode _tmpTransErrorCode;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
            _tmpTransErrorCode = SessionDaoImpl.convertersOf(SessionDaoImpl.this).toErrorCode(_tmp_10);
            final int _tmpFileDuration;
            _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
            final int _tmpTransferTextStatus;
            _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
            final int _tmpTransAccelerateStatus;
            _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
            final String _tmpId;
            // The id is read as text, even though remoteId and translateSessionId are longs.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The twelfth constructor argument is always null here; no column of this query feeds
            // it.
            _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

}
