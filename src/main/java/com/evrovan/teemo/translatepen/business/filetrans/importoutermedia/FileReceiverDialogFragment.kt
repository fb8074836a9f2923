/*
 * Shows a full-screen, non-cancelable dialog that mirrors the import progress of the
 * FileReceiverManager singleton. performInitView, run from onCreateView, binds the views and
 * subscribes three observers to the manager's LiveData, and onDestroyView removes them. Progress
 * events rewrite the message, a matching idle event dismisses the dialog, and the stop button only
 * asks the manager to cancel.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.Html
import android.text.Spanned
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.teemo.translatepen.R
import dialogevent.BaseDialogEvent
import dialogevent.IdleDialogEvent
import dialogevent.ProgressDialogEvent

import app.log.Logger2
import app.filetrans.importer.FileReceiverManager
import app.ui.listener.ThrottledClickListener

class FileReceiverDialogFragment : DialogFragment(), DialogInterface.OnKeyListener  {



    private lateinit var mMsg : TextView
    private lateinit var mBtn : SogouCustomButton

    private var totalCount = 0

    var mFinishActivityWhenDismiss = false


    /**
     * Cancelling is left to the manager; within this class the dialog closes only when a later
     * type 1 event reaches updateView.
     */
    private fun handleCancel(){
        Logger2.logWithTag(this, "debug_ang", " FileReceiverDialogFragment handleCancel: ")
        FileReceiverManager.getInstance().cancel()
    }

    /**
     * Removes the same observer instances that performInitView registered, so they stop receiving
     * the singleton's updates once the view is gone.
     */
    private fun removeObservers(){
        FileReceiverManager.getInstance().failedListLiveData.removeObserver(failedListObserver)
        FileReceiverManager.getInstance().dialogEventMutableLiveData.removeObserver(dialogStateObserver)
        FileReceiverManager.getInstance().totalCountLiveData.removeObserver(totalCountObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // performInitView must run here because it sets the lateinit views and registers the
        // observers.
        val view = inflater.inflate(R.layout.dialog_file_receiver,null)
        performInitView(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    override fun onResume() {
        super.onResume()
        // On each resume the root view takes focus so its key listener can see the back key; back
        // requests a cancel and is consumed, and other keys pass through.
        view?.run {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener{
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        //返回键事件
                        handleCancel()
                        return true
                    }
                    return false
                }
            })
        }
    }


    /**
     * 如果已经存在Dialog了，就不能再次来由
     */
    override fun show(manager: FragmentManager, tag: String) {
        // An already added fragment ignores further show calls instead of adding itself again.
        if(!isAdded){
            super.show(manager, tag)
        }
    }

    /**
     * 初始化队列总长度
     */
    private val totalCountObserver = Observer<Int> {
        it?.run {
            totalCount = this
        }
    }

    /**
     * 任务情况
     * 目前没处理
     */
    private val failedListObserver = Observer<List<String>> {
        it?.run {
            showFailedList(this)
        }
    }

    private fun showFailedList(previewList: List<String>) {

    }

    /**
     * 转发事件
     */
    private val dialogStateObserver = Observer<BaseDialogEvent> {
        it?.run {
            updateView(this)
        }
    }

    private fun performInitView(rootView : View){
        // The !! asserts that both ids exist in dialog_file_receiver.
        mMsg = rootView.findViewById(R.id.dialog_file_receiver_msg)!!
        mBtn = rootView.findViewById(R.id.dialog_file_receiver_btn)!!

        mBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            handleCancel()
        }))

        // The observers are bound to this fragment's lifecycle, so LiveData only delivers while it
        // is active.
        FileReceiverManager.getInstance().failedListLiveData.observe(this, failedListObserver)
        FileReceiverManager.getInstance().dialogEventMutableLiveData.observe(this, dialogStateObserver)
        FileReceiverManager.getInstance().totalCountLiveData.observe(this,totalCountObserver)


        //点击外部无法取消
        this.isCancelable = false
        // Together with isCancelable = false, this keeps outside touches and the dialog-level back
        // key from closing the window.
        this.dialog.setOnKeyListener(this)
    }

    private fun updateView(baseDialogEvent: BaseDialogEvent){
        val progressEvent : ProgressDialogEvent
        when(baseDialogEvent.dialogType){
            4->{
                // A type 4 event must be a ProgressDialogEvent, or this cast throws
                // ClassCastException.
                progressEvent = baseDialogEvent as ProgressDialogEvent
                // The fraction is truncated to a percent, so 0.456 becomes 45.
                val progress = (progressEvent.progress * 100).toInt()
                val msg : Spanned
                // Several files show a 1-based position: current 0, total 3 and progress 45 are
                // formatted as 1, 3 and 45. A single file shows only the percent.
                if(progressEvent.total>1){
                    val format = resources.getString(R.string.importing_count)
                    val formatStr = String.format(format, progressEvent.current + 1, progressEvent.total, progress)
                    // API 24 and later take the mode argument, while older versions only have the
                    // one-argument fromHtml.
                    msg = if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(formatStr, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(formatStr)
                    }
                }else{
                    val format = resources.getString(R.string.importing)
                    val formatStr = String.format(format, progress)
                    msg = if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(formatStr, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(formatStr)
                    }
                }
                mMsg.text = msg
                mBtn.setText(R.string.import_stop)
            }
            1->{
                // Only an IdleDialogEvent whose infoType is not 2 dismisses the dialog. Other type
                // 1 events and all other types leave it as it is.
                if(baseDialogEvent is IdleDialogEvent &&
                    baseDialogEvent.infoType != 2){
                    dismiss()
                }
            }
        }
    }
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key in both its down and up actions and lets every other key through.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    companion object {

        private var TAG = "file_receiver_fragment"

        fun getTag() : String{
            return TAG
        }

    }
}
