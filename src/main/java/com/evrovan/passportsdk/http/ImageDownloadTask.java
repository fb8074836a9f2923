/*
 * Downloads an image from a URL on a background thread, decodes it into a Bitmap and reports to a
 * listener on completion. doInBackground makes up to five attempts and retries only after an
 * IOException. onPostExecute turns a null result into onFail and anything else into onSucc, then
 * drops the listener.
 */
package com.evrovan.passportsdk.http;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import sdk.base.lib.async.task.core.BaseAsyncTask;

public class ImageDownloadTask extends BaseAsyncTask<Object, Object, Object> {
	public String url;
	public ImageDownloaderListener listener;
	public String failMsg;
	
	/**
	 * Connect and read timeout in milliseconds, applied to each attempt separately.
	 */
	public int timeout = 10000;
	
	
	/**
	 * 图片下载类
	 * @param url 图片url
	 * @param listener 返回回调
	 * @param failMsg 下载失败信息
	 */
	public ImageDownloadTask(String url, ImageDownloaderListener listener, String failMsg) {
		this.url = url;
		this.failMsg = failMsg;
		this.listener = listener;
	}

	@Override
	public Object doInBackground(Object... params) {
		// A null or empty URL gives a null result, which onPostExecute reports as a failure.
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		for (int i = 0; i < 5; i++) {// 默认只重试5次
			HttpURLConnection conn = null;
			InputStream is = null;
			ByteArrayOutputStream buf = null;
			try {
				try {
					URL _url = new URL(url);
					conn = (HttpURLConnection) _url.openConnection();
					conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					// Sends the request. The status is not inspected, but an error status makes
					// getInputStream throw an IOException, which leads to the next attempt.
					conn.getResponseCode();
					is = new BufferedInputStream(conn.getInputStream());
					buf = new ByteArrayOutputStream();
					byte[] bytes = new byte[1024];
					int len;
					while ((len = is.read(bytes)) != -1) {
						buf.write(bytes, 0, len);
						buf.flush();
					}
					byte[] bis = buf.toByteArray();
					if (null != bis) {
						// decodeByteArray returns null for data it cannot decode, so undecodable
						// data ends the loop with a null result instead of retrying.
						return BitmapFactory.decodeByteArray(bis, 0, bis.length);
					}
				} catch (ConnectException ce) {
					ce.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						try {
							conn.disconnect();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (buf != null) {
						try {
							buf.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				// Any exception other than an IOException stops all remaining attempts at once
				// with a null result.
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	@Override
	public void onPostExecute(Object result) {
		if (listener == null) {
			return;
		}
		if (result == null) {
			listener.onFail(0, failMsg);
		} else {
			listener.onSucc(result);
		}
		// Clearing the listener makes any later call deliver nothing, so each task reports at most
		// once.
		listener = null;
		super.onPostExecute(result);
	}

}
