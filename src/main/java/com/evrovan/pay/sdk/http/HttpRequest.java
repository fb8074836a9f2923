/*
 * Wraps the Apache HttpClient so a caller can build one request, add parameters, and run it with a
 * callback. The constructor normalizes the URL, builds a dedicated client with timeouts and
 * connection limits, and adds default headers. execute then builds a GET (10), POST (11) or PUT
 * (12) request and runs it either on a shared three-thread pool (mode 0) or synchronously.
 * Parameters go into the URL for GET and PUT, and into a form or preset entity body for POST.
 */
package com.evrovan.pay.sdk.http;

import com.evrovan.pay.sdk.http.params.HeaderMap;
import com.evrovan.pay.sdk.http.params.UrlParams;
import com.evrovan.pay.sdk.http.task.HttpRequestTask;
import com.evrovan.pay.sdk.http.task.RetryHandler;
import com.evrovan.pay.sdk.http.task.SyncHttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class HttpRequest {
    // 获取线程池
    public final static Executor EXECUTOR;

    /**
     * Threads are named "HttpRequest #1", "HttpRequest #2" and so on from one counter shared by
     * the pool. Priority 4 is just below Thread.NORM_PRIORITY (5).
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory(){

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        // 修改线程名的工厂类
        public Thread newThread(Runnable r) {
            // 将第i个线程命名为：HttpRequest #i
            final Thread thread = new Thread(r, "HttpRequest #"
                                                        + threadNumber.getAndIncrement());
            // 设置优先级
            thread.setPriority(4);
            return thread;
        }
    };
    /**
     * Used only when form-encoding POST bodies in buildEntity.
     */
    public static String DEFAULT_CHARSET = HTTP.UTF_8;
    public String url;
    public UrlParams params;
    public HttpEntity entity;
    public HeaderMap headers;

    public HttpContext httpContext;
    public AbstractHttpClient client;
    public HttpCallback callback;
    public HttpRequestTask asyncTask;
    public SyncHttpRequest syncTask;

    /**
     * setupClient uses this one value as the connection-manager wait, the socket read timeout and
     * the connect timeout.
     */
    public int connectTimeout = 10000;// 默认10s 连接超时
    public int maxConnectionsPerRoute = 5;// 每个路由最大连接数
    public int socketBufferSize = 8192;// socket缓存大小
    public int mode;// 同步和异步模式
    public int method;// 请求REQUEST方法

    static {
        // One pool serves every HttpRequest, so at most three asynchronous requests run at once
        // and the rest wait in its queue.
        EXECUTOR = Executors.newFixedThreadPool(3,THREAD_FACTORY);
    }

    /**
     * @param mode
     *          (0 为异步，其他为同步)
     * @param method
     *          (post，get...)
     * @param url
     * @param httpCallback
     */
    public HttpRequest(int mode, int method, String url,
                       HttpCallback httpCallback) {
        this.method = method;
        this.mode = mode;
        this.url = url;
        if(!this.url.startsWith("http")){
            this.url = "http://" + this.url;
        }

        // A null callback is replaced so the tasks always receive a non-null one.
        if (httpCallback == null) {
            this.callback = new DefaultHttpCallback();
        } else {
            this.callback = httpCallback;
        }
        // 初始化 HttpClient 及默认请求头
        setupClient();
    }

    /**
     * 修改添加请求头
     *
     * @param request
     */
    private void addHeaders(HttpRequestBase request) {
        // Null or empty header values are skipped. Only POST and PUT call this, so GET requests
        // carry no headers from the map.
        Set<String> keys = headers.getHeaders().keySet();
        for (String key : keys) {
            String param = headers.getHeaders().get(key);
            if (param != null && !param.equals("")) {
                request.addHeader(key, param);
            }
        }
    }

    /**
     * Creates headers and params fresh, so it must run before setParams or any header is added;
     * the constructor ensures this. Each instance owns its own connection manager, so the
     * per-route limit of 5 and the total of 10 apply per request object.
     */
    private void setupClient() {
        headers = new HeaderMap();
        params = new UrlParams();

        HttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, connectTimeout);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(
                maxConnectionsPerRoute));
        ConnManagerParams.setMaxTotalConnections(httpParams, 10);
        HttpConnectionParams.setSoTimeout(httpParams, connectTimeout);
        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, socketBufferSize);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // If the SSL factory fails, the exception is only printed and the registry keeps just the
        // http scheme.
        try {
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            schemeRegistry.register(new Scheme("https",socketFactory,443));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ClientConnectionManager manager = new ThreadSafeClientConnManager(
                httpParams, schemeRegistry);
        client = new DefaultHttpClient(manager, httpParams);
        client.setHttpRequestRetryHandler(new RetryHandler());
        // SyncBasicHttpContext synchronizes attribute access, since an asynchronous request uses
        // this context from a pool thread.
        httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        setDefaultHeaders();
    }

    private void setDefaultHeaders() {
        // 设置默认的请求头字符集为UTF-8
        headers.addHeader("accept-charset", "utf-8");
        // 设置一个默认的用户代理
        headers.addHeader("user-agent", "com.evrovan.upd.sdk");
    }

    /**
     * 执行网络访问
     */
    public void execute() {
        // Any method code other than 10, 11 or 12 does nothing, and no callback is called.
        switch (method) {
            //GET 请求把参数拼接到 URL 后面，不添加请求头
            case 10:
                // The url field itself is replaced with the parameterized URL.
                url = params.buildUrl(url);
                HttpGet get = new HttpGet("" + url);
                if (mode == 0) {
                    asyncTask = new HttpRequestTask(client, httpContext,
                                                           callback, get, method);
                    asyncTask.executeOnExecutor(EXECUTOR, get);
                } else {
                    syncTask = new SyncHttpRequest(client, httpContext,
                                                          callback, get, method);
                    syncTask.execute();
                }
                break;
            case 11:
                HttpPost post = new HttpPost("" + url);
                addHeaders(post);
                // The body is built at execute time, so parameters set any time before execute are
                // included.
                buildEntity();
                post.setEntity(entity);
                if (mode == 0) {
                    asyncTask = new HttpRequestTask(client, httpContext,
                                                           callback, post, method);
                    asyncTask.executeOnExecutor(EXECUTOR, post);
                } else {
                    syncTask = new SyncHttpRequest(client, httpContext,
                                                          callback, post, method);
                    syncTask.execute();
                }
                break;
            case 12:
                url = params.buildUrl(url);
                HttpPut put = new HttpPut("" + url);
                addHeaders(put);
                if (mode == 0) {
                    asyncTask = new HttpRequestTask(client, httpContext,
                                                           callback, put, method);
                    asyncTask.executeOnExecutor(EXECUTOR, put);
                } else {
                    syncTask = new SyncHttpRequest(client, httpContext,
                                                          callback, put, method);
                    syncTask.execute();
                }
                break;
        }
    }

    public void setParams(Map<String, String> params) {
        // Copies the map into UrlParams, which GET and PUT use in buildUrl and POST uses in
        // buildEntity.
        this.params.setParams(params);
    }

    /**
     * 构建请求体：已配置 entity 时直接使用，否则把参数编码为表单
     */
    public void buildEntity() {
        // When UrlParams is enabled, its preset entity is sent as is. Otherwise every parameter
        // becomes a UTF-8 form field.
        if (params.isEnabled()) {
            entity = params.getConfig();
        } else {
            List<NameValuePair> lvps = new ArrayList<NameValuePair>();
            Set<String> keys = params.getParams().keySet();
            for (String key : keys) {
                lvps.add(new BasicNameValuePair(key, params.getParams().get(key)));
            }
            try {
                entity = new UrlEncodedFormEntity(lvps, DEFAULT_CHARSET);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
