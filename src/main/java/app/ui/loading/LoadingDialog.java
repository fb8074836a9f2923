/*
 * Full-screen loading dialog with a Lottie animation and a text line, kept to one visible instance
 * through the static currentDialog reference. show() dismisses whatever dialog is registered,
 * shows this one, registers it and may post message 100 to close it after autoDismissDelay.
 * dismiss() and a cancel both unregister the dialog, but only if the reference still points to it.
 * The dialog cannot be cancelled by the back key or by an outside touch.
 */
package app.ui.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovan.base.view.ShadowLayout;
import com.evrovan.teemo.translatepen.R;

import java.lang.ref.SoftReference;

public class LoadingDialog extends Dialog {
    /**
     * Milliseconds until auto-dismiss; show() schedules it only when this is above zero, so 0
     * keeps the dialog open until dismissed.
     */
    public long autoDismissDelay = 2000L;
    public final LottieAnimationView icon;
    public final TextView loadingText;
    public final RelativeLayout container;

    public LoadingDialog(@NonNull Context context) {
        // Uses the transparent dialog style with the shadow shown.
        this(context, R.style.transparent_dialog);
    }

    public void setMessage(String message) {
        loadingText.setText(message);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public void setLooping(boolean loop) {
        icon.loop(loop);
    }

    /**
     * 禁用自动消失
     */
    public void disableAutoDismiss() {
        autoDismissDelay = 0L;
    }

    public LoadingDialog(@NonNull Context context, boolean showShadow) {
        this(context, R.style.transparent_dialog, showShadow);
    }

    /**
     * Replaces the running animation with the named asset; any exception is printed instead of
     * thrown.
     */
    public void playAnimation(String asset) {
        try {
            icon.cancelAnimation();
            icon.setAnimation(asset);
            icon.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearBackground() {
        container.setBackgroundColor(Color.TRANSPARENT);
    }

    public LoadingDialog(@NonNull Context context, int themeResId, boolean showShadow) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.center_dialog, null);

        Window window = getWindow();
        if (window != null) {
            // A dim amount of 0 leaves the screen behind undarkened.
            window.setDimAmount(0);
        }

        loadingText = contentView.findViewById(R.id.loading_text);
        icon = contentView.findViewById(R.id.lottie_center_icon);
        container = contentView.findViewById(R.id.rl_center_dialog);
        ShadowLayout shadowLayout = contentView.findViewById(R.id.sl_center_dialog);
        shadowLayout.setShadowOpen(showShadow);

        setContentView(contentView);

        // Back key and outside touches no longer cancel, so the cancel listener runs only on an
        // explicit cancel().
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setOnCancelListener(dialogInterface -> releaseCurrent());
    }

    /**
     * Bound to the main looper, so the delayed message 100 dismisses the dialog on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                dismiss();
            }
        }
    };

    public void setAutoDismissDelay(long delay) {
        autoDismissDelay = delay;
    }

    /**
     * Static and soft, so the registered dialog can still be collected; a null referent counts as
     * nothing registered.
     */
    public static SoftReference<LoadingDialog> currentDialog;

    /**
     * Returns early when another live dialog is registered, so closing an older dialog cannot
     * unregister a newer one.
     */
    public final void releaseCurrent() {
        if (currentDialog != null) {
            LoadingDialog loadingDialog = currentDialog.get();
            if (loadingDialog != null && loadingDialog != this) {
                return;
            }
            if (loadingDialog != null) {
                currentDialog.clear();
            }
            currentDialog = null;
        }
    }

    @Override
    public void dismiss() {
        try {
            icon.cancelAnimation();
            super.dismiss();
            // Removes a pending auto-dismiss so message 100 cannot fire after a manual close.
            handler.removeMessages(100);
            releaseCurrent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        Context context = getContext();
        // Shows nothing when the owning Activity is destroyed.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // Dismissing the registered dialog first clears the reference through its
        // releaseCurrent(), before this dialog registers itself.
        if (currentDialog != null) {
            LoadingDialog loadingDialog = currentDialog.get();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        try {
            super.show();
            // Registered only after super.show() succeeds; if it throws, the catch prints the
            // error and nothing is registered.
            currentDialog = new SoftReference<>(this);
            if (autoDismissDelay > 0) {
                handler.sendEmptyMessageDelayed(100, autoDismissDelay);
            }
            if (icon == null) {
                return;
            }
            icon.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
