/*
 * Static helpers for Android file work: creating, deleting, copying and writing files and
 * directories, reading a file into a string, and querying data-partition space and content Uris.
 * Most methods report their outcome as a boolean or null and catch I/O exceptions rather than
 * throwing. Deletion funnels into deleteDir, which recurses depth-first so that a directory is
 * emptied before it is removed. copyDir and copyAssets also recurse, handing each leaf file to
 * copyFile or writeFileFromStream. The only shared state is the log tag.
 */
package app.util.zip;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;

import app.log.Logger3;
import app.support.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

/**
 * 文件操作工具类
 */
public class FileIOUtils {
    /**
     * Log tag, used only when writeFileFromStream cannot create its target.
     */
    private static final String TAG = "FileIOUtils";

    /**
     * 创建子目录
     */
    public static File createSubDir(File fileDir, String childName) {
        File childDir = new File(fileDir, childName);
        // The mkdirs result is not checked, so the returned File may still not exist; callers
        // needing the directory should test it.
        if (!childDir.exists()) {
            childDir.mkdirs();
        }
        return childDir;
    }

    /**
     * 是否不是文件目录
     */
    public static boolean isNotDirectory(final File file) {
        // A null file counts as not a directory, so deleteDir can reject null without a separate
        // check.
        return file == null || !file.isDirectory();
    }

