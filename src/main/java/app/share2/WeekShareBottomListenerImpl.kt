/*
 * Handles a tap on a bottom share sheet item by reporting the click, remembering the activity and
 * handing the share to AppHost with one shared response callback. On share success, the callback
 * requests a weekly share bonus inside async and shows a success dialog: reward details if the
 * request reports success, a no-reward layout otherwise. On share failure it shows a toast on the
 * UI thread. activityRef is written in onClickItem and read by the callback, so a click must come
 * before any response it handles.
 */
package app.share2

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView
import app.callback.Callback
import app.dialog.edittitle.BottomShareDialog
import app.doc.format.RecordApiClient
import app.host.AppHost
import app.log.log
import app.pay.model.PayUtils
import app.ui.toast.TextToast
import app.util.async
import app.share3.ShareInfo
import app.share3.ShareUtil
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.dictation.ui.view.TypefaceTextView
import com.evrovan.teemo.translatepen.bean.BenefitInfo
import com.evrovan.text.R
import org.json.JSONObject
import pingback.PingbackManager
import java.lang.ref.WeakReference

class WeekShareBottomListenerImpl : ShareUtil.IBottomShareWithInfoListener {

    /**
     * Holds the activity of the latest click; being weak, a destroyed activity yields null and the
     * callback then shows nothing.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * One callback instance serves every share type and reaches back to this object for
     * activityRef and the dialog.
     */
    private val shareResponseListener: Callback = ShareResponseListener(this)

    override fun onClickItem(weakActivity: WeakReference<Activity>, info: ShareInfo, type: BottomShareDialog.ShareType) {
        PingbackManager.getInstance().reportTabClick("76")
        // The click is reported even if the activity is gone; then nothing is shared and
        // activityRef keeps its earlier value.
        val activity = weakActivity.get() ?: return
        activityRef = weakActivity
        when (type) {
            BottomShareDialog.ShareType.WECHAT -> {
                AppHost.shareWithTitle(activity, info, activity.getString(com.evrovan.dictation.business.R.string.label_share),false, shareResponseListener)
            }
            BottomShareDialog.ShareType.MOMENTS -> {
                // Differs from the WECHAT branch only in the boolean passed, true here and false
                // there.
                AppHost.shareWithTitle(activity, info, activity.getString(com.evrovan.dictation.business.R.string.label_share),true, shareResponseListener)
            }
            BottomShareDialog.ShareType.QQ -> {
                AppHost.share(activity, info, shareResponseListener)
            }
        }
    }

    private class ShareResponseListener(private val owner: WeekShareBottomListenerImpl): Callback {
        override fun onSuccess(json: JSONObject?) {
            async {
                RecordApiClient.getInstance().getShareWeeklyBonus({ result, data ->
                    val weakActivity = owner.activityRef ?: return@getShareWeeklyBonus
                    // A false result still shows a dialog, passing null so the no-reward layout is
                    // chosen.
                    if (result) {
                        PingbackManager.getInstance().reportPageShow("30")
                        owner.showShareSuccessDialog(weakActivity, data)
                    } else {
                        PingbackManager.getInstance().reportPageShow("31")
                        owner.showShareSuccessDialog(weakActivity, null)
                    }
                }, { msg ->
                    log(this, "WeekShareBottomListenerImpl getShareWeeklyBonus fail, msg:" + msg)
                })
            }
        }

        override fun onFail(code: Int, msg: String?) {
            log(this, "WeekShareBottomListenerImpl share fail, msg:" + msg)
            owner.activityRef?.let {
                it.get()?.runOnUiThread(ShareFailToast)
            }
        }

        /**
         * Holds no state, so the one object is reused for every failure.
         */
        object ShareFailToast: Runnable {
            override fun run() {
                TextToast.show(R.string.share_fail)
            }
        }
    }

    private fun showShareSuccessDialog(weakActivity: WeakReference<Activity>, benefitInfo: BenefitInfo?) {
        val activity = weakActivity.get() ?: return
        // With null benefitInfo the no-reward layout is used and its views are left as inflated.
        val resId = if (benefitInfo == null) R.layout.dialog_incr_week_record_noreward else R.layout.dialog_incr_week_record
        val dialogView = activity.layoutInflater.inflate(resId, null)
        benefitInfo?.let {
            dialogView.findViewById<TextView>(R.id.card_desc_text).text = it.name
            dialogView.findViewById<TextView>(R.id.valid_date_text).text =
                activity.getString(R.string.share_period_validdate_label, (PayUtils.parseSeconds(it.period) / 24 / 60 / 60))
            dialogView.findViewById<TypefaceTextView>(R.id.left_duration).text =
                PayUtils.formatDuration(PayUtils.parseSeconds(it.transferDuration))
        }


        // The caller runs inside the async bonus callback, so creating and showing the dialog is
        // moved onto the UI thread.
        activity.runOnUiThread {
            val dialog = Dialog(activity, R.style.MyDialogStyle)
            dialog.addContentView(dialogView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))

            // 点击关闭按钮的事件处理
            dialogView.findViewById<SogouCustomButton>(R.id.btn_ok).setOnClickListener { view ->
                dialog.dismiss()
            }

            // Back and outside taps do not close it; only btn_ok dismisses the dialog.
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
