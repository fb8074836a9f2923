package app.session.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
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
import com.evrovan.dictation.database.room.TransferRelatedSessionData;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This is the Room data-access implementation for the `Session` table. Whole-entity writes go
 * through the three adapters, and single-purpose changes go through the prepared statements below.
 */
public class SessionDaoImpl implements SessionDao {
    /**
     * One converter instance is shared by the insert and update adapters, so both write enum-like
     * fields as the same text. Queries that compare that text, such as the 'Delete' match, depend
     * on it.
     */
    public final SessionConverters converters = new SessionConverters();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and reuses it across calls.
     */
    public final SharedSQLiteStatement deleteSyncDeleted;
    public final SharedSQLiteStatement updateRecognizeTime;
    public final SharedSQLiteStatement updateSummary;
    public final SharedSQLiteStatement updateSyncStatus;
    public final SharedSQLiteStatement updateDamage;
    public final SharedSQLiteStatement updateSpeed;
    public final SharedSQLiteStatement updateRecognizeStatus;
    public final SharedSQLiteStatement updateFrontStateStatement;
    public final SharedSQLiteStatement recognizingStatement;
    public final SharedSQLiteStatement stateRecognizingStatement;
    public final SharedSQLiteStatement updateOffline;
    public final SharedSQLiteStatement updateSyncFrontRecognizeStatus;
    public final SharedSQLiteStatement stateFrontStatement;
    public final SharedSQLiteStatement deleteByRemoteId;
    public final SharedSQLiteStatement updateDuration;
    public final SharedSQLiteStatement updateFileDuration;
    public final SharedSQLiteStatement updateLength;
    public final SharedSQLiteStatement titleStatement;
    public final SharedSQLiteStatement updateMarkPoints;
    public final SharedSQLiteStatement updateFailMarkPoints;
    public final SharedSQLiteStatement updatePartResult;
    public final SharedSQLiteStatement updateIsNew;
    public final SharedSQLiteStatement updateTimeStatement;
    public final SharedSQLiteStatement updateRecognizeResult;
    public final SharedSQLiteStatement updateWordcount;
    public final SharedSQLiteStatement updateIdAndUserId;
    public final SharedSQLiteStatement updateAddress;
    public final SharedSQLiteStatement titleAddressStatement;
    public final SharedSQLiteStatement smoothStatement;
    public final SharedSQLiteStatement updateLanguage;
    public final SharedSQLiteStatement transferStorageStatement;
    public final SharedSQLiteStatement storageStatusStatement;
    public final SharedSQLiteStatement transferStatusStatement;
    public final SharedSQLiteStatement transStatusErrorStatement;
    public final SharedSQLiteStatement updateLocalStatus;
    public final SharedSQLiteStatement updateExpiredTime;
    public final SharedSQLiteStatement updateCloudSyncStatus;
    public final SharedSQLiteStatement updateCheckComplete;
    public final SharedSQLiteStatement updateLabels;
    public final SharedSQLiteStatement noiseReduceStatement;
    public final SharedSQLiteStatement smartPlaySwitchStatement;
    public final SharedSQLiteStatement updateDenoiseState;
    public final SharedSQLiteStatement updateDenoiseKey;
    public final SharedSQLiteStatement migrateSessionStatement;
    public final SharedSQLiteStatement transferTextStatement;
    public final SharedSQLiteStatement deleteByUserId;
    public final SharedSQLiteStatement transAccelerateStatement;

