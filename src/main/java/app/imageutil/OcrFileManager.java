/*
 * Builds the OCR storage layout under AppProvider's root directory: a fixed OCR root, a cache
 * folder with one subfolder per timestamp, and a share folder. It also writes JPEGs under a size
 * cap. The directory helpers go through FileIOUtils.createSubDir on each call. compressAndSaveJpeg
 * recompresses in memory until the output fits and then writes the file once.
 */
package app.imageutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import app.provider.AppProvider;
import app.util.zip.FileIOUtils;
import app.support.IoUtils;
import app.log.Logger3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SogouBadMethodUseDetector")
public class OcrFileManager {
    /**
     * 压缩并保存JPEG。
     */
    public static void compressAndSaveJpeg(Context context, Bitmap bitmap, String filePath, boolean isWifi) {
        String path = ocrRootDirectory().getAbsolutePath();
        File rootDir = new File(path);
        // Only the OCR root is ensured; filePath is written as given.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        File file = new File(filePath);

        // The cap is in whole kilobytes, and the integer division below truncates, so 100.9 KB
        // passes a 100 KB cap.
        int maxKb = isWifi ? 500 : 100;
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality steps down from 100 by 10. For example, if 100 gives 800 KB and 90 gives 450 KB
        // on Wi-Fi, the loop stops at 90. When options would drop to 30, it encodes at 40 and
        // stops, so the output can still exceed the cap.
        while (baos.toByteArray().length / 1024 > maxKb) {
            baos.reset();
            options -= 10;
            if (options < 40) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                break;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the write succeeded; a failed write is only
            // printed.
            IoUtils.closeQuietly(baos);
            IoUtils.closeQuietly(fos);
        }
    }

    public static File ocrCacheDirectory() {
        return FileIOUtils.createSubDir(AppProvider.getInstance().getRootDirectory(),
                AppProvider.getInstance().cacheDirName);
    }

    public static File ocrTimestampDirectory(long timestamp) {
        return FileIOUtils.createSubDir(ocrCacheDirectory(), String.valueOf(timestamp));
    }

    public static File ocrRootDirectory() {
        return FileIOUtils.createSubDir(AppProvider.getInstance().getRootDirectory(), "examplecorpocr");
    }

    public static File ocrImageFile(long timestamp) {
        // For example, a timestamp of 42 gives the file 42.jpg inside the cache folder's 42
        // subfolder.
        return FileIOUtils.getChildFile
            (ocrTimestampDirectory(timestamp), timestamp + ".jpg");
    }

    public static File createShareTextFile(String filename) {
        File ocrPath = FileIOUtils.createSubDir(AppProvider.getInstance().getRootDirectory(),
                AppProvider.getInstance().cacheDirName);
        File shareFolder = FileIOUtils.createSubDir(ocrPath, "ocr_share");
        if (shareFolder.exists()) {
            // Any earlier share files are removed, so the folder holds only the new one.
            FileIOUtils.deleteContents(shareFolder);
        }

        File file = FileIOUtils.getChildFile(shareFolder, filename + ".txt");
        try {
            // A creation failure is logged, and the File object is still returned.
            file.createNewFile();
        } catch (IOException e) {
            Logger3.logStackTrace(e);
        }
        return file;
    }
}
