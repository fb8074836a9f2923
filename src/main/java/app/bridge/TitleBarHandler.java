/*
 * Also reacts to the "get_client_info" bridge call, by choosing the title bar's right-hand items
 * for the page named by h5url. A single menu item is built once in the constructor and reused. On
 * each matching message its click listener is swapped, so tapping it opens a notification dialog
 * whose text depends on which recharge detail URL matched. Any other page clears the right items.
 * All title bar changes are posted to the UI thread.
 */
package app.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.dictation.business.R;
import com.evrovan.dictation.ui.titlebar.TitleBar;
import com.evrovan.dictation.ui.view.SogouCustomButton;

import app.host.AppHost;
import app.provider.StringUtils;
import app.provider.AppProvider;
import app.device.DisplayUtils;
import app.ui.listener.ThrottledClickListener;
import ui.titlebar.TitleBarConfig;
import app.web.WebActivityHost;
import app.jsbridge.JsMessageListener;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TitleBarHandler implements JsMessageListener {
    /**
     * Holds at most one item, and is null when createMenuItems could not build the button. The
     * first item's listener is overwritten on every matching message, so the most recent page
     * decides which dialog text a tap shows.
     */
    public final List<TitleBarConfig> mMenuItems;

    public TitleBarHandler() {
        mMenuItems = createMenuItems();
    }

    @Override
    public void handleMessage(@NonNull String function, @Nullable JSONObject params, @NonNull WebActivityHost host) {
        if ("get_client_info".equals(function) && params != null) {
            String h5url = params.optString("h5url");

            TitleBar titleBar = host.getTitleBar();
            if (StringUtils.isNotEmpty(h5url) && titleBar != null) {
                // The host context must be an Activity, both for runOnUiThread and for the dialog;
                // any other Context type throws ClassCastException here.
                Activity context = (Activity) host.getContext();
                context.runOnUiThread(() -> {
                    // The match is containment in this direction: the configured URL must contain
                    // h5url. For example, a configured "a/detail?x=1" matches an h5url of
                    // "a/detail".
                    if (AppHost.INSTANCE.getRechargeDetailUrl().contains(h5url)) {
                        if (mMenuItems != null && !mMenuItems.isEmpty()) {
                            mMenuItems.get(0).clickListener = v ->
                                    showNotificationDialog(context, context.getString(R.string.dialog_duration_notification));
                        }
                        titleBar.setRightItems(mMenuItems, 1);
                    } else if (AppHost.INSTANCE.getRechargeDetail3Url().contains(h5url)) {
                        if (mMenuItems != null && !mMenuItems.isEmpty()) {
                            mMenuItems.get(0).clickListener = v ->
                                    showNotificationDialog(context, context.getString(R.string.dialog_trans_free_notification));
                        }
                        titleBar.setRightItems(mMenuItems, 1);
                    } else {
                        // Pages that match neither URL have their right-side items removed.
                        titleBar.setRightItems(null, 0);
                    }
                });
            }
        }
    }

    /**
     * Builds a dialog from the notification layout and fills in its content text. Cancelling is
     * disabled, so back presses and outside touches are ignored and only the confirm button closes
     * it. That button's listener is wrapped in ThrottledClickListener.
     */
    public final void showNotificationDialog(@NonNull Activity activity, @NonNull String dialogContent) {
        Dialog dialog = new Dialog(activity, R.style.NotificationDialog);
        // The view is inflated without a parent, so its size comes from the params passed to
        // addContentView: full width and wrapped height.
        View mDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_user_asset_notification, null);
        dialog.addContentView(mDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView dialogTextTxt = mDialogView.findViewById(R.id.tv_dialog_content);
        dialogTextTxt.setText(dialogContent);

        SogouCustomButton dialogKnowTxt = mDialogView.findViewById(R.id.tv_dialog_know);
        dialogKnowTxt.setOnClickListener(new ThrottledClickListener(v -> dialog.dismiss()));

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds a one-element list around a text button, using the application context so that no
     * Activity is held. The button gets the notification icon and an end padding of 5dp converted
     * to pixels. The list itself is fixed-size, which is why callers change the element's fields
     * rather than the list. Returns null when the button config cannot be created.
     */
    @Nullable
    public final List<TitleBarConfig> createMenuItems() {
        Context context = AppProvider.getInstance().getApplication().getApplicationContext();

        TitleBarConfig titleBarConfig = TitleBarConfig.createTextButton(context);
        if (titleBarConfig != null) {
            titleBarConfig.iconRes = R.drawable.ic_asset_notification;
            titleBarConfig.paddingEnd = DisplayUtils.dpToPx(context, 5.0F);
            return Collections.singletonList(titleBarConfig);
        }
        return null;
    }
}
