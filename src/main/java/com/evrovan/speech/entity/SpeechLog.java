/*
 * One log entry of four strings, level, tag, log text and insert time, which DataDao.add writes as
 * one row of the log table. insertTime stays a string to match the text column, so whoever builds
 * the entry sets its format.
 */
package com.evrovan.speech.entity;

public class SpeechLog {
    public String level;
    public String tag;
    public String log;
    public String insertTime;

    public SpeechLog(String level, String tag, String log, String insertTime) {
        this.level = level;
        this.tag = tag;
        this.log = log;
        this.insertTime = insertTime;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getLevel() {
        return level;
    }

    public String getLog() {
        return log;
    }

    public String getTag() {
        return tag;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
