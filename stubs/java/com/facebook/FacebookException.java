/* Stand-in for the Facebook SDK's FacebookException (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
