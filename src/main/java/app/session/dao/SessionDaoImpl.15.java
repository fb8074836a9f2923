package app.session.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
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
 * Room-style DAO for Session rows. Each query binds its arguments, maps every selected column by
 * name and converts stored text into the enum and list types through the shared converters.
 */
public class SessionDaoImpl implements SessionDao {
    public final SessionConverters converters = new SessionConverters();
    public final EntityInsertionAdapter sessionInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter sessionDeletionOrUpdateAdapter;
    public final SharedSQLiteStatement firstSharedStatement;
    public final SharedSQLiteStatement secondSharedStatement;
    public final SharedSQLiteStatement thirdSharedStatement;
    public final SharedSQLiteStatement fourthSharedStatement;
    public final SharedSQLiteStatement fifthSharedStatement;
    public final SharedSQLiteStatement sixthSharedStatement;
    public final SharedSQLiteStatement seventhSharedStatement;
    public final SharedSQLiteStatement eighthSharedStatement;
    public final SharedSQLiteStatement ninthSharedStatement;

    @Override
    public LiveData<List<Session>> getSessionListUseLimitOrderByCreateTime(String userId, int limit) {
        // This returns only this user's sessions whose syncStatus is Recording, Synchronized or
        // Finish, highest remoteId first, capped at limit. The second argument tells the query to
        // expect two bind slots.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY remoteId DESC limit ?",
                2);
        // A null userId is bound as NULL. In SQL, "userId = NULL" is never true, so a null user
        // always yields an empty list, not every user's sessions.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        // In SQLite a negative LIMIT means no upper bound, so passing -1 returns every matching
        // row. A limit of 0 returns none.
        statement.bindLong(2, limit);
        // The same bound statement is reused for every recompute. Changing the arguments means
        // building a new LiveData.
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer observer;

