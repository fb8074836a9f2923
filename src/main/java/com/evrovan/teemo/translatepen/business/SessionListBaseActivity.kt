/*
 * Base for activities that show recording sessions in a swipeable list and answer the list's item
 * callbacks: opening shorthand sessions, renaming, and confirming deletion. Subclasses supply the
 * adapter and must set mViewModel before any callback runs, since renaming and deleting both go
 * through it. A receiver registered in onDidCreate and released in onDestroy redraws the list when
 * the system clock changes. While the delete dialog is up, mDeleteDialogShowing makes
 * dispatchTouchEvent consume every touch reaching this activity.
 */
package com.evrovan.teemo.translatepen.business

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.annotation.MainThread
import android.view.MotionEvent
import android.view.View

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.home.view.adapter.RecordListOperateListener
import com.evrovan.teemo.translatepen.business.home.viewmodel.HomeViewModel
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity

import app.dialog.edittitle.EditTitleDialogFragment
import app.edittitle.EditTitleHandler
import app.ui.dialog.CustomDialog
import app.ui.toast.TextToast
import pingback.PingbackManager

abstract class SessionListBaseActivity : BaseActivity(), RecordListOperateListener {

    /**
     * Keeps repeated registerBroadcastReceiver calls from registering the receiver more than once.
     */
    private var isBroadcastReceiverRegistered = false
    /**
     * Only ACTION_TIME_CHANGED is handled, and it rebinds every row so the list is drawn again
     * after the clock changes.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_TIME_CHANGED -> {
                    getAdapter().notifyDataSetChanged()
                }
            }
        }
    }

    abstract fun getAdapter(): RecyclerSwipeAdapter<*>
    lateinit var mViewModel: HomeViewModel
    /**
     * Set true right after the delete dialog is shown and false in its dismiss listener;
     * dispatchTouchEvent reads it.
     */
    var mDeleteDialogShowing = false

    override fun insertItemOnTop() {

    }

    override fun editTitle(session: Session) {
        // The result listener ignores the returned id, title and address and just posts true to
        // refreshList so observers reload the list; cancelling does nothing.
        EditTitleHandler().showEditTitleDialog(this, session.remoteId, session.title, session.address, object : EditTitleDialogFragment.OnEditTitleResultListener {
            override fun onResult(sessionId: Long, title: String, address: String?) {
                mViewModel.refreshList.postValue(true)
            }

            override fun onCancel() {

            }

        })
    }

    override fun clickItem(session: Session) {
        // Clicks on any other session type do nothing. Device id "0000" reports card_type "3" and
        // any other device reports "1", both with remoteId as card_id.
        if (session.type == SessionType.Shorthand) {
            if (session.deviceId == "0000") PingbackManager.getInstance().report2("card_click",mapOf("card_type" to "3","card_id" to session.remoteId.toString()))
            else PingbackManager.getInstance().report2("card_click",mapOf("card_type" to "1","card_id" to session.remoteId.toString()))

            startActivity(ShorthandDetailActivity.create(this, session))
        }
    }

    override fun deleteItem(session: Session, finish: (Boolean) -> Unit) {
        // The button listeners record the outcome here for the dismiss listener, which passes it
        // to finish and shows the tip only when it is true.
        var deleteFlag = false
        var deleteContentId: Int
        var tipId: Int
        // OCR sessions get their own confirm text and tip; every other type uses the record
        // strings.
        if (session.type == SessionType.Ocr) {
            deleteContentId = R.string.delete_ocr_session_content
            tipId = R.string.tip_ocr_deleted

        } else {
            deleteContentId = R.string.delete_record_session_content
            tipId = R.string.tip_record_deleted
        }
        var dialog = CustomDialog(this)
        dialog.applyTheme(false)
        // Back presses and outside touches cannot close the dialog, so the two buttons are the way
        // out.
        dialog.setCancelable(false)
        dialog.setTitle(R.string.title_delete_record)
        dialog.setContentTextRes(deleteContentId)
        dialog.setLeftButtonTextRes(R.string.cancel)
        dialog.setRightButtonText(R.string.confirm)
        dialog.rightButton.setStyle(2)
        dialog.setOnClickButtonLeftListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                deleteFlag = false
            }
        })
        dialog.setOnClickButtonRightListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The deletion is started before the dialog is dismissed; the tip and finish(true)
                // come from the dismiss listener.
                mViewModel.deleteSession(session)
                dialog.dismiss()
                deleteFlag = true
            }
        })
        dialog.setOnCancelListener(object: DialogInterface.OnCancelListener {
            override fun onCancel(dialogInterface: DialogInterface?) {
                deleteFlag = false
            }

        })
        // Runs for either button, clearing the touch block and reporting the chosen result through
        // finish once per dismissal.
        dialog.setOnDismissListener {
            mDeleteDialogShowing = false
            if (deleteFlag) TextToast.show(tipId)
            finish(deleteFlag)
        }
        dialog.show()
        mDeleteDialogShowing = true
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        registerBroadcastReceiver()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Returning true consumes the event, so the list beneath cannot be swiped or tapped while
        // the delete dialog shows.
        if (mDeleteDialogShowing) return true
        return super.dispatchTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBroadcastReceiver()
    }

    /**
     * Main-thread only; onDidCreate calls it once the base setup has run.
     */
    @MainThread
    fun registerBroadcastReceiver() {
        if (!isBroadcastReceiverRegistered) {
            val filter = IntentFilter(Intent.ACTION_TIME_CHANGED)
            registerReceiver(mBroadcastReceiver, filter)
            isBroadcastReceiverRegistered = true
        }
    }

    @MainThread
    fun unRegisterBroadcastReceiver() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag is checked first.
        if (isBroadcastReceiverRegistered) {
            unregisterReceiver(mBroadcastReceiver)
        }
    }
}
