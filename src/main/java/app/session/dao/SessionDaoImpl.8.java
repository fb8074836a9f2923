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

import com.evrovan.dictation.database.room.CloudSyncStatus;
import com.evrovan.dictation.database.room.DenoiseStatus;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;

import app.model.ErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads Session rows for one user and maps every selected column into the Session constructor.
 * Each query's SELECT list, its getColumnIndexOrThrow lookups and the constructor's argument order
 * must change together.
 */
public class SessionDaoImpl implements SessionDao {

    /**
     * Turns the stored strings into enum, ErrorCode and list values; one instance serves every row
     * of every query.
     */
    public final SessionConverters converters = new SessionConverters();

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Session> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<Session> deleteAdapter;

    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement denoiseStatusUpdater;
    public final SharedSQLiteStatement sessionUpdater;
    public final SharedSQLiteStatement countStatement;
    public final SharedSQLiteStatement transferStatusUpdater;
    public final SharedSQLiteStatement syncStatusUpdater;
    public final SharedSQLiteStatement cloudSyncStatusUpdater;
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Returns a LiveData list of Shorthand sessions for the user that are synchronized but not in
     * an upload, transfer, Member or Temp state, newest remoteId first. The list is recomputed
     * whenever the Session table changes.
     */
    @Override
    public LiveData<List<Session>> getAllUnCloudSynched(String userId) {
        // Every != test on a status column also drops rows where that column is NULL, because NULL
        // != 'x' is NULL in SQL rather than true. Rows whose deviceId equals the '0000' literal
        // are left out, and syncStatus may be either 'Synchronized' or 'Finish'.
        final String _sql = "SELECT " +
                "deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId," +
                "markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus," +
                "localStatus,isCheckComplete,labels," +
                "denoiseSwitch," +
                "denoiseState," +
                "denoiseKey," +
                "smartPlaySwitch," +
                "thumbnail," +
                "isDamage," +
                "speed," +
                "transErrorCode," +
                "fileDuration," +
                "transfer_text_status," +
                "trans_accelerate_status," +
                "id FROM Session WHERE (storageStatus !='Member' AND storageStatus !='Temp' AND cloudSyncStatus != 'Uploading' AND transferStatus !='Transferring') AND " +
                "(syncStatus == 'Synchronized' OR syncStatus == 'Finish') AND deviceId != '0000' AND type = 'Shorthand' AND userId = ? ORDER BY remoteId DESC";
        // The argument count of 1 matches the single ? placeholder; adding a placeholder means
        // raising it and binding the new index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId is bound as SQL NULL, and userId = NULL is never true, so the result is
        // then an empty list rather than every user's rows.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // compute runs when the LiveData first becomes active and again after each invalidate(),
        // so it must tolerate being called many times.
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer _observer;

            @Override
            public List<Session> compute() {
                // The observer is created and registered only on the first compute; later
                // recomputes reuse it, so repeated invalidations never stack up extra observers.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any write to the Session table triggers a full requery, including
                            // writes to other users' rows or to rows the WHERE clause excludes.
                            invalidate();
                        }

                    };
                    database.getInvalidationTracker().addObserver(_observer);
                }

                // The same bound statement is queried on every recompute, so it is not released
                // here; release happens in finalize.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column indexes are looked up by name, so the order of the SELECT list does
                    // not matter, but a name missing from it makes getColumnIndexOrThrow throw
                    // IllegalArgumentException. The cursor is still closed by the finally block
                    // when that happens.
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
                    // The localStatus column feeds the value named PlayingStatus; the column name
                    // and the variable name differ on purpose here.
                    final int _cursorIndexOfPlayingStatus = _cursor.getColumnIndexOrThrow("localStatus");
                    final int _cursorIndexOfIsCkeckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");

                    final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
                    final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
                    // denoiseState is read into DenoiseStatus and denoiseKey into the detail
                    // index; keep these pairings when renaming either side.
                    final int _cursorIndexOfDenoiseStatus = _cursor.getColumnIndexOrThrow("denoiseState");
                    final int _cursorIndexOfDenoiseStatusDetail = _cursor.getColumnIndexOrThrow("denoiseKey");
                    final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
                    final int _cursorIndexOfThumbnails = _cursor.getColumnIndexOrThrow("thumbnail");
                    final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
                    final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
                    final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
                    final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
                    final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
                    final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");


                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    // getCount sizes the list up front, so an empty result allocates a
                    // zero-capacity list and the loop body never runs.
                    final List<Session> _result = new ArrayList<>(_cursor.getCount());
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
                        // Plain int, long and float columns are read without a null check, so a
                        // NULL stored there comes back as 0 rather than failing.
                        final int _tmpRecognizing;
                        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);

                        // duration, isNew and isFrom are the only numeric columns kept nullable;
                        // the isNull check is what preserves NULL as null instead of 0.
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

                        final int _tmpPlayingStatus;
                        _tmpPlayingStatus = _cursor.getInt(_cursorIndexOfPlayingStatus);
                        final int _tmpIsCheckComplete;
                        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCkeckComplete);
                        final String _tmpLabels;
                        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);

                        final int _tmpDenoiseSwitch;
                        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
                        final DenoiseStatus _tmpDenoiseStatus;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseStatus);
                        _tmpDenoiseStatus = converters.toDenoiseStatus(_tmp_8);

                        final String _tmpDeNoiseKey;
                        _tmpDeNoiseKey = _cursor.getString(_cursorIndexOfDenoiseStatusDetail);
                        final int _tmpSmartPlaySwitch;
                        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);

                        final String _tmpThumbnails;
                        _tmpThumbnails = _cursor.getString(_cursorIndexOfThumbnails);
                        // The thumbnail column holds one string that the converter splits into the
                        // list passed to Session.
                        List<String> _tempThumbnails = converters.toStringList(_tmpThumbnails);

                        final int _tmpIsDamage;
                        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);

                        final ErrorCode _TransErrorCode;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfTransErrorCode);
                        _TransErrorCode = converters.toErrorCode(_tmp_9);
                        final int _tmpFileDuration;
                        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);

                        final int _tmpTransferTextStatus;
                        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);

                        final int _tmpTransAccelerateStatus;
                        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);


                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        // Arguments are positional and must follow the Session constructor's
                        // parameter order exactly. The twelfth position is always passed null in
                        // this class.
                        _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, null, _tmpDuration, _tmpLength, _tmpRecognizeTime,
                                _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage,
                                _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpPlayingStatus, _tmpIsCheckComplete, _tmpLabels, _tmpDenoiseSwitch, _tmpDenoiseStatus, _tmpDeNoiseKey, _tmpSmartPlaySwitch, _tempThumbnails, _tmpIsDamage, _tmpSpeed,
                                _TransErrorCode, _tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The shared statement is returned to the pool only when this anonymous object is
            // finalized, because every compute call reuses it.
            @Override
            public void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Synchronous variant: queries on the calling thread and returns a snapshot list that does not
     * update. It returns Shorthand sessions for the user that are synchronized and not
     * Transferring, Transferred or Order, newest remoteId first.
     */
    @Override
    public List<Session> getAllUnTransferredData(String userId) {
        // Unlike getAllUnCloudSynched, only 'Synchronized' passes here, not 'Finish'. Rows whose
        // recordType equals the quoted literal are excluded. As above, a NULL transferStatus or
        // recordType also excludes the row, because the != tests yield NULL.
        final String _sql = "SELECT " +
                "deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus," +
                "frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime," +
                "partResult,isNew,isFrom,userId,markPoints,failMarkPoints," +
                "address,translateSessionId,updatedAt,wordcount,offline,smoothFlag," +
                "isSmoothed,recordType,language,expiredTime,storageStatus," +
                "transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels," +
                "denoiseSwitch," +
                "denoiseState," +
                "denoiseKey," +
                "smartPlaySwitch," +
                "thumbnail," +
                "isDamage," +
                "speed," +
                "transErrorCode," +
                "fileDuration," +
                "transfer_text_status," +
                "trans_accelerate_status," +
                "id FROM Session WHERE transferStatus !='Transferring' AND transferStatus !='Transferred'  AND transferStatus!='Order' AND syncStatus == 'Synchronized' AND recordType!= '音乐' AND type = 'Shorthand' AND userId = ? ORDER BY remoteId DESC";
        // One placeholder, one argument; keep the count in step with the ? marks in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds SQL NULL, which matches no row, so the method then returns an empty
        // list.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Blocks the calling thread until the cursor is built; every row is materialized before
        // the method returns.
        final Cursor _cursor = database.query(_statement);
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
            final int _cursorIndexOfPlayingStatus = _cursor.getColumnIndexOrThrow("localStatus");
            final int _cursorIndexOfIsCkeckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
            final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
            final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
            final int _cursorIndexOfDenoiseStatus = _cursor.getColumnIndexOrThrow("denoiseState");
            final int _cursorIndexOfDenoiseStatusDetail = _cursor.getColumnIndexOrThrow("denoiseKey");
            final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
            final int _cursorIndexOfThumbnails = _cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
            final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
            final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
            final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
            final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
            final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // Sized from getCount, so no rows gives an empty, non-null list.
            final List<Session> _result = new ArrayList<>(_cursor.getCount());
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

                // Only duration, isNew and isFrom keep NULL as null; the other numeric columns
                // read a NULL as 0.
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
                final int _tmpPlayingStatus;
                _tmpPlayingStatus = _cursor.getInt(_cursorIndexOfPlayingStatus);
                final int _tmpIsCheckComplete;
                _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCkeckComplete);
                final String _tmpLabels;
                _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
                final int _tmpDenoiseSwitch;
                _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
                final DenoiseStatus _tmpDenoiseStatus;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseStatus);
                _tmpDenoiseStatus = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDeNoiseKey;
                _tmpDeNoiseKey = _cursor.getString(_cursorIndexOfDenoiseStatusDetail);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final String _tmpThumbnails;
                _tmpThumbnails = _cursor.getString(_cursorIndexOfThumbnails);
                // The stored thumbnail string is converted to the List<String> the constructor
                // expects.
                List<String> _tempThumbnails = converters.toStringList(_tmpThumbnails);

                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);

                final ErrorCode _TransErrorCode;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _TransErrorCode = converters.toErrorCode(_tmp_9);
                final int _tmpFileDuration;
                _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);

                final int _tmpTransferTextStatus;
                _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);


                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // Positional constructor call that must match the Session parameter order; the
                // twelfth argument is always null here, as in the LiveData query.
                _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, null, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints,
                        _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpPlayingStatus, _tmpIsCheckComplete,
                        _tmpLabels, _tmpDenoiseSwitch, _tmpDenoiseStatus, _tmpDeNoiseKey, _tmpSmartPlaySwitch, _tempThumbnails, _tmpIsDamage, _tmpSpeed,
                        _TransErrorCode, _tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);

                _result.add(_item);

            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both steps run even if
            // mapping a row throws. After release the statement belongs to the pool again and must
            // not be bound or queried.
            _cursor.close();
            _statement.release();
        }
    }
}
