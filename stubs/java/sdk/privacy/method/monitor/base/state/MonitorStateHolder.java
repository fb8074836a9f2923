/*
 * Stand-in for the privacy compliance monitor SDK's shared state (not served): whether the app is
 * in the foreground, and how often it went there and back.
 */
package sdk.privacy.method.monitor.base.state;

public class MonitorStateHolder {
    public static final MonitorStateHolder instance = new MonitorStateHolder();

    public volatile boolean foreground;
    public int foregroundCount;
    public int backgroundCount;

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public synchronized void onForeground() {
        foreground = true;
        foregroundCount++;
    }

    public synchronized void onBackground() {
        foreground = false;
        backgroundCount++;
    }
}
