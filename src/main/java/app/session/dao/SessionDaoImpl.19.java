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

public class SessionDaoImpl implements SessionDao {
  public final SessionConverters __sessionConverters = new SessionConverters();

  public final f_2 __db;

  public final j_2 __preparedStmtFirst;

  public final j_2 __preparedStmtSecond;

  public final j_2 __preparedStmtThird;

  @Override
  public List<Session> getSessionsByStatusAndSn(String accountId, String sn, SyncStatus status) {
    // This returns only rows where all three columns equal the bound values. The placeholders are
    // numbered from 1 in the order the ? appear: syncStatus, then sn, then userId.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE syncStatus =? AND sn =? AND userId = ?";
    // The count 3 equals the number of ? in _sql. Keep the two in step if the WHERE clause gains
    // or loses a condition.
    final i_2 _statement = i_2.b(_sql, 3);
    // The status is converted to its stored text before binding, so the comparison runs against
    // the same form the syncStatus column holds.
    final String _tmp = __sessionConverters.fromSyncStatus(status);
    // A null value goes through the one-argument call instead of the two-argument one. The same
    // split repeats for every parameter below.
    if (_tmp == null) {
      _statement.a(1);
    } else {
      _statement.a(1, _tmp);
    }
    // Slot 2 is sn and slot 3 is accountId, the reverse of the parameter order. Reordering the
    // method's parameters must not move these slot numbers.
    if (sn == null) {
      _statement.a(2);
    } else {
      _statement.a(2, sn);
    }
    if (accountId == null) {
      _statement.a(3);
    } else {
      _statement.a(3, accountId);
    }
    // The cursor is opened outside the try, so the finally block below only runs once a cursor
    // exists.
    final Cursor _cursor = __db.a(_statement);
    try {
      // Column positions are resolved once per query, not once per row. Each name must appear in
      // the SELECT list exactly as spelled there, such as "wordcount" and "transfer_text_status".
      // Otherwise getColumnIndexOrThrow throws IllegalArgumentException before any row is read.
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
      final int _cursorIndexOfWordCount = _cursor.getColumnIndexOrThrow("wordcount");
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
      // The list is sized to the row count up front. A query with no matches returns an empty
      // list, never null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      // There is no ORDER BY in this query, so callers cannot rely on the order of the returned
      // sessions.
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final SessionType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __sessionConverters.toSessionType(_tmp_1);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp_2);
        final FrontStatus _tmpFrontStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFrontStatus);
        _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_3);
        final RecognizeStatus _tmpRecognizeStatus;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_4);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // Only duration, isNew and isFrom are read through isNull, so only they can reach Session
        // as null. The other numeric columns are read with plain getInt, getLong or getFloat into
        // primitives and cannot carry a null.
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
        final int _tmpWordCount;
        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
        final int _tmpOffline;
        _tmpOffline = _cursor.getInt(_cursorIndexOfOffline);
        final int _tmpSmoothFlag;
        _tmpSmoothFlag = _cursor.getInt(_cursorIndexOfSmoothFlag);
        final int _tmpIsSmoothed;
        _tmpIsSmoothed = _cursor.getInt(_cursorIndexOfIsSmoothed);
        final RecordType _tmpRecordType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRecordType);
        _tmpRecordType = __sessionConverters.toRecordType(_tmp_5);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final StorageStatus _tmpStorageStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStorageStatus);
        _tmpStorageStatus = __sessionConverters.toStorageStatus(_tmp_6);
        final TransferStatus _tmpTransferStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = __sessionConverters.toTransferStatus(_tmp_7);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = __sessionConverters.toCloudSyncStatus(_tmp_8);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseState;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfDenoiseState);
        _tmpDenoiseState = __sessionConverters.toDenoiseStatus(_tmp_9);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfThumbnail);
        // Thumbnail is stored as one text column and becomes a list only here, on read.
        _tmpThumbnail = __sessionConverters.toStringList(_tmp_10);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = __sessionConverters.toErrorCode(_tmp_11);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Arguments are positional and must match the Session constructor's order. The twelfth
        // argument has no column in the SELECT, so it is null for every session loaded here; the
        // columns map to the 48 other arguments. Adding a column means changing the SELECT, the
        // index lookups, the read and this call together.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordCount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on normal return and also when a lookup or conversion throws. The cursor is
      // closed before the statement's cleanup call in both cases.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<Session> getSessionsBySyncInternal(String accountId, SessionType type) {
    // Sessions of the given user and type that are not deleted, removed, recording, synchronized or finished
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND type = ? AND syncStatus != 'Delete' AND syncStatus !='Remove' And syncStatus !='Recording' And syncStatus !='Synchronized'And syncStatus !='Finish' ORDER BY remoteId DESC";
    // A row whose syncStatus is NULL fails every != test and is left out as well, since comparing
    // with NULL is never true in SQL. The excluded states are written as literals and compared
    // with the stored text. They only take effect while the converter writes those exact
    // spellings.
    final i_2 _statement = i_2.b(_sql, 2);
    // Slot 1 is userId and slot 2 is type, the same order as the parameters. The count 2 passed
    // above equals the number of ? in _sql.
    if (accountId == null) {
      _statement.a(1);
    } else {
      _statement.a(1, accountId);
    }
    // The type is converted to its stored text before binding, so it compares against what the
    // type column holds.
    final String _tmp = __sessionConverters.fromSessionType(type);
    if (_tmp == null) {
      _statement.a(2);
    } else {
      _statement.a(2, _tmp);
    }
    // The cursor is opened outside the try, so the finally block runs only once a cursor exists.
    final Cursor _cursor = __db.a(_statement);
    try {
      // These are the same 48 lookups as the first query. Each name must match the SELECT list or
      // the lookup throws before any row is read.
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
      final int _cursorIndexOfWordCount = _cursor.getColumnIndexOrThrow("wordcount");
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
      // The list is sized to the row count. When nothing matches, the result is an empty list, not
      // null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      // Rows arrive highest remoteId first. Rows that share a remoteId come back in no fixed
      // order.
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final SessionType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __sessionConverters.toSessionType(_tmp_1);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp_2);
        final FrontStatus _tmpFrontStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFrontStatus);
        _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_3);
        final RecognizeStatus _tmpRecognizeStatus;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_4);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // As in the first query, only these three columns are null-checked and can reach Session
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
        final int _tmpWordCount;
        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
        final int _tmpOffline;
        _tmpOffline = _cursor.getInt(_cursorIndexOfOffline);
        final int _tmpSmoothFlag;
        _tmpSmoothFlag = _cursor.getInt(_cursorIndexOfSmoothFlag);
        final int _tmpIsSmoothed;
        _tmpIsSmoothed = _cursor.getInt(_cursorIndexOfIsSmoothed);
        final RecordType _tmpRecordType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRecordType);
        _tmpRecordType = __sessionConverters.toRecordType(_tmp_5);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final StorageStatus _tmpStorageStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStorageStatus);
        _tmpStorageStatus = __sessionConverters.toStorageStatus(_tmp_6);
        final TransferStatus _tmpTransferStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = __sessionConverters.toTransferStatus(_tmp_7);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = __sessionConverters.toCloudSyncStatus(_tmp_8);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseState;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfDenoiseState);
        _tmpDenoiseState = __sessionConverters.toDenoiseStatus(_tmp_9);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfThumbnail);
        // Thumbnail text becomes a list here on read.
        _tmpThumbnail = __sessionConverters.toStringList(_tmp_10);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = __sessionConverters.toErrorCode(_tmp_11);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The twelfth argument is null here too. The constructor order must match the first
        // query's mapping exactly.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordCount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if a lookup or conversion threw, and before the statement's
      // cleanup call.
      _cursor.close();
      _statement.b();
    }
  }

}
