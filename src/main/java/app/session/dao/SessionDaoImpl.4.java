package app.session.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;

import app.model.ErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads Session rows for one user into Session objects. Each query names its columns explicitly
 * and maps them to constructor arguments by position, so the SELECT list, the index lookups and
 * the constructor call must change together.
 */
public class SessionDaoImpl implements SessionDao {
  public final RoomDatabase __db;

  /**
   * One converter instance is shared by every row and both queries.
   */
  public final Converters __converters = new Converters();

  public final e.a.c.b.j_2 __insertAdapter2;

  public final e.a.c.b.j_2 __updateAdapter2;

  public final e.a.c.b.j_2 __deleteAdapter2;

  @Override
  public List<Session> getAllFinishSession(String userId) {
    // Only non-Memo sessions in one of the four listed sync states are returned; '=' and '=='
    // compare the same way in SQLite. Rows come back from highest to lowest remoteId, and rows
    // that share a remoteId have no fixed order among themselves.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus = 'Finish' OR syncStatus == 'Synchronized' OR syncStatus == 'Delete' OR syncStatus == 'Remove') AND type!= 'Memo' AND userId = ? ORDER BY remoteId DESC";
    // The 1 is the number of bind arguments and must equal the count of '?' placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1, not 0.
    int _argIndex = 1;
    // In SQL, a comparison with NULL is never true. A null userId is still bound, but it matches
    // no row, so the method returns an empty list rather than throwing.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every name looked up here must also appear in the SELECT list. A column renamed or dropped
      // in one place but not the other makes getColumnIndexOrThrow throw IllegalArgumentException
      // before any row is read. Indexes are resolved once per query, not once per row.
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
      // Column isSmoothed feeds _tmpSmoothed; only the Java side drops the "is" prefix, and the
      // same holds for isCheckComplete below.
      final int _cursorIndexOfSmoothed = _cursor.getColumnIndexOrThrow("isSmoothed");
      final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
      final int _cursorIndexOfTransferStatus = _cursor.getColumnIndexOrThrow("transferStatus");
      final int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
      final int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
      final int _cursorIndexOfCheckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
      // The column is spelled denoiseState while the variable and converter say DenoiseStatus. If
      // either side is renamed, keep the SQL spelling matched to the table.
      final int _cursorIndexOfDenoiseStatus = _cursor.getColumnIndexOrThrow("denoiseState");
      final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
      final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
      // These two columns use underscores, unlike the camelCase names around them. Lookups are by
      // exact name, so the spelling must match the table.
      final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // getCount only presizes the list. When no row matches, the result is an empty list and
      // never null.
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
        // type is stored as text and turned into a SessionType by the shared converter. Every
        // enum-like column below follows the same read-string-then-convert pattern.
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
        // recognizing is read as a plain int, so a NULL in this column cannot be told apart from a
        // stored value.
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // duration, isNew and isFrom are the only columns read through isNull, so a stored NULL
        // stays null. Every other numeric column is read as a primitive, where a NULL cannot be
        // told apart from a real value such as 0.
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
        final int _tmpSmoothed;
        _tmpSmoothed = _cursor.getInt(_cursorIndexOfSmoothed);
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
        final TransferStatus _tmpTransferStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = __converters.toTransferStatus(_tmp_6);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = __converters.toCloudSyncStatus(_tmp_7);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpCheckComplete;
        _tmpCheckComplete = _cursor.getInt(_cursorIndexOfCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseStatus);
        _tmpDenoiseStatus = __converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        // thumbnail is a single text column holding the whole list, which the converter turns into
        // a List<String>.
        _tmpThumbnail = __converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        // speed is read as a float, so a value stored with more precision comes back rounded to
        // float.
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
        // id is read as a string, while remoteId and translateSessionId are read as longs.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Arguments are positional and must follow the Session constructor order exactly. Swapping
        // two of the same type, such as the many int flags, still compiles but puts values into
        // the wrong fields. The twelfth argument is always null because no selected column feeds
        // it, so that field is never restored by this read.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseStatus,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even if a column
      // lookup or a converter throws partway through the rows. release returns the query object to
      // the shared pool, so _statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Session> getAllRecordList(String userId) {
    // Unlike getAllFinishSession, this keeps Recording rows, leaves out Delete and Remove rows,
    // and does not exclude Memo sessions. The descending remoteId order is the same.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY remoteId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null rule as getAllFinishSession: a null userId never equals a stored value, so the
    // result is empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // This lookup list must stay in step with the SELECT string above. It currently matches
      // getAllFinishSession column for column, so a new column has to be added to both methods.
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
      final int _cursorIndexOfSmoothed = _cursor.getColumnIndexOrThrow("isSmoothed");
      final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
      final int _cursorIndexOfTransferStatus = _cursor.getColumnIndexOrThrow("transferStatus");
      final int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
      final int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
      final int _cursorIndexOfCheckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
      final int _cursorIndexOfDenoiseStatus = _cursor.getColumnIndexOrThrow("denoiseState");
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
        // Same as the other query: only duration, isNew and isFrom keep NULL as null.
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
        final int _tmpSmoothed;
        _tmpSmoothed = _cursor.getInt(_cursorIndexOfSmoothed);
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
        final TransferStatus _tmpTransferStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = __converters.toTransferStatus(_tmp_6);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = __converters.toCloudSyncStatus(_tmp_7);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpCheckComplete;
        _tmpCheckComplete = _cursor.getInt(_cursorIndexOfCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseStatus);
        _tmpDenoiseStatus = __converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = __converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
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
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Positional order and the fixed null twelfth argument match getAllFinishSession. Any
        // change to the Session constructor has to be made in both calls.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseStatus,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the statement goes back to the pool; both run even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
