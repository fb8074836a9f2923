/*
 * Forwards each OkHttp logging line to Logger3 as a warning tagged OkHttp3.
 */
package app.http.client;

import app.log.Logger3;

public class HttpLogger implements LoggingInterceptor.Logger {

    @Override
    public void log(String s) {
        Logger3.logWarning("OkHttp3", s);
    }
}
