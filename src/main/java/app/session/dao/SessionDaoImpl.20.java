package app.session.dao;

import android.database.Cursor;

import e.a.c.b.f_2;
import e.a.c.b.i_2;
import e.a.c.b.j_2;

import app.model.ErrorCode;

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Session rows for one user. Each query method pairs an SQL string with positional bind
 * values and then maps cursor columns to fields. All enum and list columns go through the one
 * SessionConverters instance held here, so every query maps stored text the same way.
 */
public class SessionDaoImpl implements SessionDao {
    public final f_2 database;

    public final j_2 insertAdapter2;

    public final j_2 updateAdapter2;

    public final j_2 deleteAdapter2;

    public final SessionConverters converters = new SessionConverters();

    @Override
    public List<Session> getSessionsUseLimitOrderByUpdateTime(String userId, int limit) {
        // The outer parentheses matter. AND binds tighter than OR, so without them every 'Ocr' row
        // of any user would match. As written, a row qualifies only when it belongs to userId and
        // is either an Ocr row or in one of the three listed sync states. The limit is the second
        // placeholder, and SQLite treats a negative limit as no limit: 20 yields at most the 20
        // most recently updated rows, -1 yields all of them, and 0 yields none.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (type == 'Ocr' OR (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish')) AND userId = ? ORDER BY updatedAt DESC limit ?";
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        // `userId = ?` never selects a row whose stored userId is NULL, since an SQL comparison
        // with NULL is never true. The same holds for every `= ?` filter in this class.
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.a(_argIndex, limit);
        final Cursor _cursor = database.a(_statement);
        try {
            // Indexes are looked up by name, so the select list may be reordered, but every name
            // must stay in it. getColumnIndexOrThrow throws IllegalArgumentException for a missing
            // column, and these lookups run before any row is read, so a renamed column fails even
            // when the result would be empty.
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("frontStatus");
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
            final int _cursorIndexOfLables = _cursor.getColumnIndexOrThrow("labels");
            final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
            final int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
            final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
            final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
            final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
            final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
            final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
            final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer_text_status");
            final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // getCount gives the exact row count, so the list is sized once. An empty result gives
            // an empty list, never null.
            final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once in ORDER BY
            // order, newest updatedAt first.
            while (_cursor.moveToNext()) {
                final Session _item;
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                // Enum and list columns are stored as text and handed to the converters as read. A
                // NULL column reaches the converter as a null string.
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
                _tmp_2 = _cursor.getString(_cursorIndexOfMStatus);
                _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
                final int _tmpRecognizing;
                _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                // Android's cursor returns 0 from getInt for a NULL column. The isNull check is
                // what keeps a stored NULL as null instead of 0 for duration, isNew and isFrom.
                // The plain int, long and float fields have no such check, so a NULL in, say,
                // length, remoteId or speed arrives as 0 or 0.0f.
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
                final String _tmpLables;
                _tmpLables = _cursor.getString(_cursorIndexOfLables);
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
                final int _tmpTransfer;
                _tmpTransfer = _cursor.getInt(_cursorIndexOfTransfer);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // Arguments are positional and must follow the Session constructor's parameter
                // order. The twelfth is always null because no selected column feeds it. Swapping
                // two neighbours of the same type, such as wordcount and offline, would still
                // compile and silently mix the fields.
                _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLables,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch, _tmpThumbnail,_tmpIsDamage,_tmpSpeed, _tmpTransErrorCode,_tmpFileDuration,_tmpTransfer,_tmpTransAccelerateStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public StorageStatus getStorageStateByRId(String userId, long remoteId) {
        // There is no ORDER BY. If several rows share this userId and remoteId, SQLite decides
        // whose status is returned. No match gives null, and a matching row with a NULL
        // storageStatus passes a null string to toStorageStatus.
        final String _sql = "SELECT storageStatus FROM Session WHERE userId = ? AND remoteId = ?";
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.a(_argIndex, remoteId);
        final Cursor _cursor = database.a(_statement);
        try {
            final StorageStatus _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                // Index 0 is correct only because storageStatus is the sole selected column.
                // Adding a column ahead of it in the SQL changes what is read here.
                _tmp = _cursor.getString(0);
                _result = converters.toStorageStatus(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public Session getSyncingSession(String userId, String device) {
        // Only the first row is mapped. With several Syncing rows for the same user and device,
        // the one with the highest remoteId is returned and the rest are ignored. A device whose
        // stored deviceId is NULL never matches, by the same NULL rule as userId.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND deviceId=? AND syncStatus == 'Syncing' ORDER BY remoteId DESC";
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        _argIndex = 2;
        if (device == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, device);
        }
        final Cursor _cursor = database.a(_statement);
        try {
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("frontStatus");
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
            final int _cursorIndexOfLables = _cursor.getColumnIndexOrThrow("labels");
            final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
            final int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
            final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
            final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
            final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
            final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
            final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
            final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer_text_status");
            final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final Session _result;
            // moveToFirst returns false on an empty cursor, which is the only path to a null
            // result. The column lookups above still run first, so a missing column throws rather
            // than returning null.
            if (_cursor.moveToFirst()) {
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
                _tmp_2 = _cursor.getString(_cursorIndexOfMStatus);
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
                final String _tmpLables;
                _tmpLables = _cursor.getString(_cursorIndexOfLables);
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
                final int _tmpTransfer;
                _tmpTransfer = _cursor.getInt(_cursorIndexOfTransfer);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLables,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch, _tmpThumbnail,_tmpIsDamage,_tmpSpeed, _tmpTransErrorCode,_tmpFileDuration,_tmpTransfer,_tmpTransAccelerateStatus,_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public int getTransAccelerateStatus(String userId, long remoteId) {
        // The placeholders appear as remoteId then userId. remoteId is therefore bound at index 1
        // and userId at 2, the reverse of the parameter order. Reordering the WHERE clause means
        // reordering these binds too, or the values land in the wrong comparison.
        final String _sql = "SELECT trans_accelerate_status FROM Session WHERE remoteId = ? AND userId = ?";
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        _statement.a(_argIndex, remoteId);
        _argIndex = 2;
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        final Cursor _cursor = database.a(_statement);
        try {
            final int _result;
            // A missing row, a NULL column and a stored 0 all come back as 0, so the return value
            // alone cannot tell them apart. With several matching rows and no ORDER BY, which
            // row's value is read is left to SQLite.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
