/*
 * Runs one prepared HTTP request on a background thread, repeating it while the RetryHandler
 * allows, and keeps the outcome in fields: status code, UTF-8 body or error text. When the
 * background work ends, onPostExecute hands that outcome to the callback. Negative status codes
 * mark local failures: -3 for no response, -4 for no entity, and -13 to -15 for caught exceptions.
 */
package com.evrovan.pay.sdk.http.task;

import com.evrovan.pay.sdk.net.async.core.BackgroundTask;
import com.evrovan.pay.sdk.http.HttpCallback;
import com.evrovan.pay.sdk.utils.Logger;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * http请求任务(异步)
 */
public class HttpRequestTask extends BackgroundTask<Object, Object, Object> {
	public AbstractHttpClient client = null;
	public HttpContext context = null;
	public HttpCallback callback = null;
	public HttpRequestBase request = null;
	public int method = 0;
	public RetryHandler retryHandler;
	public String errorMessage;
	public HttpEntity entity;
	public HttpResponse response;
	public int statusCode;
	public int retryCount;
	public boolean running;
	public String responseBody;
	
	public HttpRequestTask(AbstractHttpClient client, HttpContext context, HttpCallback callback, HttpRequestBase request, int method){
		this.client = client;
		this.context = context;
		this.request = request;
		this.method = method;
		this.callback = callback;
		this.retryHandler = new RetryHandler();
	}
	@Override
	public Object doInBackground(Object... sParam) {
		running = true;
		Logger.d("PayManager", "httprequest-url--" + request.getURI().toString());
        // retryCount is raised before each attempt, so the first call to retryRequest sees 1.
        while (running){
	        retryCount++;
	    	try {
				response = client.execute(request, context);		    
	    		
	    		if (response == null){
	    			statusCode = -3;
	    			return 0;
	    		}
	    		
	    		entity = response.getEntity();
	    		if (entity == null){
	    			statusCode = -4;
	    			return 0;
	    		}
	    		
	    		statusCode = response.getStatusLine().getStatusCode();
				responseBody = EntityUtils.toString(entity, "utf-8");
				running = false;
				return 0;
	    	} catch(ConnectTimeoutException cte){
	    		cte.printStackTrace();
	    		running = retryHandler.retryRequest(cte, retryCount, context);
	    		statusCode = -15;
	    		errorMessage = "服务器请求超时";
	    	} catch(ClientProtocolException cpe){
	    		cpe.printStackTrace();
	    		running = retryHandler.retryRequest(cpe, retryCount, context);
	    		statusCode = -14;
	    		errorMessage = "客户端协议异常";
	    	} catch(IOException ioe){
	    		ioe.printStackTrace();
	    		running = retryHandler.retryRequest(ioe, retryCount, context);
	    		statusCode = -13;
	    		errorMessage = "请求错误";
	    	}
        }
        return null;
	}
	
	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void onPostExecute(Object paramResult) {
		// Codes at or below -10 come from the exception handlers and carry errorMessage; -3 and -4
		// carry no text; positive codes carry the HTTP body.
		if (statusCode <= 0){
			if (statusCode <= -10){
				callback.onResult(statusCode, errorMessage);
			}
			else{
				callback.onResult(statusCode, null);
			}
		}
		else{
			callback.onResult(statusCode, responseBody);
		}
		super.onPostExecute(paramResult);
	}
}
