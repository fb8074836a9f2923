/*
 * Groups a result image path, its rotation name, and the source and translated text lists. The
 * constructor stores the given lists directly, without copying them.
 */
package com.evrovan.ocr.bean;

import java.util.List;

public class TranslateResultRefreshData {
    public String mResultTargetPath;
    public String mDirection;
    public List<String> content;
    public List<String> transContent;

    public TranslateResultRefreshData(String resultTargetPath, String direction, List<String> content, List<String> transContent) {
        mResultTargetPath = resultTargetPath;
        mDirection = direction;
        this.content = content;
        this.transContent = transContent;
    }
}
