/*
 * Serves a content Uri to media APIs as random-access data over a single forward-only InputStream.
 * readAt moves a shared cursor, position, by skipping forward, or by reopening the stream from the
 * start for backward reads, so the methods are synchronized to keep the stream and cursor in step.
 * A known length of zero or more limits reads, while -1 leaves them unbounded.
 */
package app.media.scan;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RequiresApi(api = Build.VERSION_CODES.M)
public class UriMediaDataSource extends MediaDataSource {

    public final Context context;
    public final Uri     uri;

    public InputStream stream;
    public long        length   = -1;
    public long        position = 0;

    /**
     * The stream is opened here, so a missing Uri fails construction with FileNotFoundException
     * rather than failing at the first read.
     */
    public UriMediaDataSource(@NonNull Context context, @NonNull Uri uri, long length) throws FileNotFoundException {
        this.length = length;
        this.context = context;
        this.uri = uri;
        try {
            this.stream = this.context.getContentResolver().openInputStream(this.uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

        // A non-positive length falls back to the length reported by the content resolver. If that
        // is unknown or fails, the length is -1 (unknown).
        if (this.length <= 0) {
            this.length = -1;
            try (AssetFileDescriptor afd = this.context.getContentResolver().openAssetFileDescriptor(this.uri, "r")) {
                if (afd != null) {
                    this.length = afd.getLength();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public synchronized void close() throws IOException {
        this.stream.close();
    }

    @Override
    public synchronized long getSize() {

        return this.length;
    }

    @Override
    public synchronized int readAt(long position, @NonNull byte[] buffer, int offset, int size) throws IOException {
        if (this.length >= 0 && position >= this.length) {
            return -1;
        }

        if (this.length >= 0 && position + size > this.length) {
            // Shortens the read so it ends at length: with length 100, position 90 and size 20,
            // size becomes 20 - (110 - 100) = 10.
            size = (int) (size - (position + size - this.length));
        }
        // Reopen the stream when seeking backwards
        if (position < this.position) {
            this.stream.close();
            this.position = 0;
            this.stream = this.context.getContentResolver().openInputStream(this.uri);
        }
        // Skip until the offset is reached; if the stream ends first, the call reports end of data.
        while (this.position < position) {
            long skipped = this.stream.skip(position - this.position);
            // A skip may return 0 without reaching the end, so one byte is read to tell a stalled
            // skip apart from the end of the stream.
            if (skipped <= 0) {
                if (this.stream.read() < 0) {
                    return -1;
                }
                skipped = 1;
            }
            this.position += skipped;
        }
        int read = this.stream.read(buffer, offset, size);
        // The cursor moves only when bytes arrive, and a result of -1 or 0 leaves it where the
        // skip put it.
        if (read > 0) {
            this.position = position + read;
        }
        return read;
    }
}
