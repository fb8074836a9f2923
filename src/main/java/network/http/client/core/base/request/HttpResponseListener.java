package network.http.client.core.base.request;

public interface HttpResponseListener {
    /**
     * On the main thread; statusCode is negative when no answer came.
     */
    void onResponse(int statusCode, String entity);
}
