/*
 * Initialises the logger at INFO and writes through Logger3, Logger2 and writeLog. It then checks
 * that nothing reaches files/log/app.log before flushLog. After the flush, the file named by
 * LogConfig must hold each line at INFO or above in its tag format, and the Logger2.d debug line
 * must be left out.
 */
package app.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app log: one file under the app's files folder that every entry point writes to. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    @Test
    public void everyEntryPointWritesTheOneLogFileOnFlushAndLowLevelsAreDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Log.INFO is the threshold, so the Logger2.d line, which is below it, must not appear.
        com.evrovan.log.core.LogFunctionsKt.initLogger(context, Log.INFO);

        Logger3.logWarning("Recorder", "start failed");
        Logger2.log(this, "session 7 saved");
        Logger2.d(this, "debug detail");
        com.evrovan.log.core.LogFunctionsKt.writeLog(context, "library says hi", "Lib", 8);

        File file = new File(new File(context.getFilesDir(), "log"), "app.log");
        // The file does not exist yet, which shows that entries are held until flushLog.
        assertFalse(file.exists());
        com.evrovan.log.core.LogFunctionsKt.flushLog();

        assertTrue(file.getAbsolutePath().equals(LogConfig.getLogFile().getAbsolutePath()));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Logger3 lines appear as tag/Logger3: message, and Logger2 lines appear as the caller's
        // class name followed by the message.
        assertTrue(text, text.contains("Recorder/Logger3: start failed"));
        assertTrue(text, text.contains("AppLogTest: session 7 saved"));
        assertTrue(text, text.contains(": library says hi"));
        assertFalse(text, text.contains("debug detail"));

        // An error line is pushed to the file before logError returns.
        Logger3.logError("Upload", "403");
        // The file is read again with no flushLog in between.
        text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Upload/Logger3: 403"));
    }
}
