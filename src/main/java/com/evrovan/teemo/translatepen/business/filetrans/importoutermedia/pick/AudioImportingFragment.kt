/*
 * Lets the user pick audio files from several source tabs and hand the combined selection to
 * FileReceiverManager. Each start runs load, which decides whether the input-method tab is
 * offered, rebuilds the tabs and calls tryLoad on the current tab. tryLoad either shows the
 * authorize view or asks the view model for a list, which comes back through
 * mediaStoreEntityListObserver. Lists are cached per tab type in mediaEntitiesSparseArray, and
 * selections are kept per tab type in selectedSparseArray. On API 30 and above, non-media-library
 * tabs need a persisted folder grant, obtained through showAuthorizeDialog, askPermission and
 * onActivityResult.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.provider.DocumentFile
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.evrovan.dictation.business.permission.PermissionBridgeActivity
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.AudioImportingViewModel
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.tab.ImportTabItemDecoration
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.tab.TabItemAdapter

import app.media.scan.MediaStoreAudio
import app.filetrans.tab.BaseTabItemEntity
import app.filetrans.tab.MediaLibraryTab
import app.filetrans.tab.QqTab
import app.filetrans.tab.RecordTabEntity
import app.filetrans.tab.SogoTabEntity
import app.filetrans.tab.WechatTab
import app.filetrans.importer.FileReceiverManager
import app.filequeue.hide
import app.filequeue.show
import app.ui.loading.LoadingDialog
import app.ui.listener.KeyboardLayoutAdjuster
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.provider.AppInfo
import app.permission.PermissionUtils
import app.kv.manager.SKVManager
import app.util.zip.FileIOUtils
import app.log.Logger2
import pingback.PingbackManager
import g.k.c.a.time.SoftInputUtil

class AudioImportingFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var btnImport: SogouCustomButton

    private lateinit var viewShadow: View

    private lateinit var flImportBtnWrapper: FrameLayout

    private lateinit var flImportEmptyWrapper: FrameLayout

    private var clImportAuthorizeWrapper: ConstraintLayout? = null

    private var tvAuthorizeDesc: TextView? = null

    private var btnAuthorize: SogouCustomButton? = null

    private var tabRecyclerView: RecyclerView? = null

    private var tabAdapter: TabItemAdapter? = null

    private var editSearch: EditText? = null

    private var btnSearchCancel: ButtonView? = null

    private var mediaStoreAudioAdapter: MediaStoreAudioAdapter? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Created lazily by getKeyboardGlobalLayoutManager once both the activity and viewPlaceholder
     * exist. It is stopped and nulled in onDestroyView, so each new view gets a fresh adjuster
     * bound to its own placeholder.
     */
    private var keyboardGlobalLayoutManager: KeyboardLayoutAdjuster? = null

    private var viewPlaceholder: View? = null

    /**
     * Obtained with the fragment as scope, so the list LiveData, hasSogoAudio and the
     * authorized-key lookup all come from one view model owned by this fragment.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this).get(AudioImportingViewModel::class.java)
    }

    /**
     * Main-thread handler. load posts the hasSogoAudio callback through it so that refreshTab and
     * the loading dialog run on the UI thread, whatever thread the callback arrives on.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Last full, unfiltered list loaded for each tab type. A missing key means the tab is not
     * loaded yet, which makes doLoad query the view model. An empty list means the load found
     * nothing. The whole cache is cleared in onStop.
     */
    private val mediaEntitiesSparseArray: SparseArray<List<MediaStoreAudio>> = SparseArray()

    /**
     * Selected files per tab type, copied from the adapter's selection LiveData. Selections
     * outlive tab switches and onStop. countSelectedMap and importFile read every key, not only
     * the current tab.
     */
    private val selectedSparseArray: SparseArray<MutableMap<String, MediaStoreAudio>> = SparseArray()

    /**
     * Set only by refreshTabAndLoadAudios. initTabItems adds the input-method tab only when this
     * flag is true and the package is also installed.
     */
    private var showInputMethodTab = false

    /**
     * Builds the tabs in a fixed order: media library, record, input method, then the two app
     * tabs. Each of the last three appears only if its package is installed. When a tab is left
     * out, its stored selection is removed, so hidden tabs never add to the count or the import.
     * Returns an empty list without a context. Example on API 30 with only the second app package
     * installed: MediaLibraryTab and QqTab, two items.
     */
    private fun initTabItems(): ArrayList<BaseTabItemEntity> {
        val context: Context = context ?: return ArrayList()
        val list = ArrayList<BaseTabItemEntity>()
        // 媒体库
        list.add(MediaLibraryTab())
        if (Build.VERSION.SDK_INT < 30) {
            // 录音模块。Android 11及以上版本不展示该tab
            list.add(RecordTabEntity())
        }
        // showInputMethodTab comes from load. It is true when a grant is still missing on API 30
        // and above, so the tab can ask for one, or when hasSogoAudio reported audio.
        if (AppInfo.isAppInstalled(context, "com.sohu.inputmethod.sogou") && showInputMethodTab) {
            // 输入法
            list.add(SogoTabEntity())
        } else {
            // Files chosen on this tab earlier are discarded once the tab disappears, for example
            // after hasSogoAudio later reports no audio.
            selectedSparseArray.remove(INPUT_METHOD_TAB_TYPE)
        }
        if (AppInfo.isAppInstalled(context, "com.tencent.mobileqq")) {
            list.add(QqTab())
        } else {
            selectedSparseArray.delete(3)
        }
        if (AppInfo.isAppInstalled(context, "com.tencent.mm")) {
            list.add(WechatTab())
        } else {
            selectedSparseArray.delete(4)
        }
        return list
    }

    /**
     * View.isShown is true only when the list and every ancestor are visible. The keyboard
     * adjuster's isKeyboardAllowed depends on this.
     */
    fun isAudioListShown(): Boolean {
        return recyclerView.isShown
    }

    /**
     * A grant is stored only when the picked folder is exactly the current tab's expected tree
     * URI. Any other folder gets a toast and nothing is saved. The persistable grant keeps access
     * across restarts, and it is stored per tab type so tryLoad and load can read it back; the
     * tab is then loaded from it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            intent?.let {
                it.data?.also {
                    val entity = getCurrentEntity()
                    // Uri equality compares the full string. A folder above or below the expected
                    // tree, or any other app's folder, fails this check and nothing is stored.
                    if (it != Uri.parse(AUTHORIZE_URI_PREFIX + entity.getSAFPath())) {
                        val authorizeFailMsg = getString(R.string.import_authorize_fail)
                        TextToast.showOnBottom(authorizeFailMsg)
                        return
                    }

                    val contentResolver = activity?.contentResolver
                    // These must be flags the picker actually granted. askPermission requested
                    // read, write and persistable grants, so both can be kept.
                    val takeFlags: Int =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    contentResolver?.takePersistableUriPermission(it, takeFlags)

                    val treeUriKey = mViewModel.getAuthorizedKey(entity.getType())
                    // Stored as the Uri's string form so tryLoad can Uri.parse it back unchanged.
                    SKVManager.getInstance().putString(treeUriKey, it.toString())
                    // onStart has already reloaded this tab without the grant: load it now.
                    tryLoad(entity, true)
                }
            }
        }
    }

    /**
     * Receives every list the view model loads. Each list is stored under the type of whichever
     * tab is current when it arrives, and the loading dialog is dismissed on every path that
     * reaches an adapter.
     */
    private val mediaStoreEntityListObserver = object :
        Observer<List<MediaStoreAudio>> {
        override fun onChanged(list: List<MediaStoreAudio>?) {
            val entity = getCurrentEntity()
            Logger2.d(
                this@AudioImportingFragment,
                "import - AudioImportingFragment mMediaStoreEntityListObserver entity:${entity.getType()}, list:${list?.size}"
            )
            // A null or empty result caches an empty list, so doLoad will not reload this tab
            // unless forced. It also drops the tab's selections and shows the empty view.
            if (null == list || list.isEmpty()) {
                mediaEntitiesSparseArray.put(entity.getType(), ArrayList())
                selectedSparseArray.remove(entity.getType())
                updateSelectedCount()
                showEmptyUI()
                dismissLoadingDialog()
                return
            }

            mediaStoreAudioAdapter?.let { adapter ->
                val sameList = isSameList(list)
                logSelectedSparseArray("import - AudioImportingFragment mMediaStoreEntityListObserver sameList:$sameList, before")
                if (!sameList) {
                    // 移除新列表中已不存在的已选文件
                    val selectedMap = selectedSparseArray[entity.getType()]
                    // A selection survives only if some new item matches both data and
                    // displayName. Example: a selected file renamed outside the app no longer
                    // matches and is removed from the map in place.
                    if (selectedMap != null && selectedMap.isNotEmpty()) {
                        val iterator = selectedMap.iterator()
                        while (iterator.hasNext()) {
                            val selectedFile = iterator.next().value
                            val isSelectedContains =
                                list.any { it.data == selectedFile.data && it.displayName == selectedFile.displayName }
                            if (!isSelectedContains) {
                                iterator.remove()
                            }
                        }
                    }

                    // The selection is set before refreshAudioList so rows bind with the pruned
                    // selection, and the current search text is reapplied to the new list.
                    adapter.setSelectedData(selectedSparseArray[entity.getType()])
                    refreshAudioList(list, editSearch?.text.toString())
                } else {
                    // The items are already on screen, so only the selection and the list
                    // visibility are restored and the existing filter is kept.
                    adapter.setSelectedData(selectedSparseArray[entity.getType()])
                    showAudioListUI()
                }
                // Cached after the UI update, so later tab clicks and search keystrokes reuse the
                // list without another query.
                mediaEntitiesSparseArray.put(entity.getType(), list)
                logSelectedSparseArray("import - AudioImportingFragment mMediaStoreEntityListObserver after")
                updateSelectedCount()
                dismissLoadingDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout params from XML are not applied. Every
        // view is bound and wired before the view is returned.
        return inflater.inflate(R.layout.fragment_audio_importing, null).apply {
            performInitView(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adjuster holds this view's placeholder. Stopping and nulling it makes the next view
        // build a new one.
        removeKeyboardGlobalLayoutListener()
        keyboardGlobalLayoutManager = null
    }

    override fun onResume() {
        super.onResume()

        PingbackManager.getInstance().reportPageShow("22")
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start. Because onStop clears the cache, returning from the folder picker
        // or the background re-checks packages and grants and reloads the current tab.
        load()
    }

    override fun onStop() {
        super.onStop()

        // Cancels any pending query and drops cached lists so stale results are not reused.
        // Selections are left intact.
        dismissLoadingDialog()

        mViewModel.cancelLoad()
        mediaEntitiesSparseArray.clear()
    }

    /**
     * Sets the horizontal padding of the tab row from the tab count so the tabs spread across the
     * width, then hands the items to the adapter. Any count other than 2, 3 or 4 uses the
     * five-item padding.
     */
    private fun refreshTab() {
        context ?: return
        tabRecyclerView ?: return
        val items = initTabItems()
        val item2Padding = context!!.resources.getDimension(R.dimen.import_tab_2item_padding).toInt()
        val item3Padding = context!!.resources.getDimension(R.dimen.import_tab_3item_padding).toInt()
        val item4Padding = context!!.resources.getDimension(R.dimen.import_tab_4item_padding).toInt()
        val item5Padding = context!!.resources.getDimension(R.dimen.import_tab_5item_padding).toInt()
        when {
            items.size == 2 -> {
                tabRecyclerView!!.setPadding(item2Padding, 0, item2Padding, 0)
            }
            items.size == 3 -> {
                tabRecyclerView!!.setPadding(item3Padding, 0, item3Padding, 0)
            }
            items.size == 4 -> {
                tabRecyclerView!!.setPadding(item4Padding, 0, item4Padding, 0)
            }
            else -> {
                tabRecyclerView!!.setPadding(item5Padding, 0, item5Padding, 0)
            }
        }
        tabAdapter?.setData(items)
    }

    /**
     * Decides whether the input-method tab is offered. If its package is absent, the tab is
     * hidden. On API 30 and above without a stored grant, the tab is shown so the authorize view
     * can appear. Otherwise it is shown only if hasSogoAudio reports audio. Every path ends in
     * refreshTabAndLoadAudios.
     */
    private fun load() {
        val context = context ?: return

        val isInputMethodInstalled = AppInfo.isAppInstalled(context, "com.sohu.inputmethod.sogou")
        if (!isInputMethodInstalled) {
            // 输入法未安装
            Logger2.d(this, "import - AudioImportingFragment load contoso not Installed")
            refreshTabAndLoadAudios(false)
            return
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // Android11以上版本，非媒体库，需要授权
            val treeUriKey = mViewModel.getAuthorizedKey(INPUT_METHOD_TAB_TYPE)
            val treeUri =
                SKVManager.getInstance().getString(treeUriKey, "")
            Logger2.d(
                this,
                "import - AudioImportingFragment load higher sdk version, treeUri:$treeUri"
            )
            if (treeUri.isEmpty()) {
                refreshTabAndLoadAudios(true)
                return
            }
        }

        mViewModel.hasSogoAudio {
            Logger2.d(this, "import - AudioImportingFragment load hasContosoAudio:$it")
            mHandler.post {
                // Posted because the callback's thread is not known here, and the tab refresh
                // touches views.
                refreshTabAndLoadAudios(it)
            }
        }
    }

    /**
     * The tab list must be rebuilt before getCurrentEntity is read. force=true bypasses the
     * per-tab cache so the current tab is always queried again.
     */
    private fun refreshTabAndLoadAudios(hasInputMethodAudio: Boolean) {
        showInputMethodTab = hasInputMethodAudio
        refreshTab()
        reportTabShow()

        val entity = getCurrentEntity()
        tryLoad(entity, true)
    }

    /**
     * Reports one page-show event per visible tab. Types outside 0 to 4 map to an empty id and are
     * skipped.
     */
    private fun reportTabShow() {
        tabAdapter?.getData()?.forEach { baseEntity ->
            val pingbackPageId = when (baseEntity.getType()) {
                0 -> "23"
                1 -> "24"
                2 -> "25"
                3 -> "26"
                4 -> "27"
                else -> ""
            }

            if (pingbackPageId.isNotEmpty()) {
                PingbackManager.getInstance().reportPageShow(pingbackPageId)
            }
        }
    }

    /**
     * Below API 23 the scrollbar thumb is replaced by reflecting into View's private scroll cache.
     * From API 23 the method returns at once. Any reflection failure is only logged, and the
     * default thumb stays.
     */
    private fun setAudioListScrollBarThumb4Lollipop() {
        context ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        try {
            val scrollCacheField = View::class.java.getDeclaredField("mScrollCache")
            scrollCacheField.isAccessible = true
            val scrollCache = scrollCacheField.get(recyclerView)

            val barField = scrollCache.javaClass.getDeclaredField("scrollBar")
            barField.isAccessible = true
            val scrollBar = barField.get(scrollCache)

            val scrollBarMethod = scrollBar.javaClass.getDeclaredMethod("setVerticalThumbDrawable", Drawable::class.java)
            scrollBarMethod.isAccessible = true
            val drawable = ContextCompat.getDrawable(context!!, R.drawable.scrollbar_thumb_for_import_lollipop)
            scrollBarMethod.invoke(scrollBar, drawable)
        } catch (e: Exception) {
            Logger2.logError(this, e)
        }
    }

    private fun addKeyboardGlobalLayoutListener() {
        val manager = getKeyboardGlobalLayoutManager()
        manager?.startListening()
    }

    private fun removeKeyboardGlobalLayoutListener() {
        // Does nothing when no adjuster was ever created, and it never creates one.
        val manager = keyboardGlobalLayoutManager ?: return

        manager.stopListening()
    }

    /**
     * Binds all views, then wires the tabs, list adapter, observers and listeners. initTab runs
     * before the observers are registered because both observers call getCurrentEntity, which
     * casts the tab row's adapter.
     */
    private fun performInitView(rootView: View) {
        val clImportFragmentRoot: ConstraintLayout = rootView.findViewById(R.id.cl_import_fragment_root)!!

        recyclerView = rootView.findViewById(R.id.audio_importing_recycler_view)!!
        btnImport = rootView.findViewById(R.id.audio_importing_perform_importing_action)!!
        viewShadow = rootView.findViewById(R.id.v_shadow)!!
        flImportBtnWrapper = rootView.findViewById(R.id.fl_import_btn_wrapper)!!
        flImportEmptyWrapper = rootView.findViewById(R.id.fl_empty_wrapper)!!
        clImportAuthorizeWrapper = rootView.findViewById(R.id.cl_authorize_wrapper)!!
        tvAuthorizeDesc = rootView.findViewById(R.id.tv_import_authorize)!!
        btnAuthorize = rootView.findViewById(R.id.btn_authorize)!!
        editSearch = rootView.findViewById(R.id.search_edit_text)
        btnSearchCancel = rootView.findViewById(R.id.btn_search_cancel)
        btnSearchCancel?.hide()
        tabRecyclerView = rootView.findViewById(R.id.rv_tab)
        // Focus starts on the tab row, not the search field. The keyboard listener moves it back
        // here whenever the keyboard hides.
        tabRecyclerView?.requestFocus()

        viewPlaceholder = rootView.findViewById(R.id.v_bottom_placeholder)

        initTab()

        // recycler_view
        mediaStoreAudioAdapter = MediaStoreAudioAdapter().apply {
            setOnErrorListener(object : MediaStoreAudioAdapter.OnErrorListener {
                // The adapter reports rejected selections by code: 1 is file size, 2 is duration,
                // 3 is empty audio and 4 is the count limit. Any other code shows nothing.
                override fun onError(errorCode: Int) {
                    if (errorCode == 1) {
                        val errorMsg = getString(R.string.import_error_file_size_too_large)
                        TextToast.show(errorMsg, Gravity.BOTTOM)
                    } else if (errorCode == 2) {
                        val errorMsg = getString(R.string.import_error_duration_too_long)
                        TextToast.show(errorMsg, Gravity.BOTTOM)
                    } else if (errorCode == 3) {
                        val errorMsg = getString(R.string.import_error_empty_audio)
                        TextToast.show(errorMsg, Gravity.BOTTOM)
                    } else if (errorCode == 4) {
                        val errorMsg = getString(R.string.import_error_count_limited)
                        TextToast.show(errorMsg, Gravity.BOTTOM)
                    }
                }
            })
        }
        recyclerView.adapter = mediaStoreAudioAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setWillNotDraw(false)
        // 监听媒体数据，有新数据时进行刷新
        mViewModel.getMediaStoreEntityListLiveData()
            .observe(this@AudioImportingFragment, mediaStoreEntityListObserver)

        // This click does not import. It only opens PermissionBridgeActivity for storage with
        // request code 10002. importFile is public and is not called anywhere in this fragment.
        btnImport.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            val activity = activity ?: return@OnClickListener
            val permissionData = PermissionUtils.createStorageItem(activity)
            PermissionBridgeActivity.start(activity, permissionData, 10002)
        }))

        // Stays disabled until updateSelectedCount finds at least one selection across all tabs.
        btnImport.isEnabled = false
        // 授权相关
        btnAuthorize?.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("72")
            showAuthorizeDialog()
        }))

        mediaStoreAudioAdapter?.getSelectedEntityListLiveData()
            ?.observe(this@AudioImportingFragment, object : Observer<Map<String, MediaStoreAudio>> {
                // Copies the adapter's selection into the current tab's entry. An existing map is
                // cleared and refilled in place rather than replaced, and HashMap copies keep
                // later changes to the adapter's map out. A null map leaves the stored selection
                // untouched, but the count is still refreshed.
                override fun onChanged(selectedMap: Map<String, MediaStoreAudio>?) {
                    val entity = getCurrentEntity()
                    if (selectedMap != null) {
                        if (selectedSparseArray[entity.getType()] != null) {
                            val map = selectedSparseArray[entity.getType()]
                            map?.apply {
                                clear()
                                putAll(HashMap(selectedMap))
                            }
                        } else {
                            selectedSparseArray.put(entity.getType(), HashMap(selectedMap))
                        }
                    }
                    updateSelectedCount()
                }
            })

        initSearch()

        addKeyboardGlobalLayoutListener()

        setAudioListScrollBarThumb4Lollipop()
    }

    /**
     * Totals selections across every tab type. Example: 2 files on one tab and 3 on another give
     * 5.
     */
    private fun countSelectedMap(): Int {
        var count = 0
        for (index in 0 until selectedSparseArray.size()) {
            val key = selectedSparseArray.keyAt(index)
            val entries = selectedSparseArray[key]
            count += entries?.size ?: 0
        }
        return count
    }

    private fun updateSelectedCount() {
        val selectedCount = countSelectedMap()
        setImportButtonText(selectedCount)
        mediaStoreAudioAdapter?.setSelectedTotalCount(selectedCount)
    }

    /**
     * Zero disables the button with the plain label. Any other count enables it with the numbered
     * label, so 5 renders the count 5 into import_confirm_with_num.
     */
    private fun setImportButtonText(selectedCount: Int) {
        if (selectedCount == 0) {
            btnImport.isEnabled = false
            btnImport.setText(getString(R.string.import_confirm))
        } else {
            btnImport.isEnabled = true
            btnImport.setText(getString(R.string.import_confirm_with_num, selectedCount))
        }
    }

    /**
     * Order-sensitive check: the lists are equal only if they are the same size and each index
     * matches on data and displayName. Its only caller runs it inside the adapter check.
     */
    private fun isSameList(newList: List<MediaStoreAudio>) : Boolean {
        mediaStoreAudioAdapter?.let { adapter ->
            val oldList = adapter.mMediaStoreAudioEntityList
            if (oldList.size != newList.size) {
                return false
            }

            for (index in 0 until newList.size) {
                if (oldList[index].data != newList[index].data || oldList[index].displayName != newList[index].displayName) {
                    return false
                }
            }

        }
        return true
    }

    /**
     * Debug log of the selected display names, one line per tab type.
     */
    private fun logSelectedSparseArray(tag: String) {
        val sb = StringBuilder()
        for (index in 0 until selectedSparseArray.size()) {
            val key = selectedSparseArray.keyAt(index)
            val entries = selectedSparseArray[key]
            entries.forEach {
                sb.append(it.value.displayName)
                sb.append(", ")
            }
            Logger2.d(this, "$tag - key:$key, selected:$sb")
        }
    }

    /**
     * Gathers every tab's selections into one list and sums their sizes. It refuses when free data
     * storage minus that total falls below 100 MiB. Example: 150 MiB free and 60 MiB selected
     * leaves 90 MiB, so a toast is shown and nothing is handed over. Otherwise FileReceiverManager
     * receives the list.
     */
    fun importFile() {
        val selectedList = mutableListOf<MediaStoreAudio>()
        var selectedTotalSize = 0L
        for (index in 0 until selectedSparseArray.size()) {
            val key = selectedSparseArray.keyAt(index)
            val entries = selectedSparseArray[key]
            entries.forEach {
                selectedList.add(it.value)
                val fileLength = it.value.fileLength
                selectedTotalSize += fileLength
            }
        }
        val dataAvailableBytes = FileIOUtils.getDataAvailableBytes()
        if ((dataAvailableBytes - selectedTotalSize) < 100 * 1024 * 1024) {
            val errorMessage = getString(R.string.import_insufficient_storage)
            TextToast.show(errorMessage, Gravity.BOTTOM)
            return
        }

        val receiverManager = FileReceiverManager.getInstance()
        receiverManager.handleTransferFile(activity, selectedList, true)
    }

    /**
     * Hides every content view first and reuses a live dialog. When the keyboard is up, the window
     * gets FLAG_ALT_FOCUSABLE_IM, is bottom-aligned and is lifted by the keyboard height. If the
     * dialog has no window, the method returns without showing it.
     */
    private fun showLoadingDialog(message: String) {
        activity ?: return
        hideViewsWhenLoading()

        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(activity!!, false)
        }
        loadingDialog?.let { dialog ->
            val kbManager = getKeyboardGlobalLayoutManager()
            if (kbManager?.hasKeyboard() == true) {
                (dialog.window ?: return).apply {
                    setFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    )
                    setGravity(Gravity.BOTTOM)

                    val attrs = attributes
                    attrs.y = kbManager.getKeyboardHeight()
                }
            }
            dialog.setMessage(message)
            dialog.setLooping(true)

            dialog.playAnimation("lottie/lottie_center_dialog_logo.json")
            dialog.disableAutoDismiss()
            dialog.clearBackground()

            dialog.show()
        }
    }

    private fun dismissLoadingDialog() {
        // Nulling the field makes the next showLoadingDialog build a new dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun hideViewsWhenLoading() {
        flImportEmptyWrapper.hide()
        clImportAuthorizeWrapper?.hide()
        flImportBtnWrapper.hide()
        viewShadow.hide()
        recyclerView.hide()
    }

    /**
     * Empty state: shows only the empty view and collapses the keyboard spacing, since
     * isKeyboardAllowed is false while the list is hidden.
     */
    private fun showEmptyUI() {
        Logger2.d(this, "import - AudioImportingFragment - showEmptyUI")
        flImportEmptyWrapper.show()
        clImportAuthorizeWrapper?.hide()
        recyclerView.hide()
        flImportBtnWrapper.hide()
        viewShadow.hide()
        getKeyboardGlobalLayoutManager()?.collapseLayout()
    }

    /**
     * Authorize state: the description names the current tab's app label, and the button opens
     * showAuthorizeDialog.
     */
    private fun showAuthorizeUI(appName: String) {
        Logger2.d(this, "import - AudioImportingFragment - showAuthorizeUI")
        flImportEmptyWrapper.hide()
        tvAuthorizeDesc?.text = getString(R.string.import_authorize_desc, appName)
        clImportAuthorizeWrapper?.show()
        recyclerView.hide()
        flImportBtnWrapper.hide()
        viewShadow.hide()
        getKeyboardGlobalLayoutManager()?.collapseLayout()
    }

    /**
     * List state: shows the list and the import bar. If the keyboard is already open, its height
     * is applied to the placeholder; otherwise the spacing is collapsed.
     */
    private fun showAudioListUI() {
        Logger2.d(this, "import - AudioImportingFragment - showAudioListUI")
        flImportEmptyWrapper.hide()
        clImportAuthorizeWrapper?.hide()
        flImportBtnWrapper.show()
        viewShadow.show()
        recyclerView.show()

        val kbManager = getKeyboardGlobalLayoutManager()
        if (kbManager != null) {
            if (kbManager.hasKeyboard()) {
                kbManager.applyKeyboardHeight()
            } else {
                kbManager.collapseLayout()
            }
        }
    }

    /**
     * Each text change refilters the current tab's cached list. If the tab has no cached list yet,
     * only the cancel button toggles. Cancel clears the text, which runs the watcher again with an
     * empty filter.
     */
    private fun initSearch() {
        btnSearchCancel?.setOnClickListener {
            editSearch?.setText("")
        }

        editSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val entity = getCurrentEntity()
                val list = mediaEntitiesSparseArray[entity.getType()]
                if (list != null) {
                    refreshAudioList(list, s.toString())
                }
                btnSearchCancel?.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        editSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Every editor action only hides the keyboard and consumes the event, because
            // filtering already happened as the text changed.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                activity?.let {
                    SoftInputUtil.hideActivitySoftInput(it)
                }
                return true
            }
        })
    }

    /**
     * Returns the cached adapter or builds one on the activity's decor view with the bottom
     * placeholder. It returns null while either is missing, so callers use safe calls.
     * isKeyboardAllowed ties keyboard handling to the list being visible.
     */
    private fun getKeyboardGlobalLayoutManager(): KeyboardLayoutAdjuster? {
        if (null != keyboardGlobalLayoutManager) {
            return keyboardGlobalLayoutManager
        }

        activity ?: return null
        viewPlaceholder ?: return null

        val rootView = activity!!.window.decorView

        keyboardGlobalLayoutManager = object : KeyboardLayoutAdjuster(rootView, viewPlaceholder!!, object :
            KeyboardLayoutAdjuster.KeyboardVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                if (!visible) {
                    // When the keyboard hides, focus returns to the tab row, taking it off the
                    // search field.
                    tabRecyclerView?.requestFocus()
                } else {
                    PingbackManager.getInstance().reportPageShow("29")
                }
            }
        }) {
            override fun isKeyboardAllowed(): Boolean {
                return isAudioListShown()
            }
        }

        return keyboardGlobalLayoutManager
    }

    /**
     * refreshTab at the end fills the tabs once while showInputMethodTab is still false. load in
     * onStart rebuilds them with the real flag.
     */
    private fun initTab() {
        context ?: return
        tabRecyclerView ?: return
        tabAdapter = TabItemAdapter(context!!, tabClickListener)
        tabRecyclerView!!.adapter = tabAdapter
        tabRecyclerView!!.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        tabRecyclerView!!.addItemDecoration(ImportTabItemDecoration(context!!))
        refreshTab()
    }

    private val tabClickListener = object :
        TabItemAdapter.ItemClickListener {
        override fun onItemClick(entity: BaseTabItemEntity) {
            reportTabClick(entity.getType())
            // A click uses force=false, so a tab with a cached list shows it at once with its
            // selections and current search.
            tryLoad(entity, false)
        }
    }

    /**
     * Reports a tab-click event for types 0 to 4. Any other type maps to an empty id and is
     * skipped.
     */
    private fun reportTabClick(type: Int) {
        val pingbackPageId: String = when (type) {
            0 -> "65"
            1 -> "66"
            2 -> "67"
            3 -> "68"
            4 -> "69"
            else -> ""
        }

        if (pingbackPageId.isNotEmpty()) {
            PingbackManager.getInstance().reportTabClick(pingbackPageId)
        }
    }

    /**
     * 尝试加载媒体资源
     *
     * -----------------------------
     * Android 11 及以上（非媒体库tab）：
     * 1、先尝试获取对应授权的treeUri，如果为空展示授权界面。
     * 2、有treeUri，加载对应目录下文件
     * -----------------------------
     *
     * 其他情况直接加载该tab的媒体资源
     */
    private fun tryLoad(entity: BaseTabItemEntity, force: Boolean) {
        context ?: return

        if (entity is MediaLibraryTab || Build.VERSION.SDK_INT < 30) {
            doLoad(entity, entity.getUri(), force)
            return
        }

        val sharedPreference = SKVManager.getInstance()
        val treeUriKey = mViewModel.getAuthorizedKey(entity.getType())
        val treeUri = sharedPreference.getString(treeUriKey, "")
        if (treeUri.isEmpty()) {
            Logger2.d(this, "import AudioImportingFragment - tryLoad - treeUri is empty, tab:${entity.getType()}")
            // The authorize view names the tab's own label, so the user knows which app folder to
            // grant.
            val appName = context!!.getString(entity.getTextStringId())

            showAuthorizeUI(appName)
        } else {
            doLoad(entity, Uri.parse(treeUri), force)
        }
    }

    /**
     * Queries the view model when forced or when the tab has nothing cached. The result returns
     * through mediaStoreEntityListObserver, which also dismisses the loading dialog. Otherwise the
     * cached list is redrawn with its stored selection and the current search text. Example: after
     * onStop clears the cache, even a non-forced tab click triggers a query.
     */
    private fun doLoad(entity: BaseTabItemEntity, uri: Uri, force: Boolean) {
        context ?: return

        val localAudios = mediaEntitiesSparseArray[entity.getType()]
        Logger2.d(this, "import - AudioImportingFragment - doLoad - uri:${uri.path}, list:${localAudios?.size ?: 0}, force:$force")
        if (force || localAudios == null) {
            val loadingTip = getString(R.string.page_resource_loading)
            showLoadingDialog(loadingTip)

            mViewModel.loadAudios(context!!, entity.getType(), uri)
        } else {
            mediaStoreAudioAdapter?.setSelectedData(selectedSparseArray[entity.getType()])
            refreshAudioList(localAudios, editSearch?.text.toString())
            dismissLoadingDialog()
        }
    }

    private fun getCurrentEntity(): BaseTabItemEntity {
        // Every flow uses this tab's type as the key into both sparse arrays and for the
        // authorized-key lookup.
        return (tabRecyclerView?.adapter as TabItemAdapter).getCurrentEntity()
    }

    private fun refreshAudioList(audios: List<MediaStoreAudio>?, search: String) {
        // The adapter reports the count after filtering. Zero, including a search that matches
        // nothing, shows the empty view.
        mediaStoreAudioAdapter?.setData(audios, search) {
            if (it == 0) {
                showEmptyUI()
            } else {
                showAudioListUI()
            }
        }
    }

    /**
     * Non-cancelable dialog. Only its authorize button leads to askPermission, while close just
     * dismisses it.
     */
    private fun showAuthorizeDialog() {
        val dialog = Dialog(context!!, R.style.NotificationDialog)
        val dialogContent = layoutInflater.inflate(R.layout.dialog_saf_notification, null)
        dialog.addContentView(dialogContent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val authorizeView = dialogContent.findViewById<SogouCustomButton>(R.id.tv_saf_authorize)!!
        authorizeView.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            PingbackManager.getInstance().reportTabClick("70")
            // Android11以上权限授权
            val entity = getCurrentEntity()
            askPermission(entity)
            dialog.dismiss()
        }))
        val closeView = dialogContent.findViewById<ButtonView>(R.id.btn_close)!!
        closeView.setOnClickListener(ThrottledClickListener(DismissDialogClickListener(dialog)))
        dialog.setCancelable(false)
        dialog.show()

        PingbackManager.getInstance().reportPageShow("28")
    }

    /**
     * Opens the system folder picker at the tab's expected folder. DocumentFile.fromTreeUri turns
     * the tree URI into the document URI that EXTRA_INITIAL_URI takes. onActivityResult accepts
     * only that exact tree.
     */
    private fun askPermission(entity: BaseTabItemEntity) {
        val uriStr = AUTHORIZE_URI_PREFIX + entity.getSAFPath()
        val uri = Uri.parse(uriStr)
        val fromTreeUri = DocumentFile.fromTreeUri(context!!, uri)!!
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, fromTreeUri.uri)
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * A nested, non-inner class holding only the dialog, so the listener keeps no reference to the
     * fragment.
     */
    private class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    companion object {

        /**
         * Type key of the input-method tab in both sparse arrays and in its authorized-key lookup.
         */
        private const val INPUT_METHOD_TAB_TYPE = 2

        /**
         * Matches the folder-picker result in onActivityResult.
         */
        private const val REQUEST_CODE = 1213

        /**
         * entity.getSAFPath is appended to this prefix to form the expected tree URI. That URI is
         * both the picker's starting folder and the only pick that is accepted.
         */
        private const val AUTHORIZE_URI_PREFIX = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F"

    }
}
