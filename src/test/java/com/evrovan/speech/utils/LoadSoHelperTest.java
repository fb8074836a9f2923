/*
 * Checks LoadSoHelper copying groups of native libraries from a folder into the app's library
 * folder and reporting through CopyListener. dir() creates a temporary folder holding a three-byte
 * file for each name. One test copies the VAD group and then the offline group with override set,
 * and expects both groups to exist. The other puts a folder where libvad.so should be and expects
 * exactly one failure report.
 */
package com.evrovan.speech.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Copying the downloaded library groups into the app's library folder. */
@RunWith(RobolectricTestRunner.class)
public class LoadSoHelperTest {
    /**
     * Callback names in call order, so a test can check both the kinds and the number of reports.
     */
    final List<String> calls = new ArrayList<>();
    final LoadSoHelper.CopyListener listener = new LoadSoHelper.CopyListener() {
        public void onCopySuccess() { calls.add("success"); }
        public void onCopyFailed(int code, String msg) { calls.add("failed"); }
    };

    static File dir(String... libs) throws Exception {
        File dir = Files.createTempDirectory("libs").toFile();
        for (String lib : libs) Files.write(new File(dir, lib).toPath(), new byte[]{1, 2, 3});
        return dir;
    }

    @Test
    public void overrideReplacesOnlyItsOwnGroup() throws Exception {
        LoadSoHelper helper = new LoadSoHelper(RuntimeEnvironment.getApplication());
        helper.copyLstmVadSo(dir("libvad.so", "libvadwrapper.so").getPath(), false, listener);
        // Override is true only for this group, and the assertions below check that the VAD group
        // copied earlier is still there.
        helper.copyOfflineSo(dir("libbutterfly.so", "libc++_shared.so").getPath(), true, listener);
        assertTrue(helper.isOfflineLibExist());
        assertTrue(helper.isLstmVadLibExist());
    }

    @Test
    public void unreadableLibraryIsReportedAsFailedCopy() throws Exception {
        File source = dir("libvadwrapper.so");
        new File(source, "libvad.so").mkdir(); // a folder where the library file should be: it cannot be read
        new LoadSoHelper(RuntimeEnvironment.getApplication()).copyLstmVadSo(source.getPath(), false, listener);
        // The list must hold one "failed" and no "success", so the copy stops reporting after the
        // first failure.
        assertEquals(java.util.Arrays.asList("failed"), calls);
    }
}
