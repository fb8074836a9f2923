/*
 * Collects request headers in a map, lowercasing both key and value as each is added, so lookups
 * must use lowercase keys.
 */
package com.evrovan.pay.sdk.http.params;

import java.util.HashMap;

/**
 * 请求头类<br>
 * 请求头的key和value都被转换为小写<br>
 */
public class HeaderMap{
	public HashMap<String, String> headers = null;

	public HeaderMap(){
		headers = new HashMap<String, String>();
	}
	
	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public void addHeader(String key, String value){
		if (headers == null){
			return;
		}
		headers.put(key.toLowerCase(), value.toLowerCase());
	}
}
