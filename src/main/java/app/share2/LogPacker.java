/*
 * Zips the log directory into a single archive and returns that file, or null when there is
 * nothing to pack or zipping fails. The archive goes into the log directory's parent, and packLogs
 * deletes any earlier copy before writing. A filename filter built on isBlankText leaves out
 * entries whose names are blank.
 */
package app.share2;

import app.log.LogConfig;
import app.log.Logger3;
import app.util.zip.ZipUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class LogPacker {

    /**
     * 判断字符串是否为空白
     */
    public static boolean isBlank(String cs) {
        return isBlankText(cs);
    }

    /**
     * True for null, empty or whitespace-only text. For example, "  " gives true and " a" gives
     * false, because any non-whitespace character returns false at once.
     */
    public static boolean isBlankText(String text){
        if (text!=null){
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
            if ("null".equals(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when LogConfig gives no directory, the directory does not exist, or ZipUtils
     * throws IOException.
     */
    public static File packLogs() {
        String logPath = LogConfig.getLogDir();
        if (logPath == null) {
            return null;
        }
        final File logDir = new File(logPath);
        if (!logDir.exists()) {
            return null;
        }
        final String dir = logDir.getParent();
        // The archive sits beside the log directory, not inside it, so it is not zipped into
        // itself.
        final File logZip = new File(dir, "tmlog_pack.zip");
        if (logZip.exists()) {
            logZip.delete();
        }
        try {
            //跳过空白文件名
            FilenameFilter filenameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return !isBlank(filename);
                }
            };
            ZipUtils.zipDirectory(logDir, logZip, "",
                    7,
                    filenameFilter
            );
            return logZip;
        } catch (IOException e) {
            Logger3.logStackTrace(e);
            return null;
        }
    }
}
