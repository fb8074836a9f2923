/*
 * Holds a keep-alive flag that HttpClient attaches as a request tag.
 */
package app.http.client;

public class ConnectionOption {
    public boolean keepAlive = false;

    public static ConnectionOption create(boolean keepAlive) {
        ConnectionOption option = new ConnectionOption();
        option.keepAlive = keepAlive;
        return option;
    }
}
