/*
 * Buffers events in memory and sends them from its own handler thread, with a file cache for
 * batches that could not be sent. addEvent and insertEvents fill pendingEvents under lock.
 * scheduleReport or reportIfDue post reportTask, which calls sendPending and reposts itself until
 * sendPending reports all done or no network. sendPending sends the oldest cached item first, and
 * saves the events it took to the cache whenever a cached item is in play or a send fails.
 * Subclasses change the thread name, the cache name and the preference key.
 */
package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.stats.data.Event;
import app.stats.data.Result;
import app.support.DeviceInfo2;
import app.support.JsonUtils;
import app.support.LogUtils;
import app.support.PreferenceHelper;
import app.support.TaskExecutor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventReportManager extends BaseRequestManager {
	
	public static EventReportManager instance;
	
	/**
	 * Preference key under which reportTask stores each send time; subclasses set their own.
	 */
	public String lastReportKey = "last_report_time";
	public long reportInterval = 0;
	public long lastSendTime = 0;
	public Handler handler;
	/**
	 * Guarded by lock, and capped at maxEventCount by dropping the oldest events.
	 */
	public List<Event> pendingEvents = new ArrayList<Event>();
	
	public EventFileCache cache;
	/**
	 * Oldest file cache item, sent before any new events; it is null when the cache is empty.
	 */
	public EventFileCache.CacheItem cachedEvent;
	public Map<String, String> params = new HashMap<String, String>();
	
	public Object lock = new Object();
	public int maxEventCount = 4000;
	public int maxPayloadSize = 1048576;	// 1M
	
	public TaskExecutor.SafeRunnable reportTask = new TaskExecutor.SafeRunnable() {
		
		@Override
		public void doWork() {
			
			lastSendTime = System.currentTimeMillis();
			PreferenceHelper.saveLong(context, lastReportKey, lastSendTime);
			
			int status = sendPending();
			
			// Status 2 means nothing is left and 0 means no network. Status 3 retries after 1 s,
			// and any other status, such as 1 or a failed send, retries after 10 s.
			if(status == 2 || status == 0) {	// 全部发送完毕或网络不可用，停止重试
				onSendComplete();
				return;
			}
			
			long sec = 10;
			if(status == 3)
				sec = 1;
			handler.removeCallbacks(reportTask);
			handler.postDelayed(reportTask, sec * 1000);
		
		}
	};
	
	public void onSendComplete(){
		
	}
	
	
	/**
	 * 发送事件
	 * @return 0,network not ok; 1,cached data empty; 2,all done; 3,more cached data; otherwise the failed send status
	 */
	public final int sendPending(){
			
			//1.读取缓存
			List<Event> localEvents = null;
			byte[] data = null;
			synchronized (lock) {
				if (!pendingEvents.isEmpty()) {						
					localEvents = pendingEvents;
					// Swapping in a new list lets addEvent keep queueing while this thread
					// serializes the old one.
					pendingEvents = new ArrayList<Event>();	// 转移计数到发送线程，避免多线程冲突
					LogUtils.logError("ReportManager", "data checkStart size ="+ localEvents.size());
					while (localEvents.size() > 0) {	// 过大，去掉一半事件，再次分析
						data = toJson(localEvents).getBytes();
						if(localEvents.size() == 1)
							break;
						if(data.length > maxPayloadSize){
							// Example: if 10 events are over the limit, the last 5 move back to
							// pendingEvents and the first 5 are serialized again. A single event
							// is sent whatever its size.
							List<Event> delList = localEvents.subList(localEvents.size()/2, localEvents.size());
							pendingEvents.addAll(delList);
							delList.clear();
							LogUtils.logError("ReportManager", "data is big,split");
						}else {
							break;
						}
					}
					LogUtils.logError("ReportManager", "data checkStart end =" + localEvents.size() + ",cachedEvent=" +cachedEvent);
				}
			}
			
			//2. 网络是否OK
			if(!httpClient.isNetworkAvailable()){
				LogUtils.logError("ReportManager", "network not ok");
				// The events taken above go to the file cache, so they are not dropped while
				// offline.
				saveFailedEvents(localEvents);
				cachedEvent = cache.getFirstItem();
				return  0; // 网络不OK
			}
			
			// 3. 数据
			if (cachedEvent != null) { //有缓存，优先发送缓存数据
				data = cachedEvent.loadData();
				if(data == null || data.length == 0){
					LogUtils.logDebug("ReportManager", "data is empty");
					cache.releaseItem(cachedEvent);
					// The empty item is released and the taken events are saved to the cache;
					// status 1 makes reportTask try again in 10 s.
					saveFailedEvents(localEvents);
					cachedEvent = cache.getFirstItem();
					return 1;
				}
				LogUtils.logDebug("ReportManager", "send event@" + cachedEvent.getFileName());
				
			} else { // 无缓存，toJson即可
				if (localEvents == null || localEvents.isEmpty()) {	// 全部发送完毕
					LogUtils.logDebug("ReportManager", "no more events");
					return 2;
				}			
				// Reuses the bytes from the size check when that check ran; data is null here only
				// when no events were taken.
				if(data == null) data = toJson(localEvents).getBytes();
				LogUtils.logDebug("ReportManager", "send event@realtime");
			}
			// 4. 上报数据
			if(LogUtils.isDebugEnabled()) LogUtils.logDebug("ReportManager", new String(data));
			int status = postWithRetry(getPath(), params, data, "POST").getCode();
			if(status == 4){
				if(cachedEvent != null) {
					cache.releaseItem(cachedEvent);
					saveFailedEvents(localEvents);
					cachedEvent = cache.getFirstItem();
				}
				// On success with no cache item, the events were sent directly and nothing is
				// saved. Returning 3 makes reportTask repost after one second.
				return cachedEvent == null ? 2 : 3;	// 更多数据？立即再发一次
			}else{
				// On failure the taken events are written to the file cache, and the status is
				// returned for reportTask's retry.
				saveFailedEvents(localEvents);
				cachedEvent = cache.getFirstItem();
				return status;
			}
		}

	public static synchronized EventReportManager getInstance(Context context) {
		if (instance == null)
			instance = new EventReportManager(context);
		return instance;
	}

	public EventReportManager(Context context) {
		
		super(context);
		
		// getThreadName and initCache are called from this constructor, so subclass overrides take
		// effect here. They must not depend on subclass fields, which are not yet set at this
		// point.
		HandlerThread thread = new HandlerThread(getThreadName());
		thread.start();
		thread.setPriority(Thread.MAX_PRIORITY);
		handler = new Handler(thread.getLooper());
		
		initCache();
		// Loads the oldest cached item, so leftovers from a previous run are sent first.
		cachedEvent = cache.getFirstItem();
		
		this.params.put("appId", analytics.core.Tracker.getAppId());
		this.params.put("channel", analytics.core.Tracker.getChannel());
		this.params.put("osName", DeviceInfo2.getDeviceInfo(context).getOsName());	// android
		this.params.put("appVer", DeviceInfo2.getDeviceInfo(context).getAppVersion());		
		this.params.put("sdk", String.valueOf(DeviceInfo2.getDeviceInfo(context).getSdkVersion()));
	}

	public String getThreadName() {		
		return "EventReportThread";
	}

	public String getCacheName() {
		return "event_cache";
	}

	public void initCache(){
		cache = new EventFileCache(context, getCacheName());
	}	

	/**
	 * Removes any queued run first, so repeated calls collapse into one pending run.
	 */
	public void scheduleReport() {
		handler.removeCallbacks(reportTask);
		handler.post(reportTask);
	}

	public void reportIfDue(long time) {
		// reportInterval is the minimum gap after the last send. At its default of 0, every
		// call posts the task.
		if (lastSendTime + reportInterval <= time) {	// 距上次发送已超过间隔
			handler.removeCallbacks(reportTask);
			handler.post(reportTask);
		}
	}

	// post接口
	@Override
	public Result post(String path, Map<String, String> params, byte[] data,
			String method, boolean compress) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		addCommonParams(params);
		return httpClient.postForObject(baseUrl + path, params, data,
				new TypeToken<Result<Object>>() {
				}.getType(), this.compressed, compress);

	}

	public String toJson(List<?> obj) {
		return JsonUtils.toJson(obj);
	}

	public void addEvent(Event event) {
		synchronized (lock) {
			// At 4000 events the oldest is dropped before the new one is added.
			if (pendingEvents.size() >= maxEventCount) {
				pendingEvents.remove(0); // 移除老事件
			}
			pendingEvents.add(event);
		}
	}
	
	public void insertEvents(int index, List<Event> events) {
		synchronized (lock) {
			// 1.插入
			pendingEvents.addAll(index, events);
			// 2.超过最大数量，删除较前部分事件
			int total = pendingEvents.size();
			if (total > maxEventCount) {
				// Trims from the front. Example: 3990 pending plus 20 inserted at index 0 gives
				// 4010, and the first 10 removed are all reinserted ones.
				pendingEvents.subList(0, total - maxEventCount).clear();;
			}
		}
	}
	
	public final void saveFailedEvents(List<Event> events){
		if(events != null && !events.isEmpty()){
			// 保存到文件失败，则放回内存队列
			if(!cache.saveEvents(toJson(events).getBytes(), events)){
				insertEvents(0, events);
				LogUtils.logError("ReportManager", "failed save events");
			}
		}
	}

	public String getPath() {
		return "/v1/event";
	}
	
	

}
