/*
 * Holds the integer resource id of the app name string.
 */
package com.evrovan.dictation.player;

public final class R$string {
    public static final int app_name = 2131558483;
}