    /**
     * All adapters and statements are built here against the one database passed in. No SQL runs
     * until a statement is used.
     */
    public SessionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Session>(database) {
            @Override
            public String createQuery() {
                // The column list and the 49 placeholders are positional. bind() must set index n
                // to the n-th column named here, so a column added or moved must be changed in
                // both places. For example, index 13 is `duration` and index 49 is `id`. OR
                // REPLACE means that when a uniqueness constraint conflicts, the existing row is
                // deleted and this one is inserted in full, not merged.
                return "INSERT OR REPLACE INTO `Session`(`deviceId`,`remoteId`,`sn`,`type`,`title`,`summary`,`timestamp`,`syncStatus`,`frontStatus`,`recognizeStatus`,`recognizing`,`wave`,`duration`,`length`,`recognizeTime`,`partResult`,`isNew`,`isFrom`,`userId`,`markPoints`,`failMarkPoints`,`address`,`translateSessionId`,`updatedAt`,`wordcount`,`offline`,`smoothFlag`,`isSmoothed`,`recordType`,`language`,`expiredTime`,`storageStatus`,`transferStatus`,`cloudSyncStatus`,`localStatus`,`isCheckComplete`,`labels`,`denoiseSwitch`,`denoiseState`,`denoiseKey`,`smartPlaySwitch`,`thumbnail`,`isDamage`,`speed`,`transErrorCode`,`fileDuration`,`transfer_text_status`,`trans_accelerate_status`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Session session) {
                if (session.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, session.getDeviceId());
                }
                // Fields from primitive getters such as remoteId are always bound as numbers and
                // are never NULL.
                supportSQLiteStatement.bindLong(2, session.getRemoteId());
                if (session.getSn() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, session.getSn());
                }
                // The converter turns the type into text. If it returns null, the column gets
                // NULL. The same pattern covers every converted field in this method.
                String type = converters.fromSessionType(session.getType());
                if (type == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, type);
                }
                if (session.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, session.getTitle());
                }
                if (session.getSummary() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, session.getSummary());
                }
                supportSQLiteStatement.bindLong(7, session.getTimestamp());
                String syncStatus = converters.fromSyncStatus(session.getSyncStatus());
                if (syncStatus == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, syncStatus);
                }
                String frontStatus = converters.fromFrontStatus(session.getFrontStatus());
                if (frontStatus == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, frontStatus);
                }
                String recognizeStatus = converters.fromRecognizeStatus(session.getRecognizeStatus());
                if (recognizeStatus == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, recognizeStatus);
                }
                supportSQLiteStatement.bindLong(11, session.getRecognizing());
                if (session.getWave() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    // The wave data is stored as a BLOB exactly as returned, and a null array
                    // becomes NULL.
                    supportSQLiteStatement.bindBlob(12, session.getWave());
                }
                if (session.getDuration() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    // The boxed duration is narrowed with intValue() before binding, so the stored
                    // value always fits in an int. A null duration is stored as NULL, not 0.
                    supportSQLiteStatement.bindLong(13, session.getDuration().intValue());
                }
                supportSQLiteStatement.bindLong(14, session.getLength());
                supportSQLiteStatement.bindLong(15, session.getRecognizeTime());
                if (session.getPartResult() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, session.getPartResult());
                }
                if (session.isNew() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    // A null isNew is stored as NULL rather than 0, so a read can tell "unset"
                    // apart from false. The same holds for isFrom below.
                    supportSQLiteStatement.bindLong(17, session.isNew().intValue());
                }
                if (session.isFrom() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, session.isFrom().intValue());
                }
                if (session.getUserId() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, session.getUserId());
                }
                if (session.getMarkPoints() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, session.getMarkPoints());
                }
                if (session.getFailMarkPoints() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, session.getFailMarkPoints());
                }
                if (session.getAddress() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, session.getAddress());
                }
                supportSQLiteStatement.bindLong(23, session.getTranslateSessionId());
                supportSQLiteStatement.bindLong(24, session.getUpdatedAt());
                supportSQLiteStatement.bindLong(25, session.getWordcount());
                supportSQLiteStatement.bindLong(26, session.getOffline());
                supportSQLiteStatement.bindLong(27, session.getSmoothFlag());
                supportSQLiteStatement.bindLong(28, session.isSmoothed());
                String recordType = converters.fromRecordType(session.getRecordType());
                if (recordType == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, recordType);
                }
                if (session.getLanguage() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, session.getLanguage());
                }
                supportSQLiteStatement.bindLong(31, session.getExpiredTime());
                String storageStatus = converters.fromStorageStatus(session.getStorageStatus());
                if (storageStatus == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, storageStatus);
                }
                String transferStatus = converters.fromTransferStatus(session.getTransferStatus());
                if (transferStatus == null) {
                    supportSQLiteStatement.bindNull(33);
                } else {
                    supportSQLiteStatement.bindString(33, transferStatus);
                }
                String cloudSyncStatus = converters.fromCloudSyncStatus(session.getCloudSyncStatus());
                if (cloudSyncStatus == null) {
                    supportSQLiteStatement.bindNull(34);
                } else {
                    supportSQLiteStatement.bindString(34, cloudSyncStatus);
                }
                supportSQLiteStatement.bindLong(35, session.getLocalStatus());
                supportSQLiteStatement.bindLong(36, session.isCheckComplete());
                if (session.getLabels() == null) {
                    supportSQLiteStatement.bindNull(37);
                } else {
                    supportSQLiteStatement.bindString(37, session.getLabels());
                }
                supportSQLiteStatement.bindLong(38, session.getDenoiseSwitch());
                String denoiseState = converters.fromDenoiseState(session.getDenoiseState());
                if (denoiseState == null) {
                    supportSQLiteStatement.bindNull(39);
                } else {
                    supportSQLiteStatement.bindString(39, denoiseState);
                }
                if (session.getDenoiseKey() == null) {
                    supportSQLiteStatement.bindNull(40);
                } else {
                    supportSQLiteStatement.bindString(40, session.getDenoiseKey());
                }
                supportSQLiteStatement.bindLong(41, session.getSmartPlaySwitch());
                // The thumbnail is stored as text produced by the converter.
                String thumbnail = converters.fromThumbnail(session.getThumbnail());
                if (thumbnail == null) {
                    supportSQLiteStatement.bindNull(42);
                } else {
                    supportSQLiteStatement.bindString(42, thumbnail);
                }
                supportSQLiteStatement.bindLong(43, session.isDamage());
                supportSQLiteStatement.bindDouble(44, session.getSpeed());
                String transErrorCode = converters.fromTransErrorCode(session.getTransErrorCode());
                if (transErrorCode == null) {
                    supportSQLiteStatement.bindNull(45);
                } else {
                    supportSQLiteStatement.bindString(45, transErrorCode);
                }
                supportSQLiteStatement.bindLong(46, session.getFileDuration());
                supportSQLiteStatement.bindLong(47, session.getTransferTextStatus());
                supportSQLiteStatement.bindLong(48, session.getTransAccelerateStatus());
                // The id goes last because it is the last column in the insert's list. A null id
                // is bound as NULL.
                if (session.getId() == null) {
                    supportSQLiteStatement.bindNull(49);
                } else {
                    supportSQLiteStatement.bindString(49, session.getId());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Session>(database) {
            @Override
            public String createQuery() {
                // If getId() is null, NULL is bound, and `id = NULL` is never true in SQL. A
                // session without an id therefore deletes nothing rather than raising an error.
                return "DELETE FROM `Session` WHERE `id` = ?";
            }

            // Only the id is bound, so every other field of the passed session is ignored when
            // deleting.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Session session) {
                if (session.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, session.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Session>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and undo its changes,
                // unlike the insert's REPLACE. Placeholders 1–49 follow the same column order as
                // the insert, and placeholder 50 is the WHERE id.
                return "UPDATE OR ABORT `Session` SET `deviceId` = ?,`remoteId` = ?,`sn` = ?,`type` = ?,`title` = ?,`summary` = ?,`timestamp` = ?,`syncStatus` = ?,`frontStatus` = ?,`recognizeStatus` = ?,`recognizing` = ?,`wave` = ?,`duration` = ?,`length` = ?,`recognizeTime` = ?,`partResult` = ?,`isNew` = ?,`isFrom` = ?,`userId` = ?,`markPoints` = ?,`failMarkPoints` = ?,`address` = ?,`translateSessionId` = ?,`updatedAt` = ?,`wordcount` = ?,`offline` = ?,`smoothFlag` = ?,`isSmoothed` = ?,`recordType` = ?,`language` = ?,`expiredTime` = ?,`storageStatus` = ?,`transferStatus` = ?,`cloudSyncStatus` = ?,`localStatus` = ?,`isCheckComplete` = ?,`labels` = ?,`denoiseSwitch` = ?,`denoiseState` = ?,`denoiseKey` = ?,`smartPlaySwitch` = ?,`thumbnail` = ?,`isDamage` = ?,`speed` = ?,`transErrorCode` = ?,`fileDuration` = ?,`transfer_text_status` = ?,`trans_accelerate_status` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Session session) {
                if (session.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, session.getDeviceId());
                }
                supportSQLiteStatement.bindLong(2, session.getRemoteId());
                if (session.getSn() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, session.getSn());
                }
                String type = converters.fromSessionType(session.getType());
                if (type == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, type);
                }
                if (session.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, session.getTitle());
                }
                if (session.getSummary() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, session.getSummary());
                }
                supportSQLiteStatement.bindLong(7, session.getTimestamp());
                String syncStatus = converters.fromSyncStatus(session.getSyncStatus());
                if (syncStatus == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, syncStatus);
                }
                String frontStatus = converters.fromFrontStatus(session.getFrontStatus());
                if (frontStatus == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, frontStatus);
                }
                String recognizeStatus = converters.fromRecognizeStatus(session.getRecognizeStatus());
                if (recognizeStatus == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, recognizeStatus);
                }
                supportSQLiteStatement.bindLong(11, session.getRecognizing());
                if (session.getWave() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindBlob(12, session.getWave());
                }
                if (session.getDuration() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, session.getDuration().intValue());
                }
                supportSQLiteStatement.bindLong(14, session.getLength());
                supportSQLiteStatement.bindLong(15, session.getRecognizeTime());
                if (session.getPartResult() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, session.getPartResult());
                }
                if (session.isNew() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindLong(17, session.isNew().intValue());
                }
                if (session.isFrom() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, session.isFrom().intValue());
                }
                if (session.getUserId() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, session.getUserId());
                }
                if (session.getMarkPoints() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, session.getMarkPoints());
                }
                if (session.getFailMarkPoints() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, session.getFailMarkPoints());
                }
                if (session.getAddress() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, session.getAddress());
                }
                supportSQLiteStatement.bindLong(23, session.getTranslateSessionId());
                supportSQLiteStatement.bindLong(24, session.getUpdatedAt());
                supportSQLiteStatement.bindLong(25, session.getWordcount());
                supportSQLiteStatement.bindLong(26, session.getOffline());
                supportSQLiteStatement.bindLong(27, session.getSmoothFlag());
                supportSQLiteStatement.bindLong(28, session.isSmoothed());
                String recordType = converters.fromRecordType(session.getRecordType());
                if (recordType == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, recordType);
                }
                if (session.getLanguage() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, session.getLanguage());
                }
                supportSQLiteStatement.bindLong(31, session.getExpiredTime());
                String storageStatus = converters.fromStorageStatus(session.getStorageStatus());
                if (storageStatus == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, storageStatus);
                }
                String transferStatus = converters.fromTransferStatus(session.getTransferStatus());
                if (transferStatus == null) {
                    supportSQLiteStatement.bindNull(33);
                } else {
                    supportSQLiteStatement.bindString(33, transferStatus);
                }
                String cloudSyncStatus = converters.fromCloudSyncStatus(session.getCloudSyncStatus());
                if (cloudSyncStatus == null) {
                    supportSQLiteStatement.bindNull(34);
                } else {
                    supportSQLiteStatement.bindString(34, cloudSyncStatus);
                }
                supportSQLiteStatement.bindLong(35, session.getLocalStatus());
                supportSQLiteStatement.bindLong(36, session.isCheckComplete());
                if (session.getLabels() == null) {
                    supportSQLiteStatement.bindNull(37);
                } else {
                    supportSQLiteStatement.bindString(37, session.getLabels());
                }
                supportSQLiteStatement.bindLong(38, session.getDenoiseSwitch());
                String denoiseState = converters.fromDenoiseState(session.getDenoiseState());
                if (denoiseState == null) {
                    supportSQLiteStatement.bindNull(39);
                } else {
                    supportSQLiteStatement.bindString(39, denoiseState);
                }
                if (session.getDenoiseKey() == null) {
                    supportSQLiteStatement.bindNull(40);
                } else {
                    supportSQLiteStatement.bindString(40, session.getDenoiseKey());
                }
                supportSQLiteStatement.bindLong(41, session.getSmartPlaySwitch());
                String thumbnail = converters.fromThumbnail(session.getThumbnail());
                if (thumbnail == null) {
                    supportSQLiteStatement.bindNull(42);
                } else {
                    supportSQLiteStatement.bindString(42, thumbnail);
                }
                supportSQLiteStatement.bindLong(43, session.isDamage());
                supportSQLiteStatement.bindDouble(44, session.getSpeed());
                String transErrorCode = converters.fromTransErrorCode(session.getTransErrorCode());
                if (transErrorCode == null) {
                    supportSQLiteStatement.bindNull(45);
                } else {
                    supportSQLiteStatement.bindString(45, transErrorCode);
                }
                supportSQLiteStatement.bindLong(46, session.getFileDuration());
                supportSQLiteStatement.bindLong(47, session.getTransferTextStatus());
                supportSQLiteStatement.bindLong(48, session.getTransAccelerateStatus());
                // The id is bound twice: once here as the new value of `id` (49) and again below
                // for the WHERE clause (50). Both come from the same getId(), so an update never
                // changes a row's id. To move a row to a new id, both binds would have to differ,
                // and this adapter cannot express that.
                if (session.getId() == null) {
                    supportSQLiteStatement.bindNull(49);
                } else {
                    supportSQLiteStatement.bindString(49, session.getId());
                }
                // Value for the WHERE `id` = ? clause
                if (session.getId() == null) {
                    supportSQLiteStatement.bindNull(50);
                } else {
                    supportSQLiteStatement.bindString(50, session.getId());
                }
            }
        };
        this.deleteSyncDeleted = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This removes only rows whose stored syncStatus text is exactly 'Delete'. That
                // text is whatever converters.fromSyncStatus writes, so the converter output and
                // this literal must stay in step, or marked rows are silently kept. A NULL
                // syncStatus never matches. In SQLite, `==` is the same comparison as `=`.
                return "DELETE FROM Session WHERE userId = ? AND syncStatus == 'Delete'";
            }
        };
        this.updateRecognizeTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single-column updates from here on share one shape: the new value is
                // argument 1, remoteId is argument 2, and userId is argument 3. Rows are matched
                // by both keys, so the same remoteId under another user is left untouched. A pair
                // that matches nothing updates zero rows without any error.
                return "UPDATE Session SET recognizeTime=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateSummary = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET summary=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateSyncStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET syncStatus=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateDamage = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET isDamage=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateSpeed = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET speed=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateRecognizeStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET recognizeStatus=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateFrontStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET frontStatus=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.recognizingStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET recognizing=?  WHERE remoteId = ? AND userId = ?";
            }
        };
        this.stateRecognizingStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are syncStatus (1), recognizeStatus (2), remoteId (3), userId (4). The
                // two status values are text in the same form that the converters write.
                return "UPDATE Session SET syncStatus=?, recognizeStatus=?  WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateOffline = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET offline= ? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateSyncFrontRecognizeStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are syncStatus (1), frontStatus (2), recognizeStatus (3), remoteId
                // (4), userId (5). All three statuses change in one statement, so no reader sees a
                // partial update.
                return "UPDATE Session SET syncStatus=?, frontStatus=?, recognizeStatus=?  WHERE remoteId = ? AND userId = ?";
            }
        };
        this.stateFrontStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are syncStatus (1), frontStatus (2), remoteId (3), userId (4).
                return "UPDATE Session SET syncStatus=?, frontStatus=?  WHERE remoteId = ? AND userId = ?";
            }
        };
        this.deleteByRemoteId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are remoteId (1) and userId (2). Only the row with both values is
                // removed.
                return "DELETE FROM Session WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateDuration = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are duration (1), remoteId (2), userId (3). Unlike the adapters,
                // nothing here narrows the value to int.
                return "UPDATE Session SET duration=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateFileDuration = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This writes fileDuration, a column separate from duration; the two are updated
                // independently.
                return "UPDATE Session SET fileDuration=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateLength = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET length=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.titleStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changing the title also stamps updatedAt (argument 2). Callers pass the time
                // value themselves, since nothing here computes it.
                return "UPDATE Session SET title=? , updatedAt=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateMarkPoints = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET markPoints=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateFailMarkPoints = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET failMarkPoints=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updatePartResult = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET partResult=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateIsNew = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET isNew=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This changes only updatedAt. Other columns keep their values.
                return "UPDATE Session SET updatedAt=? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateRecognizeResult = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are recognizeStatus (1), summary (2), partResult (3), remoteId (4),
                // userId (5).
                return "UPDATE Session SET recognizeStatus=? ,summary =? , partResult =? WHERE remoteId = ? AND userId = ? ";
            }
        };
        this.updateWordcount = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET wordcount=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateIdAndUserId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET userId=? WHERE userId=? ";
            }
        };
        this.updateAddress = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET address=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.titleAddressStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are title (1), address (2), updatedAt (3), remoteId (4), userId (5).
                // As with titleStatement, a title change carries its own updatedAt.
                return "UPDATE Session SET title=? , address=? , updatedAt=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.smoothStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are smoothFlag (1), isSmoothed (2), remoteId (3), userId (4).
                return "UPDATE Session SET smoothFlag=? ,isSmoothed =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateLanguage = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET language=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.transferStorageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments are storageStatus (1), transferStatus (2), remoteId (3), userId (4).
                return "UPDATE Session SET storageStatus=?,transferStatus =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.storageStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET storageStatus=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.transferStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This sets transferStatus alone and leaves transErrorCode as it was.
                // transStatusErrorStatement sets both.
                return "UPDATE Session SET transferStatus =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.transStatusErrorStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unlike most statements here, the WHERE clause names userId before remoteId.
                // Arguments are bound as transferStatus (1), transErrorCode (2), userId (3),
                // remoteId (4). Binding in the remoteId-then-userId order used elsewhere compares
                // each value against the other column.
                return "UPDATE Session SET transferStatus=? , transErrorCode=? WHERE userId = ? AND remoteId=?";
            }
        };
        this.updateLocalStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET localStatus=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateExpiredTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET expiredTime=? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateCloudSyncStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET cloudSyncStatus =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateCheckComplete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET isCheckComplete =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateLabels = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET labels =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.noiseReduceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET denoiseSwitch =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.smartPlaySwitchStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The WHERE order is userId then remoteId, so the bind order is smartPlaySwitch
                // (1), userId (2), remoteId (3). This is the reverse of the neighbouring denoise
                // statements.
                return "UPDATE Session SET smartPlaySwitch =? WHERE userId = ? AND remoteId = ?";
            }
        };
        this.updateDenoiseState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET denoiseState =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.updateDenoiseKey = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Session SET denoiseKey =? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.migrateSessionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Argument 1 is the new userId and argument 2 the old one. Every row of the old
                // user is reassigned at once, whatever its remoteId. A NULL old userId matches no
                // row, because `= NULL` is never true.
                return "UPDATE Session SET userId = ? WHERE userId = ?";
            }
        };
        this.transferTextStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The column names use snake_case here, unlike the other Session columns, so
                // queries must spell them exactly this way.
                return "UPDATE Session SET transfer_text_status = ? WHERE remoteId = ? AND userId = ?";
            }
        };
        this.deleteByUserId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This removes every row of the user, regardless of syncStatus. It is broader than
                // deleteSyncDeleted, which removes only rows marked 'Delete'.
                return "DELETE FROM Session WHERE userId = ?";
            }
        };
        this.transAccelerateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The column is `trans_accelerate_status`, not a camelCase name, and it is the
                // same column the adapters bind at index 48.
                return "UPDATE Session SET trans_accelerate_status = ? WHERE remoteId = ? AND userId = ?";
            }
        };
    }

  /**
   * The database these queries run on, for the LiveData bodies above that read it from outside.
   */
  public static RoomDatabase getDatabase(SessionDaoImpl dao) {
    return dao.database;
  }

  public static SessionConverters getConverters(SessionDaoImpl dao) {
    return dao.converters;
  }


  @Override
  public void addNew(Session session) {
    // The insert runs inside a transaction. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    database.beginTransaction();
    try {
      insertAdapter.insert(session);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction must run on every path, or the database connection stays inside an open
      // transaction.
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Session>> getAllCloudSynched(String userId) {
    // The status and type literals are compared against the text stored in each column. They must
    // match the text form the converters write, or rows drop out of the result without any error.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (storageStatus =='Member' OR storageStatus =='Temp' OR cloudSyncStatus == 'Uploading') AND type!= 'Memo'  AND transferStatus !='Transferring' AND userId = ?  AND syncStatus != 'Delete' AND syncStatus !='Remove' AND syncStatus !='Recording'  AND type = 'Shorthand' ORDER BY remoteId DESC";
    // The second argument is the number of bound arguments and must equal the count of "?"
    // placeholders in the SQL, which here is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // SQL "userId = NULL" is never true, so a null userId yields an empty list rather than the
    // rows with no user. Those rows are what getAllExistedSession returns.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new ComputableLiveData<List<Session>>() {
      public InvalidationTracker.Observer _observer;

      // compute runs once when the LiveData first becomes active and again after each
      // invalidation. Each run rereads the full result set and maps it into new Session objects.
      @Override
      public List<Session> compute() {
        // The observer is created and registered once, on the first compute. Later recomputes
        // reuse it, so each holder registers only one observer.
        if (_observer == null) {
          // The observer watches the whole Session table. Any write to that table reruns the
          // query, including writes to rows this filter never returns.
          _observer = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This marks the cached list stale, so compute runs again and publishes a fresh list
              // to active observers.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference to the observer. The _observer field is the
          // strong reference that keeps it alive for as long as this holder lives, and once the
          // holder is collected the registration lapses without an explicit remove.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // Each column index is looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the SELECT list lacks a name,
          // so the column list in the SQL and these lookups must change together.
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
          final int _cursorIndexOfTransfertextstatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
          final int _cursorIndexOfAccelerate = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          // Rows are mapped in the cursor's order, which is highest remoteId first as set by ORDER
          // BY.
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
            // Text columns that hold enum-like or list values pass the raw string, which is null
            // for a NULL column, to the converter. What an unknown or null string maps to is
            // decided by the converter, not here.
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
            final Integer _tmpDuration;
            // duration, isNew and isFrom are the only integer columns checked for NULL and kept as
            // Integer, so a stored NULL stays null. The other int, long and float columns have no
            // such check, so a NULL there reads back as 0 on an SQLite cursor and cannot be told
            // apart from a real 0.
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
            _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
            final String _tmpDenoiseKey;
            _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
            final int _tmpSmartPlaySwitch;
            _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
            final List<String> _tmpThumbnail;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
            _tmpThumbnail = converters.toStringList(_tmp_9);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final ErrorCode _tmpTransErrorCode;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
            _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
            final int _tmpFileDuration;
            _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
            final int _tmpTransfertextstatus;
            _tmpTransfertextstatus = _cursor.getInt(_cursorIndexOfTransfertextstatus);
            final int _tmpAccelerate;
            _tmpAccelerate = _cursor.getInt(_cursorIndexOfAccelerate);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The twelfth constructor argument is always null in this mapping, and no column is
            // read for it. Arguments are positional, so their order must follow the constructor's
            // parameter order, not the SELECT order.
            _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfertextstatus,_tmpAccelerate,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, including one that throws, but the statement
          // stays acquired for the next run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is released only when this holder is finalized, not after each compute,
        // because every invalidation runs compute again against the same bound statement.
        // Releasing it earlier would hand it back to the shared pool while this LiveData can still
        // use it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Session> getAllExistedSession() {
    // This returns only sessions whose userId is NULL, highest remoteId first, with no status or
    // type filter.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId is NULL ORDER BY remoteId DESC";
    // Zero bound arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This query runs synchronously on the calling thread and returns a snapshot. Later table
    // changes are not reflected in the returned list.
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
      final int _cursorIndexOfTransfertextstatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfAccelerate = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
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
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransfertextstatus;
        _tmpTransfertextstatus = _cursor.getInt(_cursorIndexOfTransfertextstatus);
        final int _tmpAccelerate;
        _tmpAccelerate = _cursor.getInt(_cursorIndexOfAccelerate);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The same positional mapping as the LiveData query, with the twelfth argument again fixed
        // to null. A change to Session's constructor has to be made in both places.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfertextstatus,_tmpAccelerate,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement is released right after the cursor closes, because nothing reuses it
      // once the list is built. The cursor is closed first so the statement is not handed back
      // while its results are still open.
      _statement.release();
    }
  }

  @Override
  public List<Session> getAllFinishSession(String userId) {
    // Only non-Memo sessions in one of the four listed sync states are returned; '=' and '=='
    // compare the same way in SQLite. Rows come back from highest to lowest remoteId, and rows
    // that share a remoteId have no fixed order among themselves.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus = 'Finish' OR syncStatus == 'Synchronized' OR syncStatus == 'Delete' OR syncStatus == 'Remove') AND type!= 'Memo' AND userId = ? ORDER BY remoteId DESC";
    // The 1 is the number of bind arguments and must equal the count of '?' placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1, not 0.
    int _argIndex = 1;
    // In SQL, a comparison with NULL is never true. A null userId is still bound, but it matches
    // no row, so the method returns an empty list rather than throwing.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Every name looked up here must also appear in the SELECT list. A column renamed or dropped
      // in one place but not the other makes getColumnIndexOrThrow throw IllegalArgumentException
      // before any row is read. Indexes are resolved once per query, not once per row.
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
      // Column isSmoothed feeds _tmpSmoothed; only the Java side drops the "is" prefix, and the
      // same holds for isCheckComplete below.
      final int _cursorIndexOfSmoothed = _cursor.getColumnIndexOrThrow("isSmoothed");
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
      // The column is spelled denoiseState while the variable and converter say DenoiseStatus. If
      // either side is renamed, keep the SQL spelling matched to the table.
      final int _cursorIndexOfDenoiseStatus = _cursor.getColumnIndexOrThrow("denoiseState");
      final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
      final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
      // These two columns use underscores, unlike the camelCase names around them. Lookups are by
      // exact name, so the spelling must match the table.
      final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // getCount only presizes the list. When no row matches, the result is an empty list and
      // never null.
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
        // type is stored as text and turned into a SessionType by the shared converter. Every
        // enum-like column below follows the same read-string-then-convert pattern.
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
        // recognizing is read as a plain int, so a NULL in this column cannot be told apart from a
        // stored value.
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // duration, isNew and isFrom are the only columns read through isNull, so a stored NULL
        // stays null. Every other numeric column is read as a primitive, where a NULL cannot be
        // told apart from a real value such as 0.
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
        final int _tmpSmoothed;
        _tmpSmoothed = _cursor.getInt(_cursorIndexOfSmoothed);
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
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpCheckComplete;
        _tmpCheckComplete = _cursor.getInt(_cursorIndexOfCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseStatus);
        _tmpDenoiseStatus = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        // thumbnail is a single text column holding the whole list, which the converter turns into
        // a List<String>.
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        // speed is read as a float, so a value stored with more precision comes back rounded to
        // float.
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        // id is read as a string, while remoteId and translateSessionId are read as longs.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Arguments are positional and must follow the Session constructor order exactly. Swapping
        // two of the same type, such as the many int flags, still compiles but puts values into
        // the wrong fields. The twelfth argument is always null because no selected column feeds
        // it, so that field is never restored by this read.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseStatus,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even if a column
      // lookup or a converter throws partway through the rows. release returns the query object to
      // the shared pool, so _statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Session> getAllRecordList(String userId) {
    // Unlike getAllFinishSession, this keeps Recording rows, leaves out Delete and Remove rows,
    // and does not exclude Memo sessions. The descending remoteId order is the same.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY remoteId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null rule as getAllFinishSession: a null userId never equals a stored value, so the
    // result is empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // This lookup list must stay in step with the SELECT string above. It currently matches
      // getAllFinishSession column for column, so a new column has to be added to both methods.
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
      final int _cursorIndexOfSmoothed = _cursor.getColumnIndexOrThrow("isSmoothed");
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
      final int _cursorIndexOfDenoiseStatus = _cursor.getColumnIndexOrThrow("denoiseState");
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
        final Integer _tmpDuration;
        // Same as the other query: only duration, isNew and isFrom keep NULL as null.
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
        final int _tmpSmoothed;
        _tmpSmoothed = _cursor.getInt(_cursorIndexOfSmoothed);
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
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpCheckComplete;
        _tmpCheckComplete = _cursor.getInt(_cursorIndexOfCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseStatus);
        _tmpDenoiseStatus = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Positional order and the fixed null twelfth argument match getAllFinishSession. Any
        // change to the Session constructor has to be made in both calls.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseStatus,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the statement goes back to the pool; both run even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public LiveData<List<Session>> getAllRecordListLiveData(String userId) {
    // Only rows whose syncStatus text is exactly 'Recording', 'Synchronized' or 'Finish' are
    // listed, so the converter must store those states under these exact names. A null userId
    // binds SQL NULL, and "userId = NULL" is never true, so it yields an empty list rather than
    // every user's sessions. Rows are ordered by remoteId, highest first; rows with equal remoteId
    // come back in no guaranteed order.
    final String sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY remoteId DESC";

    // The argument count must equal the number of '?' placeholders in sql, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }

    // The same bound statement is reused for every recompute, so it cannot be released after one
    // query the way getAllSession does. It is released only in finalize, once this
    // ComputableLiveData is garbage collected.
    return new ComputableLiveData<List<Session>>() {
      // The tracker holds this observer only weakly, so this strong reference is what keeps it
      // alive. Invalidation stops if the reference is dropped while the LiveData is still in use.
      public InvalidationTracker.Observer _observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> compute() {
        // Recompute the list whenever the Session table changes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This only marks the data stale. The query runs again in compute, so callers see a
              // fresh list after any write to Session, even one that doesn't touch this user's
              // rows.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A new cursor is opened on every compute. Each emitted list is a separate snapshot, and
        // no earlier list is changed in place.
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up once per query, not once per row. getColumnIndexOrThrow
          // throws if a name is missing from the SELECT list, so the column list in sql and these
          // lookups must change together.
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
          final int _cursorIndexOfTransfer_text_status = _cursor.getColumnIndexOrThrow("transfer_text_status");
          final int _cursorIndexOfTrans_accelerate_status = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // The list is sized from the row count. When nothing matches, the result is an empty
          // list, never null.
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
            // Enum-like columns are kept as text and turned into types by the shared converters.
            // Renaming a constant changes which stored strings it can read back.
            _tmpType = converters.toSessionType(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            // syncStatus is stored as text. The value read here is the same string the WHERE
            // clause above compares against.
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
            final Integer _tmpDuration;
            // Only duration, isNew and isFrom are checked with isNull and kept as Integer. Every
            // other numeric column is read through a primitive getter, so a NULL stored there does
            // not come back as null.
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
            _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
            final String _tmpDenoiseKey;
            _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
            final int _tmpSmartPlaySwitch;
            _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
            final List<String> _tmpThumbnail;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
            // The thumbnail list is rebuilt from a single text column, so its element format
            // depends entirely on the converter.
            _tmpThumbnail = converters.toStringList(_tmp_9);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final float _tmpSpeed;
            // speed is the only column read as a float.
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final ErrorCode _tmpTransErrorCode;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
            _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
            final int _tmpFileDuration;
            _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
            final int _tmpTransfer_text_status;
            _tmpTransfer_text_status = _cursor.getInt(_cursorIndexOfTransfer_text_status);
            final int _tmpTrans_accelerate_status;
            _tmpTrans_accelerate_status = _cursor.getInt(_cursorIndexOfTrans_accelerate_status);
            final String _tmpId;
            // id is read as a string, not through getLong, so it is passed to Session as text.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Arguments must follow the Session constructor's parameter order exactly.
            // Neighbouring parameters of the same type, such as the many ints, would still compile
            // if swapped. The twelfth argument is always null because no selected column feeds it.
            _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfer_text_status,_tmpTrans_accelerate_status,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter throws partway through the
          // rows.
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<Session> getAllSession(String userId, String snCode) {
    // Unlike the live list, this query has no syncStatus filter, so every state for the user and
    // sn is returned. Both parameters are compared with "=", so passing null for either one
    // matches no row and gives an empty list.
    final String sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND sn = ? ORDER BY remoteId DESC";

    // The argument count must equal the number of '?' placeholders: 1 is userId and 2 is snCode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (snCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, snCode);
    }

    // This runs synchronously on the calling thread and returns a plain list that does not update
    // when the table changes.
    final Cursor _cursor = database.query(_statement);
    try {
      // The same name lookup as in the live query applies: a column dropped from sql makes this
      // throw before any row is read.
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
      final int _cursorIndexOfTransfer_text_status = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfTrans_accelerate_status = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized from the row count. No match gives an empty list, not null.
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
        final Integer _tmpDuration;
        // duration, isNew and isFrom keep NULL as null. Other numeric columns use primitive
        // getters and cannot report NULL.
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
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransfer_text_status;
        _tmpTransfer_text_status = _cursor.getInt(_cursorIndexOfTransfer_text_status);
        final int _tmpTrans_accelerate_status;
        _tmpTrans_accelerate_status = _cursor.getInt(_cursorIndexOfTrans_accelerate_status);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The argument order must match the Session constructor, with null always passed in the
        // twelfth place, the same as the live query.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransfer_text_status,_tmpTrans_accelerate_status,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool.
      _cursor.close();
      // This is a one-shot query, so the statement is released here. _statement must not be used
      // after this line.
      _statement.release();
    }
  }

    /**
     * Returns the labels column of every row for this user, one entry per row in
     * remoteId-descending order. Duplicate labels are kept. If nothing matches, the list is empty,
     * not null.
     */
    @Override
    public List<String> getAllSessionLabel(String userId) {
        final String _sql = "SELECT labels FROM Session WHERE userId = ?  ORDER BY remoteId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite parameters are numbered from 1, not 0.
        int _argIndex = 1;
        // A null userId is bound through the one-argument form rather than as a string. In SQL,
        // "userId = NULL" is never true, so a null userId returns no rows, not the rows whose
        // userId is NULL.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = database.query(_statement);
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
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Session>> getAllSynchronized(String userId) {
        // The WHERE clauses compare syncStatus, transferStatus and type with literal text such as
        // 'Synchronized'. These columns must therefore hold that plain text, and renaming a value
        // in the converters would silently drop rows from these queries. In SQLite, "==" means the
        // same as "=".
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE syncStatus =='Synchronized' AND userId = ? ORDER BY remoteId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Rows are read only inside compute() of this anonymous object. The userId bound above
        // stays fixed for the life of the returned LiveData, so watching another user takes a new
        // call.
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer queryObserver;

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Session> compute() {
                // queryObserver is created and handed to addWeakObserver only on the first run of
                // compute(). Later runs reuse it rather than building another one. It watches the
                // "Session" table, and a change there calls invalidate().
                if (queryObserver == null) {
                    queryObserver = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(queryObserver);
                }
                // Only the cursor is closed after each run. _statement was built once in
                // getAllSynchronized and every run of compute() reuses it, so its release() is left
                // to finalize rather than a finally block.
                final Cursor _cursor = database.query(_statement);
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
                        // Text columns holding enum-like values go through converters.
                        // Each stored string is turned into its type by the converter for that
                        // column.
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
                        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                        final String _tmpDenoiseKey;
                        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                        final int _tmpSmartPlaySwitch;
                        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                        final List<String> _tmpThumbnail;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                        // thumbnail is one text column, and toStringList turns it into a list.
                        _tmpThumbnail = converters.toStringList(_tmp_9);
                        final int _tmpIsDamage;
                        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                        final ErrorCode _tmpTransErrorCode;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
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
        }.getLiveData();
    }

    /**
     * Returns this user's 'Shorthand' sessions that are transferred or transferring and whose sync
     * status is 'Synchronized' or 'Finish'. The read is one-shot: the list is not updated when the
     * table changes later.
     */
    @Override
    public List<Session> getAllTransferredData(String userId) {
        // AND binds tighter than OR in SQL, so the parentheses are needed. Without them, any row
        // with transferStatus 'Transferred' would match whatever its user, sync status or type.
        // With them, a row needs one of the two transfer states, one of the two sync states, this
        // userId and type 'Shorthand'.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (transferStatus =='Transferred' OR transferStatus =='Transferring') AND (syncStatus =='Synchronized' OR syncStatus =='Finish' )AND userId = ? AND type = 'Shorthand' ORDER BY remoteId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = database.query(_statement);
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
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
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
            _statement.release();
        }
    }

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
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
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

  /**
   * Observable list of one user's Shorthand sessions that are synchronized, not being or already
   * transferred, and not of the excluded recordType. It is ordered by remoteId, newest first.
   */
  @Override
  public LiveData<List<Session>> getAllUnTransferredLiveData(final String userId) {
    // NULL never passes SQL's != or = tests, so rows with a NULL transferStatus, syncStatus,
    // recordType or type are left out, even though NULL is not one of the excluded values. Only
    // Synchronized, Shorthand rows not in Transferring, Transferred or Order are kept, and the
    // newest remoteId comes first.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE transferStatus !='Transferring' AND transferStatus !='Transferred'  AND transferStatus!='Order' AND syncStatus == 'Synchronized' AND recordType!= '音乐' AND type = 'Shorthand' AND userId = ? ORDER BY remoteId DESC";
    // The 1 is the number of '?' placeholders in _sql. It must match the bindings below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL, and "userId = NULL" matches no row. The LiveData then
    // emits an empty list rather than sessions whose userId is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The query runs inside the LiveData body, not here. This method only binds the argument and
    // builds the object, so it does no database read itself.
    return new ComputableLiveData<List<Session>>() {
      public InvalidationTracker.Observer _observer;

      // The same bound _statement is queried on every run of the body below. Unlike
      // getAutoGenerateDefaultSessions, nothing is done with it after a single read; it is touched
      // again only here, when this object is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> compute() {
        // The observer is created and registered only on the first run of this body. The null
        // check keeps it to one registration per LiveData, however often the query reruns.
        if (_observer == null) {
          // The observer is keyed to the "Session" table, so any change to that table reaches
          // onInvalidated, including changes to rows this query filters out.
          _observer = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run queries the same statement with the userId bound above. Changing the user needs
        // a new call to this method, not a rerun.
        final Cursor _cursor = getDatabase(SessionDaoImpl.this).query(_statement);
        try {
          // Indexes are looked up by name once per query, not per row. getColumnIndexOrThrow
          // throws if a name is missing from the SELECT, so this list and the query's column list
          // must change together.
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
          final int _cursorIndexOfCheckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
          final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
          final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
          final int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
          final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
          final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfDamage = _cursor.getColumnIndexOrThrow("isDamage");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
          final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
          final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
          final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // The list is sized from the row count. With no matching rows it comes back empty, never
          // null.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final SessionType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // The WHERE clause compares the stored text of type, syncStatus, transferStatus and
            // recordType directly. The literals in the query must stay equal to the text the
            // Session converters store for those values, or rows silently drop out of the result.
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
            // Only duration, isNew and isFrom are read as Integer after an isNull check, so a SQL
            // NULL stays null for them. The primitive int, long and float reads in this loop make
            // no such check.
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
            _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfCheckComplete);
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
            // thumbnail is stored as a single text column and expanded into a list by the
            // converter.
            _tmpThumbnail = getConverters(SessionDaoImpl.this).toStringList(_tmp_9);
            final int _tmpDamage;
            _tmpDamage = _cursor.getInt(_cursorIndexOfDamage);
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
            // id is read as text, so it is a String key, unlike the numeric remoteId used for
            // ordering.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Arguments are positional and must follow the Session constructor's order exactly.
            // The SELECT has 48 columns, but the call has 49 arguments: the one after
            // _tmpRecognizing is always null because no column feeds it.
            final Session _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter or a missing column throws. Unlike the
          // synchronous query, _statement is not touched here because the next run reuses it.
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * All sessions for one user on one device, with no status or type filter, newest remoteId first.
   * The read happens on the calling thread before the method returns.
   */
  @Override
  public List<Session> getAutoGenerateDefaultSessions(final String userId, final String deviceId) {
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND deviceId = ? ORDER BY remoteId DESC";
    // The 2 matches the two '?' placeholders: 1 is userId, then 2 is deviceId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds SQL NULL, which no "userId = ?" comparison matches, so the method
    // returns an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null deviceId likewise binds NULL, which matches no row. If either argument is null the
    // result is empty.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // This runs once, at call time, and returns a snapshot. Unlike getAllUnTransferredLiveData,
    // nothing here follows later changes to the table.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are resolved once per query. A name absent from the SELECT makes
      // getColumnIndexOrThrow throw before any row is read.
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
      final int _cursorIndexOfCheckComplete = _cursor.getColumnIndexOrThrow("isCheckComplete");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
      final int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
      final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfDamage = _cursor.getColumnIndexOrThrow("isDamage");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
      final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
      final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized from the row count. With no matching rows it comes back empty, never
      // null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final Integer _tmpDuration;
        // duration, isNew and isFrom keep SQL NULL as null through the isNull check. The other
        // numeric columns are read without one.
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
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseState;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseState);
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpDamage;
        _tmpDamage = _cursor.getInt(_cursorIndexOfDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The argument order must match the Session constructor exactly. The argument after
        // _tmpRecognizing is always null because none of the 48 selected columns feeds it.
        final Session _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every session of every user, with the largest remoteId first. For remoteIds 3, 10 and
   * 7 the list order is 10, 7, 3. An empty table gives an empty list, never null.
   */
  @Override
  public List<Session> getBeforeMiddleServiceSession() {
    // SELECT * includes the wave blob, so each row's waveform is read into memory. Every column is
    // then looked up by name, so the physical column order does not matter.
    final String _sql = "SELECT * FROM Session ORDER BY remoteId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // getColumnIndexOrThrow fails with IllegalArgumentException if a column is renamed or
      // dropped. Every name here must stay in step with the Session table.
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
      final int _cursorIndexOfWave = _cursor.getColumnIndexOrThrow("wave");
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
      // This column name uses snake_case, unlike most others. The string must match the table
      // exactly, not the Java field name.
      final int _cursorIndexOfTransferTextStatus = _cursor.getColumnIndexOrThrow("transfer_text_status");
      // Also snake_case in the table, so the lookup uses the table spelling.
      final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized from the row count up front, so it does not grow while rows are added.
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
        // Enum-typed fields are stored as text, and converters turns each string back into its
        // type. Changing how converters maps a value changes how existing rows read back.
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
        final byte[] _tmpWave;
        // Only this method reads wave. getDefaultSession never fills it.
        _tmpWave = _cursor.getBlob(_cursorIndexOfWave);
        final Integer _tmpDuration;
        // duration, isNew and isFrom are nullable in Session, so a NULL column stays null instead
        // of becoming 0. Keep this check if more nullable numeric fields are added.
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final int _tmpLength;
        // Numeric columns like this one are read without a null check, so a NULL stored here does
        // not come back as null.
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
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        // The thumbnail list is kept in a single text column, and converters splits it back into a
        // list.
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        // The error code is stored as text and rebuilt through converters, like the status fields.
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        // id is read as a string, not as a number.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Session is built purely by position from 49 arguments. Many of them are int or long, so
        // swapping two same-typed values still compiles but stores them in the wrong fields. Keep
        // this order identical to the Session constructor.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,_tmpWave,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released both on a normal return and when a
      // column lookup or converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Session getDefaultSession(String userId,String deviceId) {
    // The column list names every Session column except wave. The Session built below therefore
    // always has a null wave, even when the stored row has one. Add wave here and in the
    // constructor call if callers need it.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound by 1-based position in the order the placeholders appear, userId first.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // deviceId fills the second placeholder. Reordering the WHERE clause requires swapping these
    // indices.
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Same name-based lookups as above, minus wave. Asking here for a column that is not in the
      // SELECT list throws.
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
      final Session _result;
      // Only the first row is read, and the query has no ORDER BY. If several rows share this
      // userId and deviceId, the query does not fix which one is returned.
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
        final Integer _tmpDuration;
        // Same null handling as in the list query. Only duration, isNew and isFrom can come back
        // as null.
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
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The twelfth argument is a literal null because wave is not selected. All other arguments
        // follow the same positional order as in getBeforeMiddleServiceSession.
        _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
      } else {
        // No row for this userId and deviceId gives null, so callers must handle a missing
        // session.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLastTime(String userId) {
    // The quoted literals must match the exact text stored in the syncStatus and type columns for
    // those states, or the filter silently matches nothing. A row with NULL syncStatus or NULL
    // type is excluded too, because comparisons with NULL are never true in SQL.
    final String _sql = "SELECT MIN(remoteId) FROM Session WHERE( syncStatus == 'Synchronized' OR  syncStatus == 'Finish') AND type!= 'Memo' AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final Long _result;
      // MIN without GROUP BY always yields exactly one row, even when nothing matches. An empty
      // match shows up as NULL in column 0, not as a missing row.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is the single MIN(remoteId) result. The null check keeps "no matching session"
        // apart from a real remoteId of 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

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
            final String _tmp = converters.fromSessionType(_item);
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

        // This reads through database directly, while the LiveData query above reaches the database
        // through getDatabase. Both run the same column list.
        final Cursor _cursor = database.query(_statement);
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

                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);

                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);

                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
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

    @Override
    public Session getLiveSessionByRId(String userId, long remoteId) {
        Session session;
        // Only rows whose syncStatus is neither 'Delete' nor 'Remove' count as live. The
        // placeholder order is userId then remoteId, matching the bind indexes below.
        String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE syncStatus != 'Delete' AND syncStatus !='Remove' AND userId = ? AND remoteId = ?";
        // The argument count passed to acquire must equal the number of '?' placeholders in the
        // SQL (two here).
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null userId is bound as SQL NULL. Because `userId = NULL` is never true in SQL, a null
        // userId always yields no row and the method returns null.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        _statement.bindLong(2, remoteId);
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
                _tmpType = converters.toSessionType(_tmp_type);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final SyncStatus _tmpSyncStatus;
                final String _tmp_syncStatus;
                _tmp_syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _tmpSyncStatus = converters.toSyncStatus(_tmp_syncStatus);
                final FrontStatus _tmpFrontStatus;
                final String _tmp_frontStatus;
                _tmp_frontStatus = _cursor.getString(_cursorIndexOfFrontStatus);
                _tmpFrontStatus = converters.toFrontStatus(_tmp_frontStatus);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_recognizeStatus;
                _tmp_recognizeStatus = _cursor.getString(_cursorIndexOfRecognizeStatus);
                _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_recognizeStatus);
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
                _tmpRecordType = converters.toRecordType(_tmp_recordType);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final long _tmpExpiredTime;
                _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                final StorageStatus _tmpStorageStatus;
                final String _tmp_storageStatus;
                _tmp_storageStatus = _cursor.getString(_cursorIndexOfStorageStatus);
                _tmpStorageStatus = converters.toStorageStatus(_tmp_storageStatus);
                final TransferStatus2 _tmpTransferStatus;
                final String _tmp_transferStatus;
                _tmp_transferStatus = _cursor.getString(_cursorIndexOfTransStatus);
                _tmpTransferStatus = converters.toTransferStatus(_tmp_transferStatus);
                final CloudSyncStatus _tmpCloudSyncStatus;
                final String _tmp_cloudSyncStatus;
                _tmp_cloudSyncStatus = _cursor.getString(_cursorIndexOfCloudSyncStatus);
                _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_cloudSyncStatus);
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
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_denoiseState);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_thumbnail;
                _tmp_thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_thumbnail);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_transErrorCode;
                _tmp_transErrorCode = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_transErrorCode);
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
    public int getPhoneRecordAudioCount(String userId) {

        // The 0 here is overwritten on both branches below. It is only the value a caller sees if
        // the query itself throws before the return.
        Integer value = 0;

        // Counts this user's sessions in state Recording, Synchronized or Finish whose isFrom
        // equals 1. Rows with any other status, or with isFrom NULL or another value, are
        // excluded.
        String _sql = "SELECT count(id) FROM Session WHERE userId = ? AND (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND isFrom = 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL, which matches no row, so the count comes back as 0.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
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
    public long getRecognizeTime(String userId, long remoteId) {
        Long result = 0L;
        // Unlike getLiveSessionByRId, this query does not exclude 'Delete' or 'Remove' rows. It
        // also binds remoteId first and userId second, the reverse of the method's parameter
        // order.
        String _sql = "SELECT recognizeTime FROM Session WHERE remoteId = ? AND userId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Index 1 is remoteId and index 2 is userId, following the placeholder order in the SQL
        // rather than the argument order.
        _statement.bindLong(1, remoteId);
        // A null userId matches no row, so the method returns 0.
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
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

    @Override
    public LiveData<List<Session>> getSearchResultLivedata(String userId, long[] remoteIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column list must stay identical to the one in getSessionByFrontInternal. Both
        // mapping blocks look up these same names and throw if one is missing.
        _stringBuilder.append("SELECT  deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ");
        _stringBuilder.append("?");
        // Repeated ids in remoteIds do not repeat rows, because IN only tests membership. SQLite
        // accepts an empty IN list, and that list matches no rows.
        _stringBuilder.append(" AND remoteId IN (");
        final int _inputSize = remoteIds.length;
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
        // Every id is copied into the statement now. Later changes to the remoteIds array do not
        // affect the query that the LiveData keeps rerunning.
        for (long _item : remoteIds) {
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
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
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

    @Override
    public Session getSessionByRId(String userId, long remoteId) {
        // Any column added to or dropped from Session has to change three places together: this
        // SELECT list, the column lookups below and the Session constructor call.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE remoteId = ? AND userId = ?";
        // The 2 is the number of ? placeholders in the SQL and has to stay equal to it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholder 1 is remoteId and 2 is userId, which follows the WHERE clause order, not the
        // method's parameter order.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, remoteId);
        _argIndex = 2;
        // A null userId goes through the one-argument call instead of being passed on as a string.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = database.query(_statement);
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
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                // thumbnail is one text column that the converter splits into a list.
                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpDamage;
                _tmpDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);

                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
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
            _statement.release();
        }
        
    }

    @Override
    public int getSessionCount(String userId) {
        // Ocr sessions are counted whatever their syncStatus. Other types count only with
        // syncStatus Recording, Synchronized or Finish. count(id) skips rows whose id is NULL.
        final String _sql = "SELECT count(id) FROM Session WHERE userId = ? AND (type == 'Ocr' OR (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish'))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = database.query(_statement);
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
            _statement.release();
        }
        
    }

    @Override
    public LiveData<Integer> getSessionCountLiveData(String userId) {
        // This filter has no Ocr clause, unlike getSessionCount. Ocr sessions in other states are
        // left out, so the two counts can differ for the same user.
        final String _sql = "SELECT count(id) FROM Session WHERE userId = ? AND (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The bound statement is reused on every re-run, so it is released only in finalize() and
        // not after each query.
        return new ComputableLiveData<Integer>() {
            public InvalidationTracker.Observer queryObserver;

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer compute() {
                // Registers once so the count is recomputed whenever the Session table changes.
                if (queryObserver == null) {
                    queryObserver = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(queryObserver);
                }
                // Each run opens a new cursor and closes it in the finally block. The statement
                // stays open for the next run.
                final Cursor _cursor = database.query(_statement);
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
        }.getLiveData();
    }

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
    @Override
    public LiveData<List<Session>> getSessionListUseLimitOrderByUpdateTime(final String userId,
            final int limit) {
        // Only sessions whose syncStatus is Recording, Synchronized or Finish are returned, newest
        // updatedAt first. The column names here must match the getColumnIndexOrThrow lookups
        // below exactly, or the lookup throws. A limit of 0 gives an empty list, and in SQLite a
        // negative limit means no upper bound.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish') AND userId = ? ORDER BY updatedAt DESC limit ?";
        // The 2 must equal the number of ? placeholders in the SQL above.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Argument indexes are 1-based and follow the placeholder order: userId is first, limit is
        // second.
        int _argIndex = 1;
        // A null userId takes the one-argument branch, but in SQL "userId = NULL" is never true,
        // so a null userId always yields an empty list rather than sessions with no user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        // compute() below builds the list from a fresh query each time it runs; getLiveData()
        // returns the LiveData that callers observe.
        return new ComputableLiveData<List<Session>>() {
            public InvalidationTracker.Observer queryObserver;

            // compute() may run many times against the same bound statement, so it is kept for the
            // life of this object; finalize is the only place _statement.release() is called.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Session> compute() {
                // The observer is created and registered only on the first run. Later runs of
                // compute() reuse it, so repeated re-queries never stack up duplicate observers.
                if (queryObserver == null) {
                    // re-run the query whenever the Session table changes
                    queryObserver = new InvalidationTracker.Observer("Session") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    SessionDaoImpl.getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(queryObserver);
                }
                // The cursor is closed in the finally block, so it is released even when a column
                // lookup or a conversion below throws.
                final Cursor _cursor = SessionDaoImpl.getDatabase(SessionDaoImpl.this).query(_statement);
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
                    // while transferStatus above is converted to a TransferStatus in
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
        }.getLiveData();
    }

  /**
   * Live list of one user's sessions that are eligible for deletion. It is re-queried whenever the
   * Session table changes.
   */
  @Override
  public LiveData<List<Session>> getSessionToDeleteData(String userId) {
    // Rows qualify only when the transfer is not 'Transferring', the type is not 'Memo',
    // syncStatus is 'Synchronized' or 'Finish', and the user matches. Results come largest
    // remoteId first. Every column read by name below must stay in this select list, or
    // getColumnIndexOrThrow fails on each compute.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE transferStatus !='Transferring' AND type!= 'Memo' AND (syncStatus == 'Synchronized' OR syncStatus == 'Finish') AND userId = ? ORDER BY remoteId DESC";
    // The argument count 1 must match the single '?' in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds SQL NULL. "userId = NULL" is never true, so a null id yields an empty
    // list rather than every user's rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // compute() runs off the main thread each time the data is invalidated while the LiveData has
    // active observers. Each run returns a fresh list.
    return new ComputableLiveData<List<Session>>() {
      public InvalidationTracker.Observer queryObserver;

      // The pooled statement is shared by every recompute of this LiveData, so it cannot be
      // released after each query. It is handed back only when this object is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> compute() {
        // The observer is created and registered once, on the first compute, and later runs reuse
        // it. It is held in this field because the tracker keeps only a weak reference. Without
        // the field it could be collected, and the LiveData would silently stop updating.
        if (queryObserver == null) {
          // This watches the whole Session table. Any write to it, for any user or row, reruns the
          // full query, not just changes that would alter this result.
          queryObserver = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This only marks the data stale; ComputableLiveData schedules compute() again
              // rather than running the query on this callback.
              invalidate();
            }
          };
          SessionDaoImpl.getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(queryObserver);
        }
        final Cursor _cursor = SessionDaoImpl.getDatabase(SessionDaoImpl.this).query(_statement);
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
          // Presized to the row count so the list does not grow during the loop.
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
            // Enum-like and list columns are stored as text and turned back into objects through
            // the shared converters. Changing a converter's mapping changes how existing rows
            // read.
            _tmpType = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSessionType(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSyncStatus(_tmp_1);
            final FrontStatus _tmpFrontStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
            _tmpFrontStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toFrontStatus(_tmp_2);
            final RecognizeStatus _tmpRecognizeStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
            _tmpRecognizeStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecognizeStatus(_tmp_3);
            final int _tmpRecognizing;
            _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
            final Integer _tmpDuration;
            // Duration, isNew and isFrom are boxed and checked with isNull, so a NULL column stays
            // null. The primitive columns read through getInt/getLong cannot tell NULL apart from
            // a stored value.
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
            _tmpRecordType = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecordType(_tmp_4);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            final StorageStatus _tmpStorageStatus;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
            _tmpStorageStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStorageStatus(_tmp_5);
            final TransferStatus2 _tmpTransferStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
            _tmpTransferStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toTransferStatus(_tmp_6);
            final CloudSyncStatus _tmpCloudSyncStatus;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
            _tmpCloudSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toCloudSyncStatus(_tmp_7);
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
            _tmpDenoiseState = SessionDaoImpl.getConverters(SessionDaoImpl.this).toDenoiseStatus(_tmp_8);
            final String _tmpDenoiseKey;
            _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
            final int _tmpSmartPlaySwitch;
            _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
            final List<String> _tmpThumbnail;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
            _tmpThumbnail = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStringList(_tmp_9);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final ErrorCode _tmpTransErrorCode;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
            _tmpTransErrorCode = SessionDaoImpl.getConverters(SessionDaoImpl.this).toErrorCode(_tmp_10);
            final int _tmpFileDuration;
            _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
            final int _tmpTransferTextStatus;
            _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
            final int _tmpTransAccelerateStatus;
            _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
            final String _tmpId;
            // The id is read as text, even though remoteId and translateSessionId are longs.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // The twelfth constructor argument is always null here; no column of this query feeds
            // it.
            _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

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
                    database.getInvalidationTracker().addWeakObserver(queryObserver);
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
                        final byte[] _tmpText = null;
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
                        final TransferStatus2 _tmpTransferStatus;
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
                final byte[] _tmpText = null;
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
                final TransferStatus2 _tmpTransferStatus;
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

  @Override
  public List<Session> getSessionsByStatusAndSn(String accountId, String sn, SyncStatus status) {
    // This returns only rows where all three columns equal the bound values. The placeholders are
    // numbered from 1 in the order the ? appear: syncStatus, then sn, then userId.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE syncStatus =? AND sn =? AND userId = ?";
    // The count 3 equals the number of ? in _sql. Keep the two in step if the WHERE clause gains
    // or loses a condition.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The status is converted to its stored text before binding, so the comparison runs against
    // the same form the syncStatus column holds.
    final String _tmp = converters.fromSyncStatus(status);
    // A null value goes through the one-argument call instead of the two-argument one. The same
    // split repeats for every parameter below.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // Slot 2 is sn and slot 3 is accountId, the reverse of the parameter order. Reordering the
    // method's parameters must not move these slot numbers.
    if (sn == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, sn);
    }
    if (accountId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, accountId);
    }
    // The cursor is opened outside the try, so the finally block below only runs once a cursor
    // exists.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are resolved once per query, not once per row. Each name must appear in
      // the SELECT list exactly as spelled there, such as "wordcount" and "transfer_text_status".
      // Otherwise getColumnIndexOrThrow throws IllegalArgumentException before any row is read.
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
      // The list is sized to the row count up front. A query with no matches returns an empty
      // list, never null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      // There is no ORDER BY in this query, so callers cannot rely on the order of the returned
      // sessions.
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final SessionType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = converters.toSessionType(_tmp_1);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = converters.toSyncStatus(_tmp_2);
        final FrontStatus _tmpFrontStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFrontStatus);
        _tmpFrontStatus = converters.toFrontStatus(_tmp_3);
        final RecognizeStatus _tmpRecognizeStatus;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_4);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // Only duration, isNew and isFrom are read through isNull, so only they can reach Session
        // as null. The other numeric columns are read with plain getInt, getLong or getFloat into
        // primitives and cannot carry a null.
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
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRecordType);
        _tmpRecordType = converters.toRecordType(_tmp_5);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final StorageStatus _tmpStorageStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStorageStatus);
        _tmpStorageStatus = converters.toStorageStatus(_tmp_6);
        final TransferStatus2 _tmpTransferStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = converters.toTransferStatus(_tmp_7);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_8);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseState;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfDenoiseState);
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_9);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfThumbnail);
        // Thumbnail is stored as one text column and becomes a list only here, on read.
        _tmpThumbnail = converters.toStringList(_tmp_10);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_11);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Arguments are positional and must match the Session constructor's order. The twelfth
        // argument has no column in the SELECT, so it is null for every session loaded here; the
        // columns map to the 48 other arguments. Adding a column means changing the SELECT, the
        // index lookups, the read and this call together.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordCount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on normal return and also when a lookup or conversion throws. The cursor is
      // closed before the statement's cleanup call in both cases.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Session> getSessionsBySyncInternal(String accountId, SessionType type) {
    // Sessions of the given user and type that are not deleted, removed, recording, synchronized or finished
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND type = ? AND syncStatus != 'Delete' AND syncStatus !='Remove' And syncStatus !='Recording' And syncStatus !='Synchronized'And syncStatus !='Finish' ORDER BY remoteId DESC";
    // A row whose syncStatus is NULL fails every != test and is left out as well, since comparing
    // with NULL is never true in SQL. The excluded states are written as literals and compared
    // with the stored text. They only take effect while the converter writes those exact
    // spellings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Slot 1 is userId and slot 2 is type, the same order as the parameters. The count 2 passed
    // above equals the number of ? in _sql.
    if (accountId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accountId);
    }
    // The type is converted to its stored text before binding, so it compares against what the
    // type column holds.
    final String _tmp = converters.fromSessionType(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    // The cursor is opened outside the try, so the finally block runs only once a cursor exists.
    final Cursor _cursor = database.query(_statement);
    try {
      // These are the same 48 lookups as the first query. Each name must match the SELECT list or
      // the lookup throws before any row is read.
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
      // The list is sized to the row count. When nothing matches, the result is an empty list, not
      // null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      // Rows arrive highest remoteId first. Rows that share a remoteId come back in no fixed
      // order.
      while(_cursor.moveToNext()) {
        final Session _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final SessionType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = converters.toSessionType(_tmp_1);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = converters.toSyncStatus(_tmp_2);
        final FrontStatus _tmpFrontStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFrontStatus);
        _tmpFrontStatus = converters.toFrontStatus(_tmp_3);
        final RecognizeStatus _tmpRecognizeStatus;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_4);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // As in the first query, only these three columns are null-checked and can reach Session
        // as null.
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
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRecordType);
        _tmpRecordType = converters.toRecordType(_tmp_5);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final StorageStatus _tmpStorageStatus;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStorageStatus);
        _tmpStorageStatus = converters.toStorageStatus(_tmp_6);
        final TransferStatus2 _tmpTransferStatus;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfTransferStatus);
        _tmpTransferStatus = converters.toTransferStatus(_tmp_7);
        final CloudSyncStatus _tmpCloudSyncStatus;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_8);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final DenoiseStatus _tmpDenoiseState;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfDenoiseState);
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_9);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfThumbnail);
        // Thumbnail text becomes a list here on read.
        _tmpThumbnail = converters.toStringList(_tmp_10);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_11);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The twelfth argument is null here too. The constructor order must match the first
        // query's mapping exactly.
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordCount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if a lookup or conversion threw, and before the statement's
      // cleanup call.
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public List<Session> getSessionsUseLimitOrderByUpdateTime(String userId, int limit) {
        // The outer parentheses matter. AND binds tighter than OR, so without them every 'Ocr' row
        // of any user would match. As written, a row qualifies only when it belongs to userId and
        // is either an Ocr row or in one of the three listed sync states. The limit is the second
        // placeholder, and SQLite treats a negative limit as no limit: 20 yields at most the 20
        // most recently updated rows, -1 yields all of them, and 0 yields none.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (type == 'Ocr' OR (syncStatus == 'Recording' OR syncStatus =='Synchronized' OR syncStatus =='Finish')) AND userId = ? ORDER BY updatedAt DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // `userId = ?` never selects a row whose stored userId is NULL, since an SQL comparison
        // with NULL is never true. The same holds for every `= ?` filter in this class.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = database.query(_statement);
        try {
            // Indexes are looked up by name, so the select list may be reordered, but every name
            // must stay in it. getColumnIndexOrThrow throws IllegalArgumentException for a missing
            // column, and these lookups run before any row is read, so a renamed column fails even
            // when the result would be empty.
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
            final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("frontStatus");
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
            final int _cursorIndexOfLables = _cursor.getColumnIndexOrThrow("labels");
            final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
            final int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
            final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
            final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
            final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
            final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
            final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
            final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer_text_status");
            final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // getCount gives the exact row count, so the list is sized once. An empty result gives
            // an empty list, never null.
            final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once in ORDER BY
            // order, newest updatedAt first.
            while (_cursor.moveToNext()) {
                final Session _item;
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                final String _tmpSn;
                _tmpSn = _cursor.getString(_cursorIndexOfSn);
                // Enum and list columns are stored as text and handed to the converters as read. A
                // NULL column reaches the converter as a null string.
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
                _tmp_2 = _cursor.getString(_cursorIndexOfMStatus);
                _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
                final int _tmpRecognizing;
                _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
                // Android's cursor returns 0 from getInt for a NULL column. The isNull check is
                // what keeps a stored NULL as null instead of 0 for duration, isNew and isFrom.
                // The plain int, long and float fields have no such check, so a NULL in, say,
                // length, remoteId or speed arrives as 0 or 0.0f.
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
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                final int _tmpIsCheckComplete;
                _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
                final String _tmpLables;
                _tmpLables = _cursor.getString(_cursorIndexOfLables);
                final int _tmpDenoiseSwitch;
                _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
                final DenoiseStatus _tmpDenoiseState;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseState);
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
                final int _tmpFileDuration;
                _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                final int _tmpTransfer;
                _tmpTransfer = _cursor.getInt(_cursorIndexOfTransfer);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // Arguments are positional and must follow the Session constructor's parameter
                // order. The twelfth is always null because no selected column feeds it. Swapping
                // two neighbours of the same type, such as wordcount and offline, would still
                // compile and silently mix the fields.
                _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLables,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch, _tmpThumbnail,_tmpIsDamage,_tmpSpeed, _tmpTransErrorCode,_tmpFileDuration,_tmpTransfer,_tmpTransAccelerateStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StorageStatus getStorageStateByRId(String userId, long remoteId) {
        // There is no ORDER BY. If several rows share this userId and remoteId, SQLite decides
        // whose status is returned. No match gives null, and a matching row with a NULL
        // storageStatus passes a null string to toStorageStatus.
        final String _sql = "SELECT storageStatus FROM Session WHERE userId = ? AND remoteId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, remoteId);
        final Cursor _cursor = database.query(_statement);
        try {
            final StorageStatus _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                // Index 0 is correct only because storageStatus is the sole selected column.
                // Adding a column ahead of it in the SQL changes what is read here.
                _tmp = _cursor.getString(0);
                _result = converters.toStorageStatus(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Session getSyncingSession(String userId, String device) {
        // Only the first row is mapped. With several Syncing rows for the same user and device,
        // the one with the highest remoteId is returned and the rest are ignored. A device whose
        // stored deviceId is NULL never matches, by the same NULL rule as userId.
        final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND deviceId=? AND syncStatus == 'Syncing' ORDER BY remoteId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (device == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, device);
        }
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
            final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("frontStatus");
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
            final int _cursorIndexOfLables = _cursor.getColumnIndexOrThrow("labels");
            final int _cursorIndexOfDenoiseSwitch = _cursor.getColumnIndexOrThrow("denoiseSwitch");
            final int _cursorIndexOfDenoiseState = _cursor.getColumnIndexOrThrow("denoiseState");
            final int _cursorIndexOfDenoiseKey = _cursor.getColumnIndexOrThrow("denoiseKey");
            final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smartPlaySwitch");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
            final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
            final int _cursorIndexOfTransErrorCode = _cursor.getColumnIndexOrThrow("transErrorCode");
            final int _cursorIndexOfFileDuration = _cursor.getColumnIndexOrThrow("fileDuration");
            final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer_text_status");
            final int _cursorIndexOfTransAccelerateStatus = _cursor.getColumnIndexOrThrow("trans_accelerate_status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final Session _result;
            // moveToFirst returns false on an empty cursor, which is the only path to a null
            // result. The column lookups above still run first, so a missing column throws rather
            // than returning null.
            if (_cursor.moveToFirst()) {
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
                _tmp_2 = _cursor.getString(_cursorIndexOfMStatus);
                _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
                final RecognizeStatus _tmpRecognizeStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
                _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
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
                final int _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
                final int _tmpIsCheckComplete;
                _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
                final String _tmpLables;
                _tmpLables = _cursor.getString(_cursorIndexOfLables);
                final int _tmpDenoiseSwitch;
                _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
                final DenoiseStatus _tmpDenoiseState;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseState);
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
                final int _tmpFileDuration;
                _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                final int _tmpTransfer;
                _tmpTransfer = _cursor.getInt(_cursorIndexOfTransfer);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLables,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch, _tmpThumbnail,_tmpIsDamage,_tmpSpeed, _tmpTransErrorCode,_tmpFileDuration,_tmpTransfer,_tmpTransAccelerateStatus,_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getTransAccelerateStatus(String userId, long remoteId) {
        // The placeholders appear as remoteId then userId. remoteId is therefore bound at index 1
        // and userId at 2, the reverse of the parameter order. Reordering the WHERE clause means
        // reordering these binds too, or the values land in the wrong comparison.
        final String _sql = "SELECT trans_accelerate_status FROM Session WHERE remoteId = ? AND userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, remoteId);
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _result;
            // A missing row, a NULL column and a stored 0 all come back as 0, so the return value
            // alone cannot tell them apart. With several matching rows and no ORDER BY, which
            // row's value is read is left to SQLite.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  @Override
  public LiveData<List<TransferRelatedSessionData>> getTransferRelatedSessionData(String userId) {
    // Soft-deleted rows (syncStatus 'Delete' or 'Remove') are left out. Rows come back ordered by
    // remoteId, largest first.
    final String _sql = "SELECT recordType,sn,length,syncStatus,userId,remoteId,title,timestamp,frontStatus,duration,address,storageStatus,cloudSyncStatus,localStatus,isDamage,id FROM Session WHERE syncStatus != 'Delete' AND syncStatus !='Remove' AND userId = ? ORDER BY remoteId DESC";
    // The argument count passed to acquire must equal the number of '?' placeholders in the SQL,
    // here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL, and "userId = NULL" is never true in SQL, so a null
    // userId always gives an empty list rather than every user's rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The statement is acquired and bound once, before the LiveData exists, and reused by every
    // recompute. The arguments stay fixed at the values from this call.
    return new ComputableLiveData<List<TransferRelatedSessionData>>() {
      public InvalidationTracker.Observer queryObserver;

      @Override
      public List<TransferRelatedSessionData> compute() {
        // The observer is created on the first compute only and then reused, so each LiveData
        // watches the table once however often it recomputes.
        if (queryObserver == null) {
          // The observer watches the whole Session table, so a write to any row, even another
          // user's, triggers a recompute of this list.
          queryObserver = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // The set of changed tables is ignored. Any change marks the result stale so compute
              // runs again and reloads the full list.
              invalidate();
            }
          };
          SessionDaoImpl.getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(queryObserver);
        }
        final Cursor _cursor = SessionDaoImpl.getDatabase(SessionDaoImpl.this).query(_statement);
        try {
          // Column indexes are looked up by name once per query, not once per row. The names must
          // match the SELECT list exactly or the lookup throws.
          final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
          final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
          final int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
          final int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
          final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // The list is presized to the row count, so it never grows while rows are added.
          final List<TransferRelatedSessionData> _result = new ArrayList<TransferRelatedSessionData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferRelatedSessionData _item;
            final RecordType _tmpRecordType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecordType);
            // Enum-like columns are stored as text and turned into their types by the shared
            // converters instance.
            _tmpRecordType = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecordType(_tmp);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSyncStatus(_tmp_1);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final FrontStatus _tmpFrontStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
            _tmpFrontStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toFrontStatus(_tmp_2);
            // Duration is nullable, so NULL is checked first. getInt returns a primitive and
            // cannot report NULL, which would otherwise read as a number.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final StorageStatus _tmpStorageStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStorageStatus);
            _tmpStorageStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStorageStatus(_tmp_3);
            final CloudSyncStatus _tmpCloudSyncStatus;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
            _tmpCloudSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toCloudSyncStatus(_tmp_4);
            final int _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Swapping two same-typed values compiles but stores data in the wrong field.
            _item = new TransferRelatedSessionData(_tmpRecordType,_tmpSn,_tmpLength,_tmpSyncStatus,_tmpUserId,_tmpRemoteId,_tmpTitle,_tmpTimestamp,_tmpFrontStatus,_tmpDuration,_tmpAddress,_tmpStorageStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsDamage,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only when the garbage collector finalizes the LiveData's computing object, so
      // the statement stays tied to the LiveData for its whole life, not to one query.
      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<TransferRelatedSessionData>> getTransferRelatedSessionDataBySn(String userId,
      String sn) {
    // Unlike getTransferRelatedSessionData, this query has no syncStatus filter, so rows marked
    // Delete or Remove are included. A null userId or sn matches nothing.
    final String _sql = "SELECT recordType,sn,length,syncStatus,userId,remoteId,title,timestamp,frontStatus,duration,address,storageStatus,cloudSyncStatus,localStatus,isDamage,id FROM Session WHERE userId = ? AND sn = ? ORDER BY remoteId DESC";
    // Two placeholders, bound in order: userId at index 1, sn at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Bind indexes are 1-based and follow the order of the '?' placeholders in the SQL.
    _argIndex = 2;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    return new ComputableLiveData<List<TransferRelatedSessionData>>() {
      public InvalidationTracker.Observer queryObserver;

      @Override
      public List<TransferRelatedSessionData> compute() {
        if (queryObserver == null) {
          queryObserver = new InvalidationTracker.Observer("Session") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          SessionDaoImpl.getDatabase(SessionDaoImpl.this).getInvalidationTracker().addWeakObserver(queryObserver);
        }
        final Cursor _cursor = SessionDaoImpl.getDatabase(SessionDaoImpl.this).query(_statement);
        try {
          final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
          final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remoteId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfFrontStatus = _cursor.getColumnIndexOrThrow("frontStatus");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfStorageStatus = _cursor.getColumnIndexOrThrow("storageStatus");
          final int _cursorIndexOfCloudSyncStatus = _cursor.getColumnIndexOrThrow("cloudSyncStatus");
          final int _cursorIndexOfLocalStatus = _cursor.getColumnIndexOrThrow("localStatus");
          final int _cursorIndexOfIsDamage = _cursor.getColumnIndexOrThrow("isDamage");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final List<TransferRelatedSessionData> _result = new ArrayList<TransferRelatedSessionData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferRelatedSessionData _item;
            final RecordType _tmpRecordType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecordType);
            _tmpRecordType = SessionDaoImpl.getConverters(SessionDaoImpl.this).toRecordType(_tmp);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toSyncStatus(_tmp_1);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final FrontStatus _tmpFrontStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
            _tmpFrontStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toFrontStatus(_tmp_2);
            // Duration is checked for NULL before reading because getInt cannot report NULL.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final StorageStatus _tmpStorageStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStorageStatus);
            _tmpStorageStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toStorageStatus(_tmp_3);
            final CloudSyncStatus _tmpCloudSyncStatus;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
            _tmpCloudSyncStatus = SessionDaoImpl.getConverters(SessionDaoImpl.this).toCloudSyncStatus(_tmp_4);
            final int _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
            final int _tmpIsDamage;
            _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Arguments are positional in the constructor's parameter order. Two values of the
            // same type in swapped places would still compile.
            _item = new TransferRelatedSessionData(_tmpRecordType,_tmpSn,_tmpLength,_tmpSyncStatus,_tmpUserId,_tmpRemoteId,_tmpTitle,_tmpTimestamp,_tmpFrontStatus,_tmpDuration,_tmpAddress,_tmpStorageStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsDamage,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public TransferStatus2 getTransferStatus(String userId, long remoteId) {
    // This is a one-shot query that blocks the calling thread, unlike the LiveData queries above,
    // and is not re-run when the table changes.
    final String _sql = "SELECT transferStatus FROM Session WHERE userId = ? AND remoteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // remoteId is a primitive long, so it has no null branch and is always bound as a number.
    _statement.bindLong(_argIndex, remoteId);
    final Cursor _cursor = database.query(_statement);
    try {
      final TransferStatus2 _result;
      // Returns null when no row matches. The query has no ORDER BY, so if several rows share
      // userId and remoteId, which one's status comes back is not defined.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // Only one column is selected, so it is read by index 0 instead of by name.
        _tmp = _cursor.getString(0);
        // A NULL transferStatus reaches the converter as a null string.
        _result = converters.toTransferStatus(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed even when the converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This is a one-shot blocking query that returns a plain list, not observed for changes. An
   * empty list means no matching rows.
   */
  @Override
  public List<Session> getUploadingOrDownloadingShorthandData(String userId) {
    // In SQLite "==" means the same as "=". Rows qualify only if syncStatus is Synchronized or
    // Finish, type is Shorthand, cloudSyncStatus is Uploading or Downloading, and userId matches.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE (syncStatus ==\'Synchronized\' OR syncStatus == \'Finish\' )AND type == \'Shorthand\' AND (cloudSyncStatus = \'Uploading\' OR cloudSyncStatus = \'Downloading\') AND userId = ? ORDER BY remoteId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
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
        // isNew and isFrom are nullable, so they keep NULL as null instead of reading it as a
        // primitive.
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
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        // Thumbnail is stored as a single text value and split into a list by the converter.
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        // Speed is stored as a floating-point number and read with getFloat, not as an int.
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        // The id column is read as text, not as a number.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // the twelfth constructor argument is not stored in the table
        _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if mapping a row throws part way through the list.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeDeletedSession(final String userId) {
    final SupportSQLiteStatement _stmt = deleteSyncDeleted.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the change back. The statement is released in finally in every case, so the
    // next call can reuse it.
    database.beginTransaction();
    try {
      // A null userId binds SQL NULL. Whether any row then matches depends on how the statement's
      // SQL compares userId.
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      // The affected-row count is discarded, so callers cannot tell whether any row was removed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteSyncDeleted.release(_stmt);
    }
  }

  @Override
  public void removeByUserId(final String userId) {
    final SupportSQLiteStatement _stmt = deleteByUserId.acquire();
    database.beginTransaction();
    try {
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByUserId.release(_stmt);
    }
  }

  /**
   * Deletes by the entity's primary key. A session with no stored row deletes nothing. The
   * transaction makes a failed delete leave the table as it was.
   */
  @Override
  public void remove(final Session session) {
    database.beginTransaction();
    try {
      deleteAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Session getWaitSession(final String userId, final String deviceId) {
    // SQLite treats == the same as =. A null userId or deviceId is bound as NULL, and a comparison
    // with NULL through = is never true. So a null argument always yields a null result instead of
    // matching rows whose column is NULL. The wave column is not in this list.
    final String _sql = "SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? AND deviceId=? AND syncStatus == 'WAIT' ORDER BY remoteId DESC";
    // The 2 is the number of bound arguments. It must stay equal to the count of ? in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (deviceId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, deviceId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Every column index is resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws if a name is missing from the SELECT list, so _sql and these lookups must change
      // together.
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
      final Session _result;
      // Only the first row is read. With ORDER BY remoteId DESC, that is the waiting session with
      // the largest remoteId. For WAIT rows with remoteId 3, 7 and 5, the row with 7 is returned
      // and the others are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        final SessionType _tmpType;
        _tmpType = converters.toSessionType(_tmp);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = converters.toSyncStatus(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFrontStatus);
        final FrontStatus _tmpFrontStatus;
        _tmpFrontStatus = converters.toFrontStatus(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRecognizeStatus);
        final RecognizeStatus _tmpRecognizeStatus;
        _tmpRecognizeStatus = converters.toRecognizeStatus(_tmp_3);
        final int _tmpRecognizing;
        _tmpRecognizing = _cursor.getInt(_cursorIndexOfRecognizing);
        final Integer _tmpDuration;
        // duration, isNew and isFrom keep a stored NULL as a null Integer. Columns read with
        // getInt, getLong or getFloat turn NULL into 0, so for them a missing value and a stored
        // zero look the same.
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
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRecordType);
        final RecordType _tmpRecordType;
        _tmpRecordType = converters.toRecordType(_tmp_4);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStorageStatus);
        final StorageStatus _tmpStorageStatus;
        _tmpStorageStatus = converters.toStorageStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTransferStatus);
        final TransferStatus2 _tmpTransferStatus;
        _tmpTransferStatus = converters.toTransferStatus(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCloudSyncStatus);
        final CloudSyncStatus _tmpCloudSyncStatus;
        _tmpCloudSyncStatus = converters.toCloudSyncStatus(_tmp_7);
        final int _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
        final int _tmpIsCheckComplete;
        _tmpIsCheckComplete = _cursor.getInt(_cursorIndexOfIsCheckComplete);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpDenoiseSwitch;
        _tmpDenoiseSwitch = _cursor.getInt(_cursorIndexOfDenoiseSwitch);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDenoiseState);
        final DenoiseStatus _tmpDenoiseState;
        _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
        final String _tmpDenoiseKey;
        _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final List<String> _tmpThumbnail;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
        // thumbnail is stored as one string, and the converter turns it into a list.
        _tmpThumbnail = converters.toStringList(_tmp_9);
        final int _tmpIsDamage;
        _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final ErrorCode _tmpTransErrorCode;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
        _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
        final int _tmpFileDuration;
        _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
        final int _tmpTransferTextStatus;
        _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
        final int _tmpTransAccelerateStatus;
        _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
        final String _tmpId;
        // id is read as text, not as a number.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The twelfth argument is always null because this query does not select wave; callers
        // that need those bytes must call getWave. Arguments must follow the Session constructor
        // order exactly, since swapping two neighbouring fields of the same type, such as two
        // longs or two Strings, still compiles.
        _result = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
      } else {
        // Reached when no waiting session exists for this user and device, or when either argument
        // was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public byte[] getWave(final String userId, final long remoteId) {
    // Returns null both when no row matches and when the matching row holds NULL in wave. Callers
    // cannot tell those two cases apart from the result.
    final String _sql = "SELECT wave FROM Session WHERE remoteId = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is remoteId and 2 is userId, the order they appear in _sql, not the order of
    // the method's parameters.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final byte[] _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is wave, the only column selected.
        _result = _cursor.getBlob(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Moves sessions from one user id to another. toUserId binds placeholder 1 and fromUserId binds
   * placeholder 2, the reverse of the parameter order, so these indexes must follow the
   * placeholder order of the shared statement's SQL.
   */
  @Override
  public void migrateSession(final String fromUserId, final String toUserId) {
    final SupportSQLiteStatement _stmt = migrateSessionStatement.acquire();
    database.beginTransaction();
    try {
      if (toUserId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toUserId);
      }
      if (fromUserId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, fromUserId);
      }
      // The number of moved rows is discarded, so a fromUserId with no sessions completes without
      // any signal.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      migrateSessionStatement.release(_stmt);
    }
  }

  /**
   * remoteId binds placeholder 1 and userId binds placeholder 2.
   */
  @Override
  public void removeById(final String userId, final long remoteId) {
    final SupportSQLiteStatement _stmt = deleteByRemoteId.acquire();
    database.beginTransaction();
    try {
      _stmt.bindLong(1, remoteId);
      if (userId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByRemoteId.release(_stmt);
    }
  }

  /**
   * Updates the stored row that has the same primary key as session. It never inserts, so a
   * session with no stored row changes nothing and raises no error.
   */
  @Override
  public void save(final Session session) {
    database.beginTransaction();
    try {
      updateAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The single-field updates from here on share one binding layout. The new value binds
   * placeholder 1, remoteId binds 2 and userId binds 3. A null String value stores SQL NULL in the
   * column.
   */
  @Override
  public void updateAddress(final String userId, final long remoteId, final String address) {
    final SupportSQLiteStatement _stmt = updateAddress.acquire();
    database.beginTransaction();
    try {
      if (address == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, address);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateAddress.release(_stmt);
    }
  }

  @Override
  public void updateCloudSyncStatus(final String userId, final long remoteId, final CloudSyncStatus status) {
    final SupportSQLiteStatement _stmt = updateCloudSyncStatus.acquire();
    database.beginTransaction();
    try {
      // The status is turned into its stored string before binding. If the converter returns null,
      // SQL NULL is stored.
      final String _tmp = converters.fromCloudSyncStatus(status);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateCloudSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateDenoiseKey(final String userId, final long remoteId, final String denoiseKey) {
    final SupportSQLiteStatement _stmt = updateDenoiseKey.acquire();
    database.beginTransaction();
    try {
      if (denoiseKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, denoiseKey);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDenoiseKey.release(_stmt);
    }
  }

  @Override
  public void updateDenoiseStatus(final String userId, final long remoteId, final DenoiseStatus status) {
    final SupportSQLiteStatement _stmt = updateDenoiseState.acquire();
    database.beginTransaction();
    try {
      // The status is converted to its stored string the same way as in updateCloudSyncStatus.
      final String _tmp = converters.fromDenoiseState(status);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDenoiseState.release(_stmt);
    }
  }

  @Override
  public void updateDuration(final String userId, final long remoteId, final int duration) {
    final SupportSQLiteStatement _stmt = updateDuration.acquire();
    database.beginTransaction();
    // The int is widened to long because bindLong takes a long. Widening never changes the value,
    // so -1 stays -1 and 2147483647 stays 2147483647.
    final long _durationValue = duration;
    try {
      _stmt.bindLong(1, _durationValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDuration.release(_stmt);
    }
  }

  /**
   * userId binds placeholder 1 and previousUserId binds placeholder 2, which matches the order of
   * the parameters.
   */
  @Override
  public void updateExistedDatabase(final String userId, final String previousUserId) {
    final SupportSQLiteStatement _stmt = updateIdAndUserId.acquire();
    database.beginTransaction();
    try {
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      if (previousUserId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, previousUserId);
      }
      // No row count is returned, so callers cannot tell whether any session was changed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateIdAndUserId.release(_stmt);
    }
  }

  @Override
  public void updateExpiredTime(final String userId, final long remoteId, final long expiredTime) {
    final SupportSQLiteStatement _stmt = updateExpiredTime.acquire();
    database.beginTransaction();
    try {
      // expiredTime is already a long and is bound unchanged.
      _stmt.bindLong(1, expiredTime);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateExpiredTime.release(_stmt);
    }
  }

  @Override
  public void updateFailMarkPoints(final String userId, final long remoteId, final String failMarkPoints) {
    final SupportSQLiteStatement _stmt = updateFailMarkPoints.acquire();
    database.beginTransaction();
    try {
      if (failMarkPoints == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, failMarkPoints);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFailMarkPoints.release(_stmt);
    }
  }

  @Override
  public void updateFileDuration(final String userId, final long remoteId, final int fileDuration) {
    final SupportSQLiteStatement _stmt = updateFileDuration.acquire();
    database.beginTransaction();
    // This uses the same int-to-long widening as updateDuration.
    final long _fileDurationValue = fileDuration;
    try {
      _stmt.bindLong(1, _fileDurationValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFileDuration.release(_stmt);
    }
  }

  @Override
  public void updateFrontState(final String userId, final long remoteId, final FrontStatus frontStatus) {
    final SupportSQLiteStatement _stmt = updateFrontStateStatement.acquire();
    database.beginTransaction();
    try {
      // frontStatus is converted to its stored string before binding. A null string from the
      // converter stores SQL NULL.
      final String _tmp = converters.fromFrontStatus(frontStatus);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFrontStateStatement.release(_stmt);
    }
  }

  @Override
  public void updateIsDamage(final String userId, final long remoteId, final int isDamage) {
    final SupportSQLiteStatement _stmt = updateDamage.acquire();
    database.beginTransaction();
    // isDamage is stored as a whole number. Any int is accepted, because nothing here limits it to
    // 0 or 1.
    final long _isDamageValue = isDamage;
    try {
      _stmt.bindLong(1, _isDamageValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDamage.release(_stmt);
    }
  }

  @Override
  public void updateLanguage(final String userId, final long remoteId, final String language) {
    final SupportSQLiteStatement _stmt = updateLanguage.acquire();
    database.beginTransaction();
    try {
      if (language == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, language);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateLanguage.release(_stmt);
    }
  }

  @Override
  public void updateLength(final String userId, final long remoteId, final int length) {
    final SupportSQLiteStatement _stmt = updateLength.acquire();
    database.beginTransaction();
    final long _lengthValue = length;
    try {
      _stmt.bindLong(1, _lengthValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateLength.release(_stmt);
    }
  }

  @Override
  public void updateLocalStatus(final String userId, final long remoteId, final int localStatus) {
    final SupportSQLiteStatement _stmt = updateLocalStatus.acquire();
    database.beginTransaction();
    final long _localStatusValue = localStatus;
    try {
      _stmt.bindLong(1, _localStatusValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateLocalStatus.release(_stmt);
    }
  }

  @Override
  public void updateMarkPoints(final String userId, final long remoteId, final String markPoints) {
    final SupportSQLiteStatement _stmt = updateMarkPoints.acquire();
    database.beginTransaction();
    try {
      if (markPoints == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, markPoints);
      }
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateMarkPoints.release(_stmt);
    }
  }

  @Override
  public void updateNeedCheckComplete(final String userId, final long remoteId, final int isCheckComplete) {
    final SupportSQLiteStatement _stmt = updateCheckComplete.acquire();
    database.beginTransaction();
    // isCheckComplete is stored as a whole number. Any int is accepted, because nothing here
    // limits its range.
    final long _isCheckCompleteValue = isCheckComplete;
    try {
      _stmt.bindLong(1, _isCheckCompleteValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateCheckComplete.release(_stmt);
    }
  }

  @Override
  public void updateNewStatus(final String userId, final long remoteId, final int isNew) {
    final SupportSQLiteStatement _stmt = updateIsNew.acquire();
    database.beginTransaction();
    final long _isNewValue = isNew;
    try {
      _stmt.bindLong(1, _isNewValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateIsNew.release(_stmt);
    }
  }

  @Override
  public void updateOffline(final String userId, final long remoteId, final int offline) {
    final SupportSQLiteStatement _stmt = updateOffline.acquire();
    database.beginTransaction();
    final long _offlineValue = offline;
    try {
      _stmt.bindLong(1, _offlineValue);
      _stmt.bindLong(2, remoteId);
      if (userId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, userId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateOffline.release(_stmt);
    }
  }

  /**
   * The whole list is passed in one call, so all rows share a single beginTransaction() /
   * setTransactionSuccessful() / endTransaction() sequence instead of one per row.
   */
  @Override
  public void addNew(List<Session> session) {
    // beginTransaction() sits outside the try, so if it throws, endTransaction() in the finally
    // block is never reached.
    database.beginTransaction();
    try {
      insertAdapter.insert(session);
      // setTransactionSuccessful() runs only when the call above returned normally. On an
      // exception, control jumps to finally, where endTransaction() runs either way.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateRecognizeTime(String userId, long remoteId, long recognizetime) {
    // The statement is taken before the try, so if this call throws there is nothing to pass back.
    // Once it succeeds, the finally block passes the same object back to this field on every path.
    final SupportSQLiteStatement stmt = updateRecognizeTime.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, recognizetime);
      stmt.bindLong(2, remoteId);
      // A null is never bound as a value. It takes the one-argument index call, which still fills
      // placeholder 3. The same split is repeated for every nullable String and converted value
      // below.
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement goes back to the field it came from only after endTransaction(), on success
      // and on failure alike. It must not be used again after this line.
      updateRecognizeTime.release(stmt);
    }
  }

  @Override
  public void updateRecognizeState(String userId, long remoteId, RecognizeStatus recognize_state) {
    final SupportSQLiteStatement stmt = updateRecognizeStatus.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromRecognizeStatus(recognize_state);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateRecognizeStatus.release(stmt);
    }
  }

  @Override
  public void updateState(String userId, long remoteId, SyncStatus state,
      FrontStatus front_status, RecognizeStatus recognize_state) {
    // Order matters in each method: obtain the statement, call beginTransaction(), bind, run
    // executeUpdateDelete(), call setTransactionSuccessful(), then endTransaction() and hand the
    // statement back. Moving setTransactionSuccessful() ahead of executeUpdateDelete() would mean
    // it runs even when execution has not happened yet.
    final SupportSQLiteStatement stmt = updateSyncFrontRecognizeStatus.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      // The three converted values fill indices 1–3 in the order state, front status, recognize
      // state. remoteId and userId then take 4 and 5.
      _tmp = converters.fromSyncStatus(state);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = converters.fromFrontStatus(front_status);
      if (_tmp_1 == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, _tmp_1);
      }
      String _tmp_2;
      _tmp_2 = converters.fromRecognizeStatus(recognize_state);
      if (_tmp_2 == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, _tmp_2);
      }
      stmt.bindLong(4, remoteId);
      if (userId == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateSyncFrontRecognizeStatus.release(stmt);
    }
  }

  @Override
  public void updateStateAndRecognizing(String userId, long remoteId, SyncStatus state,
      RecognizeStatus recognize_state) {
    // Unlike updateState there is no front status, so remoteId moves to index 3 and userId to 4.
    final SupportSQLiteStatement stmt = stateRecognizingStatement.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromSyncStatus(state);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = converters.fromRecognizeStatus(recognize_state);
      if (_tmp_1 == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, _tmp_1);
      }
      stmt.bindLong(3, remoteId);
      if (userId == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      stateRecognizingStatement.release(stmt);
    }
  }

  @Override
  public void updateRecognizing(String userId, long remoteId, int recognizing) {
    final SupportSQLiteStatement stmt = recognizingStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, recognizing);
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      recognizingStatement.release(stmt);
    }
  }

  @Override
  public void updateTitleAndAddress(String userId, long remoteId, String titleValue,
      String addressValue, long updateTime) {
    final SupportSQLiteStatement stmt = titleAddressStatement.acquire();
    database.beginTransaction();
    try {
      if (titleValue == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, titleValue);
      }
      if (addressValue == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, addressValue);
      }
      // The update time is set in the same execution as title and address, so all three change
      // together. The time comes from the caller; nothing here reads a clock.
      stmt.bindLong(3, updateTime);
      stmt.bindLong(4, remoteId);
      if (userId == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      titleAddressStatement.release(stmt);
    }
  }

  @Override
  public void updateStateAndFrontStatus(String userId, long remoteId, SyncStatus state,
      FrontStatus front_status) {
    // Only state and front status are converted here, leaving remoteId at index 3 and userId at
    // 4.
    final SupportSQLiteStatement stmt = stateFrontStatement.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromSyncStatus(state);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = converters.fromFrontStatus(front_status);
      if (_tmp_1 == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, _tmp_1);
      }
      stmt.bindLong(3, remoteId);
      if (userId == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      stateFrontStatement.release(stmt);
    }
  }

  @Override
  public void updateUpdateTime(String userId, long remoteId, long time) {
    final SupportSQLiteStatement stmt = updateTimeStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, time);
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateTimeStatement.release(stmt);
    }
  }

  @Override
  public void updateTitle(String userId, long remoteId, String title, long updateTime) {
    final SupportSQLiteStatement stmt = titleStatement.acquire();
    database.beginTransaction();
    try {
      if (title == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, title);
      }
      // The title and its update time go in one execution, so a title change always carries the
      // caller's timestamp.
      stmt.bindLong(2, updateTime);
      stmt.bindLong(3, remoteId);
      if (userId == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      titleStatement.release(stmt);
    }
  }

  @Override
  public void updateSummary(String userId, long remoteId, String summary) {
    final SupportSQLiteStatement stmt = updateSummary.acquire();
    database.beginTransaction();
    try {
      if (summary == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, summary);
      }
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateSummary.release(stmt);
    }
  }

  @Override
  public void updateSpeed(String userId, long remoteId, float speed) {
    final SupportSQLiteStatement stmt = updateSpeed.acquire();
    database.beginTransaction();
    try {
      stmt.bindDouble(1, speed);
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateSpeed.release(stmt);
    }
  }

  @Override
  public void updateSyncState(String userId, long remoteId, SyncStatus state) {
    final SupportSQLiteStatement stmt = updateSyncStatus.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromSyncStatus(state);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateSyncStatus.release(stmt);
    }
  }

  @Override
  public void updateRecognizeStateAndIndex(String userId, long remoteId,
      RecognizeStatus recognize_state, String summary, String partResult) {
    final SupportSQLiteStatement stmt = updateRecognizeResult.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromRecognizeStatus(recognize_state);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      // summary goes to index 2 and partResult to index 3. Both sit between the converted recognize
      // state and the remoteId and userId keys.
      if (summary == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, summary);
      }
      if (partResult == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, partResult);
      }
      stmt.bindLong(4, remoteId);
      if (userId == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateRecognizeResult.release(stmt);
    }
  }

  @Override
  public void updateWordCount(String userId, long remoteId, int wordcount) {
    final SupportSQLiteStatement stmt = updateWordcount.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, wordcount);
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateWordcount.release(stmt);
    }
  }

  @Override
  public void updateTransferAndStorageStatus(String userId, long remoteId,
      TransferStatus2 transfer_status, StorageStatus audio_storage_status) {
    final SupportSQLiteStatement stmt = transferStorageStatement.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      // Storage status is bound first and transfer status second, which is the reverse of the
      // parameter list. Swapping them would put each value into the other's placeholder.
      _tmp = converters.fromStorageStatus(audio_storage_status);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = converters.fromTransferStatus(transfer_status);
      if (_tmp_1 == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, _tmp_1);
      }
      stmt.bindLong(3, remoteId);
      if (userId == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      transferStorageStatement.release(stmt);
    }
  }

  @Override
  public void updateStorageStatus(String userId, long remoteId,
      StorageStatus audio_storage_status) {
    final SupportSQLiteStatement stmt = storageStatusStatement.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromStorageStatus(audio_storage_status);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      storageStatusStatement.release(stmt);
    }
  }

  @Override
  public void updatePartResult(String userId, long remoteId, String partResult) {
    final SupportSQLiteStatement stmt = updatePartResult.acquire();
    database.beginTransaction();
    try {
      if (partResult == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, partResult);
      }
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updatePartResult.release(stmt);
    }
  }

  @Override
  public void updateTransferTextStatus(String userId, long remoteId, int textStatus) {
    final SupportSQLiteStatement stmt = transferTextStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, textStatus);
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      transferTextStatement.release(stmt);
    }
  }

  @Override
  public void updateTransStatusAndErrorCode(String userId, long remoteId,
      TransferStatus2 transferStatus, ErrorCode errorCode) {
    final SupportSQLiteStatement stmt = transStatusErrorStatement.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromTransferStatus(transferStatus);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      String _tmp_1;
      // errorCode goes through the same converter as the status values. A null result binds index
      // 2 through the one-argument call.
      _tmp_1 = converters.fromTransErrorCode(errorCode);
      if (_tmp_1 == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, _tmp_1);
      }
      // Here userId is bound before remoteId, at 3 and 4, unlike most methods where remoteId
      // comes first. This order has to follow this statement's placeholders.
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.bindLong(4, remoteId);
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      transStatusErrorStatement.release(stmt);
    }
  }

  @Override
  public void updateSmooth(String userId, long remoteId, int smooth, int smart) {
    final SupportSQLiteStatement stmt = smoothStatement.acquire();
    database.beginTransaction();
    try {
      // smooth at 1 and smart at 2 are written in one execution, so the two values never change
      // separately through this method.
      stmt.bindLong(1, smooth);
      stmt.bindLong(2, smart);
      stmt.bindLong(3, remoteId);
      if (userId == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      smoothStatement.release(stmt);
    }
  }

  @Override
  public void updateTransAccelerateStatus(String userId, long remoteId, int accStatus) {
    final SupportSQLiteStatement stmt = transAccelerateStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, accStatus);
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      transAccelerateStatement.release(stmt);
    }
  }

  @Override
  public void updateSessionLabel(String userId, long remoteId, String label) {
    final SupportSQLiteStatement stmt = updateLabels.acquire();
    database.beginTransaction();
    try {
      if (label == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, label);
      }
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateLabels.release(stmt);
    }
  }

  @Override
  public void updateSessionNoiseReduce(String userId, long remoteId, int noiseSwitch) {
    final SupportSQLiteStatement stmt = noiseReduceStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, noiseSwitch);
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      noiseReduceStatement.release(stmt);
    }
  }

  @Override
  public void updateTransferStatus(String userId, long remoteId,
      TransferStatus2 transfer_status) {
    final SupportSQLiteStatement stmt = transferStatusStatement.acquire();
    database.beginTransaction();
    try {
      String _tmp;
      _tmp = converters.fromTransferStatus(transfer_status);
      if (_tmp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, _tmp);
      }
      stmt.bindLong(2, remoteId);
      if (userId == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, userId);
      }
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      transferStatusStatement.release(stmt);
    }
  }

  @Override
  public void updateSmartPlaySwitch(String userId, long remoteId, int smartPaly) {
    final SupportSQLiteStatement stmt = smartPlaySwitchStatement.acquire();
    database.beginTransaction();
    try {
      stmt.bindLong(1, smartPaly);
      // As in updateTransStatusAndErrorCode, userId comes before remoteId, taking index 2, with
      // remoteId at 3.
      if (userId == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, userId);
      }
      stmt.bindLong(3, remoteId);
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      smartPlaySwitchStatement.release(stmt);
    }
  }

    @Override
    public List<Session> getAllSession(String userId) {
        // The query lists every column by name, and this exact column set is what the index
        // lookups below expect. The trailing 1 equals the number of ? placeholders. Rows come back
        // with the highest remoteId first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT deviceId,remoteId,sn,type,title,summary,timestamp,syncStatus,frontStatus,recognizeStatus,recognizing,duration,length,recognizeTime,partResult,isNew,isFrom,userId,markPoints,failMarkPoints,address,translateSessionId,updatedAt,wordcount,offline,smoothFlag,isSmoothed,recordType,language,expiredTime,storageStatus,transferStatus,cloudSyncStatus,localStatus,isCheckComplete,labels,denoiseSwitch,denoiseState,denoiseKey,smartPlaySwitch,thumbnail,isDamage,speed,transErrorCode,fileDuration,transfer_text_status,trans_accelerate_status,id FROM Session WHERE userId = ? ORDER BY remoteId DESC", 1);
        // Rows whose userId is NULL never match "userId = ?", because SQL equality with NULL is
        // never true. So a null userId cannot return them either way.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            // Indices are resolved once, before the loop, so no row pays for a name lookup. A
            // column missing from the cursor makes getColumnIndexOrThrow throw here, before any
            // row is read.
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
            // id is read as a String, unlike remoteId and translateSessionId, which are read as
            // longs.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // Sized from the row count so the list does not regrow. When no row matches, the
            // method returns this empty list, never null.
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
                // Status-like columns are stored as text and mapped back through the shared
                // converters. Any exception a converter throws leaves the loop, and the finally
                // block still runs.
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
                final Integer _tmpDuration;
                // duration, isNew and isFrom are nullable Integers, so a NULL cell is kept as
                // null. Every other numeric column is read directly with no null check, so a NULL
                // there cannot be told apart from a stored number.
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
                _tmpDenoiseState = converters.toDenoiseStatus(_tmp_8);
                final String _tmpDenoiseKey;
                _tmpDenoiseKey = _cursor.getString(_cursorIndexOfDenoiseKey);
                final int _tmpSmartPlaySwitch;
                _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
                final List<String> _tmpThumbnail;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfThumbnail);
                _tmpThumbnail = converters.toStringList(_tmp_9);
                final int _tmpIsDamage;
                _tmpIsDamage = _cursor.getInt(_cursorIndexOfIsDamage);
                final float _tmpSpeed;
                // speed is the only column read as a float.
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final ErrorCode _tmpTransErrorCode;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTransErrorCode);
                _tmpTransErrorCode = converters.toErrorCode(_tmp_10);
                final int _tmpFileDuration;
                _tmpFileDuration = _cursor.getInt(_cursorIndexOfFileDuration);
                final int _tmpTransferTextStatus;
                _tmpTransferTextStatus = _cursor.getInt(_cursorIndexOfTransferTextStatus);
                final int _tmpTransAccelerateStatus;
                _tmpTransAccelerateStatus = _cursor.getInt(_cursorIndexOfTransAccelerateStatus);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // Arguments are positional and must follow the Session constructor's order
                // exactly. Many neighbours share a type (int, long, String), so a swap still
                // compiles but silently mixes fields. The twelfth argument is always the literal
                // null; no selected column feeds it.
                _item = new Session(_tmpDeviceId,_tmpRemoteId,_tmpSn,_tmpType,_tmpTitle,_tmpSummary,_tmpTimestamp,_tmpSyncStatus,_tmpFrontStatus,_tmpRecognizeStatus,_tmpRecognizing,null,_tmpDuration,_tmpLength,_tmpRecognizeTime,_tmpPartResult,_tmpIsNew,_tmpIsFrom,_tmpUserId,_tmpMarkPoints,_tmpFailMarkPoints,_tmpAddress,_tmpTranslateSessionId,_tmpUpdatedAt,_tmpWordcount,_tmpOffline,_tmpSmoothFlag,_tmpIsSmoothed,_tmpRecordType,_tmpLanguage,_tmpExpiredTime,_tmpStorageStatus,_tmpTransferStatus,_tmpCloudSyncStatus,_tmpLocalStatus,_tmpIsCheckComplete,_tmpLabels,_tmpDenoiseSwitch,_tmpDenoiseState,_tmpDenoiseKey,_tmpSmartPlaySwitch,_tmpThumbnail,_tmpIsDamage,_tmpSpeed,_tmpTransErrorCode,_tmpFileDuration,_tmpTransferTextStatus,_tmpTransAccelerateStatus,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both normal return and exception, so the cursor is always closed and
            // _statement.release() always called once per call, after the last row is read.
            _cursor.close();
            _statement.release();
        }
    }
}
