package network.http.client.core.base.request;

import android.content.Context;

import lib.core.net.http.request.task.NetTask;
import lib.core.net.http.request.task.NetTaskCallback;

/**
 * A plain request for a full URL; method 0 is GET, any other POST. timeout is in seconds.
 */
public class HttpRequest {
    public final NetTask task;

    public HttpRequest(Context context, int method, int timeout, String url, final HttpResponseListener listener) {
        task = new NetTask(context, timeout * 1000, method == 0 ? NetTask.REQUEST_GET : NetTask.REQUEST_POST, url,
                new NetTaskCallback() {
                    @Override
                    public void onResult(int resultCode, String result) {
                        listener.onResponse(resultCode, result);
                    }
                });
    }

    public void execute() {
        task.execute();
    }
}
