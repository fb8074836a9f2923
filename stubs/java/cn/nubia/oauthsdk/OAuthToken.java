/* Stand-in for the Nubia account SDK's OAuthToken (not served). */
package cn.nubia.oauthsdk;

public class OAuthToken {
    public String code;

    public String getCode() {
        return code;
    }
}
