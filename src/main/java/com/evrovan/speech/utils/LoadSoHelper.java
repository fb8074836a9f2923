/*
 * Manages the native speech libraries kept in the app-private directory returned by
 * getDir(LIB_PATH). It copies .so files from an outside directory into that folder, checks that
 * each expected pair is present, and loads each pair with System.load. Libraries come in four
 * groups: VAD, punctuator, offline and common. Each group has its own name test, which picks the
 * files to copy, to delete on override and to load. The usual sequence is a copy method, then
 * optionally an exist check, then the matching load method, and results arrive through
 * CopyListener or LoadLibListener callbacks rather than return values. One shared instance holds
 * its Context only weakly.
 */
package com.evrovan.speech.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.speech.entity.LstmVadConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class LoadSoHelper {

    public static final String TAG = "LoadSoHelper";

    /**
     * Shared instance built lazily by getInstance; it keeps whatever Context was passed on the
     * first call only.
     */
    public static LoadSoHelper instance;
    /**
     * Weak so the helper does not keep the Context alive; every method dereferences it and calls
     * getDir on the result, so all of them share one folder.
     */
    public WeakReference<Context> weakReference;

    public static final String LIB_CPP_SHARED = "libc++_shared.so";
    public static final String LIB_LSTM_VAD = "libvad.so";
    public static final String LIB_LSTM_VAD_WRAPPER = "libvadwrapper.so";
    public static final String LIB_BUTTERFLY = "libbutterfly.so";
    public static final String LIB_OMP = "libomp.so";
    public static final String LIB_EVALITE = "libevalite.so";
    public static final String LIB_PUNCTUATOR = "libpunctuator.so";
    public static final String LIB_PUNCTUATOR_WRAPPER = "libpunctuatorwrapper.so";
    /**
     * Name passed to Context.getDir, which returns a private app directory of that name and
     * creates it if needed; every copy, check and load method works inside it.
     */
    public static final String LIB_PATH = "speech_libs_32";

    public static boolean isVadLibLoadSuccess;
    public static boolean isOfflineLibLoadSuccess;
    public static boolean isCommonLibLoadSuccess;
    public static boolean isPunctuatorLibLoadSuccess;

    public LoadSoHelper(Context context) {
        weakReference = new WeakReference<>(context);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one. Later calls return
     * the existing instance and ignore their context argument.
     */
    public static LoadSoHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LoadSoHelper.class) {
                if (instance == null) {
                    instance = new LoadSoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when both config paths are non-empty, exist, and list as directories
     * holding exactly 3 entries (data) and exactly 9 entries (config). listFiles counts files and
     * subfolders one level deep, so 3 data files with 8 config files gives false. A null config,
     * or a path naming a plain file (listFiles yields null), also gives false.
     */
    public static boolean isDataAndConfExist(LstmVadConfig config) {
        if (config != null) {
            String dataDir = config.getDataDir();
            String configDir = config.getConfigDir();

            if (!TextUtils.isEmpty(dataDir) && !TextUtils.isEmpty(configDir)) {
                File dataDirFile = new File(dataDir);
                File configDirFile = new File(configDir);
                if (dataDirFile.exists() && configDirFile.exists()) {
                    File[] data = dataDirFile.listFiles();
                    File[] conf = configDirFile.listFiles();
                    if (data != null && conf != null && data.length == 3 && conf.length == 9) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * True when libvad.so and libvadwrapper.so both exist in the private library folder; it checks
     * presence only, not that they load. The three other exist methods follow the same pattern for
     * their own pairs.
     */
    public boolean isLstmVadLibExist() {
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        boolean isSuccess = false;
        if (libDir != null && libDir.exists()) {
            String vadPath = libDir.toString() + File.separator + LIB_LSTM_VAD;
            String vadWrapperPath = libDir.toString() + File.separator + LIB_LSTM_VAD_WRAPPER;

            File vad = new File(vadPath);
            File vadWrapper = new File(vadWrapperPath);

            if (vad.exists() && vadWrapper.exists()) {
                isSuccess = true;
            }
        }

        return isSuccess;
    }
    /**
     * Same presence check for libpunctuator.so and libpunctuatorwrapper.so.
     */
    public boolean isPunctuatorLibExist() {
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        boolean isSuccess = false;
        if (libDir != null && libDir.exists()) {
            String punctuatorPath = libDir.toString() + File.separator + LIB_PUNCTUATOR;
            String punctuatorWrapperPath = libDir.toString() + File.separator + LIB_PUNCTUATOR_WRAPPER;

            File punctuator = new File(punctuatorPath);
            File punctuatorWrapper = new File(punctuatorWrapperPath);

            if (punctuator.exists() && punctuatorWrapper.exists()) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }
    /**
     * Same presence check for libomp.so and libevalite.so.
     */
    public boolean isCommonLibExist() {
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        boolean isSuccess = false;
        if (libDir != null && libDir.exists()) {
            String ompPath = libDir.toString() + File.separator + LIB_OMP;
            String evalitePath = libDir.toString() + File.separator + LIB_EVALITE;

            File omp = new File(ompPath);
            File evalite = new File(evalitePath);

            if (omp.exists() && evalite.exists()) {
                isSuccess = true;
            }
        }

        return isSuccess;
    }
    /**
     * Same presence check for libbutterfly.so and libc++_shared.so.
     */
    public boolean isOfflineLibExist() {
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        boolean isSuccess = false;
        if (libDir != null && libDir.exists()) {
            String butterflyPath = libDir.toString() + File.separator + LIB_BUTTERFLY;
            String cppSharedPath = libDir.toString() + File.separator + LIB_CPP_SHARED;

            File butterfly = new File(butterflyPath);
            File cppShared = new File(cppSharedPath);

            if (butterfly.exists() && cppShared.exists()) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Group name tests by plain substring, used both to pick source files when copying and to
     * choose old files for deletion on override. "vad" matches both libvad.so and
     * libvadwrapper.so, and any other name containing those letters. A null or empty name gives
     * false.
     */
    private boolean isLstmLib(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName.contains("vad");
        }
        return false;
    }
    private boolean isPunctuatorLib(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName.contains("punctuator");
        }
        return false;
    }
    /**
     * Covers both files of the offline pair: libbutterfly.so and libc++_shared.so.
     */
    private boolean isOfflineLib(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName.contains("butterfly") || fileName.contains("c++_shared");
        }
        return false;
    }
    /**
     * "omp" is a plain substring, so any file whose name contains those letters also counts as a
     * common library.
     */
    private boolean isCommonLib(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName.contains("evalite") || fileName.contains("omp");
        }
        return false;
    }
    /**
     * Copies each file from vadSoFileDir whose name passes isLstmLib into the private library
     * folder, keeping its name, and reports through listener. An empty path or null listener
     * returns with no callback. A missing source gives onCopyFailed 9002, and an empty source
     * folder gives 9011. The first failed copy stops the loop with 9002, and earlier copies stay
     * in place. If no file matches, onCopySuccess still fires with nothing copied.
     */
    public void copyLstmVadSo(final String vadSoFileDir, boolean override, CopyListener listener) {
        if (TextUtils.isEmpty(vadSoFileDir) || listener == null) {
            return;
        }
        final File sdCardFileDir = new File(vadSoFileDir);
        if (!sdCardFileDir.exists()) {
            listener.onCopyFailed(9002, "file not found");
            return;
        }

        // Listed before the target folder is touched. If this is null, because the source is a
        // plain file or cannot be read, the method returns after any override deletions, with no
        // callback.
        final File[] vadSoFile = sdCardFileDir.listFiles();
        Context context = weakReference.get();
        // getDir has already created the folder if needed, so on a normal call the override branch
        // below is the one that runs.
        File inAppFileDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (!inAppFileDir.exists()) {
            inAppFileDir.mkdirs();
        } else if (override) {
            File[] oldFiles = inAppFileDir.listFiles();
            if (oldFiles != null) {
                for (File f : oldFiles) {
                    if (isLstmLib(f.getName())) {
                        f.delete();
                    }
                }
            }
        }

        if (vadSoFile == null) {
            return;
        }
        if (vadSoFile.length > 0) {
            for (File file : vadSoFile) {
                String fileName = file.getName();
                if (isLstmLib(fileName)) {
                    String fileAbsPath = file.getAbsolutePath();
                    // The destination keeps the source name: for example, <source>/libvad.so
                    // becomes <libDir>/libvad.so.
                    if (!copySdcardFile(fileAbsPath, inAppFileDir.toString() + File.separator + file.getName())) {
                        listener.onCopyFailed(9002, "copy " + fileName + " failed");
                        return;
                    }
                }
            }
        } else {
            listener.onCopyFailed(9011, "vadSo file dir is null");
            return;
        }

        listener.onCopySuccess();
    }

    /**
     * Same flow, codes and callbacks as copyLstmVadSo, filtered by isPunctuatorLib.
     */
    public void copyPunctuatorSo(final String puncSoFileDir, boolean override, CopyListener listener) {
        if (TextUtils.isEmpty(puncSoFileDir) || listener == null) {
            return;
        }
        final File sdCardFileDir = new File(puncSoFileDir);
        if (!sdCardFileDir.exists()) {
            listener.onCopyFailed(9002, "file not found");
            return;
        }

        final File[] puncSoFile = sdCardFileDir.listFiles();
        Context context = weakReference.get();
        File inAppFileDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (!inAppFileDir.exists()) {
            inAppFileDir.mkdirs();
        } else if (override) {
            File[] oldFiles = inAppFileDir.listFiles();
            if (oldFiles != null) {
                for (File f : oldFiles) {
                    if (isPunctuatorLib(f.getName())) {
                        f.delete();
                    }
                }
            }
        }
        if (puncSoFile == null) {
            return;
        }
        if (puncSoFile.length > 0) {
            for (File file : puncSoFile) {
                String fileName = file.getName();
                if (isPunctuatorLib(fileName)) {
                    String fileAbsPath = file.getAbsolutePath();
                    if (!copySdcardFile(fileAbsPath, inAppFileDir.toString() + File.separator + file.getName())) {
                        listener.onCopyFailed(9002, "copy " + fileName + " failed");
                        return;
                    }
                }
            }
        } else {
            listener.onCopyFailed(9011, "punctuatorSoFileDir is null");
            return;
        }

        listener.onCopySuccess();

    }

    /**
     * Same flow, codes and callbacks as copyLstmVadSo, filtered by isOfflineLib.
     */
    public void copyOfflineSo(final String offlineSoFileDir, boolean override, CopyListener listener) {
        if (TextUtils.isEmpty(offlineSoFileDir) || listener == null) {
            return;
        }
        final File sdCardFileDir = new File(offlineSoFileDir);
        if (!sdCardFileDir.exists()) {
            listener.onCopyFailed(9002, "file not found");
            return;
        }

        final File[] offlineSoFile = sdCardFileDir.listFiles();
        Context context = weakReference.get();
        File inAppFileDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (!inAppFileDir.exists()) {
            inAppFileDir.mkdirs();
        } else if (override) {
            File[] oldFiles = inAppFileDir.listFiles();
            if (oldFiles != null) {
                for (File f : oldFiles) {
                    if (isOfflineLib(f.getName())) {
                        f.delete();
                    }
                }
            }
        }
        if (offlineSoFile == null) {
            return;
        }
        if (offlineSoFile.length > 0) {
            for (File file : offlineSoFile) {
                String fileName = file.getName();
                if (isOfflineLib(fileName)) {
                    String fileAbsPath = file.getAbsolutePath();
                    if (!copySdcardFile(fileAbsPath, inAppFileDir.toString() + File.separator + file.getName())) {
                        listener.onCopyFailed(9002, "copy " + fileName + " failed");
                        return;
                    }
                }
            }
        } else {
            listener.onCopyFailed(9011, "offlineSoFileDir is null");
            return;
        }

        listener.onCopySuccess();
    }

    /**
     * Same flow, codes and callbacks as copyLstmVadSo, filtered by isCommonLib.
     */
    public void copyCommonSo(final String commonSoFileDir, boolean override, CopyListener listener) {
        if (TextUtils.isEmpty(commonSoFileDir) || listener == null) {
            return;
        }
        final File sdCardFileDir = new File(commonSoFileDir);
        if (!sdCardFileDir.exists()) {
            listener.onCopyFailed(9002, "file not found");
            return;
        }

        final File[] commonSoFile = sdCardFileDir.listFiles();
        Context context = weakReference.get();
        File inAppFileDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (!inAppFileDir.exists()) {
            inAppFileDir.mkdirs();
        } else if (override) {
            File[] oldFiles = inAppFileDir.listFiles();
            if (oldFiles != null) {
                for (File f : oldFiles) {
                    if (isCommonLib(f.getName())) {
                        f.delete();
                    }
                }
            }
        }
        if (commonSoFile == null) {
            return;
        }
        if (commonSoFile.length > 0) {
            for (File file : commonSoFile) {
                String fileName = file.getName();
                if (isCommonLib(fileName)) {
                    String fileAbsPath = file.getAbsolutePath();
                    if (!copySdcardFile(fileAbsPath, inAppFileDir.toString() + File.separator + file.getName())) {
                        listener.onCopyFailed(9002, "copy " + fileName + " failed");
                        return;
                    }
                }
            }
        } else {
            listener.onCopyFailed(9011, "commonSoFileDir is null");
            return;
        }

        listener.onCopySuccess();
    }



    /**
     * Copies fromFile to toFile, creating or truncating the target, and returns true when done.
     * The whole source is gathered in memory in 1024-byte chunks and written in one call, so
     * memory use grows with file size. Any exception, including a missing source or an unwritable
     * target, is logged and returned as false.
     */
    private boolean copySdcardFile(String fromFile, String toFile) {

        try {

            FileInputStream fosfrom = new FileInputStream(fromFile);
            FileOutputStream fosto = new FileOutputStream(toFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte bt[] = new byte[1024];
            int c;
            // For a non-empty buffer, read returns -1 only at end of stream and never 0, so this
            // loop runs until the whole file is buffered.
            while ((c = fosfrom.read(bt)) > 0) {
                baos.write(bt, 0, c);
            }

            fosto.write(baos.toByteArray());
            baos.close();
            fosto.close();
            fosfrom.close();
            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.loge(TAG, ex.getMessage());
            return false;
        }
    }

    /**
     * Scans the private library folder, picks the VAD pair by path substring, loads both with
     * System.load, and reports through listener. If the folder is missing or empty, neither
     * callback fires. Code 3207 covers both a missing path and a failed load.
     */
    public void loadLstmVadLib(LoadLibListener listener) {
        if (listener == null) {
            return;
        }
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (libDir != null && libDir.exists()) {
            File[] soFiles = libDir.listFiles();
            if (soFiles != null && soFiles.length > 0) {
                int len = soFiles.length;
                String vadSoPath = "";
                String vadWrapperSoPath = "";
                for (int i = 0; i < len; i++) {
                    // Matching runs on the absolute path, so folder names count as well as the
                    // file name. When several files match one slot, the last one in listing order
                    // wins.
                    String realPath = soFiles[i].getAbsolutePath();
                    // Example: libvadwrapper.so contains "vad" and "wrapper", so it fills the
                    // wrapper slot; libvad.so lacks "wrapper", so it fills vadSoPath.
                    if (realPath.contains("vad")) {
                        if (realPath.contains("wrapper")) {
                            vadWrapperSoPath = realPath;
                        } else {
                            vadSoPath = realPath;
                        }
                    }
                }
                LogUtil.log(TAG, "vadSoPath:" + vadSoPath + " vadWrapperSoPath:" + vadWrapperSoPath);
                if (!TextUtils.isEmpty(vadSoPath) && !TextUtils.isEmpty(vadWrapperSoPath)) {
                    try {
                        // The base library is loaded before the wrapper. If the first load throws,
                        // the second is never tried. Catching Throwable also catches
                        // UnsatisfiedLinkError, which is an Error rather than an Exception.
                        System.load(vadSoPath);
                        System.load(vadWrapperSoPath);
                        if (listener != null) {
                            listener.onLoadLibSuccess();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil.loge(TAG, "loadLstmVadLib,load so failed," + e.getMessage());
                        if (listener != null) {
                            listener.onLoadLibFailed(3207, e.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadLibFailed(3207, "vadSoPath is null");
                    }
                }
            }

        }

    }

    /**
     * Same scan and callback pattern as loadLstmVadLib for the butterfly and c++_shared pair; both
     * failure cases use code 4009.
     */
    public void loadOfflineLib(LoadLibListener listener) {
        if (listener == null) {
            return;
        }
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (libDir != null && libDir.exists()) {
            File[] soFiles = libDir.listFiles();
            if (soFiles != null && soFiles.length > 0) {
                int len = soFiles.length;
                String butterflySoPath = "";
                String sharedSoPath = "";
                for (int i = 0; i < len; i++) {
                    String realPath = soFiles[i].getAbsolutePath();
                    // With else-if, a path containing both "butterfly" and "shared" fills only the
                    // butterfly slot. libc++_shared.so does not match "butterfly", so it falls to
                    // the second test.
                    if (realPath.contains("butterfly")) {
                        butterflySoPath = realPath;
                    } else if (realPath.contains("shared")) {
                        sharedSoPath = realPath;
                    }
                }
                LogUtil.log(TAG, sharedSoPath);
                LogUtil.log(TAG, butterflySoPath);
                if (!TextUtils.isEmpty(butterflySoPath) && !TextUtils.isEmpty(sharedSoPath)) {
                    try {
                        // libc++_shared is loaded first and butterfly second; a throw from the
                        // first skips the second.
                        System.load(sharedSoPath);
                        System.load(butterflySoPath);
                        if (listener != null) {
                            listener.onLoadLibSuccess();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil.loge(TAG, "loadOfflineLib,load so failed," + e.getMessage());
                        if (listener != null) {
                            listener.onLoadLibFailed(4009, e.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadLibFailed(4009, "so file path is null");
                    }
                }
            }

        }
    }

    /**
     * Same scan and callback pattern for the omp and evalite pair; both failure cases use code
     * 4100.
     */
    public void loadCommonLib(LoadLibListener listener) {
        if (listener == null) {
            return;
        }
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (libDir != null && libDir.exists()) {
            File[] soFiles = libDir.listFiles();
            if (soFiles != null && soFiles.length > 0) {
                int len = soFiles.length;
                String ompPath = "";
                String evalitePath = "";
                for (int i = 0; i < len; i++) {
                    String realPath = soFiles[i].getAbsolutePath();
                    // evalite is tested before omp, so a path containing both strings fills only
                    // evalitePath.
                    if (realPath.contains("evalite")) {
                        evalitePath = realPath;
                    } else if (realPath.contains("omp")) {
                        ompPath = realPath;
                    }
                }
                LogUtil.log(TAG, ompPath);
                LogUtil.log(TAG, evalitePath);
                if (!TextUtils.isEmpty(evalitePath) && !TextUtils.isEmpty(ompPath)) {
                    try {
                        // omp is loaded before evalite, the reverse of the order in which the scan
                        // tests them.
                        System.load(ompPath);
                        System.load(evalitePath);
                        if (listener != null) {
                            listener.onLoadLibSuccess();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil.loge(TAG, "loadCommonLib,load so failed," + e.getMessage());
                        if (listener != null) {
                            listener.onLoadLibFailed(4100, e.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadLibFailed(4100, "evalite and omp so file path is null");
                    }
                }
            }

        }
    }
    /**
     * Same scan and callback pattern as loadLstmVadLib for the punctuator pair; both failure cases
     * use code 4101.
     */
    public void loadPunctuatorLib(LoadLibListener listener) {
        if (listener == null) {
            return;
        }
        Context context = weakReference.get();
        File libDir = context.getDir(LIB_PATH, Context.MODE_PRIVATE);
        if (libDir != null && libDir.exists()) {
            File[] soFiles = libDir.listFiles();
            if (soFiles != null && soFiles.length > 0) {
                int len = soFiles.length;
                String punctuatorPath = "";
                String punctuatorWrapperPath = "";
                for (int i = 0; i < len; i++) {
                    String realPath = soFiles[i].getAbsolutePath();
                    if (realPath.contains("punctuator")) {
                        // Example: libpunctuatorwrapper.so fills the wrapper slot, and
                        // libpunctuator.so fills punctuatorPath.
                        if (realPath.contains("wrapper")) {
                            punctuatorWrapperPath = realPath;
                        } else {
                            punctuatorPath = realPath;
                        }
                    }
                }
                LogUtil.log(TAG, punctuatorPath);
                LogUtil.log(TAG, punctuatorWrapperPath);
                if (!TextUtils.isEmpty(punctuatorPath) && !TextUtils.isEmpty(punctuatorWrapperPath)) {
                    try {
                        // The base punctuator library is loaded before its wrapper.
                        System.load(punctuatorPath);
                        System.load(punctuatorWrapperPath);
                        if (listener != null) {
                            listener.onLoadLibSuccess();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil.loge(TAG, "loadPunctuatorLib,load so failed," + e.getMessage());
                        if (listener != null) {
                            listener.onLoadLibFailed(4101, e.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadLibFailed(4101, "punctuator so path is null");
                    }
                }
            }

        }
    }

    /**
     * Copy results, called synchronously on the caller's thread; each copy call triggers at most
     * one of these, and some early returns trigger none.
     */
    public interface CopyListener {
        public void onCopySuccess();

        public void onCopyFailed(int code, String msg);
    }

    /**
     * Load results, called synchronously on the caller's thread with a group-specific code: 3207
     * for VAD, 4009 for offline, 4100 for common and 4101 for punctuator.
     */
    public interface LoadLibListener {
        public void onLoadLibSuccess();

        public void onLoadLibFailed(int code, String msg);
    }

}
