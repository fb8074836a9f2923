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
 * Room DAO for the Session table. Each query maps every selected column into a new Session and
 * converts the text columns into their enum or list types through SessionConverters. The unchecked
 * warnings come from the raw-typed adapter fields.
 */
@SuppressWarnings("unchecked")
public class SessionDaoImpl implements SessionDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfSession;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfSession;

    /**
     * A single converter instance is shared by every query in this DAO. It turns stored text into
     * the enum, ErrorCode and List<String> fields of Session.
     */
    public final SessionConverters __converters = new SessionConverters();

    public final SharedSQLiteStatement __preparedStmtOfUpdateSession;

    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public final SharedSQLiteStatement __preparedStmtOfGetSessionCount;

    public final SharedSQLiteStatement __preparedStmtOfInsert;

    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    public final SharedSQLiteStatement __preparedStmtOfDelete_1;

    public final SharedSQLiteStatement __preparedStmtOfClearAll_1;

    /**
     * Observable list of a user's 'Shorthand' sessions that are transferred or transferring and
     * whose sync status is Synchronized or Finish. The list is re-queried whenever the Session
     * table changes.
     */
    @Override
    public LiveData<List<Session>> getAllTransferredLiveData(String userId) {
        // The filter compares the stored text of transferStatus, syncStatus and type against fixed
        // literals. These literals must match exactly the text kept in those columns, or rows
        // silently drop out of the result. Both 'Transferred' and 'Transferring' rows are included
        // here. Rows come out by remoteId, highest first.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (transferStatus =='Transferred' OR transferStatus =='Transferring') AND (syncStatus =='Synchronized' OR syncStatus =='Finish' )AND userId = ? AND type = 'Shorthand' ORDER BY remoteId DESC";
        // The 1 is the number of "?" placeholders in the SQL. It must change whenever a
        // placeholder is added or removed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId is bound as SQL NULL. "userId = NULL" never evaluates to true in SQL, so a
        // null argument yields an empty list rather than the sessions whose userId is null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }

        // compute runs on a background executor, not the caller's thread. Callers get the LiveData
        // back at once, and its value arrives asynchronously, again after every invalidation.
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer queryObserver;

            @Override
            public void finalize() {
                // The pooled statement is bound once and reused by every recompute, so it cannot
                // go back to the pool after the first query. It is released only when this object
                // is finalized, meaning it stays held for as long as the LiveData is reachable.
                _statement.release();
            }

            @Override
            public List<Session> compute() {
                // Re-run the query whenever the Session table changes
                if (queryObserver == null) {
                    queryObserver = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any write to the Session table marks the data stale and makes
                            // ComputableLiveData run compute again. The whole list is re-read; it
                            // is not patched in place.
                            invalidate();
                        }
                    };
                    // The tracker holds this observer weakly, so registering it does not keep the
                    // LiveData alive. The queryObserver field is the strong reference, so
                    // notifications keep arriving only while this ComputableLiveData is reachable.
                    // Registration happens on the first compute, not at construction, so nothing
                    // is registered until the LiveData is first computed.
                    getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(queryObserver);
                }
                // The same bound statement is executed again on each recompute. Only the cursor is
                // new each time.
                final Cursor _cursor = getDatabase(SessionDaoImpl.this).query(_statement);
                try {
                    // Each index is looked up by name once, before the loop. This makes the order
                    // of the SELECT list irrelevant, but the names must match the table: a renamed
                    // or missing column throws IllegalArgumentException on the first compute,
                    // before any row is read.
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
                    // The list is presized to the row count. With no matching rows the loop does
                    // not run, and an empty list is returned, never null.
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
                        // duration, isNew and isFrom are read as Integer. getInt has no way to
                        // report SQL NULL, so the isNull check is what keeps a stored NULL
                        // distinct from 0.
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        // Plain int, long and float columns have no isNull check, so a NULL stored
                        // in any of them comes back as whatever the cursor returns for NULL. It
                        // cannot be told apart from a real value.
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
                        final TransferStatus _tmpTransferStatus;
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
                        // thumbnail is stored as a single text column and expanded into a list
                        // here. Its format is whatever toStringList reads.
                        _tmpThumbnail = getConverters(SessionDaoImpl.this).toStringList(_tmp_9);
                        final int _tmpIsDamage;
                        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                        final float _tmpSpeed;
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
                        // id is the last selected column and is read as text, not as an integer.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        // The arguments follow the Session constructor's parameter order, not the
                        // cursor's. There are 48 selected columns but 49 arguments: the 12th
                        // argument is the literal null, so that field is never read from the table
                        // and is always null in the returned objects. Adding a column means
                        // inserting it at the matching constructor position.
                        _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, null, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch, _tmpDenoiseState, _tmpDenoiseKey,_tmpSmartPlaySwitch, _tmpThumbnail,_tmpIsDamage,_tmpSpeed, _tmpTransErrorCode,_tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay open for later
                    // recomputes and is released in finalize.
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * One-shot list of a user's 'Shorthand' sessions that are still transferring and whose sync
     * status is Synchronized or Finish. Nothing observes later changes, so callers must query
     * again to see updates.
     */
    @Override
    public List<Session> getAllTransferringData(String userId) {
        // Unlike the LiveData query above, this one keeps only 'Transferring' rows. The
        // sync-status, user and type filters and the ordering are the same.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (transferStatus =='Transferring') AND (syncStatus =='Synchronized' OR syncStatus =='Finish' )AND userId = ? AND type = 'Shorthand' ORDER BY remoteId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }

        // This runs synchronously on the calling thread. Room's query rejects main-thread calls
        // unless the database was built to allow them.
        final Cursor _cursor = __db.query(_statement);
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
                _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, null, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch, _tmpDenoiseState, _tmpDenoiseKey,_tmpSmartPlaySwitch, _tmpThumbnail,_tmpIsDamage,_tmpSpeed, _tmpTransErrorCode,_tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both happen
            // even when mapping a row throws. The statement must not be used after release,
            // because the pool may hand it to another query.
            _cursor.close();
            _statement.release();
        }
    }

}
