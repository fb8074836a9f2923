/*
 * Renders text as a QR code bitmap with ZXing. The content is encoded into a bit matrix, and each
 * module becomes an opaque black or white pixel in an ARGB_8888 bitmap. Null comes back for a
 * non-positive size or when encoding fails.
 */
package ocr.scan;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeEncoder {

    public static Bitmap createQrBitmap(String content, int desiredWidth, int desiredHeight) {
        if (desiredWidth <= 0 || desiredHeight <= 0) {
            return null;
        }

        // A charset hint is added only when some character is above 255; otherwise hints stays
        // null and ZXing uses its default.
        String contentEncoding = getEncodingHint(content);

        Hashtable<EncodeHintType, Object> hints = null;
        if (contentEncoding != null) {
            hints = new Hashtable<>(2);
            hints.put(EncodeHintType.CHARACTER_SET, contentEncoding);
        }

        QRCodeWriter writer = new QRCodeWriter();
        Bitmap bitmap = null;
        try {
            BitMatrix result =
                    writer.encode(content, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);

            int width = result.getWidth();
            int height = result.getHeight();
            // Pixels are stored row by row, so pixel (x, y) sits at y*width + x, matching the
            // stride of width passed to setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns "UTF-8" at the first char above 255, for example any CJK character. Text made only
     * of chars 0..255 returns null.
     */
    public static String getEncodingHint(CharSequence content) {
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) > 255) {
                return "UTF-8";
            }
        }
        return null;
    }
}
