package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import com.evrovan.dictation.database.room.Session;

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
                supportSQLiteStatement.bindLong(44, session.getSpeed());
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
                supportSQLiteStatement.bindLong(44, session.getSpeed());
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
                return "UPDATE Session SET id=? And userId=? ";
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
}
