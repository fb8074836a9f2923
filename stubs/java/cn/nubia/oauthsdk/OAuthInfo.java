/* Stand-in for the Nubia account SDK's OAuthInfo (not served): the parameters of an authorisation. */
package cn.nubia.oauthsdk;

/**
 * Only the client id and redirect uri are kept; every other builder setter returns the builder and
 * drops its argument.
 */
public class OAuthInfo {
    private String clientId;
    private String redirectUri;

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public static class Builder {
        private final OAuthInfo info = new OAuthInfo();

        public Builder setClientId(String clientId) {
            info.clientId = clientId;
            return this;
        }

        public Builder setClientKey(String clientKey) {
            return this;
        }

        public Builder setRedirectUri(String redirectUri) {
            info.redirectUri = redirectUri;
            return this;
        }

        public Builder setResponseType(String responseType) {
            return this;
        }

        public Builder setScope(String scope) {
            return this;
        }

        public Builder setState(String state) {
            return this;
        }

        public Builder setSkipConfirm(boolean skipConfirm) {
            return this;
        }

        public OAuthInfo build() {
            return info;
        }
    }
}
