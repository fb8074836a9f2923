/*
 * Computes MD5 hex strings for files and strings, and digest2 does the same for any named
 * algorithm. md5File streams the file through one static MessageDigest created at class load,
 * resets it first, and left-pads the hex result to 32 characters. digest2 creates a fresh
 * MessageDigest per call and writes each byte as two lowercase hex digits.
 */
package app.provider;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static final String TAG = "g.k.c.b.g";
    public static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "初始化失败，MessageDigest不支持MD5Util。");
            e.printStackTrace();
        }
    }

    public static String md5File(File file) {
        if (file == null) {
            return "";
        }
        String res = "";
        FileInputStream in = null;
        try {
            if (file.exists()) {
                in = new FileInputStream(file);
                // Reads in 20 MB chunks until read signals end of stream.
                byte[] buffer = new byte[20 * 1024 * 1024];
                int len;
                // Clears any bytes a previous call left in the shared digest.
                digest.reset();
                while ((len = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, len);
                }
                // Signum 1 keeps the value positive. BigInteger drops leading zero digits, so a
                // digest starting with byte 0x0a gives 31 characters, and the loop below adds one
                // 0.
                BigInteger bigInt = new BigInteger(1, digest.digest());
                res = bigInt.toString(16);
                while (res.length() < 32) {
                    res = "0" + res;
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null file, an absent file or a read error all give an empty string.
        return res;
    }

    public static String md5(String content) {
        return digest2(content, "MD5");
    }

    public static String digest2(String content, String algorithm) {
        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance(algorithm).digest(content.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (byte aDigest : digest) {
            int byteVal = aDigest & 0xff;
            // Integer.toHexString drops the leading zero, so values below 0x10 get one added, e.g.
            // 0x05 becomes 05.
            if (byteVal < 0x10) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(byteVal));
        }
        return builder.toString();
    }

}
