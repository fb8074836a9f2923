/*
 * Stand-in for UnionPay's payment plugin entry (com.unionpay.UPPayAssistEx), which is not served.
 * No plugin is installed here: startPay starts nothing and answers that the plugin is missing, so
 * nothing is ever paid.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
