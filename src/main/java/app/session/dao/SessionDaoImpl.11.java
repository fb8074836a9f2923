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
 * Room data access for Session rows. Each query selects the full column list and maps every
 * column, by name, to one Session constructor argument.
 */
public class SessionDaoImpl implements SessionDao {
    /**
     * One converter instance is shared by every query of this DAO. It maps the string columns to
     * and from their enum and list types.
     */
    public final SessionConverters __SessionConverters = new SessionConverters();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapter;
    public final EntityDeletionOrUpdateAdapter __deletionOrUpdateAdapter;
    public final SharedSQLiteStatement __firstSharedStatement;
    public final SharedSQLiteStatement __secondSharedStatement;
    public final SharedSQLiteStatement __thirdSharedStatement;
    public final SharedSQLiteStatement __fourthSharedStatement;
    public final SharedSQLiteStatement __fifthSharedStatement;
    public final SharedSQLiteStatement __sixthSharedStatement;
    public final SharedSQLiteStatement __seventhSharedStatement;
    public final SharedSQLiteStatement __eighthSharedStatement;
    public final SharedSQLiteStatement __ninthSharedStatement;
    public final SharedSQLiteStatement __tenthSharedStatement;

    /**
     * Returns a LiveData list of one user's Session rows whose type is one of types, excluding
     * rows marked 'Delete' or 'Remove'. The SQL is built at call time because the IN list length
     * depends on types.length. Arguments are bound once here and reused for every refresh, so
     * later changes to the types array do not affect an existing LiveData.
     */
    @Override
    public LiveData<List<Session>> getLiveAllByTypes(String userId, final SessionType[] types) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id");
        _stringBuilder.append(" FROM Session WHERE type IN (");
        final int _inputSize = types.length;
        // One placeholder is added per element of types. For example, three types give "type IN
        // (?,?,?)". An empty array gives an empty IN list, which SQLite accepts and which matches
        // no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The status literals must equal the strings the converter stores in syncStatus. Rows with
        // a NULL syncStatus also fail "!=" and are left out, not included.
        _stringBuilder.append(") AND syncStatus != 'Delete' AND syncStatus !='Remove' AND userId = ");
        _stringBuilder.append("?");
        // Results come largest remoteId first. Rows with equal remoteId have no defined order
        // among themselves.
        _stringBuilder.append(" ORDER BY remoteId DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is one per type plus one for userId. With three types that is 4, and
        // userId is bound at index 4.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Types are bound at indexes 1 through types.length, in array order. Their order matches
        // the placeholders appended above.
        for (SessionType _item : types) {
            final String _tmp = __SessionConverters.fromSessionType(_item);
            // A type that the converter turns into null is bound as NULL. In SQL, "type IN (...,
            // NULL)" never matches on that entry, so such a type contributes no rows.
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // SQL "userId = NULL" is never true. A null userId therefore binds without error but makes
        // the query return an empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Re-runs the query whenever the Session table is invalidated.
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer queryObserver;

            // The bound statement is released only when this object is finalized, not after each
            // query. Every recompute after an invalidation runs this same statement with the same
            // arguments. Releasing it in the finally block below would hand a returned statement
            // to the next recompute.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Session> compute() {
                // The observer is built on the first compute and kept in this field because the
                // tracker is given only a weak reference. Without this strong reference it could
                // be collected, and the list would silently stop refreshing. The null check also
                // keeps later recomputes from registering a second observer.
                if (queryObserver == null) {
                    queryObserver = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any write to the Session table triggers a full re-query. That
                            // includes rows for other users or types. Nothing here checks whether
                            // a changed row matches the filter.
                            invalidate();
                        }
                    };
                    getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(queryObserver);
                }
                final Cursor _cursor = getDatabase(SessionDaoImpl.this).query(_statement);
                try {
                    // Column positions are looked up once per query rather than per row.
                    // getColumnIndexOrThrow throws if a name is missing from the SELECT list.
                    // Renaming a column in the SQL without renaming it here therefore fails on the
                    // first query, not silently.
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
                    // The list is presized to the row count so the loop below does not grow it. An
                    // empty cursor yields an empty list, never null.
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
                        // Enum-like columns are stored as strings and turned back into their types
                        // by the converter, one string column at a time.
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
                        // Only duration, isNew and isFrom are tested with isNull first, so only
                        // these three can come back as null in a Session. Every other numeric
                        // column is read directly into a primitive.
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
                        // thumbnail is a single string column that the converter turns into a list
                        // of strings.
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
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        // Constructor arguments are positional, so their order must follow the
                        // Session constructor exactly. The twelfth argument is always null because
                        // no selected column feeds it. The same call appears in
                        // getLiveAllInternal, and the two must change together.
                        _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, null, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpLocalStatus, _tmpIsCheckComplete, _tmpLabels, _tmpDenoiseSwitch, _tmpDenoiseState, _tmpDenoiseKey, _tmpSmartPlaySwitch, _tmpThumbnail, _tmpIsDamage, _tmpSpeed, _tmpTransErrorCode, _tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a converter or constructor
                    // throws partway through the rows. The statement stays open for the next
                    // recompute.
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Despite its name, this returns a plain list, not a LiveData. It queries once on the calling
     * thread and does not react to later table changes.
     */
    @Override
    public List<Session> getLiveAllInternal(String userId) {
        // Unlike getLiveAllByTypes, this keeps only three named statuses instead of excluding two,
        // and it does not filter by type. Rows with any other or a NULL syncStatus are left out.
        // Results come largest remoteId first.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY remoteId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId makes "userId = ?" compare against NULL, which is never true, so the
        // result is then an empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }

        // This reads through __db directly, while the LiveData query above reaches the database
        // through getDatabase. Both run the same column list.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved once per query. A name missing from the SELECT list
            // throws here before any row is read.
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
            // The list is presized to the row count. With no matching rows it is empty, never
            // null.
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

                _tmpType = __SessionConverters.toSessionType(_tmp);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final SyncStatus _tmpSyncStatus;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);

                _tmpSyncStatus = __SessionConverters.toSyncStatus(_tmp_1);
                final FrontStatus _tmpFrontStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);

