/*
 * Callback with a single method, onRefresh, called to signal a refresh.
 */
package app.crop;

/**
 * 刷新回调
 *
 */

public interface RefreshListener {
    void onRefresh();
}
