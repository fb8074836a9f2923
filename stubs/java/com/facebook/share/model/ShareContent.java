/* Stand-in for the Facebook SDK's ShareContent (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A link to share; it travels in an intent. */
public class ShareContent implements Parcelable {
    private final Uri contentUrl;

    public ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(contentUrl, flags);
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent((Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
