/*
 * Receives the native page path that JsBridgeRegistry.notifyNavigation passes to each observer.
 */
package app.jsbridge.observer;

public interface NavigationObserver {
    void onNavigate(String nativePage);
}
