/* Stand-in for the Facebook SDK's Profile (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook;

public class Profile {
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** No Facebook account is signed in here, so there is no cached profile. */
    public static Profile getCurrentProfile() {
        return null;
    }
}
