/*
 * Shared base for the report senders: it holds the HTTP client, the server base URL and the access
 * tokens, and wraps each upload in postWithRetry. postWithRetry waits for a q36 token and
 * compresses the body when events are enabled. It refuses bodies over 1 MiB, calls the subclass
 * post, and maps the reply through checkResponse to a status code. The token fields and baseUrl
 * are static, so every manager shares them.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import analytics.core.Tracker;
import app.config.ServerConfig;
import app.crypto.DeflateUtil;
import app.stats.data.Result;
import app.stats.net.HttpClient;
import app.support.DeviceInfo2;
import app.support.LogUtils;
import app.provider.Md5Utils;
import app.support.PreferenceHelper;

import java.util.Map;

public abstract class BaseRequestManager {
	
	public static String baseUrl = "https://stats.example";
	public Context context;
	public boolean compressed = false;
	//current accessToken
	public static volatile String token;
	public HttpClient httpClient;
	
	/**
	 * Whether postWithRetry waits for a q36 token. It is cleared after one wait times out, so
	 * later calls on this instance stop waiting.
	 */
	public boolean q36Able;
	public static volatile String q36Token;
	
	public abstract Result post(String path, Map<String, String> params,
			byte[] data, String method, boolean compress);

	public BaseRequestManager(Context context) {
		q36Able = Tracker.config==null?false:Tracker.config.isEnableTest();
		// Reassigned by each constructor, so the last manager built decides the shared base URL.
		baseUrl = ServerConfig.server(Tracker.config==null||Tracker.config.isEnableInitLog()?"https://e.stats.example":"https://data-agent.stats.example");
		this.context = context;
		this.httpClient = new HttpClient(context);
		token = PreferenceHelper.getPrefs(context).getString(
				"sogouplus_opaque", "");
		LogUtils.logDebug("Plus_RequestManager", "init ReportManager, appId:"
				+ Tracker.getAppId() + ", channel:" + Tracker.getChannel()
				+ ", token:" + (TextUtils.isEmpty(token) ? "" : "***"));
	}
	
	/**
	 * Fills the per-request parameters. udId, which is the MD5 of the q36 token, and opaque are
	 * added only when their values are non-empty.
	 */
	public void addCommonParams(Map<String, String> params) {
		params.put("appId", Tracker.getAppId());
		params.put("channel", Tracker.getChannel());
		params.put("network", DeviceInfo2.getNetworkType(context));
		params.put("osName", DeviceInfo2.getDeviceInfo(context).getOsName()); // android
		params.put("appVer", DeviceInfo2.getDeviceInfo(context).getAppVersion());
		params.put("sdk", String.valueOf(DeviceInfo2.getDeviceInfo(context).getSdkVersion()));
		if (!TextUtils.isEmpty(q36Token))
			params.put("udId", Md5Utils.md5(q36Token));
		params.put("q36", q36Token);
		params.put("uid", Tracker.getUserId());
		if (!TextUtils.isEmpty(token))
			params.put("opaque", token);
	}

	public static String getQ36Token(){
		return q36Token;
	}

	/**
	 * Normalizes the reply: null or failure becomes code 0, and success becomes code 4 after any
	 * token update.
	 */
	public final Result checkResponse(Result resStatus) {		
		if (resStatus == null) {
			LogUtils.logError("Plus_RequestManager", "not valid response for send event");
			resStatus = new Result();
			resStatus.setCode(0);
		} else {
			if (resStatus.isSuccess()) {
				if (!TextUtils.isEmpty(resStatus.getMessage())
						&& !TextUtils.equals(resStatus.getMessage(), token)) { // 更新AccessToken
					token = resStatus.getMessage();
				}
				resStatus.setCode(4);
			} else {
				resStatus.setCode(0);
			}
		}
		return resStatus;
	}

	public Result postWithRetry(String path, Map<String, String> params,
			byte[] data, String method) {
		Result checkRes = null;
		while (true) {
		    q36Token = Tracker.getQ36Token();
		    if (TextUtils.isEmpty(q36Token)) { // 没有则等待
	        	int count = 0;
	        	// Polls every 500 ms; once count passes 10 the flag is cleared, so at most 12
	        	// sleeps, about six seconds, happen before it gives up.
	        	while (q36Able) {
                    LogUtils.logDebug("Plus_RequestManager",
                            "isQ36Able=" + q36Able + "count=" + count);
                    try {
                        Thread.sleep(500);
                        q36Token = Tracker.getQ36Token();
                        if (!TextUtils.isEmpty(q36Token)) {
                            break;
                        }
                        if (count > 10) {
                            q36Able = false;
                        }
                        count++;
                    } catch (Exception e) {
                    }
	            }
			}

            // Still no token, so code 3 is returned without sending anything.
            if (TextUtils.isEmpty(q36Token)) {
            	Result resStatus = new Result();
				resStatus.setCode(3);
                return resStatus;
            } else {
            	
            	byte[] temp = null;
				// Compression is tried only when events are enabled. If it throws, temp stays null
				// and the raw bytes go out with the compress flag off.
				if(Tracker.isEventsEnabled())
				{
					try{			
						temp = DeflateUtil.compress(data, false);
					}catch(Exception e){
										
					}	
				}			

    			int zipLen = temp == null ? 0:temp.length;
    			int dataLen = data == null ? 0:data.length;
    			LogUtils.logDebug("Plus_RequestManager", 
    					"zip temp size="+zipLen + "data size=" + dataLen);
    			
    			// The 1048576-byte limit applies to the compressed size, or to the raw size when
    			// nothing was compressed. Oversized data returns code 4, the same code as success,
    			// so callers do not resend it.
    			if (zipLen > 1048576 ||
    					(zipLen == 0 && dataLen > 1048576)) {
    				Result resStatus = new Result();
    				resStatus.setCode(4);
                    return resStatus;
				}
    			
    			checkRes = checkResponse(post(path, params, temp==null?data:temp, method, temp==null?false:true));
                // The loop repeats only on code 1, and checkResponse sets either 0 or 4.
                if (checkRes.getCode() != 1)
                    break;
            }
        }	
		
		return checkRes;
	}

}
