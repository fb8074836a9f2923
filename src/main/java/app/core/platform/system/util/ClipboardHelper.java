package app.core.platform.system.util;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Clipboard writes made through one place; a missing clipboard service is ignored.
 */
public class ClipboardHelper {

    public static void setPrimaryClip(ClipboardManager manager, ClipData clipData) {
        if (manager == null || clipData == null) {
            return;
        }
        manager.setPrimaryClip(clipData);
    }
}