                _tmpFrontStatus = __SessionConverters.toFrontStatus(_tmp_2);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);

                _tmpRecognizeStatus = __SessionConverters.toRecognizeStatus(_tmp_3);
                final int _tmpRecognizing;
                _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                final Integer _tmpDuration;
                // As in the LiveData query, only duration, isNew and isFrom keep a NULL as null.
                // Other numeric columns are read into primitives.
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

                _tmpRecordType = __SessionConverters.toRecordType(_tmp_4);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpExpiredTime;
                _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                final StorageStatus _tmpStorageStatus;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);

                _tmpStorageStatus = __SessionConverters.toStorageStatus(_tmp_5);
                final TransferStatus2 _tmpTransferStatus;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);

                _tmpTransferStatus = __SessionConverters.toTransferStatus(_tmp_6);
                final CloudSyncStatus _tmpCloudSyncStatus;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);

                _tmpCloudSyncStatus = __SessionConverters.toCloudSyncStatus(_tmp_7);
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

                _tmpDenoiseState = __SessionConverters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);

                _tmpThumbnail = __SessionConverters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);

                _tmpTransErrorCode = __SessionConverters.toErrorCode(_tmp_10);
                final int _tmpFileDuration;
                _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                final int _tmpTransferTextStatus;
                _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // This argument list must stay in step with the one in getLiveAllByTypes and with
                // the Session constructor. The twelfth argument is always null.
                _item = new Session(_tmpDeviceId, _tmpRemoteId, _tmpSn, _tmpType, _tmpTitle, _tmpSummary, _tmpTimestamp, _tmpSyncStatus, _tmpFrontStatus, _tmpRecognizeStatus, _tmpRecognizing, null, _tmpDuration, _tmpLength, _tmpRecognizeTime, _tmpPartResult, _tmpIsNew, _tmpIsFrom, _tmpUserId, _tmpMarkPoints, _tmpFailMarkPoints, _tmpAddress, _tmpTranslateSessionId, _tmpUpdatedAt, _tmpWordcount, _tmpOffline, _tmpSmoothFlag, _tmpIsSmoothed, _tmpRecordType, _tmpLanguage, _tmpExpiredTime, _tmpStorageStatus, _tmpTransferStatus, _tmpCloudSyncStatus, _tmpLocalStatus, _tmpIsCheckComplete, _tmpLabels, _tmpDenoiseSwitch, _tmpDenoiseState, _tmpDenoiseKey, _tmpSmartPlaySwitch, _tmpThumbnail, _tmpIsDamage, _tmpSpeed, _tmpTransErrorCode, _tmpFileDuration, _tmpTransferTextStatus, _tmpTransAccelerateStatus, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen even if
            // mapping a row throws. This statement is used once, so unlike the LiveData case it
            // can go back right away.
            _cursor.close();
            _statement.release();
        }
    }
}
