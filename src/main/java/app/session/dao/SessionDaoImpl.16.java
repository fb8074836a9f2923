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
 * Session DAO. The query shown reads every persisted Session column and wraps the result in
 * LiveData, so observers receive a new list whenever the Session table changes.
 */
public class SessionDaoImpl implements SessionDao {
    public final e.a.c.b.c __insertionAdapterOfSession;
    public final e.a.c.b.b __deletionAdapterOfSession;
    public final SessionConverters converters = new SessionConverters();
    public final e.a.c.b.j_2 __preparedStmtOfDeleteSessionById;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateRemoteId;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateType;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateLabels;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateSmartPlaySwitch;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateTitle;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateDenoiseSwitch;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateSessionCloudSyncStatus;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateSessionRemoteId;
    @Override
    public LiveData<List<Session>> getSessionListUseLimitOrderByUpdateTime(final String userId,
            final int limit) {
        // Only sessions whose syncStatus is Recording, Synchronized or Finish are returned, newest
        // updatedAt first. The column names here must match the getColumnIndexOrThrow lookups
        // below exactly, or the lookup throws. A limit of 0 gives an empty list, and in SQLite a
        // negative limit means no upper bound.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY updatedAt DESC limit ?";
        // The 2 must equal the number of ? placeholders in the SQL above.
        final e.a.c.b.i_2 _statement = e.a.c.b.i_2.b(_sql, 2);
        // Argument indexes are 1-based and follow the placeholder order: userId is first, limit is
        // second.
        int _argIndex = 1;
        // A null userId takes the one-argument branch, but in SQL "userId = NULL" is never true,
        // so a null userId always yields an empty list rather than sessions with no user.
        if (userId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.a(_argIndex, limit);
        // a() below builds the list from a fresh query each time it runs; b() returns the LiveData
        // that callers observe.
        return new e.a.b.b<List<Session>>() {
            public e.a.c.b.d.c queryObserver;

            // a() may run many times against the same bound statement, so it is kept for the life
            // of this object; finalize is the only place _statement.b() is called.
            @Override
            public void finalize() {
                _statement.b();
            }

            @Override
            public List<Session> a() {
                // The observer is created and registered only on the first run. Later runs of a()
                // reuse it, so repeated re-queries never stack up duplicate observers.
                if (queryObserver == null) {
                    // re-run the query whenever the Session table changes
                    queryObserver = new e.a.c.b.d.c("Session") {
                        @Override
                        public void a(@NonNull Set<String> tables) {
                            c();
                        }
                    };
                    SessionDaoImpl.getDatabase(SessionDaoImpl.this).f().b(queryObserver);
                }
                // The cursor is closed in the finally block, so it is released even when a column
                // lookup or a conversion below throws.
                final Cursor _cursor = SessionDaoImpl.getDatabase(SessionDaoImpl.this).a(_statement);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the name is
                    // absent from the result set, so renaming a column in the SELECT without
                    // updating it here fails on every run.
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
                    // This transfer_text_status column goes into _tmpTransferStatus2, an int,
                    // while transferStatus above is converted to a TransferStatus2 in
                    // _tmpTransferStatus; the two are easy to swap.
                    final int _cursorIndexOfTransferStatus2 = _cursor.getColumnIndexOrThrow("transfer_text_status");
                    final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    // The list is sized from the row count. With no matching rows it is empty,
                    // never null.
                    final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
                    // Rows are added in cursor order, so the list keeps the updatedAt-descending
                    // order and the limit set by the query.
                    while(_cursor.moveToNext()) {
                        final Session _item;
                        final String _tmpDeviceId;
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        final long _tmpRemoteId;
                        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                        final String _tmpSn;
                        _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        final SessionType _tmpType;
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfType);
                        // Enum-like columns are stored as text and mapped back through
                        // SessionConverters. All of them share the single converters instance held
                        // by the DAO.
                        _tmpType = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSessionType(_tmp_11);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSummary;
                        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final SyncStatus _tmpSyncStatus;
                        final String _tmp_12;
                        _tmp_12 = _cursor.getString(_cursorIndexOfSyncStatus);
                        _tmpSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSyncStatus(_tmp_12);
                        final FrontStatus _tmpFrontStatus;
                        final String _tmp_13;
                        _tmp_13 = _cursor.getString(_cursorIndexOfFrontStatus);
                        _tmpFrontStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toFrontStatus(_tmp_13);
                        final RecognizeStatus _tmpRecognizeStatus;
                        final String _tmp_14;
                        _tmp_14 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                        _tmpRecognizeStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecognizeStatus(_tmp_14);
                        final int _tmpRecognizing;
                        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                        final Integer _tmpDuration;
                        // Only duration, isNew and isFrom are checked with isNull and can come
                        // back as null. The other numeric columns are read straight into
                        // primitives, so a stored NULL there is not told apart from a number.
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
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfRecordType);
                        _tmpRecordType = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecordType(_tmp_15);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        final long _tmpExpiredTime;
                        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        final StorageStatus _tmpStorageStatus;
                        final String _tmp_16;
                        _tmp_16 = _cursor.getString(_cursorIndexOfStorageStatus);
                        _tmpStorageStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStorageStatus(_tmp_16);
                        final TransferStatus2 _tmpTransferStatus;
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfTransferStatus);
                        _tmpTransferStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toTransferStatus(_tmp_17);
                        final CloudSyncStatus _tmpCloudSyncStatus;
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                        _tmpCloudSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toCloudSyncStatus(_tmp_18);
                        final int _tmpLocalStatus;
                        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                        final int _tmpIsCheckComplete;
                        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
                        final String _tmpLabels;
                        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
                        final int _tmpDenoiseSwitch;
                        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
                        final DenoiseStatus _tmpDenoiseState;
                        final String _tmp_19;
                        _tmp_19 = _cursor.getString(_cursorIndexOfDenoiseState);
                        _tmpDenoiseState = SessionDaoImpl.getConverters(SessionDaoImpl.this).toDenoiseStatus(_tmp_19);
                        final String _tmpDenoiseKey;
                        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                        final int _tmpSmartPlaySwitch;
                        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                        final List<String> _tmpThumbnail;
                        final String _tmp_20;
                        _tmp_20 = _cursor.getString(_cursorIndexOfThumbnail);
                        // The thumbnail column holds a single string that the converter turns into
                        // a List<String>.
                        _tmpThumbnail = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStringList(_tmp_20);
                        final int _tmpIsDamage;
                        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                        final ErrorCode _tmpTransErrorCode;
                        final String _tmp_21;
                        _tmp_21 = _cursor.getString(_cursorIndexOfTransErrorCode);
                        _tmpTransErrorCode = SessionDaoImpl.getConverters(SessionDaoImpl.this).toErrorCode(_tmp_21);
                        final int _tmpFileDuration;
                        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                        final int _tmpTransferStatus2;
                        _tmpTransferStatus2 = _cursor.getInt(_cursorIndexOfTransferStatus2);
                        final int _tmpTransAccelerateStatus;
                        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                        final String _tmpId;
                        // id is read as a String and is the last column in the SELECT list.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        // The twelfth constructor argument is always passed as null because no
                        // selected column supplies it; every other argument must stay in the
                        // Session constructor's order, so adding a column means inserting its
                        // value at the matching position here.
                        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferStatus2,_tmpTransAccelerateStatus,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }.b();
    }
}
