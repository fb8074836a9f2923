/*
 * Shows a tip dialog about local storage, with part of its text in bold, and reports a page-show
 * event each time it is displayed. showGuideIfNeeded reads a persisted flag that defaults to true.
 * When the flag is set, it shows the dialog and clears the flag, so every later call returns false
 * without showing anything.
 */
package app.guide;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.evrovan.dictation.business.R;

import app.dialog.edittitle.CommonKnowDialogBuilder;
import pingback.PingbackManager;
import app.kv.manager.SKVManager;
import app.ui.span.SpanUtil;
import app.log.Logger3;

public class LocalStorageGuide {
    /**
     * A null activity returns before the page-show event is reported, so nothing is logged or
     * displayed.
     */
    public static void showGuideDialog(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        PingbackManager.getInstance().reportPageShow("33");
        SpanUtil.SpanBuilder spanBuilder = SpanUtil.Companion.create();
        String localStorageGuide = activity.getString(R.string.shorthand_local_storage_hint);
        spanBuilder.append(localStorageGuide);
        String localStorageGuideStorage = activity.getString(R.string.shorthand_local_storage_hint_bold);
        // The bold phrase is a separate string resource, applied after the full hint has been
        // appended to the builder.
        spanBuilder.boldSpan(localStorageGuideStorage, 0);
        CommonKnowDialogBuilder builder = new CommonKnowDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.title_tip));
        builder.setContent(spanBuilder.getText());
        // Not cancelable, so the dialog's own button is the only way to close it.
        builder.setCancelable(false);
        builder.build().show();
    }

    public static boolean showGuideIfNeeded(@Nullable Activity activity) {
        final String tag = "LocalStorageGuide";
        boolean localStorageGuide = SKVManager.getInstance().getBoolean("SHORTHAND_LOCAL_STORAGE_GUIDE", true);
        Logger3.logWarning(tag, "showLocalStorageGuide " + localStorageGuide);
        if (localStorageGuide) {
            showGuideDialog(activity);
            Logger3.logWarning(tag, "showLocalStorageGuide show");
            // The flag is cleared and true is returned even when the activity was null and
            // showGuideDialog showed nothing.
            SKVManager.getInstance().putBoolean("SHORTHAND_LOCAL_STORAGE_GUIDE", false);
            return true;
        }
        return false;
    }
}