            // The pooled query can only go back to the pool once this LiveData is unreachable,
            // because each compute() runs it again.
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<Session> compute() {
                // Re-run the query whenever the Session table changes
                if (observer == null) {
                    // The observer is registered lazily, on the first compute, and only once. It
                    // watches just the Session table, so writes to other tables do not trigger a
                    // reload.
                    observer = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> set) {
                            // This marks the data stale. The list is recomputed and re-emitted
                            // while the LiveData has active observers.
                            invalidate();
                        }
                    };
                    // The tracker holds this observer only weakly. The observer field keeps it
                    // alive for as long as this LiveData exists, so clearing the field would
                    // silently stop updates.
                    SessionDaoImpl.getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(observer);
                }
                Cursor cursor = SessionDaoImpl.getDatabase(SessionDaoImpl.this).query(statement);
                List<Session> list;
                try {
                    // Columns are resolved by name, so reordering the SELECT list is harmless.
                    // Removing or renaming a column makes this throw IllegalArgumentException and
                    // no list is emitted.
                    int deviceIdIndex = cursor.getColumnIndexOrThrow("deviceId");
                    int remoteIdIndex = cursor.getColumnIndexOrThrow("remoteId");
                    int snIndex = cursor.getColumnIndexOrThrow("sn");
                    int typeIndex = cursor.getColumnIndexOrThrow("type");
                    int titleIndex = cursor.getColumnIndexOrThrow("title");
                    int summaryIndex = cursor.getColumnIndexOrThrow("summary");
                    int timestampIndex = cursor.getColumnIndexOrThrow("timestamp");
                    int syncStatusIndex = cursor.getColumnIndexOrThrow("syncStatus");
                    int frontStatusIndex = cursor.getColumnIndexOrThrow("frontStatus");
                    int recognizeStatusIndex = cursor.getColumnIndexOrThrow("recognizeStatus");
                    int recognizingIndex = cursor.getColumnIndexOrThrow("recognizing");
                    int durationIndex = cursor.getColumnIndexOrThrow("duration");
                    int lengthIndex = cursor.getColumnIndexOrThrow("length");
                    int recognizeTimeIndex = cursor.getColumnIndexOrThrow("recognizeTime");
                    int partResultIndex = cursor.getColumnIndexOrThrow("partResult");
                    int isNewIndex = cursor.getColumnIndexOrThrow("isNew");
                    int isFromIndex = cursor.getColumnIndexOrThrow("isFrom");
                    int userIdIndex = cursor.getColumnIndexOrThrow("userId");
                    int markPointsIndex = cursor.getColumnIndexOrThrow("markPoints");
                    int failMarkPointsIndex = cursor.getColumnIndexOrThrow("failMarkPoints");
                    int addressIndex = cursor.getColumnIndexOrThrow("address");
                    int translateSessionIdIndex = cursor.getColumnIndexOrThrow("translateSessionId");
                    int updatedAtIndex = cursor.getColumnIndexOrThrow("updatedAt");
                    int wordcountIndex = cursor.getColumnIndexOrThrow("wordcount");
                    int offlineIndex = cursor.getColumnIndexOrThrow("offline");
                    int smoothFlagIndex = cursor.getColumnIndexOrThrow("smoothFlag");
                    int isSmoothedIndex = cursor.getColumnIndexOrThrow("isSmoothed");
                    int recordTypeIndex = cursor.getColumnIndexOrThrow("recordType");
                    int languageIndex = cursor.getColumnIndexOrThrow("language");
                    int expiredTimeIndex = cursor.getColumnIndexOrThrow("expiredTime");
                    int storageStatusIndex = cursor.getColumnIndexOrThrow("storageStatus");
                    int transferStatusIndex = cursor.getColumnIndexOrThrow("transferStatus");
                    int cloudSyncStatusIndex = cursor.getColumnIndexOrThrow("cloudSyncStatus");
                    int localStatusIndex = cursor.getColumnIndexOrThrow("localStatus");
                    int isCheckCompleteIndex = cursor.getColumnIndexOrThrow("isCheckComplete");
                    int labelsIndex = cursor.getColumnIndexOrThrow("labels");
                    int denoiseSwitchIndex = cursor.getColumnIndexOrThrow("denoiseSwitch");
                    int denoiseStateIndex = cursor.getColumnIndexOrThrow("denoiseState");
                    int denoiseKeyIndex = cursor.getColumnIndexOrThrow("denoiseKey");
                    int smartPlaySwitchIndex = cursor.getColumnIndexOrThrow("smartPlaySwitch");
                    int thumbnailIndex = cursor.getColumnIndexOrThrow("thumbnail");
                    int isDamageIndex = cursor.getColumnIndexOrThrow("isDamage");
                    int speedIndex = cursor.getColumnIndexOrThrow("speed");
                    int transErrorCodeIndex = cursor.getColumnIndexOrThrow("transErrorCode");
                    int fileDurationIndex = cursor.getColumnIndexOrThrow("fileDuration");
                    int transferTextStatusIndex = cursor.getColumnIndexOrThrow("transfer_text_status");
                    int transAccelerateStatusIndex = cursor.getColumnIndexOrThrow("trans_accelerate_status");
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    // The list is presized to the row count, which never exceeds limit when limit
                    // is non-negative.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String deviceId = cursor.getString(deviceIdIndex);
                        long remoteId = cursor.getLong(remoteIdIndex);
                        String sn = cursor.getString(snIndex);
                        String typeValue = cursor.getString(typeIndex);
                        // Text columns holding enum or list values go through the converters. A
                        // value the converter cannot map is handled by the converter itself, not
                        // here.
                        SessionType type = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSessionType(typeValue);
                        String title = cursor.getString(titleIndex);
                        String summary = cursor.getString(summaryIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String syncStatusValue = cursor.getString(syncStatusIndex);
                        SyncStatus syncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSyncStatus(syncStatusValue);
                        String frontStatusValue = cursor.getString(frontStatusIndex);
                        FrontStatus frontStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toFrontStatus(frontStatusValue);
                        String recognizeStatusValue = cursor.getString(recognizeStatusIndex);
                        RecognizeStatus recognizeStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecognizeStatus(recognizeStatusValue);
                        int recognizing = cursor.getInt(recognizingIndex);
                        // These nullable columns are checked with isNull first because getInt
                        // returns 0 for NULL. That keeps a missing duration, isNew or isFrom
                        // distinct from zero. All the other int and long columns turn NULL into 0.
                        Integer duration;
                        if (cursor.isNull(durationIndex)) {
                            duration = null;
                        } else {
                            duration = cursor.getInt(durationIndex);
                        }
                        int length = cursor.getInt(lengthIndex);
                        long recognizeTime = cursor.getLong(recognizeTimeIndex);
                        String partResult = cursor.getString(partResultIndex);
                        Integer isNew;
                        if (cursor.isNull(isNewIndex)) {
                            isNew = null;
                        } else {
                            isNew = cursor.getInt(isNewIndex);
                        }
                        Integer isFrom;
                        if (cursor.isNull(isFromIndex)) {
                            isFrom = null;
                        } else {
                            isFrom = cursor.getInt(isFromIndex);
                        }
                        // This is named rowUserId so it does not shadow the userId query
                        // parameter. Given the WHERE clause, the two always match.
                        String rowUserId = cursor.getString(userIdIndex);
                        String markPoints = cursor.getString(markPointsIndex);
                        String failMarkPoints = cursor.getString(failMarkPointsIndex);
                        String address = cursor.getString(addressIndex);
                        long translateSessionId = cursor.getLong(translateSessionIdIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        int wordcount = cursor.getInt(wordcountIndex);
                        int offline = cursor.getInt(offlineIndex);
                        int smoothFlag = cursor.getInt(smoothFlagIndex);
                        int isSmoothed = cursor.getInt(isSmoothedIndex);
                        String recordTypeValue = cursor.getString(recordTypeIndex);
                        RecordType recordType = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecordType(recordTypeValue);
                        String language = cursor.getString(languageIndex);
                        long expiredTime = cursor.getLong(expiredTimeIndex);
                        String storageStatusValue = cursor.getString(storageStatusIndex);
                        StorageStatus storageStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStorageStatus(storageStatusValue);
                        String transferStatusValue = cursor.getString(transferStatusIndex);
                        TransferStatus2 transferStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toTransferStatus(transferStatusValue);
                        String cloudSyncStatusValue = cursor.getString(cloudSyncStatusIndex);
                        CloudSyncStatus cloudSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toCloudSyncStatus(cloudSyncStatusValue);
                        int localStatus = cursor.getInt(localStatusIndex);
                        int isCheckComplete = cursor.getInt(isCheckCompleteIndex);
                        String labels = cursor.getString(labelsIndex);
                        int denoiseSwitch = cursor.getInt(denoiseSwitchIndex);
                        String denoiseStateValue = cursor.getString(denoiseStateIndex);
                        DenoiseStatus denoiseState = SessionDaoImpl.getConverters(SessionDaoImpl.this).toDenoiseStatus(denoiseStateValue);
                        String denoiseKey = cursor.getString(denoiseKeyIndex);
                        int smartPlaySwitch = cursor.getInt(smartPlaySwitchIndex);
                        String thumbnailValue = cursor.getString(thumbnailIndex);
                        // thumbnail is stored as one text value and expanded into a list per row.
                        List<String> thumbnail = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStringList(thumbnailValue);
                        int isDamage = cursor.getInt(isDamageIndex);
                        float speed = cursor.getFloat(speedIndex);
                        String transErrorCodeValue = cursor.getString(transErrorCodeIndex);
                        ErrorCode transErrorCode = SessionDaoImpl.getConverters(SessionDaoImpl.this).toErrorCode(transErrorCodeValue);
                        int fileDuration = cursor.getInt(fileDurationIndex);
                        int transferTextStatus = cursor.getInt(transferTextStatusIndex);
                        int transAccelerateStatus = cursor.getInt(transAccelerateStatusIndex);
                        String id = cursor.getString(idIndex);
                        // The argument after recognizing is always passed as null, since the query
                        // selects no column for it. Constructor arguments are positional, so any
                        // new column must be inserted at the matching position.
                        list.add(new Session(deviceId, remoteId, sn, type, title, summary, timestamp, syncStatus, frontStatus,
                                recognizeStatus, recognizing, null, duration, length, recognizeTime, partResult, isNew, isFrom,
                                rowUserId, markPoints, failMarkPoints, address, translateSessionId, updatedAt, wordcount,
                                offline, smoothFlag, isSmoothed, recordType, language, expiredTime, storageStatus,
                                transferStatus, cloudSyncStatus, localStatus, isCheckComplete, labels, denoiseSwitch,
                                denoiseState, denoiseKey, smartPlaySwitch, thumbnail, isDamage, speed, transErrorCode,
                                fileDuration, transferTextStatus, transAccelerateStatus, id));
                    }
                } finally {
                    // Closing in finally releases the cursor even if a column lookup or converter
                    // throws. In that case the exception propagates and no list is returned.
                    cursor.close();
                }
                return list;
            }
        }.getLiveData();
    }
}
