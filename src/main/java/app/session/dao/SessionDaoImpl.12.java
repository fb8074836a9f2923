package app.session.dao;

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
 * Room-style DAO for the Session table. Each query acquires a pooled statement, binds its
 * arguments, reads the cursor and closes it in a finally block.
 */
public class SessionDaoImpl implements SessionDao {

    /**
     * Converts the string columns (type, statuses, record type, error code, thumbnail list) into
     * the types the Session constructor expects. Every read that maps such a column goes through
     * this one instance.
     */
    public final SessionConverters __sessionConverters = new SessionConverters();
    public final RoomDatabase database;
    public final SharedSQLiteStatement sharedStatement;
    public final SharedSQLiteStatement reusedStatement;
    public final SharedSQLiteStatement cachedStatement;

    @Override
    public Session getLiveSessionByRId(String uid, long rId) {
        Session session;
        // Only rows whose syncStatus is neither 'Delete' nor 'Remove' count as live. The
        // placeholder order is userId then remoteId, matching the bind indexes below.
        String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE syncStatus != 'Delete' AND syncStatus !='Remove' AND userId = ? AND remoteId = ?";
        // The argument count passed to acquire must equal the number of '?' placeholders in the
        // SQL (two here).
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null uid is bound as SQL NULL. Because `userId = NULL` is never true in SQL, a null
        // uid always yields no row and the method returns null.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }

        _statement.bindLong(2, rId);
        Cursor _cursor = database.query(_statement);

        try {

            // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent from the
            // result, so each name here must match one in the SELECT list exactly.
            int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
            int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
            int _cursorIndexOfRecognizeStatus = _cursor.getColumnIndexOrThrow("recognizeStatus");
            int _cursorIndexOfRecognizing = _cursor.getColumnIndexOrThrow("recognizing");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            int _cursorIndexOfRecognizeTime = _cursor.getColumnIndexOrThrow("recognizeTime");
            int _cursorIndexOfPartResult = _cursor.getColumnIndexOrThrow("partResult");
            int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
            int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfMarkPoints = _cursor.getColumnIndexOrThrow("markPoints");
            int _cursorIndexOfFailMarkPoints = _cursor.getColumnIndexOrThrow("failMarkPoints");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            int _cursorIndexOfTranslateSessionId = _cursor.getColumnIndexOrThrow("translateSessionId");
            int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
            int _cursorIndexOfWordCount = _cursor.getColumnIndexOrThrow("wordcount");
            int _cursorIndexOfOffline = _cursor.getColumnIndexOrThrow("offline");
            int _cursorIndexOfSmoothFlag = _cursor.getColumnIndexOrThrow("smoothFlag");
            int _cursorIndexOfIsSmoothed = _cursor.getColumnIndexOrThrow("isSmoothed");
            int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
            int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
            int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
            int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
            // This index reads the transferStatus column. The index named TransferStatus below
            // reads transfer_text_status instead, so keep each pairing as written.
            int _cursorIndexOfTransStatus = _cursor.getColumnIndexOrThrow("transferStatus");
            int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
            int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
            int _cursorIndexOfIsCheckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
            int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
            int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
            int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
            int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
            int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
            int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
            int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
            int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
            int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
            int _cursorIndexOfTransferStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
            int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");


            // Only the first matching row is mapped. If several live rows share userId and
            // remoteId, the rest are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                final SessionType _tmpType;
                final String _tmp_type;
                _tmp_type = _cursor.getString(_cursorIndexOfType);
                _tmpType = __sessionConverters.toSessionType(_tmp_type);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final SyncStatus _tmpSyncStatus;
                final String _tmp_syncStatus;
                _tmp_syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp_syncStatus);
                final FrontStatus _tmpFrontStatus;
                final String _tmp_frontStatus;
                _tmp_frontStatus = _cursor.getString(_cursorIndexOfFrontStatus);
                _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_frontStatus);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_recognizeStatus;
                _tmp_recognizeStatus = _cursor.getString(_cursorIndexOfRecognizeStatus);
                _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_recognizeStatus);
                final int _tmpRecognizing;
                _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final Integer _tmpDuration;
                // duration, isNew and isFrom are nullable Integers, so SQL NULL is kept as null
                // rather than read as a number. The primitive columns are read with no null check.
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
                final String _tmp_recordType;
                _tmp_recordType = _cursor.getString(_cursorIndexOfRecordType);
                _tmpRecordType = __sessionConverters.toRecordType(_tmp_recordType);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpExpiredTime;
                _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                final StorageStatus _tmpStorageStatus;
                final String _tmp_storageStatus;
                _tmp_storageStatus = _cursor.getString(_cursorIndexOfStorageStatus);
                _tmpStorageStatus = __sessionConverters.toStorageStatus(_tmp_storageStatus);
                final TransferStatus _tmpTransferStatus;
                final String _tmp_transferStatus;
                _tmp_transferStatus = _cursor.getString(_cursorIndexOfTransStatus);
                _tmpTransferStatus = __sessionConverters.toTransferStatus(_tmp_transferStatus);
                final CloudSyncStatus _tmpCloudSyncStatus;
                final String _tmp_cloudSyncStatus;
                _tmp_cloudSyncStatus = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                _tmpCloudSyncStatus = __sessionConverters.toCloudSyncStatus(_tmp_cloudSyncStatus);
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                final int _tmpIsCheckComplete;
                _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
                final String _tmpLabels;
                _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
                final int _tmpDenoiseSwitch;
                _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
                final DenoiseStatus _tmpDenoiseState;
                final String _tmp_denoiseState;
                _tmp_denoiseState = _cursor.getString(_cursorIndexOfDenoiseState);
                _tmpDenoiseState = __sessionConverters.toDenoiseStatus(_tmp_denoiseState);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_thumbnail;
                _tmp_thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = __sessionConverters.toStringList(_tmp_thumbnail);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_transErrorCode;
                _tmp_transErrorCode = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = __sessionConverters.toErrorCode(_tmp_transErrorCode);
                final int _tmpFileDuration;
                _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                final int _tmpTranscriptionStatus;
                _tmpTranscriptionStatus = _cursor.getInt(_cursorIndexOfTransferStatus);
                final int _tmpAccelerationStatus;
                _tmpAccelerationStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // The twelfth constructor argument has no column in this query and is always
                // passed as null. The remaining arguments follow the SELECT column order.
                session = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, null, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordCount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpLocalStatus, _tmpIsCheckComplete, _tmpLabels, _tmpDenoiseSwitch, _tmpDenoiseState, _tmpDenoiseKey, _tmpSmartPlaySwitch, _tmpThumbnail, _tmpIsDamage, _tmpSpeed, _tmpTransErrorCode, _tmpFileDuration, _tmpTranscriptionStatus, _tmpAccelerationStatus, _tmpId);
            } else {
                session = null;
            }
        } finally {
            // The cursor is closed before the statement is released. Both run even if mapping
            // throws, so the pooled query object is always returned.
            _cursor.close();
            _statement.release();
        }
        return session;
    }

    @Override
    public int getPhoneRecordAudioCount(String uid) {

        // The 0 here is overwritten on both branches below. It is only the value a caller sees if
        // the query itself throws before the return.
        Integer value = 0;

        // Counts this user's sessions in state Recording, Synchronized or Finish whose isFrom
        // equals 1. Rows with any other status, or with isFrom NULL or another value, are
        // excluded.
        String _sql = "SELECT count(id) FROM Session WHERE userId = ? AND (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND isFrom = 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null uid binds NULL, which matches no row, so the count comes back as 0.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        Cursor _cursor = database.query(_statement);
        try {
            // An aggregate count always returns exactly one row, so this branch is taken even when
            // nothing matches, with getInt(0) returning 0. For example, three matching rows give
            // 3.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                value = _tmp;
            } else {
                value = 0;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return value;
    }

    @Override
    public long getRecognizeTime(String uid, long mRemoteId) {
        Long result = 0L;
        // Unlike getLiveSessionByRId, this query does not exclude 'Delete' or 'Remove' rows. It
        // also binds remoteId first and userId second, the reverse of the method's parameter
        // order.
        String _sql = "SELECT recognizeTime FROM Session WHERE remoteId = ? AND userId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Index 1 is remoteId and index 2 is userId, following the placeholder order in the SQL
        // rather than the argument order.
        _statement.bindLong(1, mRemoteId);
        // A null uid matches no row, so the method returns 0.
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        Cursor _cursor = database.query(_statement);
        try {
            // Only the first matching row's recognizeTime is used.
            if (_cursor.moveToFirst()) {
                final Long _result;
                _result = _cursor.getLong(0);
                result = _result;
            } else {
                // A missing row returns 0, which callers cannot tell apart from a stored
                // recognizeTime of 0.
                result = 0L;
            }
        } finally {
            _cursor.close();
            _statement.release();

        }

        return result;

    }

}
