/*
 * Holds a response whose status block carries code, message, request id and current time; every
 * field may be null, so readers must check each.
 */
package com.evrovan.dictation.pingback.evronia;

import android.support.annotation.Nullable;

public class EvroniaBean {

    @Nullable
    public StatusBean status;
    @Nullable
    public String q16;
    @Nullable
    public String q36;

    public static class StatusBean {
        @Nullable
        public String code;

        @Nullable
        public String message;

        @Nullable
        public String requestid;

        @Nullable
        public String current_time;
    }

}
