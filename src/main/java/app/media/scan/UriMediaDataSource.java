package app.media.scan;

import android.content.Context;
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

    /**
     * The stream is read forward only. position is its current byte offset and is kept in step
     * with it.
     */
    public InputStream stream;
    public long        length   = -1;
    public long        position = 0;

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

        // A non-positive length falls back to stream.available(). If that throws, the passed value
        // is kept.
        if (this.length <= 0) {
            try {
                this.length = this.stream.available();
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
        if (position >= this.length) {
            return -1;
        }

        // Clamp so the read stops at length. For example, length 100, position 90 and size 20 give
        // size 10.
        if (position + size > this.length) {
            size = (int) (size - (position + size - this.length));
        }
        // Reopen the stream when seeking backwards
        if (position < this.position) {
            this.stream.close();
            this.position = 0;
            this.stream = this.context.getContentResolver().openInputStream(this.uri);
        }
        // A short skip means the offset cannot be reached, so the call reports end of data.
        if (this.stream.skip(position - this.position) != position - this.position) {
            return -1;
        }
        int read = this.stream.read(buffer, offset, size);
        // Tracks where the stream now sits, so the next forward read skips only the gap.
        this.position = position + read;
        return read;
    }
}
