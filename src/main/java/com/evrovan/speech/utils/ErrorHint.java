/*
 * Maps numeric error codes to hint text in simplified or traditional Chinese, held in one static
 * table. init rebuilds the table for the chosen script. getHint looks a code up and falls back to
 * an unknown-error text followed by the code.
 */
package com.evrovan.speech.utils;

import android.util.SparseArray;

/**
 * 错误码对应的提示文案
 */
public class ErrorHint {
    public static final SparseArray<String> sHints = new SparseArray<>();
    public static boolean sSimplifiedChinese = true;

    public static void init(int type) {
        // Always selects simplified hints.
        init(type, true);
    }

    /**
     * @param isSimplifiedChinese false gives the traditional hints
     */
    public static synchronized void init(int type, boolean isSimplifiedChinese) {
        sSimplifiedChinese = isSimplifiedChinese;
        // Clearing first makes the table hold exactly the codes below for the chosen script. The
        // method is synchronized, so concurrent rebuilds do not interleave.
        sHints.clear();
        sHints.put(1000, isSimplifiedChinese ? "网络不可用" : "網路不可用");
        // 1009 and 8200 are the codes TranslateRequestProtocol returns for exceptions and for
        // non-200 replies.
        sHints.put(1009, isSimplifiedChinese ? "网络请求失败" : "網路請求失敗");
        sHints.put(2005, isSimplifiedChinese ? "录音读取失败" : "錄音讀取失敗");
        sHints.put(2011, isSimplifiedChinese ? "音频读取失败" : "音訊讀取失敗");
        sHints.put(2012, isSimplifiedChinese ? "音频读取无效" : "音訊讀取無效");
        sHints.put(3000, isSimplifiedChinese ? "增益处理失败" : "增益處理失敗");
        sHints.put(3001, isSimplifiedChinese ? "增益初始化失败" : "增益初始化失敗");
        sHints.put(3201, isSimplifiedChinese ? "未检测到有效语音" : "未偵測到有效語音");
        sHints.put(3206, isSimplifiedChinese ? "端点检测初始化失败" : "端點偵測初始化失敗");
        sHints.put(3208, isSimplifiedChinese ? "端点检测失败" : "端點偵測失敗");
        sHints.put(4006, isSimplifiedChinese ? "无匹配结果" : "無匹配結果");
        sHints.put(8000, isSimplifiedChinese ? "识别结果解析失败" : "辨識結果解析失敗");
        sHints.put(8001, isSimplifiedChinese ? "识别结果为空" : "辨識結果為空");
        sHints.put(8200, isSimplifiedChinese ? "服务器错误" : "伺服器錯誤");
        sHints.put(9000, isSimplifiedChinese ? "识别失败" : "辨識失敗");
    }

    public static String getHint(int errorCode) {
        String hint = sHints.get(errorCode);
        // Before any init the table is empty, so every code takes this path: 8200 then yields
        // 未知错误8200. After a traditional init, unknown codes use 未知錯誤.
        return hint != null ? hint : (sSimplifiedChinese ? "未知错误" : "未知錯誤") + errorCode;
    }
}
