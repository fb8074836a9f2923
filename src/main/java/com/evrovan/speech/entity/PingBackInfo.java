/*
 * Collects the fields of one speech statistics record: timestamps, interval values, interaction
 * codes, network type, recognized text and identifiers. A fresh instance has Java defaults, zero
 * and null, in every field. reset overwrites all fields with the record's starting values. Each
 * setter returns the same instance, so reset and callers can chain assignments.
 */
package com.evrovan.speech.entity;

public class PingBackInfo {
    /**
     * startTime and vadDetectVoiceTime are long, while preInterval and sufInterval are int; reset
     * puts the first pair at 0 and the second at -1.
     */
    public long startTime;
    public long vadDetectVoiceTime;
    public int preInterval;
    public int sufInterval;
    public int error;
    public int click;
    public int area;
    public int chosen;
    public String netType;
    public long respStart;
    public long respEnd;
    public String cmd;
    public String text;
    public String uuid;
    public int sdkVersion;
    public int preClick;
    public int slidingup;
    public long sufStart;
    public long sufEnd;
    public long ctime;
    public String pname;

    /**
     * Leaves numbers at 0 and strings at null, which is not the reset state. For example, click is
     * 0 here but -1 after reset, and text is null here but empty after reset.
     */
    public PingBackInfo() {
    }

    public int getArea() {
        return area;
    }

    public int getChosen() {
        return chosen;
    }

    public int getClick() {
        return click;
    }

    public String getCmd() {
        return cmd;
    }

    public long getCtime() {
        return ctime;
    }

    public int getError() {
        return error;
    }

    public String getNetType() {
        return netType;
    }

    public String getPname() {
        return pname;
    }

    public int getPreClick() {
        return preClick;
    }

    public int getPreInterval() {
        return preInterval;
    }

    public long getRespEnd() {
        return respEnd;
    }

    public long getRespStart() {
        return respStart;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public int getSlidingup() {
        return slidingup;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSufEnd() {
        return sufEnd;
    }

    public int getSufInterval() {
        return sufInterval;
    }

    public long getSufStart() {
        return sufStart;
    }

    public String getText() {
        return text;
    }

    public String getUuid() {
        return uuid;
    }

    public long getVadDetectVoiceTime() {
        return vadDetectVoiceTime;
    }

    /**
     * Restores the starting state in one chain, which works because each setter returns this. The
     * values fall into three groups. cmd gets a fixed command name and sdkVersion a fixed code.
     * preInterval, sufInterval, click, error, area, respStart and respEnd become -1, and chosen
     * becomes -2. The remaining times, counters and strings become 0 or empty. The method never
     * reads the current values, so calling it twice gives the same state.
     */
    public void reset(){
        setCmd("speechstatistics")
                .setStartTime(0)
                .setVadDetectVoiceTime(0)
                .setUuid("")
                .setPreInterval(-1)
                .setSufInterval(-1)
                .setNetType("")
                .setClick(-1)
                .setChosen(-2)
                .setError(-1)
                .setSdkVersion(0x423)
                .setText("")
                .setArea(-1)
                .setRespStart(-1)
                .setRespEnd(-1)
                .setSufStart(0)
                .setSufEnd(0)
                .setPreClick(0)
                .setSlidingup(0)
                .setCtime(0)
                .setPname("");
    }

    /**
     * Assigns the field and returns the same instance, which is what lets reset chain its calls.
     */
    public PingBackInfo setArea(int area) {
        this.area = area;
        return this;
    }

    public PingBackInfo setChosen(int chosen) {
        this.chosen = chosen;
        return this;
    }

    public PingBackInfo setClick(int click) {
        this.click = click;
        return this;
    }

    public PingBackInfo setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public PingBackInfo setCtime(long ctime) {
        this.ctime = ctime;
        return this;
    }

    public PingBackInfo setError(int error) {
        this.error = error;
        return this;
    }

    public PingBackInfo setNetType(String netType) {
        this.netType = netType;
        return this;
    }

    public PingBackInfo setPname(String pname) {
        this.pname = pname;
        return this;
    }

    public PingBackInfo setPreClick(int preClick) {
        this.preClick = preClick;
        return this;
    }

    public PingBackInfo setPreInterval(int preInterval) {
        this.preInterval = preInterval;
        return this;
    }

    public PingBackInfo setRespEnd(long respEnd) {
        this.respEnd = respEnd;
        return this;
    }

    public PingBackInfo setRespStart(long respStart) {
        this.respStart = respStart;
        return this;
    }

    public PingBackInfo setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public PingBackInfo setSlidingup(int slidingup) {
        this.slidingup = slidingup;
        return this;
    }

    public PingBackInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public PingBackInfo setSufEnd(long sufEnd) {
        this.sufEnd = sufEnd;
        return this;
    }

    public PingBackInfo setSufInterval(int sufInterval) {
        this.sufInterval = sufInterval;
        return this;
    }

    public PingBackInfo setSufStart(long sufStart) {
        this.sufStart = sufStart;
        return this;
    }

    public PingBackInfo setText(String text) {
        this.text = text;
        return this;
    }

    public PingBackInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public PingBackInfo setVadDetectVoiceTime(long vadDetectVoiceTime) {
        this.vadDetectVoiceTime = vadDetectVoiceTime;
        return this;
    }
}
