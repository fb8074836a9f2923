/*
 * Holds a short-audio recognition reply whose content is a single string, plus counts, hot words
 * and a JSON array under wbest_array. The nested CandidatesArray holds bg, ed and a JSON array
 * str. No parsing happens here, so whoever fills the fields decides how amount relates to content
 * and how wbest_amount relates to wbest_array.
 */
package com.evrovan.speech.entity;

import java.util.List;

import org.json.JSONArray;

/**
 * 短音频识别返回实体类
 */
public class ShortAsrCandidates {

    public int status;
    public String message;
    public int amount;
    public String content;
    public String doutuData;
    public List<String> hotwordinfo;
    public int wbest_amount;
    /**
     * Kept as a raw org.json JSONArray rather than typed objects, so each element is read with
     * JSONArray accessors; nothing here checks its length against wbest_amount.
     */
    public JSONArray wbest_array;

    public int getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getDoutuData() {
        return doutuData;
    }

    public List<String> getHotwordinfo() {
        return hotwordinfo;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getWbest_amount() {
        return wbest_amount;
    }

    public JSONArray getWbest_array() {
        return wbest_array;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoutuData(String doutuData) {
        this.doutuData = doutuData;
    }

    public void setHotwordinfo(List<String> hotwordinfo) {
        this.hotwordinfo = hotwordinfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWbest_amount(int wbest_amount) {
        this.wbest_amount = wbest_amount;
    }

    public void setWbest_array(JSONArray wbest_array) {
        this.wbest_array = wbest_array;
    }

    /**
     * Being static, it can be created without a ShortAsrCandidates instance. bg and ed are
     * strings, not numbers, so any arithmetic on them needs parsing first.
     */
    public static class CandidatesArray {
        public String bg;
        public String ed;
        public JSONArray str;

        public CandidatesArray() {
        }

        public String getBg() {
            return bg;
        }

        public String getEd() {
            return ed;
        }

        public JSONArray getStr() {
            return str;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        public void setStr(JSONArray str) {
            this.str = str;
        }
    }
}
