/*
 * Adapts a ShortRingBuffer into a ShortInputStream, passing reads and close straight through to
 * the buffer and returning its count unchanged.
 */
package app.stream.shorts;

import dictation.audio.buffer.ShortRingBuffer;

public class ShortSourceStream extends ShortInputStream {
    public ShortRingBuffer source;

    public ShortSourceStream(ShortRingBuffer source) {
        // Null is fine here because the base constructor keeps nothing.
        super(null);
        this.source = source;
    }

    @Override
    public int readShorts(short[] buffer, int offset, int count) {
        return source.readShorts(buffer, offset, count);
    }

    @Override
    public void close() {
        source.close();
    }
}
