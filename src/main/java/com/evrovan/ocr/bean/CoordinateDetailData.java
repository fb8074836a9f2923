package com.evrovan.ocr.bean;

import g.h.b.y.c;

import java.util.List;

/**
 * One recognized text piece with its frame strings; toString prints groupId under the label
 * groupID, the same as its annotated key.
 */
public class CoordinateDetailData implements JavaBean {

    @c("content")
    public String content;

    @c("frame")
    public List<String> frame;

    @c("groupID")
    public int groupId;

    @c("idx")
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
