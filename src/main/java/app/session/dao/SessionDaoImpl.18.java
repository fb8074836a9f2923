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

/**
 * Room-style data access for the Session table. Each query reads columns by name and turns stored
 * strings into enums and lists through SessionConverters. The text column is never selected, so
 * loaded sessions carry null text.
 */
public class SessionDaoImpl implements SessionDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final SharedSQLiteStatement updateAdapter;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement sessionUpdater;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement clearStatement2;
    public final SharedSQLiteStatement countStatement;
    /**
     * One converter instance is shared by every query in this object and is used both for binding
     * arguments and for reading rows.
     */
    public final SessionConverters converters = new SessionConverters();
    public final SharedSQLiteStatement insertAdapter2;
    public final SharedSQLiteStatement updateAdapter2;
    public final SharedSQLiteStatement deleteAdapter2;

    /**
     * Live list of one user's Shorthand sessions whose syncStatus is Synchronized or Finish, whose
     * localStatus is not 1, and that are not Downloading in cloud sync. The list is re-read
     * whenever the Session table changes.
     */
    @Override
    public LiveData<List<Session>> getSessionToDownData(String userId) {
        // The != tests also drop rows where localStatus or cloudSyncStatus is NULL, because in SQL
        // a comparison with NULL is unknown rather than true. Rows come back highest remoteId
        // first, and ties have no fixed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE localStatus != 1 AND cloudSyncStatus!= 'Downloading' AND (syncStatus == 'Synchronized' OR syncStatus == 'Finish') AND type = 'Shorthand' AND userId = ? ORDER BY remoteId DESC", 1);
        // A null userId binds NULL, and userId = NULL never matches in SQL. The result is then an
        // empty list, not every user's sessions.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer queryObserver;

            // The statement is released only when this LiveData object is finalized, not after
            // each compute. Every invalidation reruns compute with the same bound statement, so
            // returning it to Room's pool earlier would let another query take and rebind it while
            // it is still in use here.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Session> compute() {
                // The observer is built on the first compute only, so later recomputations do not
                // pass the tracker's b another observer. It watches the Session table as a whole.
                if (queryObserver == null) {
                    queryObserver = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // The tracker works per table, so any write to Session triggers a
                            // fresh compute and a new list for observers, even when the matching
                            // rows are unchanged.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().b(queryObserver);
                }
                final Cursor cursor = database.query(_statement);
                try {
                    // Column positions are looked up by name once per run, before the loop. If a
                    // name here is missing from the SELECT list, getColumnIndexOrThrow throws
                    // IllegalArgumentException instead of reading the wrong column. Both lists
                    // must change together.
                    final int _cursorIndexOfDeviceId = cursor.getColumnIndexOrThrow("deviceId");
                    final int _cursorIndexOfRemoteId = cursor.getColumnIndexOrThrow("remoteId");
                    final int _cursorIndexOfSn = cursor.getColumnIndexOrThrow("sn");
                    final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSummary = cursor.getColumnIndexOrThrow("summary");
                    final int _cursorIndexOfTimestamp = cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfSyncStatus = cursor.getColumnIndexOrThrow("syncStatus");
                    final int _cursorIndexOfFrontStatus = cursor.getColumnIndexOrThrow("frontStatus");
                    final int _cursorIndexOfRecognizeStatus = cursor.getColumnIndexOrThrow("recognizeStatus");
                    final int _cursorIndexOfRecognizing = cursor.getColumnIndexOrThrow("recognizing");
                    final int _cursorIndexOfDuration = cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfLength = cursor.getColumnIndexOrThrow("length");
                    final int _cursorIndexOfRecognizeTime = cursor.getColumnIndexOrThrow("recognizeTime");
                    final int _cursorIndexOfPartResult = cursor.getColumnIndexOrThrow("partResult");
                    final int _cursorIndexOfIsNew = cursor.getColumnIndexOrThrow("isNew");
                    final int _cursorIndexOfIsFrom = cursor.getColumnIndexOrThrow("isFrom");
                    final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
                    final int _cursorIndexOfMarkPoints = cursor.getColumnIndexOrThrow("markPoints");
                    final int _cursorIndexOfFailMarkPoints = cursor.getColumnIndexOrThrow("failMarkPoints");
                    final int _cursorIndexOfAddress = cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfTranslateSessionId = cursor.getColumnIndexOrThrow("translateSessionId");
                    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
                    final int _cursorIndexOfWordcount = cursor.getColumnIndexOrThrow("wordcount");
                    final int _cursorIndexOfOffline = cursor.getColumnIndexOrThrow("offline");
                    final int _cursorIndexOfSmoothFlag = cursor.getColumnIndexOrThrow("smoothFlag");
                    final int _cursorIndexOfIsSmoothed = cursor.getColumnIndexOrThrow("isSmoothed");
                    final int _cursorIndexOfRecordType = cursor.getColumnIndexOrThrow("recordType");
                    final int _cursorIndexOfLanguage = cursor.getColumnIndexOrThrow("language");
                    final int _cursorIndexOfExpiredTime = cursor.getColumnIndexOrThrow("expiredTime");
                    final int _cursorIndexOfStorageStatus = cursor.getColumnIndexOrThrow("storageStatus");
                    final int _cursorIndexOfTransferStatus = cursor.getColumnIndexOrThrow("transferStatus");
                    final int _cursorIndexOfCloudSyncStatus = cursor.getColumnIndexOrThrow("cloudSyncStatus");
                    final int _cursorIndexOfLocalStatus = cursor.getColumnIndexOrThrow("localStatus");
                    final int _cursorIndexOfIsCheckComplete = cursor.getColumnIndexOrThrow("isCheckComplete");
                    final int _cursorIndexOfLabels = cursor.getColumnIndexOrThrow("labels");
                    final int _cursorIndexOfDenoiseSwitch = cursor.getColumnIndexOrThrow("denoiseSwitch");
                    final int _cursorIndexOfDenoiseState = cursor.getColumnIndexOrThrow("denoiseState");
                    final int _cursorIndexOfDenoiseKey = cursor.getColumnIndexOrThrow("denoiseKey");
                    final int _cursorIndexOfSmartPlaySwitch = cursor.getColumnIndexOrThrow("smartPlaySwitch");
                    final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
                    final int _cursorIndexOfIsDamage = cursor.getColumnIndexOrThrow("isDamage");
                    final int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
                    final int _cursorIndexOfTransErrorCode = cursor.getColumnIndexOrThrow("transErrorCode");
                    final int _cursorIndexOfFileDuration = cursor.getColumnIndexOrThrow("fileDuration");
                    final int _cursorIndexOfTransferTextStatus = cursor.getColumnIndexOrThrow("transfer_text_status");
                    final int _cursorIndexOfTransAccelerateStatus = cursor.getColumnIndexOrThrow("trans_accelerate_status");
                    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                    // Sizing from getCount avoids regrowth. A query with no matches gives an empty
                    // list, never null.
                    final List<Session> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Session _item;
                        final String _tmpDeviceId;
                        _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
                        final long _tmpRemoteId;
                        _tmpRemoteId = cursor.getLong(_cursorIndexOfRemoteId);
                        final String _tmpSn;
                        _tmpSn = cursor.getString(_cursorIndexOfSn);
                        final SessionType _tmpType;
                        final String _tmp;
                        _tmp = cursor.getString(_cursorIndexOfType);
                        // Stored strings become enums through the shared converters. A value the
                        // converter cannot map fails or maps here, in the middle of the loop, and
                        // the finally block still closes the cursor.
                        _tmpType = converters.toSessionType(_tmp);
                        final String _tmpTitle;
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSummary;
                        _tmpSummary = cursor.getString(_cursorIndexOfSummary);
                        final long _tmpTimestamp;
                        _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                        final SyncStatus _tmpSyncStatus;
                        final String _tmp_1;
                        _tmp_1 = cursor.getString(_cursorIndexOfSyncStatus);
                        _tmpSyncStatus = converters.toSyncStatus(_tmp_1);
                        final FrontStatus _tmpFrontStatus;
                        final String _tmp_2;
                        _tmp_2 = cursor.getString(_cursorIndexOfFrontStatus);
                        _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
                        final RecognizeStatus _tmpRecognizeStatus;
                        final String _tmp_3;
                        _tmp_3 = cursor.getString(_cursorIndexOfRecognizeStatus);
                        _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
                        final int _tmpRecognizing;
                        _tmpRecognizing = cursor.getInt(_cursorIndexOfRecognizing);
                        // Duration, isNew and isFrom keep a stored NULL as null. A plain getInt on
                        // an Android cursor returns 0 for NULL, so primitive fields such as
                        // recognizing, length or wordcount read a NULL cell as 0.
                        final Integer _tmpDuration;
                        if (cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                        }
                        final int _tmpLength;
                        _tmpLength = cursor.getInt(_cursorIndexOfLength);
                        final long _tmpRecognizeTime;
                        _tmpRecognizeTime = cursor.getLong(_cursorIndexOfRecognizeTime);
                        // the text is not read from this query
                        final String _tmpText = null;
                        final String _tmpPartResult;
                        _tmpPartResult = cursor.getString(_cursorIndexOfPartResult);
                        final Integer _tmpIsNew;
                        if (cursor.isNull(_cursorIndexOfIsNew)) {
                            _tmpIsNew = null;
                        } else {
                            _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew);
                        }
                        final Integer _tmpIsFrom;
                        if (cursor.isNull(_cursorIndexOfIsFrom)) {
                            _tmpIsFrom = null;
                        } else {
                            _tmpIsFrom = cursor.getInt(_cursorIndexOfIsFrom);
                        }
                        final String _tmpUserId;
                        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
                        final String _tmpMarkPoints;
                        _tmpMarkPoints = cursor.getString(_cursorIndexOfMarkPoints);
                        final String _tmpFailMarkPoints;
                        _tmpFailMarkPoints = cursor.getString(_cursorIndexOfFailMarkPoints);
                        final String _tmpAddress;
                        _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                        final long _tmpTranslateSessionId;
                        _tmpTranslateSessionId = cursor.getLong(_cursorIndexOfTranslateSessionId);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        final int _tmpWordcount;
                        _tmpWordcount = cursor.getInt(_cursorIndexOfWordcount);
                        final int _tmpOffline;
                        _tmpOffline = cursor.getInt(_cursorIndexOfOffline);
                        final int _tmpSmoothFlag;
                        _tmpSmoothFlag = cursor.getInt(_cursorIndexOfSmoothFlag);
                        final int _tmpIsSmoothed;
                        _tmpIsSmoothed = cursor.getInt(_cursorIndexOfIsSmoothed);
                        final RecordType _tmpRecordType;
                        final String _tmp_4;
                        _tmp_4 = cursor.getString(_cursorIndexOfRecordType);
                        _tmpRecordType = converters.toRecordType(_tmp_4);
                        final String _tmpLanguage;
                        _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
                        final long _tmpExpiredTime;
                        _tmpExpiredTime = cursor.getLong(_cursorIndexOfExpiredTime);
                        final StorageStatus _tmpStorageStatus;
                        final String _tmp_5;
                        _tmp_5 = cursor.getString(_cursorIndexOfStorageStatus);
                        _tmpStorageStatus = converters.toStorageStatus(_tmp_5);
                        final TransferStatus _tmpTransferStatus;
                        final String _tmp_6;
                        _tmp_6 = cursor.getString(_cursorIndexOfTransferStatus);
                        _tmpTransferStatus = converters.toTransferStatus(_tmp_6);
                        final CloudSyncStatus _tmpCloudSyncStatus;
                        final String _tmp_7;
                        _tmp_7 = cursor.getString(_cursorIndexOfCloudSyncStatus);
                        _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_7);
                        final int _tmpLocalStatus;
                        _tmpLocalStatus = cursor.getInt(_cursorIndexOfLocalStatus);
                        final int _tmpIsCheckComplete;
                        _tmpIsCheckComplete = cursor.getInt(_cursorIndexOfIsCheckComplete);
                        final String _tmpLabels;
                        _tmpLabels = cursor.getString(_cursorIndexOfLabels);
                        final int _tmpDenoiseSwitch;
                        _tmpDenoiseSwitch = cursor.getInt(_cursorIndexOfDenoiseSwitch);
                        final DenoiseStatus _tmpDenoiseState;
                        final String _tmp_8;
                        _tmp_8 = cursor.getString(_cursorIndexOfDenoiseState);
                        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                        final String _tmpDenoiseKey;
                        _tmpDenoiseKey = cursor.getString(_cursorIndexOfDenoiseKey);
                        final int _tmpSmartPlaySwitch;
                        _tmpSmartPlaySwitch = cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                        final List<String> _tmpThumbnail;
                        final String _tmp_9;
                        _tmp_9 = cursor.getString(_cursorIndexOfThumbnail);
                        _tmpThumbnail = converters.toStringList(_tmp_9);
                        final int _tmpIsDamage;
                        _tmpIsDamage = cursor.getInt(_cursorIndexOfIsDamage);
                        final float _tmpSpeed;
                        _tmpSpeed = cursor.getFloat(_cursorIndexOfSpeed);
                        final ErrorCode _tmpTransErrorCode;
                        final String _tmp_10;
                        _tmp_10 = cursor.getString(_cursorIndexOfTransErrorCode);
                        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
                        final int _tmpFileDuration;
                        _tmpFileDuration = cursor.getInt(_cursorIndexOfFileDuration);
                        final int _tmpTransferTextStatus;
                        _tmpTransferTextStatus = cursor.getInt(_cursorIndexOfTransferTextStatus);
                        final int _tmpTransAccelerateStatus;
                        _tmpTransAccelerateStatus = cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                        final String _tmpId;
                        _tmpId = cursor.getString(_cursorIndexOfId);
                        // Arguments are positional and must follow Session's constructor order.
                        // _tmpText sits between recognizing and duration even though it is not a
                        // selected column.
                        _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, _tmpText, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpLocalStatus, _tmpIsCheckComplete, _tmpLabels, _tmpDenoiseSwitch, _tmpDenoiseState, _tmpDenoiseKey, _tmpSmartPlaySwitch, _tmpThumbnail, _tmpIsDamage, _tmpSpeed, _tmpTransErrorCode, _tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Blocking read on the calling thread of one user's sessions in the given sync status, highest
     * remoteId first. Each call returns a new list, which is empty when nothing matches.
     */
    @Override
    public List<Session> getSessionsByStatus(String userId, SyncStatus syncStatus) {
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE syncStatus = ? AND userId = ? ORDER BY remoteId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Arguments bind by position. Index 1 is syncStatus and index 2 is userId, matching the
        // order of the ? marks in the SQL, so reordering the WHERE clause means reordering these.
        int _argIndex = 1;
        final String _tmp;
        _tmp = converters.fromSyncStatus(syncStatus);
        // If the converter yields null, NULL is bound and syncStatus = NULL matches no row, so the
        // list is empty. The same holds for a null userId below.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The rows are read fully inside this call. The returned list holds no reference to the
        // cursor.
        final Cursor cursor = database.query(_statement);
        try {
            final int _cursorIndexOfDeviceId = cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfRemoteId = cursor.getColumnIndexOrThrow("remoteId");
            final int _cursorIndexOfSn = cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSummary = cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfTimestamp = cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfSyncStatus = cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfFrontStatus = cursor.getColumnIndexOrThrow("frontStatus");
            final int _cursorIndexOfRecognizeStatus = cursor.getColumnIndexOrThrow("recognizeStatus");
            final int _cursorIndexOfRecognizing = cursor.getColumnIndexOrThrow("recognizing");
            final int _cursorIndexOfDuration = cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLength = cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfRecognizeTime = cursor.getColumnIndexOrThrow("recognizeTime");
            final int _cursorIndexOfPartResult = cursor.getColumnIndexOrThrow("partResult");
            final int _cursorIndexOfIsNew = cursor.getColumnIndexOrThrow("isNew");
            final int _cursorIndexOfIsFrom = cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfMarkPoints = cursor.getColumnIndexOrThrow("markPoints");
            final int _cursorIndexOfFailMarkPoints = cursor.getColumnIndexOrThrow("failMarkPoints");
            final int _cursorIndexOfAddress = cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfTranslateSessionId = cursor.getColumnIndexOrThrow("translateSessionId");
            final int _cursorIndexOfUpdatedAt = cursor.getColumnIndexOrThrow("updatedAt");
            final int _cursorIndexOfWordcount = cursor.getColumnIndexOrThrow("wordcount");
            final int _cursorIndexOfOffline = cursor.getColumnIndexOrThrow("offline");
            final int _cursorIndexOfSmoothFlag = cursor.getColumnIndexOrThrow("smoothFlag");
            final int _cursorIndexOfIsSmoothed = cursor.getColumnIndexOrThrow("isSmoothed");
            final int _cursorIndexOfRecordType = cursor.getColumnIndexOrThrow("recordType");
            final int _cursorIndexOfLanguage = cursor.getColumnIndexOrThrow("language");
            final int _cursorIndexOfExpiredTime = cursor.getColumnIndexOrThrow("expiredTime");
            final int _cursorIndexOfStorageStatus = cursor.getColumnIndexOrThrow("storageStatus");
            final int _cursorIndexOfTransferStatus = cursor.getColumnIndexOrThrow("transferStatus");
            final int _cursorIndexOfCloudSyncStatus = cursor.getColumnIndexOrThrow("cloudSyncStatus");
            final int _cursorIndexOfLocalStatus = cursor.getColumnIndexOrThrow("localStatus");
            final int _cursorIndexOfIsCheckComplete = cursor.getColumnIndexOrThrow("isCheckComplete");
            final int _cursorIndexOfLabels = cursor.getColumnIndexOrThrow("labels");
            final int _cursorIndexOfDenoiseSwitch = cursor.getColumnIndexOrThrow("denoiseSwitch");
            final int _cursorIndexOfDenoiseState = cursor.getColumnIndexOrThrow("denoiseState");
            final int _cursorIndexOfDenoiseKey = cursor.getColumnIndexOrThrow("denoiseKey");
            final int _cursorIndexOfSmartPlaySwitch = cursor.getColumnIndexOrThrow("smartPlaySwitch");
            final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfIsDamage = cursor.getColumnIndexOrThrow("isDamage");
            final int _cursorIndexOfSpeed = cursor.getColumnIndexOrThrow("speed");
            final int _cursorIndexOfTransErrorCode = cursor.getColumnIndexOrThrow("transErrorCode");
            final int _cursorIndexOfFileDuration = cursor.getColumnIndexOrThrow("fileDuration");
            final int _cursorIndexOfTransferTextStatus = cursor.getColumnIndexOrThrow("transfer_text_status");
            final int _cursorIndexOfTransAccelerateStatus = cursor.getColumnIndexOrThrow("trans_accelerate_status");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final List<Session> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Session _item;
                final String _tmpDeviceId;
                _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
                final long _tmpRemoteId;
                _tmpRemoteId = cursor.getLong(_cursorIndexOfRemoteId);
                final String _tmpSn;
                _tmpSn = cursor.getString(_cursorIndexOfSn);
                final SessionType _tmpType;
                final String _tmp_1;
                _tmp_1 = cursor.getString(_cursorIndexOfType);
                _tmpType = converters.toSessionType(_tmp_1);
                final String _tmpTitle;
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                final String _tmpSummary;
                _tmpSummary = cursor.getString(_cursorIndexOfSummary);
                final long _tmpTimestamp;
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                final SyncStatus _tmpSyncStatus;
                final String _tmp_2;
                _tmp_2 = cursor.getString(_cursorIndexOfSyncStatus);
                _tmpSyncStatus = converters.toSyncStatus(_tmp_2);
                final FrontStatus _tmpFrontStatus;
                final String _tmp_3;
                _tmp_3 = cursor.getString(_cursorIndexOfFrontStatus);
                _tmpFrontStatus = converters.toFrontStatus(_tmp_3);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_4;
                _tmp_4 = cursor.getString(_cursorIndexOfRecognizeStatus);
                _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_4);
                final int _tmpRecognizing;
                _tmpRecognizing = cursor.getInt(_cursorIndexOfRecognizing);
                final Integer _tmpDuration;
                if (cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                }
                final int _tmpLength;
                _tmpLength = cursor.getInt(_cursorIndexOfLength);
                final long _tmpRecognizeTime;
                _tmpRecognizeTime = cursor.getLong(_cursorIndexOfRecognizeTime);
                // the text is not read from this query
                final String _tmpText = null;
                final String _tmpPartResult;
                _tmpPartResult = cursor.getString(_cursorIndexOfPartResult);
                final Integer _tmpIsNew;
                if (cursor.isNull(_cursorIndexOfIsNew)) {
                    _tmpIsNew = null;
                } else {
                    _tmpIsNew = cursor.getInt(_cursorIndexOfIsNew);
                }
                final Integer _tmpIsFrom;
                if (cursor.isNull(_cursorIndexOfIsFrom)) {
                    _tmpIsFrom = null;
                } else {
                    _tmpIsFrom = cursor.getInt(_cursorIndexOfIsFrom);
                }
                final String _tmpUserId;
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
                final String _tmpMarkPoints;
                _tmpMarkPoints = cursor.getString(_cursorIndexOfMarkPoints);
                final String _tmpFailMarkPoints;
                _tmpFailMarkPoints = cursor.getString(_cursorIndexOfFailMarkPoints);
                final String _tmpAddress;
                _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                final long _tmpTranslateSessionId;
                _tmpTranslateSessionId = cursor.getLong(_cursorIndexOfTranslateSessionId);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                final int _tmpWordcount;
                _tmpWordcount = cursor.getInt(_cursorIndexOfWordcount);
                final int _tmpOffline;
                _tmpOffline = cursor.getInt(_cursorIndexOfOffline);
                final int _tmpSmoothFlag;
                _tmpSmoothFlag = cursor.getInt(_cursorIndexOfSmoothFlag);
                final int _tmpIsSmoothed;
                _tmpIsSmoothed = cursor.getInt(_cursorIndexOfIsSmoothed);
                final RecordType _tmpRecordType;
                final String _tmp_5;
                _tmp_5 = cursor.getString(_cursorIndexOfRecordType);
                _tmpRecordType = converters.toRecordType(_tmp_5);
                final String _tmpLanguage;
                _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
                final long _tmpExpiredTime;
                _tmpExpiredTime = cursor.getLong(_cursorIndexOfExpiredTime);
                final StorageStatus _tmpStorageStatus;
                final String _tmp_6;
                _tmp_6 = cursor.getString(_cursorIndexOfStorageStatus);
                _tmpStorageStatus = converters.toStorageStatus(_tmp_6);
                final TransferStatus _tmpTransferStatus;
                final String _tmp_7;
                _tmp_7 = cursor.getString(_cursorIndexOfTransferStatus);
                _tmpTransferStatus = converters.toTransferStatus(_tmp_7);
                final CloudSyncStatus _tmpCloudSyncStatus;
                final String _tmp_8;
                _tmp_8 = cursor.getString(_cursorIndexOfCloudSyncStatus);
                _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_8);
                final int _tmpLocalStatus;
                _tmpLocalStatus = cursor.getInt(_cursorIndexOfLocalStatus);
                final int _tmpIsCheckComplete;
                _tmpIsCheckComplete = cursor.getInt(_cursorIndexOfIsCheckComplete);
                final String _tmpLabels;
                _tmpLabels = cursor.getString(_cursorIndexOfLabels);
                final int _tmpDenoiseSwitch;
                _tmpDenoiseSwitch = cursor.getInt(_cursorIndexOfDenoiseSwitch);
                final DenoiseStatus _tmpDenoiseState;
                final String _tmp_9;
                _tmp_9 = cursor.getString(_cursorIndexOfDenoiseState);
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_9);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_10;
                _tmp_10 = cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_10);
                final int _tmpIsDamage;
                _tmpIsDamage = cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_11;
                _tmp_11 = cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_11);
                final int _tmpFileDuration;
                _tmpFileDuration = cursor.getInt(_cursorIndexOfFileDuration);
                final int _tmpTransferTextStatus;
                _tmpTransferTextStatus = cursor.getInt(_cursorIndexOfTransferTextStatus);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = cursor.getString(_cursorIndexOfId);
                _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, _tmpText, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpLocalStatus, _tmpIsCheckComplete, _tmpLabels, _tmpDenoiseSwitch, _tmpDenoiseState, _tmpDenoiseKey, _tmpSmartPlaySwitch, _tmpThumbnail, _tmpIsDamage, _tmpSpeed, _tmpTransErrorCode, _tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. Both happen in
            // finally, so an exception while mapping still frees them. Unlike the LiveData query,
            // this statement serves a single run and can be released at once.
            cursor.close();
            _statement.release();
        }
    }
}
