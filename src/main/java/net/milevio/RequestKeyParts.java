package net.milevio;

/**
 * The host and path of a request, which together key its cached answer.
 */
public class RequestKeyParts {
    public String host;
    public String path;

    public RequestKeyParts(String host, String path) {
        this.host = host;
        this.path = path;
    }
}
