/*
 * Stand-in for the privacy compliance monitor SDK's log interface (not served; the names are the
 * ones the calling code uses).
 */
package g.k.g.c.a;

public interface j_2 {
    void a(String tag, String msg, Throwable throwable);

    void b(String tag, String msg, Throwable throwable);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);
}
