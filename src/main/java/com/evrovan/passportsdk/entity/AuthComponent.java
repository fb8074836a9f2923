package com.evrovan.passportsdk.entity;

import java.io.Serializable;

/**
 * An activity of another app (package and class) that may answer a login request for this one.
 */
public class AuthComponent implements Serializable {
    public String pkg;
    public String cls;

    public AuthComponent(String pkg, String cls) {
        this.pkg = pkg;
        this.cls = cls;
    }
}
