/*
 * Compresses and expands byte arrays with java.util.zip, by default as raw deflate data with no
 * zlib header or checksum. Both directions loop over a 1 KB buffer into a growable output stream,
 * return null on empty input or error, and release the Deflater or Inflater in finally.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class DeflateUtil {
    public static byte[] compress(byte[] data) {
        // Defaults to nowrap true, producing raw deflate data that decompress, which also uses
        // nowrap, can read.
        return compress(data, true);
    }

    public static byte[] decompress(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        byte[] result = null;
        // nowrap true expects raw deflate input, matching compress(data) but not output made with
        // nowrap false.
        Inflater decompresser = new Inflater(true);
        decompresser.reset();
        decompresser.setInput(data);
        // The input length is only a starting size; the stream grows as the expanded output
        // exceeds it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // Zero bytes out while the stream is not finished and is waiting for input or a
                // dictionary means the data ended early. Throwing stops the loop from spinning
                // forever, and the catch then leaves the result null.
                if (i == 0 && !decompresser.finished()
                        && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete deflate data");
                }
                bos.write(buf, 0, i);
            }
            result = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            decompresser.end();
        }
        return result;
    }

    public static byte[] compress(byte[] data, boolean nowrap) {
        if (data == null || data.length == 0) {
            return null;
        }

        byte[] result = null;
        // Level 8 on the 0 to 9 scale gives up a little speed for better compression.
        Deflater compresser = new Deflater(8, nowrap);
        compresser.reset();
        compresser.setInput(data);
        // finish must come before the loop so deflate flushes all output and finished eventually
        // turns true.
        compresser.finish();

        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);

        try {
            byte[] buf = new byte[1024];
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                // Each pass writes only the i bytes deflate produced, which may be fewer than the
                // buffer holds.
                bos.write(buf, 0, i);
            }
            result = bos.toByteArray();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            compresser.end();
        }
        return result;
    }
}
