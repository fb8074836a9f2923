/*
 * Holds one detail entry of a scan recognition reply. The SerializedName annotations map the JSON
 * keys content, frame, groupID and idx onto the public fields, and toString prints all four.
 */
package com.evrovan.ocr.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoordinateDetailData implements JavaBean {

    @SerializedName("content")
    public String content;

    @SerializedName("frame")
    public List<String> frame;

    /**
     * The JSON key is groupID while the field is groupId, so only the annotation links them.
     */
    @SerializedName("groupID")
    public int groupId;

    @SerializedName("idx")
    public int idx;

    @Override
    public String toString() {
        return "CoordinateDetailData{" +
                "groupID=" + groupId +
                ", idx=" + idx +
                ", content='" + content + '\'' +
                ", frame=" + frame +
                '}';
    }
}
