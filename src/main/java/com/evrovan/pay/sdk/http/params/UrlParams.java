/*
 * Holds query parameters and a request config, and turns the parameters into a query string
 * appended to a method URL.
 */
package com.evrovan.pay.sdk.http.params;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * url参数类
 */
public class UrlParams{
	public boolean enabled = false;
	public RequestConfig config = new RequestConfig();
	public Map<String, String> params = new HashMap<String, String>();
	
	/**
	 * Joins entries in HashMap iteration order, skipping null or empty values and URL-encoding the
	 * rest: {a="1", b=""} on "/pay" gives "/pay?a=1"; if every value is empty the result keeps a
	 * trailing "?".
	 */
	public String buildUrl(String methodUrl){
		if (params.isEmpty()){
			return methodUrl;
		}
		String result = methodUrl + "?";
		Iterator<String> iterator = params.keySet().iterator();
		boolean isFirst = true;
		while(iterator.hasNext()){
			String key = iterator.next();
			String value = params.get(key);
			if (isFirst){
				if (value != null && !value.equals("")){
					result += key + "=" + URLEncoder.encode(value);
					isFirst = false;
				}
			}
			else{
				if (value != null && !value.equals("")){
					result += "&" + key + "=" + URLEncoder.encode(value);
				}
			}
		}
		return result;
	}
	
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public RequestConfig getConfig() {
		return config;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
