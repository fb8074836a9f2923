/*
 * Sends single events right away on the calling thread instead of queueing them. reportEvent
 * serializes the event as a one-item list and runs postWithRetry, which may sleep while waiting
 * for a token. It then records the time under a success key or a failure key in preferences.
 */
package app.report;

import android.content.Context;

import analytics.core.Tracker;
import app.stats.data.Event;
import app.stats.data.Result;
import app.support.DeviceInfo2;
import app.support.JsonUtils;
import app.support.LogUtils;
import app.support.PreferenceHelper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyboardReportManager extends BaseRequestManager {
	
	public static KeyboardReportManager instance;
	
	public Map<String, String> params = new HashMap<String, String>();
	
	public KeyboardReportManager(Context context){
		super(context);
		
		params.put("appId", Tracker.getAppId());
		params.put("channel", Tracker.getChannel());
		params.put("osName", DeviceInfo2.getDeviceInfo(context).getOsName());	// android
		params.put("appVer", DeviceInfo2.getDeviceInfo(context).getAppVersion());		
		params.put("sdk", String.valueOf(DeviceInfo2.getDeviceInfo(context).getSdkVersion()));
		
	}
	
	/**
	 * Lazy singleton built from the first context passed in.
	 */
	public synchronized static KeyboardReportManager getInstance(Context context){
		if(instance == null){
			instance = new KeyboardReportManager(context);
		}
		return instance;
	}
	
	public void reportEvent(Event evt) {	
		List<Event> events = new ArrayList<Event>();
		events.add(evt);
		byte[] data = toJson(events).getBytes();
		int status = postWithRetry(getPath(), params, data, "POST").getCode();
		String log = "report event,status="+status+",event="+evt;
		LogUtils.logDebug("KeyBoardManager", log);
		// Code 4 covers both a successful send and a body rejected as over 1 MiB.
		if(status == 4)
			PreferenceHelper.saveLong(context, "keyboard_last_success", System.currentTimeMillis());
		else
			PreferenceHelper.saveLong(context, "keyboard_last_report", System.currentTimeMillis());
	}

	@Override
	public Result post(String path, Map<String, String> params, byte[] data,
			String method, boolean compress) {
		// A null map is replaced so addCommonParams has somewhere to write; a given map gets the
		// common parameters added in place.
		if (params == null) {
			params = new HashMap<String, String>();
		}
		addCommonParams(params);
		return httpClient.postForObject(baseUrl + path, params, data,
				new TypeToken<Result<Object>>() {
				}.getType(), this.compressed, compress);

	}
	
	public String getPath() {
		return "/v1/event";
	}
	
	public String toJson(List<?> obj) {
		return JsonUtils.toJson(obj);
	}

}
