/*
 * File helpers: one writes a byte array to a file, creating the folder first, and one deletes a
 * directory tree by recursion. Errors are printed, not thrown, and both methods return nothing, so
 * callers get no signal of failure.
 */
package app.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * 用于将字节写入文件
     *
     * @param dir      字节之后存放到的文件夹位置
     * @param fileName 写入的文件名称
     * @param buf      写入文件的字节
     */
    public static void writeBytesToFile(byte[] buf, String dir, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            File dirFile = new File(dir);
            if (dirFile.exists() == false) {
                dirFile.mkdirs();
            }
            // The path is plain string concatenation, so dir needs a trailing separator: dir
            // "/a/b" with name "c.bin" writes "/a/bc.bin".
            File file = new File(dir + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes its bytes into fos; fos is then closed
            // separately in case bos was never created.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteRecursively(File fileOrDirectory) {
        if (null != fileOrDirectory && fileOrDirectory.exists()) {
            // listFiles gives null for a plain file, so for a file this whole block, including the
            // final delete, is skipped.
            File[] files = fileOrDirectory.listFiles();
            if (null != files) {
                for (File child : files) {
                    String fileName = fileOrDirectory.getName();
                    System.out.println(fileName);
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
                // The directory is removed only after its children, since a non-empty directory
                // cannot be deleted.
                fileOrDirectory.delete();
            }
        } else {
            System.out.println("文件删除失败,请检查文件路径是否正确");
        }
    }
}
