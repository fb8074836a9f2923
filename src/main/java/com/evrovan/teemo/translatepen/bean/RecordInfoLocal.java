package com.evrovan.teemo.translatepen.bean;

/**
 * A cloud record together with the local session it belongs to.
 */
public class RecordInfoLocal {
    private final long sessionId;
    private final RecordInfo recordInfo;

    public RecordInfoLocal(long sessionId, RecordInfo recordInfo) {
        this.sessionId = sessionId;
        this.recordInfo = recordInfo;
    }

    public long getSessionId() { return sessionId; }
    public RecordInfo getRecordInfo() { return recordInfo; }
}
