/*
 * Holds one non-speech sound event, its start time and its type, both as strings. Gson reads it
 * from the start_time and type keys, and Parcelable lets it be passed between components. The
 * fields are written as start time then type, and createFromParcel reads them back in that order.
 */
package com.evrovan.teemo.translatepen.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 非语音声音（掌声、笑声等）信息，时间为 "1.5s" 形式的字符串
 */
@Keep
public class NonSpeechSoundInfo implements Parcelable {
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("type")
    private String type;

    public NonSpeechSoundInfo(String startTime, String type) {
        this.startTime = startTime;
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NonSpeechSoundInfo> CREATOR = new Parcelable.Creator<NonSpeechSoundInfo>() {
        @Override
        public NonSpeechSoundInfo createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the first read fills startTime and
            // the second fills type; null strings are kept as null.
            return new NonSpeechSoundInfo(source.readString(), source.readString());
        }

        @Override
        public NonSpeechSoundInfo[] newArray(int size) {
            return new NonSpeechSoundInfo[size];
        }
    };
}
