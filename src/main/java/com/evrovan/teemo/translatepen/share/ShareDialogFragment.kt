/*
 * Shows a full-width share sheet at the bottom of the screen for one recording session. The caller
 * puts the session and its status flags into the fragment's arguments through showShareDialog and
 * registers a listener with setShareListener. onCreateView then reads those arguments, picks which
 * share items to offer from the session's transfer status, and lays them out in a three-column
 * grid. Each item click goes through onShareListener, which reports a pingback code and hands the
 * action to the listener, closing the dialog once the action is handled.
 */
package com.evrovan.teemo.translatepen.share

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.session.dao.TransferStatus2
import app.share.item.ShareAudioItem
import app.share.item.ShareCopyAllItem
import app.share.item.ShareItem
import app.share.item.ShareListener
import app.share.item.ShareSrtItem
import app.share.item.ShareTxtItem
import app.share.item.ShareWordItem
import app.share.ShareListener as OnShareAudioListener
import app.shorthand.callback.ExportFormat
import app.ui.listener.ThrottledClickListener
import app.util.ResUtils as ResourceUtil
import app.util.ToastUtils
import com.evrovan.dictation.database.room.LocalStatus
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.ShareData
import com.evrovan.teemo.translatepen.share.adapter.ShareIconAdapter
import pingback.PingbackManager

class ShareDialogFragment : DialogFragment() {

    private var mContentView: View? = null

    /**
     * Set only from the arguments in onCreateView, so onCreateView fails unless the arguments hold
     * a Session under "bundle_key_share".
     */
    lateinit var session: Session
    private var cloudStatus :Int = 0
    private var localStatus :Int = 0
    private var mIsComplete :Boolean = false

    private var mListener:OnShareAudioListener? = null

    companion object {
        /**
         * The class name, returned by getTag() for use as the fragment tag.
         */
        private var shareFragmentTag = ShareDialogFragment::class.java.name

        fun getTag():String{
            return shareFragmentTag
        }

        fun newInstance(): ShareDialogFragment{
            return ShareDialogFragment()
        }

        /**
         * Only stores the share data as arguments on the given fragment and does not show it. A
         * null fragment is ignored, and the keys must match the ones read back in onCreateView.
         */
        fun showShareDialog(fragment : Fragment?, shareData: ShareData){
            var args = Bundle()
            args.putParcelable("bundle_key_share", shareData.session)
            args.putInt("bundle_key_share_cloud", shareData.cloudStatus)
            args.putInt("bundle_key_share_local", shareData.localStatus)
            args.putBoolean("bundle_key_share_istransfered", shareData.isTransfered)
            args.putBoolean("bundle_key_share_complete", shareData.isTransferFinish)
            if (fragment != null) {
                fragment.arguments = args
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        arguments?.let {
            session = it.getParcelable<Parcelable>("bundle_key_share") as Session
            cloudStatus = it.getInt("bundle_key_share_cloud")
            localStatus = it.getInt("bundle_key_share_local")
            val isTransfered = it.getBoolean("bundle_key_share_istransfered")
            mIsComplete = it.getBoolean("bundle_key_share_complete")
        }

        // Inflated with a null parent, so the root's layout params are not applied; the window
        // width and position are set in onStart instead.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_share_cloud_and_local, null)

        val items = mutableListOf<ShareItem>()
        // Transferred sessions get the text, Word, SRT and copy-all exports, plus audio only when
        // the session's own localStatus equals the FullDownloaded ordinal.
        when (session.transferStatus) {
            TransferStatus2.Transferred -> {
                items.add(ShareTxtItem(onShareListener))
                items.add(ShareWordItem(onShareListener))
                items.add(ShareSrtItem(onShareListener))
                items.add(ShareCopyAllItem(onShareListener, mIsComplete))
                if(session.localStatus == LocalStatus.FullDownloaded.ordinal){
                    items.add(ShareAudioItem(onShareListener))
                }
            }

            else -> {
                // Realtime sessions qualify here, as do others with a non-empty summary and a
                // duration above 300000. These get text, copy-all and audio. A null duration
                // counts as 0, so a duration of exactly 300000 or null falls to the audio-only
                // branch.
                if (session.transferStatus == TransferStatus2.Realtime ||
                    (!TextUtils.isEmpty(session.summary) && (session.duration ?: 0) > 300000)) {
                    items.add(ShareTxtItem(onShareListener))
                    items.add(ShareCopyAllItem(onShareListener, mIsComplete))
                    items.add(ShareAudioItem(onShareListener))
                } else {
                    items.add(ShareAudioItem(onShareListener))
                }
            }
        }

        mContentView?.findViewById<RecyclerView>(R.id.rv_icon_list)?.let {
            // context!! throws if the fragment is detached when the view is built.
            it.adapter = ShareIconAdapter(context!!, items)
        }

        mContentView?.findViewById<RecyclerView>(R.id.rv_icon_list)?.let {
            it.layoutManager = GridLayoutManager(context,3)
        }

        mContentView?.findViewById<View>(R.id.bt_cancel)?.let {
            it.setOnClickListener(ThrottledClickListener(View.OnClickListener{
                dialog.dismiss()
            }))
        }



        return mContentView
    }

    //宽度，位置重定义
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        val lp = window?.attributes
        // The edited attributes take effect only when assigned back to the window; MATCH_PARENT
        // width with BOTTOM gravity docks the sheet along the bottom edge.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
    }

    /**
     * Initialized when the fragment is constructed, so the items built in onCreateView receive a
     * non-null listener even though it is declared later in the class.
     */
    private val onShareListener = object : ShareListener {
        override fun onItemClick(entity: ShareItem) {
            when(entity){

                is ShareTxtItem ->{
                    //文本
                    PingbackManager.getInstance().reportTabClick("21")
                    // With no listener, or an export that was not done, the dialog stays open.
                    if(mListener?.onExport(ExportFormat.TXT) == true){
                        dismiss()
                    }
                }

                is ShareWordItem ->{
                    //WORD
                    PingbackManager.getInstance().reportTabClick("25")
                    if(mListener?.onExport(ExportFormat.WORD) == true){
                        dismiss()
                    }
                }

                is ShareSrtItem ->{
                    //SRT
                    PingbackManager.getInstance().reportTabClick("26")
                    if(mListener?.onExport(ExportFormat.SRT) == true){
                        dismiss()
                    }
                }

                is ShareCopyAllItem ->{
                    //复制全文
                    PingbackManager.getInstance().reportTabClick(if (entity.enabled) "22" else "23")
                    if(mListener?.onCopyAll() == true){
                        dismiss()
                    }
                }

                is ShareAudioItem ->{
                    //分享音频
                    PingbackManager.getInstance().reportTabClick("24")
                    // Checks the localStatus passed in the arguments, not session.localStatus used
                    // when building the items. If the session is not fully downloaded, the dialog
                    // stays open and shows a toast; otherwise it closes even when no listener is
                    // set.
                    if (LocalStatus.FullDownloaded.ordinal == localStatus) {
                        mListener?.shareSession(session)
                        dismiss()
                    } else {
                        showLocalNotSupportedToast()
                    }
                }
            }
        }

    }

    /**
     * Must be called before items are tapped; the listener is held only in this field, not in the
     * arguments.
     */
    fun setShareListener(listener: OnShareAudioListener){
        mListener = listener
    }

    private fun showLocalNotSupportedToast() {
        ToastUtils.showToast(context, ResourceUtil.getString(R.string.share_local_not_supported))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
