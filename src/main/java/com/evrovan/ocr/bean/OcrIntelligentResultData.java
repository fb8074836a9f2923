/*
 * Plain holder pairing a text piece with its group id and index, filled by the constructor.
 */
package com.evrovan.ocr.bean;

public class OcrIntelligentResultData {
    public int groupId;
    public int idx;
    public String content;

    public OcrIntelligentResultData(int groupId, int idx, String content) {
        this.groupId = groupId;
        this.idx = idx;
        this.content = content;
    }
}
