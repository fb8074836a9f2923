/*
 * Base for streams of 16-bit samples: subclasses supply readShorts, and the three byte-oriented
 * InputStream read methods are final and always throw ShortStreamException, so callers must read
 * through readShorts.
 */
package app.stream.shorts;

import java.io.InputStream;

public abstract class ShortInputStream extends InputStream {
    /**
     * The argument is ignored; nothing is stored.
     */
    public ShortInputStream(InputStream inputStream) {
    }

    abstract public int readShorts(short[] buffer, int offset, int length);

    @Override
    final public int read(byte[] buffer) {
        throw new ShortStreamException("Should not invoke ShortInputStream.read(byte[] b).");
    }

    @Override
    final public int read(byte[] buffer, int byteOffset, int byteCount) {
        throw new ShortStreamException("Should not invoke ShortInputStream.read(byte[] b, int off, int len).");
    }

    @Override
    final public int read() {
        throw new ShortStreamException("Should not invoke ShortInputStream.read().");
    }
}
