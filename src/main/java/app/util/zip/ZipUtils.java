/*
 * Extracts ZIP archives from a file or stream into a folder, optionally skipping entries by name
 * prefix and refusing entries whose resolved path leaves that folder. It also builds ZIP archives
 * from a directory tree. Extraction flows from extract or extractSkippingPrefix through
 * extractStream to extractEntries, which writes each file entry with writeStream, and archiving
 * flows from zipDirectory through the recursive addToZip. The extract methods report failure as
 * false instead of throwing, while the write and archive methods throw IOException.
 */
package app.util.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.support.IoUtils;

public class ZipUtils {

    /**
     * The default chunk size for writeStream, and the length of buffer.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * addToZip reads only this array's length, which sets the chunk size used when copying file
     * contents into an entry.
     */
    public static byte[] buffer = new byte[BUFFER_SIZE];

    public static boolean extract(String zipFile, String targetFolder) {
        return extractSkippingPrefix(zipFile, targetFolder, null);
    }

    public static boolean extractStream(InputStream in, String targetFolder, String skippingPrefix) {
        // A null or empty folder is rejected before anything is created. Any exception during
        // extraction is printed and reported as false, and files written before the failure stay
        // on disk.
        if (in == null || targetFolder == null || targetFolder.equals("")) {
            return false;
        }

        try {
            ensureDirectory(targetFolder);
            extractEntries(in, targetFolder, skippingPrefix);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean extractSkippingPrefix(String zipFile, String targetFolder, String skippingPrefix) {
        File file = new File(zipFile);
        // A missing archive returns false without touching targetFolder.
        if (!file.exists()) {
            return false;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return extractStream(in, targetFolder, skippingPrefix);
        } catch (Exception ex) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static void writeStream(InputStream in, String targetPath, int bufferSize) throws IOException {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(targetPath);
            bos = new BufferedOutputStream(fos, bufferSize);
            byte[] data = new byte[bufferSize];
            // Reads up to bufferSize bytes per pass until read returns 0 or -1. The source stream
            // is not closed here, which lets extractEntries keep reading later entries from the
            // same ZipInputStream.
            for (int c; (c = in.read(data, 0, bufferSize)) > 0; ) {
                bos.write(data, 0, c);
            }
            bos.flush();
        } catch (FileNotFoundException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } finally {
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(fos);
        }
    }

    public static void writeStream(InputStream in, String targetPath) throws IOException {
        writeStream(in, targetPath, BUFFER_SIZE);
    }

    public static void extractEntries(InputStream in, String targetFolder, String skippingPrefix) throws IOException{
        ZipInputStream zis = new ZipInputStream(in);
        try {
            for (ZipEntry entry; (entry = zis.getNextEntry()) != null; ) {
                // The prefix is tested against the raw entry name with startsWith, so the prefix
                // "tmp" skips both "tmp/a.txt" and "tmpfile".
                if (skippingPrefix != null && entry.getName().startsWith(skippingPrefix)) {
                    continue;
                }

                // The entry name is appended without adding a separator: "/data/out/" plus
                // "a/b.txt" gives "/data/out/a/b.txt".
                String targetPath = targetFolder + entry.getName();
                // This runs before any directory or file is created for the entry, so an escaping
                // entry aborts the whole extraction with an IOException.
                checkInsideFolder(targetFolder, targetPath, entry.getName());
                if (entry.isDirectory()) {
                    new File(targetPath).mkdirs();
                } else {
                    File targetFile = new File(targetPath);
                    File parentFile = targetFile.getParentFile();
                    // Parent folders are created for file entries too, since an archive may list a
                    // file without an earlier entry for its directory.
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    writeStream(zis, targetPath);
                    zis.closeEntry();
                }
            }
        } finally {
            IoUtils.closeQuietly(zis);
        }
    }

    private static void checkInsideFolder(String targetFolder, String targetPath, String entryName) throws IOException {
        String basePath = new File(targetFolder).getCanonicalPath();
        // The separator is appended so that a sibling such as "/data/out2/x" does not pass as
        // inside "/data/out". Example: folder "/data/out" with entry "../x" resolves to "/data/x"
        // and is rejected, while a path that resolves to the folder itself is allowed.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String resolvedPath = new File(targetPath).getCanonicalPath();
        if (!resolvedPath.equals(basePath) && !resolvedPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target folder: " + entryName);
        }
    }

    // Deletes a plain file in the way; returns true only when the directory was newly created.
    public static boolean ensureDirectory(String targetPath) {
        boolean created = false;
        File dir = new File(targetPath);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                dir.delete();
            }
        } else {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            created = true;
        }

        return created;
    }

    public static void addToZip(ZipOutputStream zos, File file, String relativePath) throws IOException {
        boolean isDirectory = file.isDirectory();
        if (isDirectory) {
            // Directory entries end with "/" and carry that path as the prefix for their children,
            // so "docs" under prefix "" yields "docs/" and then "docs/a.txt".
            String newPath = relativePath + file.getName() + "/";
            zos.putNextEntry(new ZipEntry(newPath));
            String[] fileList = file.list();
            // list returns null when the directory cannot be read; the directory is then stored as
            // an empty entry.
            if (fileList != null) {
                for (int i = 0, len = fileList.length; i < len; ++i) {
                    addToZip(zos, new File(file, fileList[i]), newPath);
                }
            }
        } else {
            FileInputStream fis = null;
            BufferedInputStream bis = null;
            try {
                ZipEntry zipEntry = new ZipEntry(relativePath + file.getName());
                fis = new FileInputStream(file);
                bis = new BufferedInputStream(fis);
                zos.putNextEntry(zipEntry);
                byte[] data = new byte[buffer.length];
                int count;
                while ((count = bis.read(data)) >= 0) {
                    zos.write(data, 0, count);
                }
            } catch (FileNotFoundException ex) {
                throw ex;
            } catch (IOException ex) {
                throw ex;
            } finally {
                IoUtils.closeQuietly(fis);
                IoUtils.closeQuietly(bis);
                // closeEntry runs in finally, so the entry is closed even when reading the file
                // fails.
                zos.closeEntry();
            }
        }
    }

    public static int checkLevel(int level) {
        // Levels outside 0 to 9, including -1, become 7: for example, 12 gives 7 and 5 stays 5.
        return (level < Deflater.NO_COMPRESSION || level > Deflater.BEST_COMPRESSION) ? 7 : level;
    }

    public static void zipDirectory(File sourceDir, File zipFile, String relativePath,
                                    int compressionLevel, FilenameFilter filter) throws IOException {
        compressionLevel = checkLevel(compressionLevel);

        // A null prefix becomes "", which places top-level items at the archive root.
        if (relativePath == null) {
            relativePath = "";
        }

        // The output file is opened before the try, so if opening fails there is nothing to close.
        FileOutputStream fos = new FileOutputStream(zipFile);
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(fos);
            zos.setLevel(compressionLevel);
            // The filter applies only to names directly inside sourceDir, and nested files are
            // added unfiltered by addToZip; a null filter accepts every name.
            String[] fileNames = sourceDir.list(filter);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    File file = new File(sourceDir, fileName);
                    addToZip(zos, file, relativePath);
                }
            }
            zos.close();
        } finally {
            IoUtils.closeQuietly(zos);
            IoUtils.closeQuietly(fos);
        }
    }
}
