package app.session.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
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
 * Data access for the Session table. Each query maps every row through the same fixed column list
 * and the same SessionConverters instance. Statements kept in final fields are built once and
 * reused by every call.
 */
public class SessionDaoImpl implements SessionDao {
    /**
     * Converts the text columns (type and the status columns, the error code and the thumbnail
     * list) to and from their object types. The single-row query reads through this field
     * directly.
     */
    public final SessionConverters __converters = new SessionConverters();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Session> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Session> deleteAdapter;
    public final SharedSQLiteStatement updateAdapter;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement sessionUpdater;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement clearStatement2;
    public final SharedSQLiteStatement countStatement;
    public final SharedSQLiteStatement findStatement;
    public final SharedSQLiteStatement insertAdapter2;
    public final SharedSQLiteStatement updateAdapter2;
    public final SharedSQLiteStatement deleteAdapter2;

    @Override
    public LiveData<List<Session>> getSearchResultLivedata(String userId, long[] ids2) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column list must stay identical to the one in getSessionByFrontInternal. Both
        // mapping blocks look up these same names and throw if one is missing.
        _stringBuilder.append("SELECT  deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ");
        _stringBuilder.append("?");
        // Repeated ids in ids2 do not repeat rows, because IN only tests membership. SQLite
        // accepts an empty IN list, and that list matches no rows.
        _stringBuilder.append(" AND remoteId IN (");
        final int _inputSize = ids2.length;
        // Writes one placeholder per id, comma-separated. For three ids it appends "?,?,?".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY remoteId DESC");
        final String _sql = _stringBuilder.toString();
        // There is one slot for userId plus one per id. For three ids that gives 4 arguments, with
        // userId at index 1 and the ids at 2, 3 and 4.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null userId is bound as SQL NULL, and "userId = NULL" is never true, so a null user
        // always yields an empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Id bindings start right after the userId slot. The order must follow the placeholders in
        // the SQL text.
        _argIndex = 2;
        // Every id is copied into the statement now. Later changes to the ids2 array do not affect
        // the query that the LiveData keeps rerunning.
        for (long _item : ids2) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The statement is bound once here and queried again on every compute. It therefore cannot
        // be released after a single read and is released in finalize instead.
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer _observer;

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Session> compute() {
                // The observer is registered on the first compute only, so repeated invalidations
                // do not stack extra observers.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any change to the Session table marks the data stale, which
                            // schedules another compute and a new list.
                            invalidate();
                        }
                    };
                    getDatabase(SessionDaoImpl.this).getInvalidationTracker().addObserver(_observer);
                }
                // The query runs against the statement bound at call time. The arguments never
                // change across reruns.
                final Cursor _cursor = getDatabase(SessionDaoImpl.this).query(_statement);
                try {
                    // Column positions are resolved by name once per query, so the order of the
                    // SELECT list can change without affecting the reads below.
                    // getColumnIndexOrThrow throws if a name is absent from the result.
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
                    // Sized from the row count so adding rows never grows the list.
                    final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // reports whether a row exists.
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
                        // Type and the status columns are stored as text and turned into their
                        // types by the converters. How null or unknown text is handled depends on
                        // SessionConverters.
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        _tmpType = getConverters(SessionDaoImpl.this).toSessionType(_tmp);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSummary;
                        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final SyncStatus _tmpSyncStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
                        _tmpSyncStatus = getConverters(SessionDaoImpl.this).toSyncStatus(_tmp_1);
                        final FrontStatus _tmpFrontStatus;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
                        _tmpFrontStatus = getConverters(SessionDaoImpl.this).toFrontStatus(_tmp_2);
                        final RecognizeStatus _tmpRecognizeStatus;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                        _tmpRecognizeStatus = getConverters(SessionDaoImpl.this).toRecognizeStatus(_tmp_3);
                        final int _tmpRecognizing;
                        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                        final Integer _tmpDuration;
                        // Duration, isNew and isFrom are read as Integer with an explicit NULL
                        // check, so a stored NULL stays null instead of becoming a number. The
                        // other int columns have no such check.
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
                        _tmpRecordType = getConverters(SessionDaoImpl.this).toRecordType(_tmp_4);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        final long _tmpExpiredTime;
                        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        final StorageStatus _tmpStorageStatus;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
                        _tmpStorageStatus = getConverters(SessionDaoImpl.this).toStorageStatus(_tmp_5);
                        final TransferStatus2 _tmpTransferStatus;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
                        _tmpTransferStatus = getConverters(SessionDaoImpl.this).toTransferStatus(_tmp_6);
                        final CloudSyncStatus _tmpCloudSyncStatus;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                        _tmpCloudSyncStatus = getConverters(SessionDaoImpl.this).toCloudSyncStatus(_tmp_7);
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
                        _tmpDenoiseState = getConverters(SessionDaoImpl.this).toDenoiseStatus(_tmp_8);
                        final String _tmpDenoiseKey;
                        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                        final int _tmpSmartPlaySwitch;
                        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                        final List<String> _tmpThumbnail;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                        // The thumbnail column holds one string that the converter splits into a
                        // List<String>.
                        _tmpThumbnail = getConverters(SessionDaoImpl.this).toStringList(_tmp_9);
                        final int _tmpIsDamage;
                        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                        final float _tmpSpeed;
                        // Speed is the only float column and is read with getFloat.
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                        final ErrorCode _tmpTransErrorCode;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                        _tmpTransErrorCode = getConverters(SessionDaoImpl.this).toErrorCode(_tmp_10);
                        final int _tmpFileDuration;
                        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                        final int _tmpTransferTextStatus;
                        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
                        final int _tmpTransAccelerateStatus;
                        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        // Arguments are positional and must match the Session constructor's
                        // parameter order exactly. The twelfth argument is always null because no
                        // selected column feeds it.
                        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a converter or a missing
                    // column throws partway through the rows.
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    @Override
    public Session getSessionByFrontInternal(String userId, long remoteId) {
        // The placeholder order is remoteId first, then userId, which is the reverse of the search
        // query. The bindings below follow this order.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE remoteId = ? AND userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // remoteId goes to slot 1 to match "remoteId = ?".
        _statement.bindLong(_argIndex, remoteId);
        _argIndex = 2;
        // A null userId is bound as SQL NULL, which never equals any stored value, so the method
        // then always returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // This queries the database field directly, whereas the LiveData query obtains the
        // database through getDatabase.
        final Cursor _cursor = database.query(_statement);
        try {
            // This resolves the same names as the search mapping. Any column added to the SELECT
            // must be added in both places.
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
            // Only one Session, or none, leaves this method.
            final Session _result;
            // Only the first row is mapped. The SQL has no ORDER BY, so if several rows match,
            // which one comes back is not fixed.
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
                // The same nullable-int handling applies here: a NULL in duration, isNew or isFrom
                // becomes null rather than a number.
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
                _tmpRecordType = __converters.toRecordType(_tmp_4);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpExpiredTime;
                _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                final StorageStatus _tmpStorageStatus;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
                _tmpStorageStatus = __converters.toStorageStatus(_tmp_5);
                final TransferStatus2 _tmpTransferStatus;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
                _tmpTransferStatus = __converters.toTransferStatus(_tmp_6);
                final CloudSyncStatus _tmpCloudSyncStatus;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                _tmpCloudSyncStatus = __converters.toCloudSyncStatus(_tmp_7);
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
                _tmpDenoiseState = __converters.toDenoiseStatus(_tmp_8);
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
                // This argument list has the same order as the search query, including the fixed
                // null in twelfth position. A change to the Session constructor must be made in
                // both places.
                _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
            } else {
                // No matching row is reported as null, not as an exception.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both happen on every path,
            // including a throw during mapping.
            _cursor.close();
            // This statement is used for one query only, so it returns to the pool right away. The
            // LiveData path, by contrast, holds its statement until finalize.
            _statement.release();
        }
    }

}
