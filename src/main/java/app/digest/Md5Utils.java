/*
 * Hashes a file's bytes with MD5 in 1024-byte chunks and renders bytes as lowercase hex, two
 * characters per byte. Checked exceptions from the digest and the stream escape unchecked through
 * sneakyThrow.
 */
package app.digest;

import app.support.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {




    public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static final MessageDigest createMd5Digest() throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5");
    }


    /**
     * Convert a byte array to a hex string.
     */
    public static String toHex(byte[] data) {
        // data.length is read before toHexRange's null check, so a null array throws here.
        return toHexRange(data, 0, data.length);
    }

    /**
     * Convert a range of a byte array to a hex string.
     */
    public static String toHexRange(byte[] data, int startIndex, int count) {
        // Null or empty input gives ""; otherwise the range is not checked, so indices beyond the
        // array throw.
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(count * 2);
        int endIndex = startIndex + count;
        for (int ii = startIndex; ii < endIndex; ii++) {
            appendHexByte(data[ii], sb);
        }
        return sb.toString();
    }

    /**
     * Append to sb a character string representing the hexadecimal value of
     * the byte provided.
     */
    public static void appendHexByte(byte b, StringBuffer sb) {
        // Masking before shifting drops sign extension: byte 0x3A gives '3' then 'a', and -1
        // (0xFF) gives "ff".
        char c0 = HEX_DIGITS[(b & 0xf0) >> 4];
        char c1 = HEX_DIGITS[(b & 0x0f)];
        sb.append(c0);
        sb.append(c1);
    }

    /**
     * 计算文件的MD5，异常会原样抛出
     * @param file 待处理的文件
     * @return 十六进制的MD5字符串
     */
    public static String fileMd5(File file)  {
        FileInputStream fis = null;
        try {
            MessageDigest md = createMd5Digest();
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int readNum;
            // read returns -1 at end of stream, so the loop ends there.
            while ((readNum = fis.read(buffer)) > 0) {
                md.update(buffer, 0, readNum);
            }
            byte[] digest = md.digest();
            return Md5Utils.toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown as is without declaring a checked exception.
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }finally {
            // Runs on success and failure; fis is still null if the stream could not be opened.
            IoUtils.closeQuietly(fis);
        }
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception passes unchecked; the return type lets
        // callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }


}
