/*
 * Shows toasts through one shared static Toast, created on first use from the application context
 * and then reused by changing its text, so a new message replaces the one on screen instead of
 * queueing. The duration chosen when the shared toast is created, and any gravity set later, carry
 * over to every later call.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showLongToast(Context context, CharSequence text) {
        if (toast == null) {
            // LENGTH_LONG applies only if this call creates the toast; an existing toast keeps the
            // duration it was created with.
            toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_LONG);
            toast.setText(text);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static Toast toast;
    public static void showToast(Context context, CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setText(text);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showCenteredToast(Context context, CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        // The centred gravity stays on the shared toast, so later calls through the other methods
        // also appear centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToastResId(Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_LONG);
            toast.setText(resId);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }
}
