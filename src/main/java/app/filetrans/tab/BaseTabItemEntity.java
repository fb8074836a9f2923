package app.filetrans.tab;

import android.net.Uri;

/**
 * One tab of the import screen: the folder it scans (a path, or a SAF tree path on Android 11+),
 * its two icons and its title.
 */
public abstract class BaseTabItemEntity {

    public abstract int getType();

    public abstract Uri getUri();

    public abstract String getSAFPath();

    public abstract int getUnselectedResourceId();

    public abstract int getSelectedResourceId();

    public abstract int getTextStringId();

    /**
     * Encodes a folder under Android/data for the tree URI prefix: "com.tencent.mm/MicroMsg/Download"
     * gives "com.tencent.mm%2FMicroMsg%2FDownload".
     */
    protected String buildSAFPath(String path) {
        return Uri.encode(path);
    }
}
