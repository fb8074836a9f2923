package app.support;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {


  public static void writeBytesToFile(File outFile, byte[] bytes) throws IOException {
    FileOutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(outFile);
      outputStream.write(bytes);
      outputStream.flush();
    } finally {
      IoUtils.closeQuietly(outputStream);
    }
  }

  /**
   * Closes the given object quietly: No checked exception gets thrown, no
   * {@code null} check is needed.
   * 
   * @param closeable
   *          the object to close, may be {@code null}.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (Exception ignored) {
      // Ignore - we don't care about this here
    }
  }

  public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    for (;;) {
      int read = inputStream.read(buffer);
      if (-1 == read) {
        break;
      }
      output.write(buffer, 0, read);
    }
    return output.toByteArray();
  }

  public static byte[] readFileBytes(File file) throws IOException {
    InputStream inputStream = new FileInputStream(file);
    byte[] data = IoUtils.readStreamBytes(inputStream);
    inputStream.close();
    return data;
  }

  public static String readStreamToString(InputStream inputStream) throws IOException {
    return new String(readStreamBytes(inputStream), "UTF-8");
  }
}
