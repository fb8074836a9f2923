/*
 * Sends a prepared HTTP request on the calling thread, retrying through RetryHandler, and reports
 * the outcome through the callback. A reply with a body yields its status code and UTF-8 text, a
 * missing response or entity yields -3 or -4 with null, and exhausted retries yield the last
 * exception's code and message.
 */
package com.evrovan.pay.sdk.http.task;

import com.evrovan.pay.sdk.http.HttpCallback;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class SyncHttpRequest {
	public AbstractHttpClient client = null;
	public HttpContext context = null;
	public HttpCallback callback = null;
	public HttpRequestBase request = null;
	public RetryHandler retryHandler;
	public int method = 0;
	public int retryCount;
	public boolean running;
	public HttpEntity entity;
	public HttpResponse response;
	public String errorMessage;
	public int statusCode;
	
	public SyncHttpRequest(AbstractHttpClient client, HttpContext context, HttpCallback callback, HttpRequestBase request, int method){
		this.client = client;
		this.context = context;
		this.request = request;
		this.method = method;
		this.callback = callback;
		this.retryHandler = new RetryHandler();
	}
	/**
	 * Blocks the caller for each network attempt plus a one-second sleep before every retry, so it
	 * belongs on a thread that may wait.
	 */
	public void execute(){
		running = true;
		
		while (running){
			retryCount++;
			try {
				response = client.execute(request, context);		    
				
				if (response == null){
					callback.onResult(-3, null);
					return;
				}
				
				entity = response.getEntity();
				if (entity == null){
					callback.onResult(-4, null);
					return;
				}
				
				// If reading the body throws IOException, the handlers below treat it like a
				// failed attempt and may resend the request.
				callback.onResult(response.getStatusLine().getStatusCode(), EntityUtils.toString(entity, "utf-8"));
				running = false;
				return;
			} catch(ConnectTimeoutException cte){
				running = retryHandler.retryRequest(cte, retryCount, context);
				cte.printStackTrace();
				statusCode = -15;
				errorMessage = "服务器请求超时";
			} catch(ClientProtocolException cpe){
				running = retryHandler.retryRequest(cpe, retryCount, context);
				cpe.printStackTrace();
				statusCode = -14;
				errorMessage = "客户端协议异常";
			} catch(IOException ioe){
				running = retryHandler.retryRequest(ioe, retryCount, context);
				ioe.printStackTrace();
				statusCode = -13;
				errorMessage = "请求错误";
			}
		}
		callback.onResult(statusCode, errorMessage);
	}
}
