package app.session.dao;

import android.arch.lifecycle.LiveData;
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
 * Data access for the Session table. Every query here binds the caller's userId as its one
 * argument and sorts by remoteId descending, so the highest remoteId comes first.
 */
public class SessionDaoImpl implements SessionDao {
    public final e.a.c.b.f_2 __db;

    public final e.a.c.b.c __insertionAdapterOfSession;

    public final e.a.c.b.b __updateAdapterOfSession;

    public final e.a.c.b.j_2 __preparedStmtOfUpdater;

    public final e.a.c.b.j_2 __preparedStmtOfClearStatement;

    public final e.a.c.b.j_2 __preparedStmtOfCountStatement;

    public final e.a.c.b.j_2 __preparedStmtOfInsertAdapter;

    public final e.a.c.b.j_2 __preparedStmtOfUpdateAdapter;

    public final e.a.c.b.j_2 __preparedStmtOfDeleteAdapter;

    public final e.a.c.b.j_2 __preparedStmtOfSeventhStatement;

    public final e.a.c.b.j_2 __preparedStmtOfEighthStatement;

    public final e.a.c.b.j_2 __preparedStmtOfNinthStatement;

    /**
     * Returns the labels column of every row for this user, one entry per row in
     * remoteId-descending order. Duplicate labels are kept. If nothing matches, the list is empty,
     * not null.
     */
    @Override
    public List<String> getAllSessionLabel(String id) {
        final String _sql = "SELECT labels FROM Session WHERE userId = ?  ORDER BY remoteId DESC";
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 1);
        // SQLite parameters are numbered from 1, not 0.
        int _argIndex = 1;
        // A null id is bound through the one-argument form rather than as a string. In SQL,
        // "userId = NULL" is never true, so a null id returns no rows, not the rows whose userId
        // is NULL.
        if (id == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, id);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            // The list is sized to the row count up front. An empty cursor gives an empty list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Index 0 is safe because the query selects only the labels column.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * This field is declared between methods but is set when the DAO is constructed, before any
     * query method can run.
     */
    public final SessionConverters __sessionConverters = new SessionConverters();

    @Override
    public LiveData<List<Session>> getAllSynchronized(String id) {
        // The WHERE clauses compare syncStatus, transferStatus and type with literal text such as
        // 'Synchronized'. These columns must therefore hold that plain text, and renaming a value
        // in the converters would silently drop rows from these queries. In SQLite, "==" means the
        // same as "=".
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE syncStatus =='Synchronized' AND userId = ? ORDER BY remoteId DESC";
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, id);
        }
        // Rows are read only inside a() of this anonymous object. The userId bound above stays
        // fixed for the life of the returned LiveData, so watching another user takes a new call.
        return new e.a.b.b<List<Session>>() {
            public e.a.c.b.d.c queryObserver;

            @Override
            public void finalize() {
                _statement.b();
            }

            @Override
            public List<Session> a() {
                // queryObserver is created and handed to __db.f().b only on the first run of a().
                // Later runs reuse it rather than building another one. It watches the "Session"
                // table, and a change there calls c().
                if (queryObserver == null) {
                    queryObserver = new e.a.c.b.d.c("Session") {
                        @Override
                        public void a(@NonNull Set<String> tables) {
                            c();
                        }
                    };
                    __db.f().b(queryObserver);
                }
                // Only the cursor is closed after each run. _statement was built once in
                // getAllSynchronized and every run of a() reuses it, so its b() is left to
                // finalize rather than a finally block.
                final Cursor _cursor = __db.a(_statement);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing
                    // from the select list. Every name looked up here must stay in the SELECT
                    // above. The indexes are looked up once per query, not once per row.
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
                    // One Session per row, in the cursor's order, so the remoteId-descending sort
                    // carries through to the list.
                    final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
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
                        // Text columns holding enum-like values go through __sessionConverters.
                        // Each stored string is turned into its type by the converter for that
                        // column.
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
                        // duration, isNew and isFrom are read into Integer after an isNull check,
                        // so a NULL column reaches Session as null rather than as a number. Other
                        // numeric columns are read straight into primitives, so NULL is not kept
                        // for them.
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
                        _tmpRecordType = __sessionConverters.toRecordType(_tmp_4);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        final long _tmpExpiredTime;
                        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        final StorageStatus _tmpStorageStatus;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
                        _tmpStorageStatus = __sessionConverters.toStorageStatus(_tmp_5);
                        final TransferStatus2 _tmpTransferStatus;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
                        _tmpTransferStatus = __sessionConverters.toTransferStatus(_tmp_6);
                        final CloudSyncStatus _tmpCloudSyncStatus;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                        _tmpCloudSyncStatus = __sessionConverters.toCloudSyncStatus(_tmp_7);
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
                        _tmpDenoiseState = __sessionConverters.toDenoiseStatus(_tmp_8);
                        final String _tmpDenoiseKey;
                        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                        final int _tmpSmartPlaySwitch;
                        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                        final List<String> _tmpThumbnail;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                        // thumbnail is one text column, and toStringList turns it into a list.
                        _tmpThumbnail = __sessionConverters.toStringList(_tmp_9);
                        final int _tmpIsDamage;
                        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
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
                        // Session is built from positional arguments, so this order must match the
                        // constructor exactly. Many neighbours share a type (for example
                        // wordcount, offline, smoothFlag and isSmoothed are all int), so swapping
                        // two of them still compiles but silently stores values in the wrong
                        // fields. The twelfth argument is a literal null because no column is
                        // selected for it.
                        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }.b();
    }

    /**
     * Returns this user's 'Shorthand' sessions that are transferred or transferring and whose sync
     * status is 'Synchronized' or 'Finish'. The read is one-shot: the list is not updated when the
     * table changes later.
     */
    @Override
    public List<Session> getAllTransferredData(String id) {
        // AND binds tighter than OR in SQL, so the parentheses are needed. Without them, any row
        // with transferStatus 'Transferred' would match whatever its user, sync status or type.
        // With them, a row needs one of the two transfer states, one of the two sync states, this
        // userId and type 'Shorthand'.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (transferStatus =='Transferred' OR transferStatus =='Transferring') AND (syncStatus =='Synchronized' OR syncStatus =='Finish' )AND userId = ? AND type = 'Shorthand' ORDER BY remoteId DESC";
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, id);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            // Same rule as in getAllSynchronized: each name here must appear in the SELECT, or the
            // lookup throws before any row is read.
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
            while(_cursor.moveToNext()) {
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
                _tmpRecordType = __sessionConverters.toRecordType(_tmp_4);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpExpiredTime;
                _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                final StorageStatus _tmpStorageStatus;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
                _tmpStorageStatus = __sessionConverters.toStorageStatus(_tmp_5);
                final TransferStatus2 _tmpTransferStatus;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
                _tmpTransferStatus = __sessionConverters.toTransferStatus(_tmp_6);
                final CloudSyncStatus _tmpCloudSyncStatus;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                _tmpCloudSyncStatus = __sessionConverters.toCloudSyncStatus(_tmp_7);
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
                _tmpDenoiseState = __sessionConverters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = __sessionConverters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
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
                // Same positional constructor call as in getAllSynchronized. Any change to the
                // argument order or the select list must be made in both places, or the two
                // queries will build Sessions differently.
                _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

}
