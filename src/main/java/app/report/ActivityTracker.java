/*
 * Turns activity lifecycle callbacks and app events into queued report events, and keeps session,
 * page and hourly-activity state in SharedPreferences between launches. handleResume and
 * handlePause bracket each screen. Resume records the start time per class name, decides whether
 * to continue, end or start a session, and queues a page-start event. Pause queues page usage and
 * arms a delayed timer on a private handler thread. onActive records at most one active timestamp
 * per clock hour and checks whether device info is due. Session events go to eventReporter; page,
 * activity, device and user events go to realtimeReporter, which is scheduled right after
 * queueing.
 */
package app.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import analytics.core.Tracker;
import app.stats.data.Event;
import app.stats.data.event.ActiveData;
import app.stats.data.event.ActivityInfoData;
import app.stats.data.event.DeviceInfoCollector;
import app.stats.data.event.PageData;
import app.stats.data.event.SessionData;
import app.stats.data.event.UDAttribEventData;
import app.stats.data.event.UDEventData;
import app.support.AppSignature;
import app.support.DeviceInfo2;
import app.support.JsonUtils;
import app.support.LogUtils;
import app.support.PreferenceHelper;
import app.support.TaskExecutor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTracker {
	public static final String TAG = "g.k.f.e.k";
	/**
	 * End of the current hourly window for event counts; it stays zero until initEventWindow sets
	 * it on the first resume.
	 */
	public static long eventHourEnd;
	/**
	 * End of the clock hour in which an active time was last recorded; onActive records a new time
	 * once now reaches it.
	 */
	public static long activeWindowEnd;
	
	public static ActivityTracker instance;
	/**
	 * endEventCounts swaps this map out while holding a lock on it, then queues the old map as one
	 * event.
	 */
	public Map<String, Integer> eventCounts = new HashMap<String, Integer>();
	public String appVer;
	public EventReportManager eventReporter;
	public EventReportManager realtimeReporter;	//实时
	/**
	 * Loaded lazily from the "active_time" preference by loadActiveState, and null until then.
	 */
	public List<Long> activeTimes = null;

	public boolean recordActivities = false;

	public Handler handler = null;
	/**
	 * Milliseconds a paused app may stay away before timerTask runs; a resume within this gap
	 * cancels the task.
	 */
	public static long pauseDelay = 3000;
	
	//保存activity启动时间，多个activity的情况下，保证每个activity启动时间能对应上
	public final Map<String, Long> activityStartTimes = new HashMap<String, Long> ();
	public static long lastActiveTime;
	public static long lastDeviceReportTime;
	
	/**
	 * Lazy singleton; the context from the first call builds it, and contexts passed later are
	 * ignored.
	 */
	public static synchronized ActivityTracker getInstance(Context context){
		if(instance==null){
			instance = new ActivityTracker(context);
		}		
		return instance;
	}
	
	public ActivityTracker(Context context){
		appVer = DeviceInfo2.getDeviceInfo(context).getAppVersion();
		eventReporter = EventReportManager.getInstance(context);
		realtimeReporter = RealtimeReportManager.getInstance(context);
		
		// Private looper thread that only runs the delayed timerTask posted on pause.
		HandlerThread thread = new HandlerThread("RTReportTimer");
		thread.start();
		handler = new Handler(thread.getLooper());
	}
	
	/**
	 * Returns the start of the next clock hour in the default time zone. Example: 10:25:40.123
	 * clears to 10:00:00.000, then adding one hour gives 11:00:00.000.
	 */
	public static long nextHourBoundary(long time) {
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(time);
		next.clear(Calendar.MINUTE);
		next.clear(Calendar.SECOND);
		next.clear(Calendar.MILLISECOND);
		next.add(Calendar.HOUR_OF_DAY, 1);
		return next.getTimeInMillis();
	}

	public void onActive(Context ctx, long now) {
		String className = ctx.getClass().getName();
		LogUtils.logDebug(TAG, "onActive in "+className+". at: "+now/1000 +"s");
		loadActiveState(ctx);
		// 计算活跃时间
		boolean changed = false;
		// Example: with the window ending at 11:00, a call at 10:50 records nothing, while a call
		// at 11:05 records 11:05 and moves the end to 12:00.
		if (now >= activeWindowEnd) {	// 下一小时活跃
			activeWindowEnd = nextHourBoundary(now);
			changed = true;
		} else if (now < lastActiveTime) {	// 时间调整，直接记录为活跃
			activeWindowEnd = nextHourBoundary(now);
			changed = true;
		}
		if (changed) {
			// The list is persisted at once, so a recorded time survives until reportActiveTimes
			// sends it.
			activeTimes.add(Long.valueOf(now));
			PreferenceHelper.saveString(ctx, "active_time",
					JsonUtils.toJson(activeTimes));
		}
		lastActiveTime = now;
		PreferenceHelper.saveLong(ctx, "last_active_time", lastActiveTime);
		// 实时上报
		reportActiveTimes(ctx, now);
		// 设备信息统计
		checkDeviceReport(ctx, now);
	}

	public void checkDeviceReport(Context ctx, long now) {
		if (lastDeviceReportTime == 0) {
			lastDeviceReportTime = PreferenceHelper.getLong(ctx,
					"last_device_report_time", 0);
		}
		String className = ctx.getClass().getName();
		LogUtils.logDebug(TAG, "onDeviceReportCheck in "+className+". at: "+now/1000 +"s");
		// 259200000 ms is three days, so device info goes out on the first check and then at most
		// once every three days.
		if (lastDeviceReportTime == 0
				|| now >= lastDeviceReportTime + 259200000L) {
			// Stored both in memory and in preferences, so the three-day gap also holds across
			// process restarts.
			lastDeviceReportTime = now;
			PreferenceHelper.saveLong(ctx, "last_device_report_time",
					lastDeviceReportTime);
			DeviceInfoCollector data = new DeviceInfoCollector();
			data.readAll(DeviceInfo2.getDeviceInfo(ctx));
			realtimeReporter.addEvent(new Event(
					12, now,
					appVer, data));
			realtimeReporter.scheduleReport();	//设备信息几天才报一次，立即执行
		}
	}

	public void onPause(Context ctx, long now) {
		handlePause(ctx, now);
	}

	public void onResume(Context ctx, long now) {
		handleResume(ctx, now);
	}

	/**
	 * Static forms of endEventCounts and the realtime reporter getter, called from timerTask.
	 */
	public static void flushCounts(ActivityTracker tracker, long now) {
		tracker.endEventCounts(now);
	}
	public static EventReportManager getRealtimeReporter(ActivityTracker tracker) {
		return tracker.realtimeReporter;
	}

	/**
	 * Queues one user event carrying the given id and attribute map, then asks the realtime
	 * reporter to send at once.
	 */
	public void onEvent(final Context ctx, final String eventId, final Map<String, String> args, final long now) {
		String className = ctx.getClass().getName();
		LogUtils.logDebug(TAG, "onEvent with " + eventId + " in "+className+". at: "+now/1000 +"s");
        UDAttribEventData data = new UDAttribEventData();
        data.eventId = eventId;
        data.attribs = args;
        realtimeReporter.addEvent(new Event(
                10, now,
                appVer, data));
        realtimeReporter.scheduleReport();
	}

	/**
	 * Wraps a log line as a "pluslog" event whose attributes hold the level as text, the tag and
	 * the message.
	 */
	public void onLog(Context ctx, int level, String tag, String msg, long now) {
		Map<String, String> args = new HashMap<String, String>();
		args.put("level", String.valueOf(level));
		args.put("tag", tag);
		args.put("msg", msg);
		onEvent(ctx, "pluslog", args, now);
	}

	public final void handlePause(Context ctx, long now) {
		// Armed first: if no resume arrives within pauseDelay, timerTask flushes counts and
		// triggers a realtime send.
		this.handler.postDelayed(timerTask, pauseDelay);

		String className = ctx.getClass().getName();
		SharedPreferences pref = PreferenceHelper.getPrefs(ctx);
		if(pref == null){
			throw new RuntimeException("pref == null in "+className + " at "+now);
		}
		
		// Usage runs from the last resume to now; when no resume time is stored, the default is
		// now, which gives a duration of zero.
		reportActivityUsage(className, now, pref.getLong("last_resume_time", now));

		SharedPreferences.Editor editor = pref.edit();	// 暂时全部使用同一编辑器
		// Both keys are set to the pause time; handleResume reads last_pause_time to measure how
		// long the app was away.
		editor.putLong("last_resume_time", now);
		editor.putLong("last_pause_time", now);
		editor.commit();

		// Removed so that each resume pairs with one pause. A pause without a recorded start logs
		// an error and skips the activity list below.
		Long startTime = activityStartTimes.remove(className);
		if (startTime == null) {
			LogUtils.logError(TAG, "activity start time not set in "+className);
			return;
		}
		// 记录日志
		long activityDuration = now - startTime;
		LogUtils.logDebug(TAG, "onPause for " + className + ", duration:"
				+ activityDuration / 1000);
		// 记录activity
		if (recordActivities) {
			ActivityInfoData activityInfo = new ActivityInfoData(
					className, activityDuration);
			// Entries are stored as JSON objects joined by commas without brackets, e.g.
			// "{a},{b}"; handleResume wraps them in brackets before parsing.
			String activities = pref.getString("session_activities", "");
			if (!TextUtils.isEmpty(activities)) {
				activities += ",";
			}
			activities += JsonUtils.toJson(activityInfo);
			editor.remove("session_activities");
			editor.putString("session_activities", activities);
			editor.commit();
		}
	}

	public final void handleResume(Context ctx, long now) {
		// Only the first resume sets the hourly event window; later windows come from
		// endEventCounts.
		initEventWindow(now);	// 初始化事件时间窗口
		
		String className = ctx.getClass().getName();
		SharedPreferences pref = PreferenceHelper.getPrefs(ctx);
		if(pref == null){
			throw new RuntimeException("pref == null in "+className + " at "+now);
		}

		//记录activity启动时间
		activityStartTimes.put(className, now);
		
		// 记录日志
		LogUtils.logDebug(TAG, "onResume for " + className);

		SharedPreferences.Editor editor = pref.edit();
		// 激活时间为空，标记本次为激活
		if ((pref.getLong("activate_time", 0)) == 0) {
			editor.putLong("activate_time", now);
		}
		int oldVersionCode = pref.getInt("version_code", 0);
		int currentVersionCode = AppSignature.getVersionCode(ctx);

		// A stored version of zero means first run and is handled after the session logic; only a
		// real version change resets the session.
		if (oldVersionCode != 0 && currentVersionCode != oldVersionCode) {
			// App版本变了，在本次开始新的session
			LogUtils.logInfo(TAG, "restart session after upgrade in "+className);
			editor.putInt("version_code", currentVersionCode);
			editor.remove("session_start_time");
			editor.remove("last_resume_time");
			editor.remove("last_pause_time");
			if (recordActivities) {
				editor.remove("session_activities");
			}
			// Committed before the reads below so they see the removed keys: lastPause reads back
			// as 0, so no end-of-session event is queued for the old version.
			editor.commit();
		}
		long sessionStart = pref.getLong("session_start_time", 0);
		long lastPause = pref.getLong("last_pause_time", 0);

		reportActivityStart(className, now, lastPause);

		// Back within pauseDelay of the last pause: the pending timerTask is cancelled and the
		// session simply continues.
		if(lastPause+ pauseDelay > now){
            handler.removeCallbacks(timerTask);	// 暂停时间很短，取消计时任务
		}else if (lastPause + Tracker.getUploadInterval() < now) {
			if (lastPause > 0) {
				// 结束上次的session
				long sessionDuration = lastPause - sessionStart;
				LogUtils.logDebug(TAG, "End last session in "+className+". last session time: "+sessionDuration/1000+"s");
				SessionData data = new SessionData();
	            data.start = sessionStart;
	            data.duration = sessionDuration;
				// 把保存的activity加入请求参数
				if (recordActivities) {
					data.activities = new ArrayList<ActivityInfoData>();
					String json = pref.getString("session_activities",
							"");
					if (!TextUtils.isEmpty(json)) {
						editor.remove("session_activities");
						// Turns the stored "{a},{b}" into the JSON array "[{a},{b}]" so it parses
						// as a list.
						json = "[" + json + "]";
						data.activities = JsonUtils
								.fromJsonType(
										json,
										new TypeToken<List<ActivityInfoData>>() {
										}.getType());
					}
				}
				eventReporter.addEvent(new Event(
						1, now, appVer, data));
			}
			// 开始新的session
			LogUtils.logDebug(TAG, "Start new session in "+className+". start at: "+now/1000 +"s");
			editor.putLong("session_start_time", now);
			SessionData data = new SessionData();
            data.start = now;
            if (lastPause > 0) {
    			data.interval = now - lastPause;
    		} else {
    			// lastPause is zero on first launch and also after the upgrade reset above.
    			data.interval = 0;	// 首次启动
    		}
            //增加Session的初始信息，上报Session产生时间、间隔时间等信息
            eventReporter.addEvent(new Event(
                    0, now, appVer, data));
		} else {
			LogUtils.logDebug(TAG, "Continue last session in "+className+", start from " + sessionStart);
		}

		// On first run the version is stored now, so later resumes can detect an upgrade.
		if(oldVersionCode == 0){
			editor.putInt("version_code", currentVersionCode);
		}
		editor.putLong("last_resume_time", now); 
		// Also set to the resume time, so if the process ends without a pause, the next session
		// check measures from this resume.
		editor.putLong("last_pause_time", now);	// 记录本次活动起始时间
		editor.commit();
		
		//判断是否到了上报间隔，如果不到就不用扰动报告线程了
		eventReporter.reportIfDue(now);		
	}
	
	/**
	 * Runs on the timer thread pauseDelay after a pause that no resume cancelled. It closes the
	 * current count window and asks the realtime reporter to send.
	 */
	public TaskExecutor.SafeRunnable timerTask = new TaskExecutor.SafeRunnable() {
		
		@Override
		public void doWork() {
			
			long now = System.currentTimeMillis();
			flushCounts(ActivityTracker.this, now);
			EventReportManager reporter = getRealtimeReporter(ActivityTracker.this);
			reporter.scheduleReport();
		}
	};
	
	public final void initEventWindow(long time) {
		if (eventHourEnd == 0) {
			eventHourEnd = nextHourBoundary(time);
		}
	}
	
	/**
	 * Swaps the map under its lock so counting can go on while the old map is queued. An empty map
	 * queues nothing, but the window still moves to the next hour boundary.
	 */
	public final void endEventCounts(long now){
		Map<String, Integer> counts = null;
		synchronized (eventCounts) {
			if (eventCounts.size() > 0) {
				counts = eventCounts;
				eventCounts = new HashMap<String, Integer>();
			}
		}
		if (counts != null) {
            UDEventData data = new UDEventData();
            data.counts = counts;
            // The window end minus one hour is the start of the hour being reported; e.g. an end
            // of 11:00 gives a start of 10:00.
            data.start = eventHourEnd - 60 * 60 * 1000;
            realtimeReporter.addEvent(new Event(
                    5, now, appVer, data));
		}
		eventHourEnd = nextHourBoundary(now);

		LogUtils.logDebug(TAG, "endEventCounts at: "+now);
	}
	
	/**
	 * Fills the static fields and the list from preferences, but only those still unset. With no
	 * stored time, lastActiveTime stays 0 and the window ends shortly after the epoch, so the next
	 * onActive records its time.
	 */
	public final void loadActiveState(Context ctx) {
		if (lastActiveTime == 0) {
			lastActiveTime = PreferenceHelper.getLong(ctx,
					"last_active_time", 0);
		}
		if (activeWindowEnd == 0) {
			activeWindowEnd = nextHourBoundary(lastActiveTime);
		}
		if (activeTimes == null) {
			String json = PreferenceHelper.getString(ctx,
					"active_time", null);
			if (json != null) {
				activeTimes = JsonUtils.fromJsonType(json,
						new TypeToken<ArrayList<Long>>() {
						}.getType());
			}
			// A missing key, or a null parse result, leaves an empty list, so later code can rely
			// on the list being non-null.
			if (activeTimes == null)
				activeTimes = new ArrayList<Long>();
		}
	}

	public final void reportActiveTimes(Context ctx, long now) {
		List<Long> timeList = null;
		// Swaps the list and removes the stored key together, so each time is sent once; the send
		// is scheduled even when nothing was queued.
		synchronized (activeTimes) {
			if (activeTimes.size() > 0) {
				timeList = activeTimes;
				activeTimes = new ArrayList<Long>();
				PreferenceHelper.removeKey(ctx, "active_time");
			}
		}
		if (timeList != null) {	
			ActiveData data = new ActiveData();
			data.activeTimes = timeList;
			realtimeReporter.addEvent(new Event(
			        9, now, appVer, data));
		}
		realtimeReporter.scheduleReport();
	}

	/**
	 * Queues a page-start event. The interval is the time since the last pause, or 0 when none is
	 * stored.
	 */
	public final void reportActivityStart(String className, long sTime, long lastPause) {
		PageData data = new PageData();
		data.start = sTime;
		if (lastPause > 0) {
			data.interval = sTime - lastPause;
		} else {
			data.interval = 0;	// 刚启动, 没有间隔
		}
		data.page = className;
	    realtimeReporter.addEvent(new Event(
	            2, sTime, appVer, data));
		realtimeReporter.scheduleReport();
	}
	
	/**
	 * Queues a page-usage event that covers the span from lastResume to now.
	 */
	public final void reportActivityUsage(String className, long now,
			long lastResume) {
		PageData data = new PageData();
		data.start = lastResume;
		data.duration = now - lastResume;
		data.page = className;
	    realtimeReporter.addEvent(new Event(
	            3, now, appVer, data));
		realtimeReporter.scheduleReport();
	}
}
