/*
 * Sets up a monitoring SDK once, given an application: it registers a reporting endpoint, sets
 * rule thresholds, and builds a configuration from credentials and the application. The builder
 * gets a foreground check and a log callback, and a final flag is derived from whether the user
 * has agreed to the protocol. Everything happens in one static call with no stored state.
 */
package app.manager;

import android.app.Application;
import android.support.annotation.Nullable;

import app.log.Logger3;
import app.provider.AppProvider;
import sdk.privacy.method.monitor.a;

public class ComplianceInitializer {


    public static void init(@Nullable Application application) {
        // With a null application nothing is configured, not even the endpoint.
        if (application == null) return;
        // 设置上报服务器地址
        a.a("https://compliance.tdos.qq.com/", false);
        g.k.g.b.d.h_2 ruleConfig = a.g();
        ruleConfig.a(0.5, 35);
        ruleConfig.a("before", 0.1f, 10);
        ruleConfig.a("illegal_scene", 0.1f, 10);
        ruleConfig.a("back", 0.1f, 10);
        ruleConfig.a("high_freq", 0.1f, 10);
        ruleConfig.a(g.k.g.b.d.e_2.COMPLIANCE_TEST);
        g.k.g.b.c.b.a builder = new g.k.g.b.c.b.a("YOUR_APP_ID", "YOUR_APP_KEY", application);
        // The lambda reads the foreground flag from AppProvider each time it is invoked, so it
        // reflects the state at call time.
        builder.a(() -> {
            return AppProvider.getInstance().getAppIsForeground();
        });
        // Callback methods a, d and i log at warning level, while b and e log at info level. In
        // every case only the two strings are logged and any Throwable is dropped.
        builder.a(new g.k.g.c.a.j_2() {
            @Override
            public void a(String s, String s1, Throwable throwable) {
                Logger3.logWarning("TencentPMonitor","s: "+s+" ,s1: "+s1);
            }

            @Override
            public void b(String s, String s1, Throwable throwable) {
                Logger3.logInfo("TencentPMonitor","s: "+s+" ,s1: "+s1);
            }

            @Override
            public void d(String s, String s1) {
                Logger3.logWarning("TencentPMonitor","s: "+s+" ,s1: "+s1);
            }

            @Override
            public void e(String s, String s1) {
                Logger3.logInfo("TencentPMonitor","s: "+s+" ,s1: "+s1);
            }

            @Override
            public void i(String s, String s1) {
                Logger3.logWarning("TencentPMonitor","s: "+s+" ,s1: "+s1);
            }
        });
        a.a(builder.a());

        // 设置RDM
        a.a(g.k.g.b.c.b.c.APP_RDM_UUID, "YOUR_RDM_UUID");
        // 设置总开关
        a.a(UserManager.Companion.getInstance().getUserAgreeProtocol()==1);

    }
}
