package com.evrovan.speech.nnse.armeabi_v7a;

public final class R {

    public static final class string {

        public static final int app_name = 0x7f0d0053;
    }

}
