package app.session.dao;

// Data access implementation: database handle, entity adapters and prepared statements.
public class SessionDaoImpl implements SessionDao {
    /**
     * Every field here is final, so each constructor must assign it exactly once; a new field
     * without its assignment will not compile.
     */
    public final e.a.c.b.f_2 __db;
    /**
     * Built during field initialization, so it already exists when the constructor body runs and
     * anything created there can use it; being final, this instance stays fixed for the life of
     * this DAO.
     */
    public final SessionConverters __sessionConverters = new SessionConverters();
    public final e.a.c.b.c __insertionAdapterOfSession;
    /**
     * Deletion and update share one declared type, so swapping their assignments would still
     * compile; keep each bound to its own field.
     */
    public final e.a.c.b.b __deletionAdapterOfSession;
    public final e.a.c.b.b __updateAdapterOfSession;
    /**
     * One final field per statement: a new statement needs both a new field and its own assignment
     * in the constructor.
     */
    public final e.a.c.b.j_2 __preparedStmtOfUpdateDuration;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateLength;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateWordcount;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateTime;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateAddress;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateLanguage;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateName;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateExpiredTime;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateLocalStatus;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateCloudSyncStatus;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateCheckComplete;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateDenoiseState;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateDenoiseKey;
    public final e.a.c.b.j_2 __preparedStmtOfDeleteByUserId;
    public final e.a.c.b.j_2 __preparedStmtOfTransStatus;
    public final e.a.c.b.j_2 __preparedStmtOfRecognizing;
    public final e.a.c.b.j_2 __preparedStmtOfMarkPoints;
    public final e.a.c.b.j_2 __preparedStmtOfFailMarkPoints;
    public final e.a.c.b.j_2 __preparedStmtOfRecognizeState;
    public final e.a.c.b.j_2 __preparedStmtOfClearRecognizeState;
    public final e.a.c.b.j_2 __preparedStmtOfMigrateSession;
    public final e.a.c.b.j_2 __preparedStmtOfSyncRemoteId;
    public final e.a.c.b.j_2 __preparedStmtOfTransferText;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateIsNew;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateWaitSync;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateCloudOfflineState;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateRemoteId;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateGlobalId;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateUserId;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateFilePath;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateCoverPath;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateSpeakerCount;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateTags;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateSummary;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateTranslateLanguage;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateTranslateState;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateUploadProgress;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateDownloadState;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateAudioFormat;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateSampleRate;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateStarred;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateFolderId;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateModifiedTime;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateEditState;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateShareState;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateSource;
    public final e.a.c.b.j_2 __preparedStmtOfUpdateDeleteTime;
}
