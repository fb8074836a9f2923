/*
 * Stand-in for the privacy compliance monitor SDK's rule configuration (not served; the names are
 * the ones the calling code uses): sample rates and report limits, overall and per rule.
 */
package g.k.g.b.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class h_2 {
    public double globalRate;
    public int globalLimit;
    public final Map<String, Object[]> rules = new ConcurrentHashMap<>();
    public e_2 mode = e_2.COMPLIANCE_RELEASE;

    public void a(double rate, int limit) {
        globalRate = rate;
        globalLimit = limit;
    }

    public void a(String rule, float rate, int limit) {
        rules.put(rule, new Object[]{rate, limit});
    }

    public void a(e_2 mode) {
        this.mode = mode;
    }
}
