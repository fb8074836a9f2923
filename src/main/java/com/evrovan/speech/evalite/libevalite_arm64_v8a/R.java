package com.evrovan.speech.evalite.libevalite_arm64_v8a;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f0d0053;
    }
}
