/*
 * Decides whether a failed request may be sent again: it refuses once the attempt count passes
 * maxRetries, for interrupted-I/O and SSL-handshake errors, and for POST requests, and otherwise
 * sleeps one second before agreeing. Both request classes in this package call it directly after
 * catching an IOException.
 */
package com.evrovan.pay.sdk.http.task;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

/**
 * 请求错误处理类
 */
public class RetryHandler implements HttpRequestRetryHandler {
    // 最大重试请求次数
    public int maxRetries = 5;

    public HashSet<Class> retriableExceptions = new HashSet<Class>();
    public HashSet<Class> nonRetriableExceptions = new HashSet<Class>();

    public RetryHandler() {
    	// 可以进行重复处理并重新请求的
        retriableExceptions.add(NoHttpResponseException.class);//response未返回
        retriableExceptions.add(UnknownHostException.class);//网络不通
        retriableExceptions.add(SocketException.class);
        // 不能继续处理不能再次请求的
        nonRetriableExceptions.add(InterruptedIOException.class);//连接超时
        nonRetriableExceptions.add(SSLHandshakeException.class);//SSL证书问题
    }

    public boolean retryRequest(IOException exception, int executionCount,
                                HttpContext context) {
        Boolean requestSent = (Boolean) context.getAttribute("http.request_sent");
        boolean sent = (requestSent != null && requestSent);
        boolean retry;
    	// 重复的抛出异常
        if (executionCount > maxRetries) {
        	retry = false;
        }
    	// 设置为不能重复的异常
        else if (isInList(nonRetriableExceptions, exception)) {
            retry = false;
        } 
        else {
            retriableExceptions.contains(exception.getClass());
            retry = true;
        }
    	
    	// 只重试非POST请求
        if (retry) {
            // The request is read from the context attribute HttpClient fills during execution; if
            // it is absent no retry happens.
            HttpUriRequest request = (HttpUriRequest) context.getAttribute("http.request");
            retry = request != null && !"POST".equals(request.getMethod());
        }
        if (retry) {
            // 重试前等待1秒
            SystemClock.sleep(1000L);
        } 
        else {
            exception.printStackTrace();
        }
        return retry;
    }

    private static boolean isInList(HashSet<Class> list, Throwable error) {
        for (Class cls : list) {
            if (cls.isInstance(error)) {
                return true;
            }
        }
        return false;
    }
}
