/*
 * Declares static native entry points into the search_fts library, which is loaded once when the
 * class initializes. What each method does happens in native code.
 */
package com.evrovan.teemo.translatepen.business.search.fts;

import java.util.ArrayList;

public class FtsUtil {
    static {
        System.loadLibrary("search_fts");
    }
    public static native int initFts3(String dataBasePath);

    public static native int insertList2FtsTable(ArrayList<FtsEntity> entities);

    public static native ArrayList<FtsEntity> searchFtsEntitiesByKeyword(String keyword);

    public static native ArrayList<String> getSegmentationResult(String text);

    public static native int deleteFtsTableById(String id);

    public static native ArrayList<FtsEntity> getFtsEntityById(String id);

}
