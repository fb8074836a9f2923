/*
 * Turns a short speech-recognition JSON reply into one of two result objects. A candidate reply,
 * one that was requested with candidate words and carries a non-null "ischuoyixia", becomes a
 * ShortAsrCandidates with a single content string, a wbest array, hot words and doutu data. Any
 * other reply becomes a ShortAsrResponse whose content is a list of strings. When punctuation
 * checking is on, each text goes through the shared Punctuator instance, and the original text is
 * kept if the converted text is empty. The return type is Object, so callers must check which
 * class they got, and null means empty input or a parse failure.
 */
package com.evrovan.speech.utils;

import android.text.TextUtils;

import com.evrovan.speech.entity.ShortAsrCandidates;
import com.evrovan.speech.entity.ShortAsrResponse;
import com.evrovan.speech.punctuator.ProcessPuncBean;
import com.evrovan.speech.punctuator.Punctuator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析语音识别返回json
 */
public class JsonUtil {
    public static final String TAG = "JsonUtil";

    //isWithCandidateWords:是否需要候选词 isCheckPunctuation:是否检测标点
    public static Object getShortAsrResponse(String jsonResponse, boolean isWithCandidateWords, boolean isCheckPunctuation) {
        // Null or empty input returns null, the same result as a parse failure.
        if (TextUtils.isEmpty(jsonResponse)) return null;
        try {
            // Optional fields that are absent keep these defaults, so they reach the result as
            // null or 0.
            int code = 0, wbestNum = 0;
            String messageStr = null, content = null,doutuDataStr = null;
            JSONArray contentJSONArray = null;
            ArrayList<String> contentStrs = null;
            ArrayList<String> hotWordList = null;
            JSONArray wbestJSONArray = null;
            JSONArray hotWordJSONArray = null;
            int num = 0;
            JSONObject rootJSON = new JSONObject(jsonResponse);
            // Both conditions are needed. With the flag on but no "ischuoyixia", the reply takes
            // the general branch, which reads "content" as an array rather than a string.
            if (isWithCandidateWords && !rootJSON.isNull("ischuoyixia")) {
                //搜图
                num = rootJSON.getInt("amount");
                if (!rootJSON.isNull("content")) {
                    content = rootJSON.getString("content");
                }
                messageStr = rootJSON.getString("message");
                code = rootJSON.getInt("status");
                if (!rootJSON.isNull("wbest_amount"))
                    wbestNum = rootJSON.getInt("wbest_amount");
                // wbest_array is only read when wbest_amount is positive. A positive amount
                // without the array throws and the whole parse returns null.
                if (wbestNum > 0)
                    wbestJSONArray = rootJSON.getJSONArray("wbest_array");
                if (!rootJSON.isNull("doutudata"))
                    doutuDataStr = rootJSON.getString("doutudata");
                if (!rootJSON.isNull("hotwordinfo"))
                    hotWordJSONArray = rootJSON.getJSONArray("hotwordinfo");
                if (hotWordJSONArray != null && hotWordJSONArray.length() > 0) {
                    hotWordList = new ArrayList<>(hotWordJSONArray.length());
                    for (int i = 0; i < hotWordJSONArray.length(); i++) {
                        // Each hot word is cast to String, so a non-string element throws
                        // ClassCastException, and the catch turns the entire reply into null.
                        hotWordList.add((String) hotWordJSONArray.get(i));
                    }
                }
                ShortAsrCandidates shortAsrCandidatesResponse = new ShortAsrCandidates();
                shortAsrCandidatesResponse.setAmount(num);
                // Only the single content string is punctuated. An empty conversion result falls
                // back to the raw content.
                if (isCheckPunctuation) {
                    ProcessPuncBean processPuncBean = new ProcessPuncBean();
                    processPuncBean.setSrcText(content);
                    Punctuator.getInstance().processPunctuationInText(processPuncBean);
                    String convertText = processPuncBean.getConvertText();
                    LogUtil.log(TAG, "标点处理前：" + content + " 标点处理后：" + processPuncBean.getConvertText() + " 耗时：" + processPuncBean.getProcessTime());
                    if (!TextUtils.isEmpty(convertText)) {
                        shortAsrCandidatesResponse.setContent(convertText);
                    } else {
                        shortAsrCandidatesResponse.setContent(content);
                    }
                } else {
                    shortAsrCandidatesResponse.setContent(content);
                }
                shortAsrCandidatesResponse.setMessage(messageStr);
                shortAsrCandidatesResponse.setStatus(code);
                shortAsrCandidatesResponse.setHotwordinfo(hotWordList);
                shortAsrCandidatesResponse.setWbest_amount(wbestNum);
                // wbest_array and doutu data are only set when present, so otherwise the entity
                // keeps whatever default it has.
                if (wbestJSONArray != null) {
                    shortAsrCandidatesResponse.setWbest_array(wbestJSONArray);
                }
                if (doutuDataStr != null) {
                    shortAsrCandidatesResponse.setDoutuData(doutuDataStr);
                }
                return shortAsrCandidatesResponse;
            } else {//通用识别
                // The general branch reads status, message and amount as required fields, the same
                // way the candidate branch does.
                code = rootJSON.getInt("status");
                messageStr = rootJSON.getString("message");
                num = rootJSON.getInt("amount");
                if (!rootJSON.isNull("content")) {
                    contentJSONArray = rootJSON.getJSONArray("content");
                }
                if (!rootJSON.isNull("doutudata")) {
                    doutuDataStr = rootJSON.getString("doutudata");
                }
                if (!rootJSON.isNull("hotwordinfo")) {
                    hotWordJSONArray = rootJSON.getJSONArray("hotwordinfo");
                }
                if (hotWordJSONArray != null && hotWordJSONArray.length() > 0) {
                    hotWordList = new ArrayList<>(hotWordJSONArray.length());
                    for (int i = 0; i < hotWordJSONArray.length(); i++) {
                        hotWordList.add((String) hotWordJSONArray.get(i));
                    }
                }
                // Each element is punctuated on its own, and the list keeps the array's order and
                // length. For example, a three-string array whose second conversion comes back
                // empty yields the first converted text, the second raw text, then the third
                // converted text.
                if (contentJSONArray != null && contentJSONArray.length() > 0) {
                    contentStrs = new ArrayList<>(contentJSONArray.length());
                    for (int i = 0; i < contentJSONArray.length(); i++) {
                        String contentStr = (String) contentJSONArray.get(i);
                        if (isCheckPunctuation) {
                            ProcessPuncBean processPuncBean = new ProcessPuncBean();
                            processPuncBean.setSrcText(contentStr);
                            Punctuator.getInstance().processPunctuationInText(processPuncBean);
                            String convertText = processPuncBean.getConvertText();
                            LogUtil.log(TAG, "标点处理前：" + contentStr + " 标点处理后：" + convertText + " 耗时：" + processPuncBean.getProcessTime());
                            if (!TextUtils.isEmpty(convertText))
                                contentStrs.add(convertText);
                            else
                                contentStrs.add(contentStr);
                        } else
                            contentStrs.add(contentStr);
                    }
                }
                ShortAsrResponse shortAsrResponse = new ShortAsrResponse();
                shortAsrResponse.setStatus(code);
                shortAsrResponse.setMessage(messageStr);
                shortAsrResponse.setAmount(num);
                // contentStrs stays null, not an empty list, when "content" is missing or an empty
                // array.
                shortAsrResponse.setContent(contentStrs);
                shortAsrResponse.setDouTuData(doutuDataStr);
                shortAsrResponse.setHotwordinfo(hotWordList);
                return shortAsrResponse;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.loge(TAG, "getShortAsrResponse Exception ,isWithCandidateWords:" + isWithCandidateWords + ",Exception:" + e.getMessage());
        }

        return null;
    }
}
