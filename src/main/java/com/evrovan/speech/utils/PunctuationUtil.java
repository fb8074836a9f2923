/*
 * Extracts the parts of partial speech recognition text that end in a Chinese comma, exclamation
 * mark, question mark or full stop, so that only finished clauses go on to translation.
 * handleAsrResultForTrans simply cuts each result after its last mark. getTransTextFromAsrResult
 * keeps static state shared by all callers: the previous result and how far into it text has
 * already been handed out. It drops the unstable tail of each result and returns only newly
 * settled text. initJiangLiyangStrategy resets that state and must run before a new recognition
 * session.
 */
package com.evrovan.speech.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @hide
 */
public class PunctuationUtil {
    //定义逗号、感叹号、问号、句点为标点
    public static final String PUNCTUATIONS = "[。！，？]";
    //非结束时，识别结果末尾的这几个字舍弃，不参与翻译
    public static final int TRAIL_DISCARD_NUM = 10;
    //记录翻译进行到哪一个位置
    public static int mTransIndex = 0;
    //记录上一次识别的结果
    public static String mLastAsrPartRe = "";

    /**
     * 去掉最后一个标点之后的内容；没有标点时返回空串，结束时原样返回
     */
    public static String handleAsrResultForTrans(String asrStr, boolean isEnd){
        if (TextUtils.isEmpty(asrStr)){
            return "";
        }
        if(isEnd){
            //最终声音文件结束，一次性翻译完全。
            return asrStr;
        }
        Pattern pattern = Pattern.compile(PUNCTUATIONS);
        Matcher matcher = pattern.matcher(asrStr);
        // Returns empty when the text holds none of the four marks; if any is found, the loop body
        // never runs.
        while (!matcher.find()){
            return "";
        }
        //将最后一个标点符号后面的内容去掉
        String str = asrStr.substring(0,findLastIndex(asrStr));

        LogUtil.log("str : "+str);

        return str;

    }


    //初始化，清空上次的翻译进度和识别结果
    public static void initJiangLiyangStrategy(){
        mTransIndex = 0;
        mLastAsrPartRe = "";
    }


    /**
     * Example: with mTransIndex 0, a 14-character current result keeps its first 4 characters
     * "ab，c". If the previous result starts "ab，x", the common prefix is "ab，" and the cut ends
     * after the comma at 3. The call returns "ab，" and sets mTransIndex to 3, so a repeat of the
     * same input returns empty.
     */
    public static String getTransTextFromAsrResult(String curPart,boolean isEnd){
        String lastPart = mLastAsrPartRe;
        // Saved before any early return, so even empty or final results become the next call's
        // comparison base.
        mLastAsrPartRe = curPart;
        LogUtil.log("curPart:" + curPart + ",lastPart:" + lastPart + ",end:" + isEnd);
        if (TextUtils.isEmpty(curPart)){
            return "";
        }
        if (isEnd){
            //当声音文件结束，立即返回。不做任何处理
            return curPart;
        }
        // Results of ten characters or fewer yield nothing, because the whole text would be
        // discarded as tail.
        if (curPart.length() <= TRAIL_DISCARD_NUM){
            LogUtil.log("less than TRAIL_DISCARD_NUM:" + TRAIL_DISCARD_NUM);
            return "";
        }
        //去掉尾部的若干字
        curPart = curPart.substring(0,curPart.length() - TRAIL_DISCARD_NUM);
        //从去掉尾部后的内容和前一个识别的结果，获得相同的前缀部分
        String commonPart = findCommonPrePart(curPart,lastPart);
        if (TextUtils.isEmpty(commonPart)){
            return "";
        }
        //从相同的部分里找到符号
        Pattern pattern = Pattern.compile(PUNCTUATIONS);
        Matcher matcher = pattern.matcher(commonPart);
        if (!matcher.find()){
            return "";
        }
        //删除末尾标点后面的字
        String commPres = commonPart.substring(0, findLastIndex(commonPart));
        if (TextUtils.isEmpty(commPres)){
            return "";
        }
        //判断当前已经翻译到的位置
        if (mTransIndex >= commPres.length()){
            LogUtil.loge(String.format(Locale.getDefault(),
                    "handlePartResultTranslation, mTransIndex:%d >= commPres.length():%d",
                    mTransIndex, commPres.length()));
            return "";
        }
        //收集到从上次提交的地方开始，到当前所有区间的内容
        String toTrans = commPres.substring(mTransIndex);
        //更新下次开始的地方
        mTransIndex = commPres.length();
        LogUtil.log("to translate content:" + toTrans);
        return toTrans;
    }


    //找到pref1 和 pref2 中相同的前缀部分
    public static String findCommonPrePart(String pref1, String pref2) {
        if (TextUtils.isEmpty(pref1) || TextUtils.isEmpty(pref2)) {
            return "";
        }
        StringBuilder commonPref = new StringBuilder();
        int minLen = Math.min(pref1.length(), pref2.length());
        // Stops at the first mismatch; the result is never longer than the shorter input.
        for (int i = 0; i < minLen; i++) {
            if (pref1.charAt(i) == pref2.charAt(i)) {
                commonPref.append(pref1.charAt(i));
            } else {
                break;
            }
        }
        return commonPref.toString();

    }

    /**
     * Returns the position just after the last mark, so substring(0, i) keeps the mark itself; for
     * example "ab，cd" gives 3. Returns 0 if there is no mark.
     */
    public static int findLastIndex(String str) {
        for (int i = str.length(); i > 0; i--) {
            if (isRequiredPunctuation(str.charAt(i - 1))) {
                return i;
            }
        }
        return 0;
    }

    public static boolean isRequiredPunctuation(char ch) {
        if (ch == '，' || ch == '！' || ch == '？' || ch == '。') {
            return true;
        }
        return false;
    }

}
