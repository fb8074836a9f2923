/* Stand-in for the Meizu (Flyme) account SDK's OAuthError (not served). */
package sdk.meizu.auth;

/**
 * Holds both strings; toString gives "error: description".
 */
public class OAuthError {
    private final String error;
    private final String errorDescription;

    public OAuthError(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return error + ": " + errorDescription;
    }
}
