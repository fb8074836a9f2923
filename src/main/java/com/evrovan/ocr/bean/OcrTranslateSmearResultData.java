/*
 * Carries a source text and its target text between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the two strings in the same order, source
 * then target, or the values swap on the way back.
 */
package com.evrovan.ocr.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OcrTranslateSmearResultData implements Parcelable {
    public String mSourceText;
    public String mTargetText;

    public OcrTranslateSmearResultData(String sourceText, String targetText) {
        mSourceText = sourceText;
        mTargetText = targetText;
    }

    @Override
    public String toString() {
        return "OcrTranslateSmearResultData{" +
                "mSourceText='" + mSourceText + '\'' +
                ", mTargetText='" + mTargetText + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written source first; the Parcel constructor reads them back in that same order.
        dest.writeString(mSourceText);
        dest.writeString(mTargetText);
    }

    public OcrTranslateSmearResultData(Parcel in) {
        mSourceText = in.readString();
        mTargetText = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<OcrTranslateSmearResultData> CREATOR = new Creator<OcrTranslateSmearResultData>() {
        @Override
        public OcrTranslateSmearResultData createFromParcel(Parcel in) {
            return new OcrTranslateSmearResultData(in);
        }

        @Override
        public OcrTranslateSmearResultData[] newArray(int size) {
            return new OcrTranslateSmearResultData[size];
        }
    };
}
