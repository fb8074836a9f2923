/* Stand-in for the Meizu (Flyme) account SDK's OAuthToken (not served). */
package sdk.meizu.auth;

public class OAuthToken {
    public String openId;
    public String accessToken;
    public String tokenType;
    public long expireIn;

    public String getOpenId() { return openId; }
    public String getAccessToken() { return accessToken; }
    public String getTokenType() { return tokenType; }
    public long getExpireIn() { return expireIn; }
}
