/*
 * Holds a short-audio recognition reply whose content is a list of strings, along with status,
 * message, amount, douTuData and hot words. Fields are filled from outside through the setters,
 * and toString summarizes the reply for logs.
 */
package com.evrovan.speech.entity;

import java.util.List;

public class ShortAsrResponse {
    public int status;
    public String message;
    public int amount;
    public List<String> content;
    public String douTuData;
    public List<String> hotwordinfo;

    public int getAmount() {
        return amount;
    }

    public List<String> getContent() {
        return content;
    }

    public String getDouTuData() {
        return douTuData;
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

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setDouTuData(String douTuData) {
        this.douTuData = douTuData;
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

    /**
     * Prints only the first content entry, and prints content:null when the list is null or empty.
     * For example, status 0 with content ["hello","hallo"] gives "status:0 ... content[0]:hello".
     * amount is printed as stored and is not compared with the list size.
     */
    @Override
    public String toString() {
        if(content == null || content.size() <= 0){
            return "status:" + status + " message:" + message + " amount:" + amount +
                    " content:" + null + " douTuData:" + douTuData;
        }
        return "status:" + status + " message:" + message + " amount:" + amount +
                " content[0]:" + content.get(0) + " douTuData:" + douTuData;
    }
}
