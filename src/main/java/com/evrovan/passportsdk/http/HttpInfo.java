/*
 * Plain holder for one HTTP call's record: a name, start, end and total times, a response code and
 * an HTTP code as strings, a message and a token. Fields are public and can be set directly or
 * through setters; totalTime is stored, not computed from start and end here.
 */
package com.evrovan.passportsdk.http;

public class HttpInfo {

	public String name;

	public long startTime;

	public long endTime;

	public long totalTime;

	public String code;

	public String httpCode;

	public String message;

	public String token;

	public void setMessage(String msg) {
		this.message = msg;
	}

	public void setStartTime(long time) {
		this.startTime = time;
	}

	public void setEndTime(long time) {
		this.endTime = time;
	}

	public void setHttpCode(String httpCode) {
		this.httpCode = httpCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTotalTime(long time) {
		this.totalTime = time;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setName(String name) {
		this.name = name;
	}
}
