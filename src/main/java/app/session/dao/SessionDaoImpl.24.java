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
 * Reads rows of the Session table for one user and rebuilds each as a Session object. Text-stored
 * enum-like columns go through SessionConverters.
 */
public class SessionDaoImpl implements SessionDao {
    /**
     * One converter instance is shared by every row and every call.
     */
    public final SessionConverters converters = new SessionConverters();
    public final f_2 database;
    public final j_2 sharedStatement;
    public final j_2 secondSharedStatement;
    public final j_2 thirdSharedStatement;

    @Override
    public List<Session> getAllSession(String userId) {
        // The query lists every column by name, and this exact column set is what the index
        // lookups below expect. The trailing 1 equals the number of ? placeholders. Rows come back
        // with the highest remoteId first.
        final i_2 _statement = i_2.b("SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? ORDER BY remoteId DESC", 1);
        // Rows whose userId is NULL never match "userId = ?", because SQL equality with NULL is
        // never true. So a null userId cannot return them either way.
        if (userId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, userId);
        }
        final Cursor _cursor = database.a(_statement);
        try {
            // Indices are resolved once, before the loop, so no row pays for a name lookup. A
            // column missing from the cursor makes getColumnIndexOrThrow throw here, before any
            // row is read.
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
            // id is read as a String, unlike remoteId and translateSessionId, which are read as
            // longs.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // Sized from the row count so the list does not regrow. When no row matches, the
            // method returns this empty list, never null.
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
                // Status-like columns are stored as text and mapped back through the shared
                // converters. Any exception a converter throws leaves the loop, and the finally
                // block still runs.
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
                // duration, isNew and isFrom are nullable Integers, so a NULL cell is kept as
                // null. Every other numeric column is read directly with no null check, so a NULL
                // there cannot be told apart from a stored number.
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
                // The thumbnail text is turned into a list by the same converter method named
                // toTags.
                _tmpThumbnail = converters.toTags(_tmp_9);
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
                final int _tmpTransferTextStatus;
                _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // Arguments are positional and must follow the Session constructor's order
                // exactly. Many neighbours share a type (int, long, String), so a swap still
                // compiles but silently mixes fields. The twelfth argument is always the literal
                // null; no selected column feeds it.
                _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both normal return and exception, so the cursor is always closed and
            // _statement.b() always called once per call, after the last row is read.
            _cursor.close();
            _statement.b();
        }
    }
}
