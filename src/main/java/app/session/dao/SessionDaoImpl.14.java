package app.session.dao;

import android.arch.lifecycle.LiveData;
import android.database.Cursor;
import android.support.annotation.NonNull;

import app.model.ErrorCode;
import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import java.util.List;
import java.util.Set;

/**
 * Reads and counts rows of the Session table. Columns holding enum-like values are stored as text
 * and turned back into types through one shared __sessionConverters instance.
 */
public class SessionDaoImpl implements SessionDao {
    public final e.a.c.b.f_2 __db;

    public final SessionConverters __sessionConverters = new SessionConverters();

    public final e.a.c.b.c __insertionAdapterOfSession;
    public final e.a.c.b.b __deletionOrUpdateAdapterOfSession;
    public final e.a.c.b.j_2 __firstPreparedStatement;
    public final e.a.c.b.j_2 __secondPreparedStatement;
    public final e.a.c.b.j_2 __thirdPreparedStatement;
    public final e.a.c.b.j_2 __fourthPreparedStatement;
    public final e.a.c.b.j_2 __fifthPreparedStatement;

    @Override
    public Session getSessionByRId(String userId, long remoteId) {
        // Any column added to or dropped from Session has to change three places together: this
        // SELECT list, the column lookups below and the Session constructor call.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE remoteId = ? AND userId = ?";
        // The 2 is the number of ? placeholders in the SQL and has to stay equal to it.
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 2);
        // Placeholder 1 is remoteId and 2 is userId, which follows the WHERE clause order, not the
        // method's parameter order.
        int _argIndex = 1;
        _statement.a(_argIndex, remoteId);
        _argIndex = 2;
        // A null userId goes through the one-argument call instead of being passed on as a string.
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            // Columns are found by name, so the SELECT order can change freely.
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing from
            // the result, so every name here must also be in the SELECT list.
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
            final int _cursorIndexOfCheckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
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
            // Only the first row is read. If several rows share remoteId and userId, the rest are
            // ignored. No match returns null rather than throwing.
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
                // The converter gets the raw text exactly as stored, which may be null when the
                // column is NULL.
                _tmpType = __sessionConverters.toSessionType(_tmp);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final SyncStatus _tmpSyncStatus;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
                _tmpSyncStatus = __sessionConverters.toSyncStatus(_tmp_1);
                final FrontStatus _tmpFrontStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
                _tmpFrontStatus = __sessionConverters.toFrontStatus(_tmp_2);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                _tmpRecognizeStatus = __sessionConverters.toRecognizeStatus(_tmp_3);
                final int _tmpRecognizing;
                _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final Integer _tmpDuration;
                // duration, isNew and isFrom are checked with isNull so a NULL column becomes a
                // null Integer. The plain getInt and getLong reads never give null for these.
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
                final int _tmpSmoothFlag_1;
                _tmpSmoothFlag_1 = _cursor.getInt(_cursorIndexOfSmoothFlag);
                final int _tmpIsSmoothed;
                _tmpIsSmoothed = _cursor.getInt(_cursorIndexOfIsSmoothed);
                final RecordType _tmpRecordType;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfRecordType);
                _tmpRecordType = __sessionConverters.toRecordType(_tmp_4);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpExpiredTime;
                _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                final StorageStatus _tmpStorageStatus;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
                _tmpStorageStatus = __sessionConverters.toStorageStatus(_tmp_5);
                final TransferStatus _tmpTransferStatus;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
                _tmpTransferStatus = __sessionConverters.toTransferStatus(_tmp_6);
                final CloudSyncStatus _tmpCloudSyncStatus;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                _tmpCloudSyncStatus = __sessionConverters.toCloudSyncStatus(_tmp_7);
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                final int _tmpCheckComplete;
                _tmpCheckComplete = _cursor.getInt(_cursorIndexOfCheckComplete);
                final String _tmpLabels;
                _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
                final int _tmpDenoiseSwitch;
                _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
                final DenoiseStatus _tmpDenoiseState;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseState);
                _tmpDenoiseState = __sessionConverters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                // thumbnail is one text column that the converter splits into a list.
                _tmpThumbnail = __sessionConverters.toStringList(_tmp_9);
                final int _tmpDamage;
                _tmpDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);

                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = __sessionConverters.toErrorCode(_tmp_10);
                final int _tmpFileDuration;
                _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                final int _tmpTransferTextStatus;
                _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // The twelfth constructor argument is a literal null and is not filled from any
                // column. Keep the argument order matched to the constructor, since several
                // neighbours share the type int or String and a swap would still compile.
                _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordCount,_tmpOffline,_tmpSmoothFlag_1,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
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
    public int getSessionCount(String userId) {
        // Ocr sessions are counted whatever their syncStatus. Other types count only with
        // syncStatus Recording, Synchronized or Finish. count(id) skips rows whose id is NULL.
        final String _sql = "SELECT count(id) FROM Session WHERE userId = ? AND (type == 'Ocr' OR (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish'))";
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            final int _result;
            // count() without GROUP BY always yields one row, so the 0 fallback covers only an
            // empty cursor.
            if(_cursor.moveToFirst()) {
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

    @Override
    public LiveData<Integer> getSessionCountLiveData(String userId) {
        // This filter has no Ocr clause, unlike getSessionCount. Ocr sessions in other states are
        // left out, so the two counts can differ for the same user.
        final String _sql = "SELECT count(id) FROM Session WHERE userId = ? AND (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish')";
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        // The bound statement is reused on every re-run, so it is released only in finalize() and
        // not after each query.
        return new e.a.b.b<Integer>() {
            public e.a.c.b.d.c queryObserver;

            @Override
            public void finalize() {
                _statement.b();
            }

            @Override
            public Integer a() {
                // Registers once so the count is recomputed whenever the Session table changes.
                if (queryObserver == null) {
                    queryObserver = new e.a.c.b.d.c("Session") {
                        @Override
                        public void a(@NonNull Set<String> tables) {
                            c();
                        }
                    };
                    __db.f().b(queryObserver);
                }
                // Each run opens a new cursor and closes it in the finally block. The statement
                // stays open for the next run.
                final Cursor _cursor = __db.a(_statement);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        // This count is reported as null, not 0, when the value or the row is
                        // missing. Observers must handle null.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }.b();
    }
}
