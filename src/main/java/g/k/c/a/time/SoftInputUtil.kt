/*
 * Wraps InputMethodManager calls that show, hide and query the soft keyboard. The methods get the
 * IME service from the given context and act on a view's window token or the activity decor view's
 * token. showKeyboard, hideKeyboard and closeKeyboard are thin entry points that add null checks
 * or return a result. A null context or view makes a method return false or do nothing instead of
 * throwing.
 */
package g.k.c.a.time

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.log.Logger3

class SoftInputUtil {
    companion object ActivityHelper {
        fun showSoftInput(view: View, context: Context, toggleFirst:Boolean = false) {
            val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // showSoftInput returns false when the request was not accepted; only then, and only
            // when toggleFirst is set, does the code force the keyboard with SHOW_FORCED.
            val isShowing = service.showSoftInput(view, 0)
            Logger3.logWarning("SoftInputUtil", "showSoftInput isShowing:$isShowing")
            if (!isShowing && toggleFirst) {
                service.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }

        fun isInputActive(context: Context?):Boolean{
            context ?: return false
            // A null context or a missing service both give false.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            return imm?.isActive ?: false
        }

        fun hideSoftInput(view: View?, context: Context?) {
            if (view != null && context != null) {
                val windowToken = view.windowToken
                // A view that is not attached to a window has no token, so the hide call is
                // skipped.
                if (windowToken != null) {
                    val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    service.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        fun hideActivitySoftInput(context: Activity, toggleFirst:Boolean = false) {
            val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The decor view's token stands for the whole activity window, so no focused view is
            // needed for this first attempt.
            val isHiding = service.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
            Logger3.logWarning("SoftInputUtil", "hideSoftInput isHidding:$isHiding")
            // This fallback hides a keyboard the token call did not close, using the focused
            // view's token; it never shows the keyboard.
            if (!isHiding && toggleFirst) {
                context.currentFocus?.windowToken?.let { service.hideSoftInputFromWindow(it, 0) }
            }
        }
        fun showKeyboard(view: View, context: Context?, toggleFirst: Boolean = false) {
            context ?: return
            showSoftInput(view, context, toggleFirst)
        }

        fun hideKeyboard(view: View?, context: Context?) = hideSoftInput(view, context)

        fun hideKeyboard(activity: Activity?): Boolean {
            activity ?: return false
            // The active state is read before hiding, so the result tells whether input was active
            // before this call.
            val active = isInputActive(activity)
            hideActivitySoftInput(activity)
            return active
        }

        fun closeKeyboard(activity: Activity, toggleFirst: Boolean = false) = hideActivitySoftInput(activity, toggleFirst)
    }
}
