/*
 * Bundles the image paths, the rotation name, and the paired source and target text lists of a
 * translation result, so it can travel in a Parcel. The writer and the Parcel constructor handle
 * the six fields in one fixed order: three paths, the direction, then the source list and the
 * target list. Adding a field means changing both sides at the same position, or every later value
 * is read into the wrong field.
 */
package com.evrovan.ocr.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TranslateResultImageData implements Parcelable {
    public String targetImagePath;
    public String sourceImagePath;
    public String sourceCropImagePath;
    public String direction;
    public List<String> sourceContents;
    public List<String> targetContents;

    public TranslateResultImageData(String targetImagePath, String sourceImagePath,
                                    String sourceCropImagePath, String direction, List<String> sourceContents, List<String> targetContents) {
        this.targetImagePath = targetImagePath;
        this.sourceImagePath = sourceImagePath;
        this.sourceCropImagePath = sourceCropImagePath;
        this.direction = direction;
        this.sourceContents = sourceContents;
        this.targetContents = targetContents;
    }

    @Override
    public String toString() {
        return "TranslateResultImageData{" +
                ", targetImagePath='" + targetImagePath + '\'' +
                ", sourceImagePath='" + sourceImagePath + '\'' +
                ", sourceCropImagePath='" + sourceCropImagePath + '\'' +
                ", direction='" + direction + '\'' +
                ", sourceContents=" + sourceContents +
                ", targetContents=" + targetContents +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is target path, source path, crop path, direction; the Parcel constructor
        // must read in exactly this sequence.
        dest.writeString(targetImagePath);
        dest.writeString(sourceImagePath);
        dest.writeString(sourceCropImagePath);
        dest.writeString(direction);
        // writeStringList also accepts a null list, and createStringArrayList reads it back as
        // null.
        dest.writeStringList(sourceContents);
        dest.writeStringList(targetContents);
    }

    public TranslateResultImageData(Parcel in) {
        targetImagePath = in.readString();
        sourceImagePath = in.readString();
        sourceCropImagePath = in.readString();
        direction = in.readString();
        // createStringArrayList builds a new ArrayList, so the restored lists are new objects, not
        // the ones that were written.
        sourceContents = in.createStringArrayList();
        targetContents = in.createStringArrayList();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray only allocates
     * an array of null slots.
     */
    public static final Creator<TranslateResultImageData> CREATOR = new Creator<TranslateResultImageData>() {
        @Override
        public TranslateResultImageData createFromParcel(Parcel in) {
            return new TranslateResultImageData(in);
        }

        @Override
        public TranslateResultImageData[] newArray(int size) {
            return new TranslateResultImageData[size];
        }
    };
}
