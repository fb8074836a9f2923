/*
 * Runs a screen where the user picks a point of interest from a paged list or from a keyword
 * search, and returns the choice to the caller as result extras. onDidCreate reads the caller's
 * current place from the ORIGINAL_ADDRESS JSON extra into originalPoi, starts the first load and
 * connects the two PoiSearchViewModel LiveData streams to PoiSearchAdapter.setData. The shared
 * fields page and totalPage tie everything together: pull-to-refresh and each text edit reset page
 * to 0, which makes setData clear the list, while load-more increments page. The adapter keeps the
 * selection as isSeleted flags on its items plus a separate flag for the "none" row, and it
 * reports each tap back through clickListener. The finish button reads that selection again and
 * puts the chosen name, coordinates and address into the result intent.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatDelegate
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.evrovan.base.net.NetworkUtils
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.log.logD
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.PoiData
import com.evrovan.teemo.translatepen.bean.PoiJson
import com.evrovan.teemo.translatepen.bean.PoisearchData
import com.evrovan.teemo.translatepen.business.BaseActivity
import com.evrovan.teemo.translatepen.business.home.view.CustomPullFooter
import com.evrovan.teemo.translatepen.business.home.view.CustomPullHeader
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.PoiSearchViewModel
import com.evrovan.teemo.translatepen.clone.CloneUtils
import com.evrovan.teemo.translatepen.common.CommonListener
import com.evrovan.teemo.translatepen.common.hide
import com.evrovan.teemo.translatepen.common.setSysBarColor
import com.evrovan.teemo.translatepen.common.show
import com.evrovan.teemo.translatepen.util.ToastUtils
import com.evrovan.base.view.CommonDialog
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_poisearch.*

import java.util.ArrayList

class PoiSearchActivity : BaseActivity() {
    lateinit var viewModel: PoiSearchViewModel
    lateinit var adapter: PoiSearchAdapter

    /**
     * page is the index of the last page requested and totalPage is the pageCount from the latest
     * response. Observers treat page == 0 as "replace the list" rather than "append".
     */
    private var page = 0
    private var totalPage = 0

    private var selectLongitude = 0.0
    private var selectLatitude = 0.0
    /**
     * Parsed from the ORIGINAL_ADDRESS extra and pinned as the first data row of non-search
     * results. It stays null when the extra is absent.
     */
    private var originalPoi: PoiJson? = null

    private var key: String = ""
    private var selectKey: String = ""
    private var selectAddress: String = ""

    /**
     * Handler on the main looper; handleMessage reacts to no message. It carries the delayed
     * refresh and load-more work, which onDestroy cancels with removeCallbacksAndMessages(null).
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)

            msg?.let {
                when (it.what) {
                    else -> {
                    }
                }
            }
        }
    }

    private val mRefreshListener = object : RefreshListenerAdapter() {
        override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
            super.onLoadMore(refreshLayout)

            // Runs 1000 ms later. page advances only while below totalPage. Example: totalPage = 3
            // and page = 1 gives page 2, and page 2 is loaded; with page = 2, page becomes 3,
            // which reaches totalPage, so the not_more toast shows and nothing loads.
            mHandler.postDelayed({
                // The delayed block can run after the user has closed the screen, so it stops here
                // instead of touching views or starting a load.
                if (this@PoiSearchActivity.isFinishing) {
                    return@postDelayed
                }

                // Ends the footer animation right away; the new page arrives later through the
                // poiData or searchPoiData observer.
                srl_poi.finishLoadmore()

                if (page < totalPage) {
                    page++
                }

                if (page >= totalPage) {
                    TextToast.show(getString(R.string.not_more))
                    return@postDelayed
                }

                viewModel.loadPoi(this@PoiSearchActivity, page)
            }, 1000)
        }

        override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
            super.onRefresh(refreshLayout)

            // Runs after 2000 ms. Resetting page to 0 makes the observer call setData with isclear
            // true, which replaces the list instead of appending to it.
            mHandler.postDelayed({
                if (this@PoiSearchActivity.isFinishing) {
                    return@postDelayed
                }

                srl_poi.finishRefreshing()

                page = 0
                viewModel.loadPoi(this@PoiSearchActivity)
            }, 2000)
        }
    }

    /**
     * Assigned in requestPermission, which onDidCreate calls. onDestroy disposes it and needs that
     * assignment to have happened, because the property is lateinit.
     */
    private lateinit var subscribe: Disposable

    /**
     * Row 0 is always the fixed "none" row and data rows follow it, so adapter position n shows
     * mData[n - 1]. The selection lives in the isSeleted flags of mData items together with
     * isNullSelect for the top row.
     */
    class PoiSearchAdapter(private val mContext: Context, private val mData: ArrayList<PoiData> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val TYPE_TOP = 0
        val TYPE_ITEM = 1
        /**
         * True when the "none" row is the chosen entry. The top row also shows as selected
         * whenever mData is empty.
         */
        var isNullSelect: Boolean = false

        /**
         * Must be set before any row can be tapped; onDidCreate assigns it once the observers are
         * in place.
         */
        lateinit var clickListener: CommonListener<PoiData>

        class PoiSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var name = itemView.findViewById<TextView>(R.id.tv_poisearch_poi)
            internal var address = itemView.findViewById<TextView>(R.id.tv_poisearch_poi_detail)
            internal var isSelect = itemView.findViewById<ImageView>(R.id.iv_poisearch_select)
            internal var item = itemView.findViewById<ConstraintLayout>(R.id.cl_poisearch_item)
        }

        class PoiSearchTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var noneName = itemView.findViewById<TextView>(R.id.tv_poisearch_null)
            internal var item = itemView.findViewById<ConstraintLayout>(R.id.cl_poisearch_top)
            internal var isSelect = itemView.findViewById<ImageView>(R.id.iv_poisearch_null)
        }

        override fun getItemCount(): Int {
            // The extra 1 is the top row, so an empty list still shows one row.
            return mData.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return TYPE_TOP
            } else {
                return TYPE_ITEM
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PoiSearchViewHolder) {
                // position 0 is the "none" entry, so data items are shifted by one
                val index = position - 1
                val poi = mData[index]
                holder.address.text = poi.address
                holder.name.text = poi.name
                if (poi.isSeleted) {
                    holder.isSelect.show()
                } else {
                    holder.isSelect.hide()
                }
                // A tap clears every flag, marks only this item and unselects the top row, then
                // redraws all rows and reports the item. This keeps at most one data row flagged
                // after any tap.
                holder.item.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    mData.forEach { it.isSeleted = false }
                    mData[index].isSeleted = true
                    isNullSelect = false
                    notifyDataSetChanged()
                    clickListener.callback(mData[index])
                }))
            } else if (holder is PoiSearchTopViewHolder) {
                // The check mark shows on the top row either when it was tapped or when there are
                // no results to choose from.
                if (isNullSelect || mData.isEmpty()) {
                    holder.isSelect.show()
                } else {
                    holder.isSelect.hide()
                }
                // Selecting "none" clears all item flags and reports null to clickListener.
                holder.item.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    mData.forEach { it.isSeleted = false }
                    isNullSelect = true
                    notifyDataSetChanged()
                    clickListener.callback(null)
                }))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_TOP) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_poisearch_top, parent, false)
                return PoiSearchTopViewHolder(view)
            } else {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_poisearch, parent, false)
                return PoiSearchViewHolder(view)
            }
        }

        /**
         * Sets the flag only, without notifying. setData calls notifyDataSetChanged at its end,
         * which redraws the row.
         */
        fun selectNull(isNull: Boolean) {
            this.isNullSelect = isNull
        }

        /**
         * Calls finish(null) when the top row is selected. Otherwise it calls finish once for each
         * flagged item, so finish is never called when nothing is flagged, and the caller's fields
         * then keep their earlier values.
         */
        fun getSelectedData(finish: (PoiData?) -> Unit) {
            if (isNullSelect) {
                finish(null)
            } else {
                mData.forEach {
                    if (it.isSeleted) {
                        finish(it)
                    }
                }
            }
        }

        /**
         * Builds tmp from CloneUtils.deepClone copies of newData. It computes a DiffUtil result
         * between mData and the incoming list and dispatches it, then changes mData and ends with
         * a full notifyDataSetChanged. Items count as the same when their longitude and latitude
         * match, and as unchanged when name, address and isSeleted also match.
         */
        fun setData(newData: ArrayList<PoiData>, originalPoi: PoiJson?, isclear: Boolean = false, isSearch: Boolean = false) {
            logD("" + newData.size)
            val tmp = ArrayList<PoiData>(newData.size)
            newData.forEach {
                tmp.add(CloneUtils.deepClone(it))
            }
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mData[oldItemPosition].longitude == newData[newItemPosition].longitude && mData[oldItemPosition].latitude == newData[newItemPosition].latitude
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                    val oldPoi = mData.get(oldItemPosition)
                    val newPoi = tmp.get(newItemPosition)

                    if (oldPoi.name != newPoi.name) {
                        return false
                    }
                    if (oldPoi.address != newPoi.address) {
                        return false
                    }

                    return oldPoi.isSeleted == newPoi.isSeleted
                }

                override fun getOldListSize(): Int {
                    return mData.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }
            })

            diffResult.dispatchUpdatesTo(this)

            // On a first page in list mode, originalPoi becomes row 1 and is built with true as
            // its last argument; with no originalPoi, the "none" row is preselected instead. On a
            // first page of search results, the "none" row is unselected.
            if (isclear) {
                mData.clear()
                if (!isSearch) {
                    if (originalPoi != null) {
                        mData.add(0, PoiData(originalPoi.name, originalPoi.longitude, originalPoi.latitude, originalPoi.address, true))
                    } else {
                        selectNull(true)
                    }
                } else {
                    selectNull(false)
                }
            }

            // the original poi is already at the top, drop its duplicate from the results
            if (originalPoi != null && !isSearch) {
                // The match is by name only, so any result whose name equals originalPoi.name is
                // dropped, even if its coordinates differ. This filter also runs on appended
                // pages.
                tmp.removeAll { originalPoi.name == it.name }
            }

            mData.addAll(tmp)

            notifyDataSetChanged()
        }
    }

    /**
     * Any back action, the close button included, returns RESULT_CANCELED with no extras.
     */
    override fun onBackPressed() {
        this@PoiSearchActivity.logD("cancel poi search")
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops refresh or load-more blocks that are still pending so they cannot run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null)
        subscribe.dispose()
    }

    /**
     * Only the offline case reaches the user, as a toast; the online case is only logged.
     */
    override fun onReceiveConnectivityAction() {
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            this@PoiSearchActivity.logD("networkAvailable = ${NetworkUtils.isNetworkAvailable(applicationContext)} ")
            ToastUtils.showToast(this@PoiSearchActivity, getString(R.string.net_error_when_get_address), 0)
        } else {
            this@PoiSearchActivity.logD("networkAvailable = ${NetworkUtils.isNetworkAvailable(applicationContext)} ")
        }
    }

    @SuppressLint("CheckResult")
    private fun requestPermission() {
        // requestEach emits one Permission per requested permission. On the first denied location
        // permission, the stream is disposed so the second denial cannot open another dialog. When
        // shouldShowRequestPermissionRationale is false after a denial, the system will not ask
        // again, so the dialog adds advice to enable the permission manually. Errors are ignored.
        subscribe = RxPermissions(this@PoiSearchActivity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(Consumer<Permission> { permission ->
                    this@PoiSearchActivity.logD("permission $permission")
                    if (!permission.granted && (permission.name == Manifest.permission.ACCESS_COARSE_LOCATION || permission.name == Manifest.permission.ACCESS_FINE_LOCATION)) {
                        subscribe.dispose()
                        showPermissionError(!permission.shouldShowRequestPermissionRationale)
                    }
                }, Consumer<Throwable> { }, Action {
                    this@PoiSearchActivity.logD("onComplete")
                })
    }

    /**
     * Non-cancelable dialog whose single button only dismisses it; the screen stays open without
     * location permission.
     */
    private fun showPermissionError(isToSetting: Boolean) {
        var msg = getString(R.string.location_no_permission)
        if (isToSetting) {
            msg += getString(R.string.open_permission_advice)
        }
        val builder = CommonDialog.Builder(this)
        builder.setMessage(msg)
        builder.setConfirmButton(getString(R.string.know), object : CommonDialog.OnButtonClickListener {
            override fun onClick(dialog: CommonDialog, inputText: String) {
                dialog.dismiss()
            }
        })
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_poisearch)

        setSysBarColor(-1, "light")

        val originalAddress = intent.getStringExtra("ORIGINAL_ADDRESS")
        this@PoiSearchActivity.logD("ORIGINAL_ADDRESS = $originalAddress")
        // When the extra is missing, the string is null, Gson returns null and no place gets
        // pinned.
        originalPoi = Gson().fromJson(originalAddress, PoiJson::class.java)

        viewModel = ViewModelProviders.of(this).get(PoiSearchViewModel::class.java)
        // The load starts before the observers are attached further down. LiveData hands its
        // latest value to an observer when it attaches, so an early result is not lost.
        viewModel.loadPoi(this@PoiSearchActivity)
        rv_poisearch.layoutManager = LinearLayoutManager(this@PoiSearchActivity)

        adapter = PoiSearchAdapter(this@PoiSearchActivity)
        rv_poisearch.adapter = adapter

        requestPermission()

        // The offline toast is only a warning; search mode still opens. The list is then anchored
        // under the search header instead of the entry header.
        cl_poisearch_entry.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            if (!NetworkUtils.isNetworkAvailable(this@PoiSearchActivity.applicationContext)) {
                ToastUtils.showToast(this@PoiSearchActivity, getString(R.string.net_error_when_get_address), 0)
            }

            cl_poisearch_entryheader.hide()
            cl_poisearch_searchheader.show()

            this@PoiSearchActivity.showSoftInputFromWindow(et_poisearch)

            (srl_poi.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.cl_poisearch_searchheader
        }))

        tv_poisearch_cancle.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // Clearing the text fires the TextWatcher, which reloads page 0 with an empty key.
            et_poisearch.setText("")
            cl_poisearch_entryheader.show()
            cl_poisearch_searchheader.hide()

            (srl_poi.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.cl_poisearch_entryheader

            hideSoftInput()
        }))

        tv_poisearch_close.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            setResult(RESULT_CANCELED)
            // onBackPressed sets RESULT_CANCELED again and finishes.
            onBackPressed()
        }))

        tv_poisearch_finish.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // Overwrites the fields from the adapter's current selection. Example: after a tap on
            // the "none" row, clickListener sets selectKey to "NULL", but this block receives null
            // and resets selectKey to "" and both coordinates to 0.0 before they are sent.
            adapter.getSelectedData {
                selectKey = it?.name ?: ""
                selectLongitude = it?.longitude ?: 0.0
                selectLatitude = it?.latitude ?: 0.0
                selectAddress = it?.address ?: ""
            }

            val intent = Intent()
            this@PoiSearchActivity.logD("finish selectKey = $selectKey , selectLongitude = $selectLongitude , selectLatitude = $selectLatitude , selectAddress =$selectAddress")
            intent.putExtra("POI_SEARCH", selectKey)
            intent.putExtra("POI_LONGITUDE", selectLongitude)
            intent.putExtra("POI_LATITUDE", selectLatitude)
            intent.putExtra("POI_ADDRESS", selectAddress)

            setResult(RESULT_OK, intent)
            finish()
        }))

        // Every edit, including one that clears the field, resets page to 0 and requests the first
        // page for the current key, so a new set of results replaces the old list.
        et_poisearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    key = it.toString()
                    if (key.length > 0) {
                        iv_poisearch_clear.show()
                    } else {
                        iv_poisearch_clear.hide()
                    }
                    page = 0
                    viewModel.loadPoi(this@PoiSearchActivity, page, key)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        iv_poisearch_clear.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            et_poisearch.setText("")
        }))

        srl_poi.setOnRefreshListener(mRefreshListener)
        srl_poi.setHeaderHeight(40f)
        srl_poi.setMaxHeadHeight(66f)
        srl_poi.setHeaderView(CustomPullHeader(this@PoiSearchActivity))
        srl_poi.setBottomHeight(40f)
        srl_poi.setMaxBottomHeight(66f)
        srl_poi.setBottomView(CustomPullFooter(this@PoiSearchActivity))

        // Results for list mode: the adapter pins originalPoi and clears the list when page is 0.
        // The empty-result toast also fires when an appended page comes back empty.
        viewModel.poiData.observe(this@PoiSearchActivity, Observer<PoisearchData> {
            it?.let {
                this@PoiSearchActivity.logD("totalPage = ${it.pageCount}")
                totalPage = it.pageCount
                adapter.setData(it.pois, originalPoi, page == 0)
                if (it.pois.isEmpty()) {
                    ToastUtils.showToast(this@PoiSearchActivity, getString(R.string.server_error_when_get_address), 0)
                }
            }
        })

        // Search results never pin originalPoi; on page 0, isSearch true unselects the "none" row.
        viewModel.searchPoiData.observe(this@PoiSearchActivity, Observer<PoisearchData> {
            it?.let {
                this@PoiSearchActivity.logD("totalPage = ${it.pageCount}")
                totalPage = it.pageCount
                adapter.setData(it.pois, null, page == 0, true)
            }
        })

        // Records the tapped place. In search mode, shown by the hidden entry header and the
        // visible search header, a tap also hides the keyboard and completes the screen at once
        // through the finish button. In entry mode, the choice waits for the user to press finish.
        adapter.clickListener = object : CommonListener<PoiData> {
            override fun callback(t: PoiData?) {
                t?.let {
                    this@PoiSearchActivity.logD("select poi : selectKey = ${it.name} ," +
                            "selectLongitude = ${it.longitude} ," +
                            "selectLatitude = ${it.latitude} ," +
                            "selectAddress = ${it.address}" +
                            "")

                    selectKey = it.name
                    selectLongitude = it.longitude
                    selectLatitude = it.latitude
                    selectAddress = it.address

                    if (!cl_poisearch_entryheader.isShown) {
                        if (cl_poisearch_searchheader.isShown) {
                            hideSoftInput()
                            tv_poisearch_finish.callOnClick()
                        }
                    }

                    return
                }

                this@PoiSearchActivity.logD("select NULL")

                // Only the name marker changes here; the coordinates and address keep their
                // previous values until the finish button overwrites them.
                selectKey = "NULL"

                if (!cl_poisearch_entryheader.isShown) {
                    if (cl_poisearch_searchheader.isShown) {
                        hideSoftInput()
                        tv_poisearch_finish.callOnClick()
                    }
                }
            }
        }
    }

    /**
     * The field is made focusable and focused first, because the input method shows the keyboard
     * only for the focused view.
     */
    private fun showSoftInputFromWindow(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = editText.context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    private fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search field's window token; HIDE_NOT_ALWAYS leaves a keyboard that the user
        // opened explicitly in place.
        imm.hideSoftInputFromWindow(et_poisearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    companion object
}
