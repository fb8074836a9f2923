/*
 * Sends fire-and-forget reports to the stats server: page timing for the current page and the
 * outcome of offline package downloads and upgrades. Timing state is built up by recordClick,
 * onPageStart and setPageEnd and sent by reportPageTiming. Each report uses the context of
 * OfflinePackageManager's singleton, so that manager needs init first; failed sends are only
 * logged.
 */
package hybrid.offline;

import android.support.annotation.NonNull;

import app.config.ServerConfig;
import app.http.client.HttpClient;
import app.http.client.JsonCallback;

import okhttp3.Call;

import java.io.IOException;
import java.util.HashMap;

public class PingbackReporter {

	/**
	 * Created lazily by getInstance with double-checked locking; volatile publishes the built
	 * object to other threads.
	 */
	public static volatile PingbackReporter instance;
	public static PingbackReporter getInstance() {
		if (instance == null) {
			synchronized (PingbackReporter.class) {
				if (instance == null) {
					instance = new PingbackReporter();
				}
			}
		}
		return instance;
	}

	/**
	 * Timing values as given by callers; zero means not recorded since the last reset.
	 */
	public long clickTime = 0;
	public long pageStart = 0;
	public String currentUrl;
	public long pageEnd = 0;
	public String pageName;

	/**
	 * pageName becomes empty rather than null, so a later report appends nothing after its final
	 * '&' instead of "null".
	 */
	public void reset() {
		clickTime = pageStart = pageEnd = 0;
		currentUrl = null;
		pageName = "";
	}

	public void setPageEnd(long pageEnd) {
		this.pageEnd = pageEnd;
	}

	/**
	 * Attaches the id and version of the offline package whose url prefixes the current page, or
	 * empty values when none matches, and posts the timing fields with pageName appended as-is
	 * after '&'. Only clickTime is cleared afterwards, so a second report without a new click
	 * sends click=0 but reuses the other values.
	 */
	public final void reportTiming() {
		String appId = "";
		String version = "";

		String url = UrlUtils.stripQueryAndFragment(currentUrl);
		OfflinePackageManager.PackageInfo pkgInfo = OfflinePackageManager.getInstance()
				.getCacheInfoFromUrl(url);
		if (pkgInfo != null) {
			appId = pkgInfo.id;
			version = pkgInfo.version;
		}

		String param = "appId=" + appId + "&appVer=" + version
				+ "&click=" + clickTime
				+ "&pageStart=" + pageStart
				+ "&pageEnd=" + pageEnd
				+ "&" + pageName;

		final String url_timing = ServerConfig.server("http://data.ping.vendor.example/hybridapp_timing.gif");

		HttpClient.getInstance().postAsync(
				OfflinePackageManager.getInstance().getContext(),
				url_timing,
				null,
				param,
				true,
				new JsonCallback() {
					@Override
					public void onFailure(@NonNull Call call, IOException e) {
						super.onFailure(call, e);
						UrlUtils.log("HybridPingback", "ping hybridapp_timing failed");
					}
				}
		);
		clickTime = 0;
	}

	/**
	 * Starts a new measurement; reset comes first so values from the previous page do not leak
	 * into this one.
	 */
	public void recordClick(long clickTime) {
	    reset();
		this.clickTime = clickTime;
	}

	/**
	 * pageEnd is cleared because any earlier value belongs to the previous page.
	 */
	public void onPageStart(long pageStart, String url) {
		this.pageStart = pageStart;
		currentUrl = url;
		pageEnd = 0;
	}

	/**
	 * Adds fixed a, b and c values to each form report, overwriting any same keys already in
	 * params.
	 */
	public final void addCommonParams(@NonNull HashMap<String,String> params) {
		params.put("a","2");
		params.put("b","ai_text");
		params.put("c","1.0");
	}

	public void reportPageTiming(String pageName) {
		this.pageName = pageName;
		reportTiming();
	}

	/**
	 * installMode is the install config's mode, such as replace.
	 */
	public void reportUpgradeSuccess(String appId, String oldVersion, String version, String installMode) {
		final String url_upgrade_succ = ServerConfig.server("http://data.ping.vendor.example/hybridapp_upgrade_succ.gif");
		HashMap<String, String> data = new HashMap<>(8);
		data.put("appId", appId);
		data.put("appVerOld", oldVersion);
		data.put("appVerNew", version);
		data.put("install_mode", installMode);
		addCommonParams(data);

		HttpClient.getInstance().postFormAsync(
				OfflinePackageManager.getInstance().getContext(),
				url_upgrade_succ,
				null,
				data,
				true,
				new JsonCallback() {
					@Override
					public void onFailure(@NonNull Call call, IOException e) {
						super.onFailure(call, e);
						UrlUtils.log("HybridPingback", "ping hybridapp_upgrade_succ failed");
					}
				}
		);
	}

	public void reportDownloadSuccess(String appId, String oldVersion, String version) {
		final String url_download_succ = ServerConfig.server("http://data.ping.vendor.example/hybridapp_download_succ.gif");
		HashMap<String, String> data = new HashMap<>(8);
		data.put("appId", appId);
		data.put("appVerOld", oldVersion);
		data.put("appVerNew", version);

		addCommonParams(data);

		HttpClient.getInstance().postFormAsync(
				OfflinePackageManager.getInstance().getContext(),
				url_download_succ,
				null,
				data,
				true,
				new JsonCallback() {
					@Override
					public void onFailure(@NonNull Call call, IOException e) {
						super.onFailure(call, e);
						UrlUtils.log("HybridPingback", "ping hybridapp_download_succ failed");
					}
				}
		);
	}

	/**
	 * type names the failed step, such as Disabled, MD5NotMatch or CopyDir; version is empty or
	 * null when the new version is not yet known.
	 */
	public void reportUpgradeError(String appId, String oldVersion, String version, String type) {
		final String url_upgrade_error = ServerConfig.server("http://data.ping.vendor.example/hybridapp_upgrade_error.gif");
		HashMap<String, String> data = new HashMap<>(8);
		data.put("appId", appId);
		data.put("appVerOld", oldVersion);
		data.put("appVerNew", version);
		data.put("type", type);

		addCommonParams(data);

		HttpClient.getInstance().postFormAsync(
				OfflinePackageManager.getInstance().getContext(),
				url_upgrade_error,
				null,
				data,
				true,
				new JsonCallback() {
					@Override
					public void onFailure(@NonNull Call call, IOException e) {
						super.onFailure(call, e);
						UrlUtils.log("HybridPingback", "ping hybridapp_upgrade_error failed");
					}
				}
		);
	}
}