    /**
     * A path that does not exist is not a directory, so it goes to deleteFile, which returns true
     * for it.
     */
    public static boolean deleteFileOrDir(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return deleteDir(file);
        } else {
            return deleteFile(file);
        }
    }

    public static boolean deleteFile(File file) {
        // Directories are refused with false, while null and missing paths count as already
        // deleted (true); only an existing regular file reaches delete().
        if (file != null && file.isDirectory()) {
            return false;
        }
        if (file == null || !file.isFile()) {
            return true;
        }
        return file.delete();
    }

    public static boolean deleteDir(File fileDir) {
        // Depth-first removal: each child file is deleted and each child directory is recursed
        // into before this directory is deleted. The first failure stops the walk with false, and
        // entries already removed stay removed.
        if (isNotDirectory(fileDir)) {
            return false;
        }
        if (!fileDir.exists()) {
            return true;
        }
        // listFiles yields null when the directory cannot be read. The loop is then skipped and
        // the final delete decides the result, which is false if entries remain.
        File[] childList = fileDir.listFiles();
        if (childList != null && childList.length > 0) {
            for (File file : childList) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else {
                    if (file.isDirectory()) {
                        if (!deleteDir(file)) {
                            return false;
                        }
                    }
                }
            }
        }
        return fileDir.delete();
    }

    /**
     * 删除文件夹下的所有文件及子目录
     *
     * @return 能列出子文件时返回true，不检查各项是否删除成功
     */
    public static boolean deleteContents(File dir) {
        boolean success = false;
        if (dir == null) {
            return success;
        }
        if (!dir.isDirectory()) {
            return success;
        }
        File[] files = dir.listFiles();
        if (files == null) { // 无法列出子文件时返回失败
            return false;
        }
        success = true;

        // Each entry goes to deleteDir or File.delete and its result is discarded, so a partly
        // emptied directory still yields true. The directory itself is kept.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);

            } else {
                file.delete();
            }
        }

        return success;
    }

    /**
     * 创建或者存在目录
     *
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 存在但不是目录或创建失败
     */
    public static boolean createOrExistsDir(final File file) {
        // A null file yields false; this includes the parent of a bare relative name such as
        // "a.txt".
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 创建文件，已存在时先删除再创建
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        // createNewFile returns false when the file already exists, so without this delete a
        // rewrite would always report failure.
        if (file.exists() && !file.delete()) { // 创建文件之前先把文件删除
            return false;
        }
        // Example: for new File("a.txt") getParentFile() is null, so createOrExistsDir fails and
        // the file is not created.
        if (!createOrExistsDir(file.getParentFile())) { // 创建文件之前先把目录创建
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件不存在时创建文件
     *
     * @return 如果文件存在返回是否为普通文件,如果没有则创建返回创建的结果
     */
    public static boolean createFileIfAbsent(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing file is accepted as it is, with its content untouched; a directory at
            // the path gives false.
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromStream(File file, InputStream inputStream) {
        // If the null check or the creation fails, the method returns before the finally block, so
        // the stream is left open. Once copying starts, the finally closes it.
        if (inputStream == null || !createFileIfAbsent(file)) {
            Log.e(TAG, "create file <" + file + "> failed.");
            return false;
        }
        BufferedOutputStream output = null;
        try {
            // FileOutputStream without append truncates, so any content that createFileIfAbsent
            // kept is overwritten. Both the stream and the read buffer are 16 KB.
            output = new BufferedOutputStream(new FileOutputStream(file), 16384);
            byte[] buffer = new byte[16384];
            int length;
            // read returns -1 at end of stream and may fill only part of the buffer, so only
            // length bytes are written each time.
            while ((length = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            // There is no explicit flush; BufferedOutputStream.close in the finally writes out the
            // remaining buffered bytes.
            return true;
        } catch (IOException exception) {
            exception.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(output);
        }
    }

    public static final boolean copyFile(File srcFile, File destFile) {
        if (srcFile == null || destFile == null) {
            return false;
        }
        // Only the file is created, not its parent. createNewFile throws when the parent directory
        // is missing, so the copy then returns false.
        if (!destFile.exists()) {
            try {
                boolean status = destFile.createNewFile();
                if (!status) {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        InputStream inputStream = null;
        BufferedInputStream in = null;
        FileOutputStream fos = null;
        BufferedOutputStream outputStream = null;
        try {
            int len = 0;
            byte[] buf = new byte[1024];
            inputStream = new FileInputStream(srcFile);
            in = new BufferedInputStream(inputStream);
            // This truncates an existing destination, so its old content is replaced rather than
            // appended to.
            fos = new FileOutputStream(destFile);
            outputStream = new BufferedOutputStream(fos);

            while ((len = in.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            // The flush happens inside try so that a write error still reaches the catch and the
            // method returns false.
            outputStream.flush();
            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Wrappers are closed before the streams they wrap. Closing a JDK file stream a second
            // time has no effect.
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(inputStream);
        }
        return false;
    }

    /**
     * 将uri指向的内容复制到文件
     */
    public static boolean copyUriToFile(Context context, Uri uri, File destFile) {
        // destFile is dereferenced at once, so it must be non-null. As in copyFile, only the file
        // is created, not its parent.
        if (!destFile.exists()) {
            try {
                boolean status = destFile.createNewFile();
                if (!status) {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        InputStream inputStream = null;
        BufferedInputStream in = null;
        FileOutputStream fos = null;
        BufferedOutputStream outputStream = null;
        try {
            // A missing or unopenable Uri throws FileNotFoundException, which is an IOException,
            // so it is handled by the catch below.
            inputStream = context.getContentResolver().openInputStream(uri);
            in = new BufferedInputStream(inputStream);
            fos = new FileOutputStream(destFile);
            outputStream = new BufferedOutputStream(fos);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            Logger3.logStackTrace(e);
        } finally {
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(inputStream);
        }
        return false;
    }

    /**
     * getDirIfExists checks that the source is an existing directory and creates the destination.
     * Files are copied with copyFile and subdirectories recurse; the first failure returns false.
     * Example: /a holding x.txt and sub gives copyFile(/a/x.txt, /b/x.txt) and copyDir("/a/sub",
     * "/b/sub").
     */
    public static final boolean copyDir(String fromFile, String toFile) {
        File[] currentFiles;
        File root = getDirIfExists(fromFile, toFile);
        if (root == null) {
            return false;
        }
        currentFiles = root.listFiles();
        boolean status = true;
        for (int i = 0; i < currentFiles.length; i++) {
            if (currentFiles[i].isFile()) {
                File srcFile = currentFiles[i];
                File newFile = new File(new File(toFile).getAbsolutePath()
                        + File.separator + (currentFiles[i]).getName());
                status = status && copyFile(srcFile, newFile);
                if (!status) {
                    return false;
                }
            }
            if (currentFiles[i].isDirectory()) {

                String srcFile = fromFile + "/" + currentFiles[i].getName();
                String newFile = toFile + "/" + currentFiles[i].getName();
                status = status && copyDir(srcFile, newFile);
                if (!status) {
                    return false;
                }
            }
        }
        return status;
    }

    /**
     * 将字符串写入文件
     */
    public static final boolean writeFileFromString(String fileContent, String fileName) {
        BufferedReader bufReader = null;
        BufferedWriter writer = null;
        try {
            // FileWriter uses the platform default charset and truncates an existing file. A null
            // fileContent makes StringReader throw, which the catch turns into false.
            File blog = new File(fileName);
            if (blog.getParentFile() != null && !blog.getParentFile().exists()) {
                blog.getParentFile().mkdirs();
            }
            bufReader = new BufferedReader(new StringReader(fileContent), 16 * 1024);
            writer = new BufferedWriter(new FileWriter(blog), 16 * 1024);
            char[] buf = new char[16 * 1024];
            int len = 0;
            while ((len = bufReader.read(buf)) != -1) {
                writer.write(buf, 0, len);
            }
            // The flush happens inside try so that a disk error surfaces as false rather than
            // being lost in the finally.
            writer.flush();
            return true;
        } catch (Exception localIOException) {
            return false;
        } finally {
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(bufReader);
        }
    }

    public static final String readFileToString(File file) {
        InputStreamReader reader = null;
        StringWriter writer = null;
        try {
            writer = new StringWriter();
            // InputStreamReader without a charset decodes with the platform default. A null or
            // missing file throws here and the method returns null; an empty file returns "".
            reader = new InputStreamReader(new FileInputStream(file));

            // 将输入流写入输出流
            char[] buffer = new char[1024];
            int n = 0;
            while (-1 != (n = reader.read(buffer))) {
                writer.write(buffer, 0, n);
            }
            writer.flush();
            // 返回转换结果
            return writer.toString();


        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(writer);
        }
        return null;
    }

    /**
     * 获取目录下的子文件
     */
    public static File getChildFile(File file, String name) {
        return new File(file, name);
    }

    /**
     * 判断文件是否存在且不为0
     */
    public static boolean isFileExists(String path) {
        // Directories and zero-length files both yield false.
        if (path == null || "".equals(path)) {
            return false;
        }
        File tmpFile = new File(path);
        return tmpFile.exists() && tmpFile.isFile() && tmpFile.length() != 0;
    }

    /**
     * 重命名(需要保证重命名路径所在的文件夹存在)
     */
    public static final boolean renameFile(String oldPath, String newPath) {
        boolean isSuc = false;
        try {
            File file = new File(oldPath);
            // renameTo signals failure by returning false; the catch handles exceptions such as a
            // null path reaching the File constructor.
            isSuc = file.renameTo(new File(newPath));
        } catch (Exception e) {
        }
        return isSuc;
    }


    /**
     * 创建目录，可选赋予777权限；目录已存在时可清空其内容
     */
    public static final boolean makeDirectory(String dirPath, boolean is777, boolean isReCreateDir) {
        // There are three cases. An existing directory with isReCreateDir is emptied but kept, and
        // the result is true. An existing directory without it returns false. Any other path is
        // deleted and then recreated with mkdirs. Example: makeDirectory("/x/y", false, false) on
        // an existing /x/y returns false.
        boolean ret = false;
        if (dirPath == null) {
            return ret;
        }

        try {
            File dirFile = new File(dirPath);
            if (dirFile.isDirectory()) {
                if (isReCreateDir) {
                    // The cast selects the two-argument overload. A null filter accepts every
                    // entry, so every child is deleted.
                    deleteContents(dirFile, (FileFilter) null);
                } else {
                    return ret;
                }
            } else {
                // For a missing path delete simply returns false, so this only clears a plain file
                // that occupies the name.
                dirFile.delete(); // 存在同名文件时先删除
            }
            // isDirectory covers the emptied existing directory, so mkdirs runs only when nothing
            // is there.
            ret = dirFile.isDirectory() || dirFile.mkdirs();
            if (ret && is777) {
                // This runs only when the directory exists or mkdirs created it. The argument-array form runs
                // chmod directly, without a shell.
                Runtime.getRuntime().exec(new String[]{"chmod", "777", dirPath});
            }
        } catch (SecurityException | IOException e) {
            // ret keeps its earlier value, so a chmod exec failure after successful creation still
            // returns true.
            Logger3.logException(e);
        }
        return ret;
    }

    /**
     * 源目录存在时创建目标目录并返回源目录，否则返回null
     */
    public static File getDirIfExists(String srcDir, String destDir) {
        if (srcDir == null || destDir == null) {
            return null;
        }
        File root = new File(srcDir);
        if (!root.exists()) {
            return null;
        }
        if (!root.isDirectory()) {
            return null;
        }
        // The destination is created as a side effect and its mkdirs result is ignored. Later
        // copies into a missing destination fail in copyFile instead.
        File destRoot = new File(destDir);
        if (!destRoot.exists()) {
            destRoot.mkdirs();
        }
        return root;
    }

    /**
     * 根据文件绝对路径获取文件uri
     *
     * @return 文件uri
     */
    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * 获取文件名或文件夹名
     *
     * @return 文件名或文件夹名
     */
    @NonNull
    public static String getNameFromPath(@NonNull String path) {
        // Example: "/sdcard/a/b.zip" gives "b.zip"; "/sdcard/a/" ends in a slash and gives "";
        // "b.zip" has no slash and also gives "".
        int lastSlash = path.lastIndexOf("/");
        if (-1 != lastSlash && lastSlash < path.length() - 1) {
            return path.substring(lastSlash + 1);
        } else {
            return "";
        }
    }

    /**
     * 删除文件夹下符合过滤条件的文件及子目录
     *
     * @param dir         文件夹
     * @param filesFilter 过滤器，为null时删除全部
     * @return 能列出子文件时返回true，不检查各项是否删除成功
     */
    public static final boolean deleteContents(File dir, FileFilter filesFilter) {
        boolean success = false;
        if (dir == null) {
            return success;
        }
        if (!dir.isDirectory()) {
            return success;
        }
        // Only top-level entries accepted by the filter are removed. A matching directory goes to
        // deleteDir whole, whatever its contents.
        File[] files = dir.listFiles(filesFilter);

        if (files == null) { // 无法列出子文件时返回失败
            return false;
        }
        success = true;

        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            } else {
                file.delete();
            }
        }

        return success;
    }

    /**
     * 获取数据分区可用大小
     */
    public static long getDataAvailableBytes() {
        StatFs iStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long iBlockSize = iStatFs.getBlockSizeLong();
        long iAvailBlock = iStatFs.getAvailableBlocksLong();
        // The product of block size and available blocks, e.g. 4096 × 1,000,000 = 4,096,000,000
        // bytes; both factors are long, so the product cannot overflow int.
        return iBlockSize * iAvailBlock;
    }

    /**
     * 获取数据分区剩余大小
     */
    public static long getDataFreeBytes() {
        StatFs iStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long iBlockSize = iStatFs.getBlockSizeLong();
        long iAvailBlock = iStatFs.getAvailableBlocksLong();
        // The result is again block size times available blocks.
        return iBlockSize * iAvailBlock;
    }

    public static void copyAssets(Context context, String assetDir, String destDir) {
        try {
            // AssetManager.list returns an empty array for a plain file, so that case opens the
            // path as a single asset. A missing asset makes open throw, and the error is only
            // printed. Example: "fonts" holding a.ttf creates destDir/fonts, then recurses on
            // "fonts/a.ttf", which lists empty and is written out.
            String[] files = context.getAssets().list(assetDir);
            if (files == null || files.length == 0) {
                writeFileFromStream(new File(destDir), context.getAssets().open(assetDir));
            } else {
                File file = new File(destDir);
                FileIOUtils.createOrExistsDir(file);
                for (String file1 : files) {
                    copyAssets(context, assetDir + File.separator + file1, destDir + File.separator + file1);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static float bytesToGb(long bytes) {
        // The divisor 1024³ = 1,073,741,824 fits in an int. Multiplying by 1F forces float
        // division, so 2,147,483,648 bytes gives 2.0.
        return bytes * 1F / (1024 * 1024 * 1024);
    }

    /**
     * The file is overwritten and its parent must already exist. Null elements are skipped. An
     * empty list writes an empty file and returns true, and any exception returns false.
     */
    public static boolean writeFileFromBytesList(File file, List<byte[]> bytesList) {
        boolean result = false;
        if (bytesList == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            for (byte[] bArr : bytesList) {
                if (bArr != null) {
                    fos.write(bArr);
                }
            }
            fos.flush();
            result = true;
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取文件大小
     *
     * @param uri 文件uri
     * @return 文件大小
     */
    public static long getFileLength(Context context, Uri uri) {
        ParcelFileDescriptor descriptor;
        try {
            // A null descriptor or a FileNotFoundException both fall through to 0, so a missing
            // file and an empty file give the same result. The descriptor is closed before the
            // size is returned.
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor != null) {
                long size = descriptor.getStatSize();
                try {
                    descriptor.close();
                } catch (IOException e) {
                    Logger3.logStackTrace(e);
                }
                return size;
            }
        } catch (FileNotFoundException e) {
            Logger3.logStackTrace(e);
        }
        return 0L;
    }

    @Nullable
    public static Uri getFileUri(@NonNull Context context, File file, @NonNull String fileProviderApp) {
        try {
            Uri u;
            if (Build.VERSION.SDK_INT >= 24) {
                u = FileProvider.getUriForFile(context, fileProviderApp, file);
            } else {
                u = Uri.fromFile(file);
            }
            return u;
        } catch (Exception ae) {
            Logger3.logException(ae);
            return null;
        }
    }
}
