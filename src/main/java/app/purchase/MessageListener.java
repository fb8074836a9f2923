/*
 * Callback that receives one non-null response string per message.
 */
package app.purchase;

import android.support.annotation.NonNull;

/**
 * 接受消息的监听器
 */
public interface MessageListener {

    public void onMessage(@NonNull String responseInfo);
}
