package app.session.dao;

import android.database.Cursor;

import app.model.ErrorCode;

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;

import e.a.c.b.f_2;
import e.a.c.b.i_2;
import e.a.c.b.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Session rows through raw SQL and rebuilds each Session field by field from the cursor.
 * Enum-like and list values go through converters.
 */
public class SessionDaoImpl implements SessionDao {
  public final f_2 database;

  /**
   * One converters instance is created per DAO and reused for every row and every query.
   */
  public final SessionConverters converters = new SessionConverters();

  public final j_2 sessionAdapter;

  public final j_2 updateAdapter2;

  public final j_2 deleteAdapter2;

  /**
   * Returns every session of every user, with the largest remoteId first. For remoteIds 3, 10 and
   * 7 the list order is 10, 7, 3. An empty table gives an empty list, never null.
   */
  @Override
  public List<Session> getBeforeMiddleServiceSession() {
    // SELECT * includes the wave blob, so each row's waveform is read into memory. Every column is
    // then looked up by name, so the physical column order does not matter.
    final String _sql = "SELECT * FROM Session ORDER BY remoteId DESC";
    final i_2 _statement = i_2.b(_sql, 0);
    final Cursor _cursor = database.a(_statement);
    try {
      // getColumnIndexOrThrow fails with IllegalArgumentException if a column is renamed or
      // dropped. Every name here must stay in step with the Session table.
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
      final int _cursorIndexOfWave = _cursor.getColumnIndexOrThrow("wave");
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
      // This column name uses snake_case, unlike most others. The string must match the table
      // exactly, not the Java field name.
      final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      // Also snake_case in the table, so the lookup uses the table spelling.
      final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized from the row count up front, so it does not grow while rows are added.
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
        // Enum-typed fields are stored as text, and converters turns each string back into its
        // type. Changing how converters maps a value changes how existing rows read back.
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
        final byte[] _tmpWave;
        // Only this method reads wave. getDefaultSession never fills it.
        _tmpWave = _cursor.getBlob(_cursorIndexOfWave);
        final Integer _tmpDuration;
        // duration, isNew and isFrom are nullable in Session, so a NULL column stays null instead
        // of becoming 0. Keep this check if more nullable numeric fields are added.
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final int _tmpLength;
        // Numeric columns like this one are read without a null check, so a NULL stored here does
        // not come back as null.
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
        final TransferStatus _tmpTransferStatus;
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
        // The thumbnail list is kept in a single text column, and converters splits it back into a
        // list.
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        // The error code is stored as text and rebuilt through converters, like the status fields.
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        // id is read as a string, not as a number.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Session is built purely by position from 49 arguments. Many of them are int or long, so
        // swapping two same-typed values still compiles but stores them in the wrong fields. Keep
        // this order identical to the Session constructor.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,_tmpWave,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released both on a normal return and when a
      // column lookup or converter throws.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public Session getDefaultSession(String userId,String deviceId) {
    // The column list names every Session column except wave. The Session built below therefore
    // always has a null wave, even when the stored row has one. Add wave here and in the
    // constructor call if callers need it.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND deviceId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    // Arguments are bound by 1-based position in the order the placeholders appear, userId first.
    int _argIndex = 1;
    if (userId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, userId);
    }
    // deviceId fills the second placeholder. Reordering the WHERE clause requires swapping these
    // indices.
    _argIndex = 2;
    if (deviceId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, deviceId);
    }
    final Cursor _cursor = database.a(_statement);
    try {
      // Same name-based lookups as above, minus wave. Asking here for a column that is not in the
      // SELECT list throws.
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
      // Only the first row is read, and the query has no ORDER BY. If several rows share this
      // userId and deviceId, the query does not fix which one is returned.
      if(_cursor.moveToFirst()) {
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
        // Same null handling as in the list query. Only duration, isNew and isFrom can come back
        // as null.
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
        final TransferStatus _tmpTransferStatus;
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
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The twelfth argument is a literal null because wave is not selected. All other arguments
        // follow the same positional order as in getBeforeMiddleServiceSession.
        _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
      } else {
        // No row for this userId and deviceId gives null, so callers must handle a missing
        // session.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public Long getLastTime(String userId) {
    // The quoted literals must match the exact text stored in the syncStatus and type columns for
    // those states, or the filter silently matches nothing. A row with NULL syncStatus or NULL
    // type is excluded too, because comparisons with NULL are never true in SQL.
    final String _sql = "SELECT MIN(remoteId) FROM Session WHERE( syncStatus == 'Synchronized' OR  syncStatus == 'Finish') AND type!= 'Memo' AND userId = ?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, userId);
    }
    final Cursor _cursor = database.a(_statement);
    try {
      final Long _result;
      // MIN without GROUP BY always yields exactly one row, even when nothing matches. An empty
      // match shows up as NULL in column 0, not as a missing row.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is the single MIN(remoteId) result. The null check keeps "no matching session"
        // apart from a real remoteId of 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }
}
