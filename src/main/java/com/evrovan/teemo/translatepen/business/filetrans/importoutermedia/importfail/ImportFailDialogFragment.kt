/*
 * Shows a full-screen, non-cancelable dialog listing the strings passed to showDialog, with a
 * title built from their count. showDialog stores the finish-activity flag in the companion, gets
 * the fragment for TAG through FragmentHelper, attaches the list as arguments and shows it if it
 * is not already added. onCreateView reads that list, fills the adapter, sizes the list and starts
 * observing FileReceiverManager's dialog events. The dialog closes either through the confirm
 * button, which may also finish the host activity, or through a matching dialog event.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.importfail

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.teemo.translatepen.R

import app.provider.AppProvider
import app.ui.listener.ThrottledClickListener
import app.filetrans.importer.FileReceiverManager
import com.evrovan.teemo.translatepen.business.filetrans.helper.FragmentHelper
import app.audio.util.DialogUtil
import dialogevent.BaseDialogEvent
import dialogevent.IdleDialogEvent

class ImportFailDialogFragment : DialogFragment() {

    private lateinit var textTitle: TextView

    private lateinit var recyclerView: RecyclerView

    private lateinit var textConfirm: SogouCustomButton

    private var listData: List<String>? = null

    private var adapter: ImportFailAdapter? = null

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and set by the latest
         * showDialog call.
         */
        private var finishActivityWhenDismiss = false

        val TAG = "com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.importfail.ImportFailDialogFragment"

        private val BUNDLE_KEY_LIST = "bundle_key_fail_list"

        fun showDialog(fragmentManager: FragmentManager, list: ArrayList<String>, finishActivityWhenDismiss: Boolean) {
            this.finishActivityWhenDismiss = finishActivityWhenDismiss

            val fragment = FragmentHelper.getOrCreate(fragmentManager, TAG, ImportFailDialogFragmentFactory())
            if (fragment != null) {
                val bundle = Bundle()
                bundle.putStringArrayList(BUNDLE_KEY_LIST, list)
                // Arguments are set before showing so onCreateView can read the list from them.
                fragment.arguments = bundle

                DialogUtil.showDialogIfNotAdded(fragmentManager, fragment, TAG)
            }
        }

        private class ImportFailDialogFragmentFactory : FragmentHelper.Factory<ImportFailDialogFragment> {
            override fun create(): ImportFailDialogFragment {
                return ImportFailDialogFragment.newInstance()
            }
        }

        fun newInstance(): ImportFailDialogFragment {
            return ImportFailDialogFragment()
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_import_fail, container, false)

        textTitle = view.findViewById(R.id.text_title)!!

        recyclerView = view.findViewById(R.id.list_import_fail)!!

        textConfirm = view.findViewById<SogouCustomButton>(R.id.simple_confirm_btn)!!
        textConfirm.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            dismiss()
            // The activity is finished after dismissing, and overridePendingTransition(0, 0)
            // removes its exit animation.
            if (finishActivityWhenDismiss) {
                activity?.finish()
                activity?.overridePendingTransition(0, 0)
            }
        }))

        val bundle: Bundle? = arguments
        if (bundle != null) {
            listData = bundle.getStringArrayList(BUNDLE_KEY_LIST)
        }

        adapter = ImportFailAdapter()
        recyclerView.layoutManager = LinearLayoutManager(AppProvider.getInstance().context)
        recyclerView.adapter = adapter
        recyclerView.setWillNotDraw(false)

        // This requires the list argument set by showDialog; if it is absent, this line throws.
        adapter!!.setData(listData!!)

        val size = listData!!.size

        val itemHeight = resources.getDimension(R.dimen.import_fail_item_height).toInt()

        // The list grows with its items, up to three rows
        val layoutParams = recyclerView.layoutParams
        // Each row adds itemHeight plus one pixel: with an itemHeight of 48, two items give 98 and
        // five items give 147. An empty list gives a height of 0.
        if (2 >= size) {
            layoutParams.height = (size * itemHeight + size)
        } else {
            layoutParams.height = (3 * itemHeight + 3)
        }
        recyclerView.layoutParams = layoutParams

        textTitle.text = "${size}个音频导入失败"

        // With outside touches and back presses both disabled, only the button or a matching event
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false)

        isCancelable = false

        // The observer is tied to the fragment's lifecycle, so it is removed in onDestroyView to
        // stop updates once the view is gone.
        FileReceiverManager.getInstance().dialogEventMutableLiveData.observe(this, dialogStateObserver)

        return view
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        FileReceiverManager.getInstance().dialogEventMutableLiveData.removeObserver(dialogStateObserver)
    }

    private
    /**
     * Null values from the LiveData are ignored.
     */
    val dialogStateObserver = Observer<BaseDialogEvent> { if (it != null) updateView(it) }

    private
    fun updateView(event: BaseDialogEvent) {
        // Only an IdleDialogEvent with dialogType 1 and infoType 2 dismisses the dialog; every
        // other event is ignored.
        if (event.dialogType == 1) {
            if (event is IdleDialogEvent && event.infoType == 2) {
                dismiss()
            }
        }
    }

}
