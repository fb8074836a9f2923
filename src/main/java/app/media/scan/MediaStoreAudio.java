/*
 * Carries one audio entry's metadata, a content Uri and an attached ImportFile. Identity rests on
 * the data string alone, because equals and hashCode both use it, so two entries with the same
 * data but different ids or sizes count as one in a set or map.
 */
package app.media.scan;

import android.net.Uri;
import android.support.annotation.NonNull;

import app.media.scan.source.ImportFile;

public class MediaStoreAudio {
    public String id;
    public Long duration;
    public String data;
    public String displayName;
    public String mimeType;
    public Long dateModified;
    public Long fileLength;

    public Uri contentUri;

    public ImportFile extra;

    public MediaStoreAudio(@NonNull String id,
                           @NonNull Long duration,
                           @NonNull String data,
                           @NonNull String displayName,
                           @NonNull String mimeType,
                           @NonNull Long dateModified,
                           @NonNull Long fileLength,
                           Uri contenturi,
                           ImportFile extra) {
        this.id = id;
        this.duration = duration;
        this.data = data;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.dateModified = dateModified;
        this.fileLength = fileLength;
        this.contentUri = contenturi;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The data field is dereferenced without a check, so it must be non-null, as the
        // constructor annotation requires, for equals and hashCode to work.
        if (obj instanceof MediaStoreAudio) {
            MediaStoreAudio entity = (MediaStoreAudio) obj;
            return this.data.equals(entity.data);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        // The contentUri and extra fields are left out of this text.
        return "MediaStoreAudioEntity{" +
                "id='" + id + '\'' +
                ", duration=" + duration +
                ", data='" + data + '\'' +
                ", displayName='" + displayName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", dateModified='" + dateModified + '\'' +
                ", fileLength='" + fileLength + '\'' +
                '}';
    }
}
