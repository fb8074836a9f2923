/*
 * An event reporter with its own thread, cache name and send-time key, so realtime events queue
 * and send apart from the regular ones.
 */
package app.report;

import android.content.Context;

public class RealtimeReportManager extends EventReportManager {
	
	public static RealtimeReportManager instance;
	
	public RealtimeReportManager(Context context) {
		super(context);
		// Set after the super constructor; reportTask reads this key only once a report is
		// scheduled.
		this.lastReportKey = "last_report_time_rt";
		this.reportInterval = 0;
	}

	public synchronized static RealtimeReportManager getInstance(Context context){
		if(instance == null)
			instance = new RealtimeReportManager(context);
		return instance;
	}
	
	@Override
	public String getThreadName() {
		return "RTEventReportThread";
	}

	@Override
	public String getCacheName() {
		return "rt_event_cache";
	}

}
