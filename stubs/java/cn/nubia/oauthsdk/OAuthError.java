/* Stand-in for the Nubia account SDK's OAuthError (not served). */
package cn.nubia.oauthsdk;

/**
 * Carries an error type and its description, both set once.
 */
public class OAuthError {
    private final String errorType;
    private final String errorDescription;

    public OAuthError(String errorType, String errorDescription) {
        this.errorType = errorType;
        this.errorDescription = errorDescription;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
