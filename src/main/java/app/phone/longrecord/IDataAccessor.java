/*
 * Answers each RecordStore call with one of the five record methods of this interface, so an
 * implementation writes only those five.
 */
package app.phone.longrecord;

import java.util.List;

/**
 * The phone recording's storage, in the terms of its records: RecordServiceManager reaches it as a
 * RecordStore.
 */
public interface IDataAccessor extends RecordStore {
    void updateLanguageInDataBase(long id, String language);

    long createAndSaveNewRecord(String language, String title, boolean needTranslation);

    List<RecordService.OutputOption> getOutputOptions(long id);

    String getWaveFilePath(long id);

    void updateTotalCount(long sessionId, long total, boolean finish);

    @Override
    default long insertRecord(String language, String title, boolean needTranslation) {
        return createAndSaveNewRecord(language, title, needTranslation);
    }

    /**
     * The string RecordStore passes as language is handed on unchanged as the record's language.
     */
    @Override
    default void updateText(long recordId, String language) {
        updateLanguageInDataBase(recordId, language);
    }

    /**
     * The record id is passed where updateTotalCount takes a session id.
     */
    @Override
    default void updateTimestamps(long recordId, long total, boolean finish) {
        updateTotalCount(recordId, total, finish);
    }

    @Override
    default List<RecordService.OutputOption> queryRecords(long recordId) {
        return getOutputOptions(recordId);
    }

    /**
     * getRecordText answers with the record's wave file path.
     */
    @Override
    default String getRecordText(long recordId) {
        return getWaveFilePath(recordId);
    }
}
