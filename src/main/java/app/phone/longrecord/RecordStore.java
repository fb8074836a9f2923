package app.phone.longrecord;

import java.util.List;

/**
 * Stores records by long id; pendingSave is passed on insert and on timestamp updates.
 */
public interface RecordStore
{
    long insertRecord(String text, String filePath, boolean pendingSave);

    void deleteRecord(long recordId);

    void updateText(long recordId, String text);

    void updateTimestamps(long recordId, long timestampOffset, boolean pendingSave);

    List<RecordService.OutputOption> queryRecords(long recordId);

    String getRecordText(long recordId);

}
