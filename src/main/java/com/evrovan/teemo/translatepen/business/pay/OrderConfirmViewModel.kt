/*
 * Backs an order-confirmation screen for a set of records. It keeps each record's pre-processing
 * progress in a map keyed by local id and publishes list snapshots, order state and an
 * overall-failure flag through LiveData. setItems fills the map and registers the view model with
 * the pre-pay processor, and onCleared unregisters it. preProcessAll starts processing, and the
 * processor's onProgress, onReadyToTranslate and onFail callbacks update the entries; a record
 * counts as processed only after getAudioDuration succeeds. Order calls go through PaymentManager,
 * while startTrans and syncRecord reconcile local database sessions with the cloud state of a
 * record.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import app.log.Logger2
import app.provider.AppProvider
import app.session.dao.FrontStatus
import com.evrovan.dictation.database.room.MyDatabase
import app.session.dao.RecognizeStatus
import com.evrovan.dictation.database.room.Record
import app.session.dao.RecordDao
import app.session.dao.RecordType
import com.evrovan.dictation.database.room.Session
import app.session.dao.SessionDao
import app.session.dao.StorageStatus
import com.evrovan.dictation.database.room.CloudSyncStatus
import com.evrovan.dictation.database.room.DenoiseStatus
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.AudioType
import com.evrovan.teemo.translatepen.bean.NewExtraInfo
import app.manager.RecordSyncManager
import app.doc.format.RecordApiClient
import app.util.async
import app.pay.model.PaymentManager
import app.pay.model.PayUtils
import app.pay.model.LoadState
import app.pay.model.LoadStateWithData

class OrderConfirmViewModel: ViewModel(), ProcessStateChangedListener {

    private val mRecordDao: RecordDao by lazy {
        MyDatabase.getInstance(AppProvider.instance.context).recordDao()
    }

    private val mSessionDao: SessionDao by lazy {
        MyDatabase.getInstance(AppProvider.instance.context).sessionDao()
    }

    @SuppressLint("ParcelCreator")
    class ProgressRecord(record: SimpleRecord, var progress: Float, var totalSize: Long = 0, var hasProcessError: Boolean = false)
        : SimpleRecord(record.localId, record.cloudId, record.title, record.durationInMS, record.processed, record.language, record.field)

    /**
     * Insertion order is kept, so every posted list follows the order given to setItems; a
     * repeated localId replaces the earlier entry.
     */
    private val recordMap = LinkedHashMap<Long, ProgressRecord>()

    val progressItemsLiveData by lazy {
        MutableLiveData<List<ProgressRecord>>().apply {
            value = listOf()
        }
    }

    val createOrderStateLiveData by lazy {
        MutableLiveData<LoadStateWithData<CreateTransOrderResponse>>().apply {
            // closeOrder reads the order from this value, so it stays null until a loaded response
            // has been delivered.
            value = LoadStateWithData(LoadState.empty, null)
        }
    }

    /**
     * Becomes true only when every record has either finished or failed and at least one of them
     * failed.
     */
    val processFailLiveData by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    private val mHandler = Handler(Looper.getMainLooper())

    fun getItems(): ArrayList<SimpleRecord> {
        // Returns a new list, so callers cannot change the map through it.
        return ArrayList<SimpleRecord>(recordMap.values)
    }

    fun setItems(items: List<SimpleRecord>?) {
        // A null list leaves the map and the listener registration untouched.
        if (items == null){
            return
        }
        for (item in items) {
            // Records already processed start at full progress, and the rest start at 0.
            recordMap[item.localId] = ProgressRecord(item, if (item.processed) 1f else 0f)
        }
        // Resets and cancels any unprocessed entries, including ones left from earlier calls, and
        // posts the reset list.
        cancelProcessTasks()
        PaymentManager.getPrePayProcessor().addListener(this)
    }

    fun setItemsUnProcessed(cloudIds: List<String>?) {
        // Records are matched by cloudId; a null list changes nothing, but the list is still
        // posted and the failure check still runs.
        for (value in recordMap.values) {
            if (cloudIds != null && cloudIds.contains(value.cloudId)) {
                value.processed = false
                value.progress = 0f
                value.hasProcessError = true
            }
        }
        progressItemsLiveData.postValue(ArrayList<ProgressRecord>(recordMap.values))
        checkHasProcessFail()
    }

    fun setLanguageAndField(id: Long, language: Language, field: Field) {
        // Ids that are not in the map are ignored through the safe calls.
        recordMap[id]?.language = language
        recordMap[id]?.field = field
    }

    fun createOrder() {
        async {
            var list = arrayListOf<TransferRecord>()
            for (value in recordMap.values) {
                // A field code is sent only for the zh-cmn-Hans-CN language; a record in any other
                // language, for example en-US, sends an empty field.
                list.add(TransferRecord(value.cloudId, value.language.code, if (value.language.code == "zh-cmn-Hans-CN") value.field.code else ""))
            }
            // Posted from the background block before the request is sent, so observers see
            // loading first.
            createOrderStateLiveData.postValue(LoadStateWithData(LoadState.loading, null))
            PaymentManager.getTransApi().createTransOrder(CreateTransOrderRequest(list), ::onCreateOrderResponsed, ::onCreateOrderFail)
        }
    }

    private fun onCreateOrderFail(msg: String) {
        // The server message is dropped and the user sees a fixed localized text.
        createOrderStateLiveData.postValue(LoadStateWithData(LoadState.error(AppProvider.instance.context.getString(R.string.tip_create_order_fail)), null))
    }

    private fun onCreateOrderResponsed(response: CreateTransOrderResponse) {
        createOrderStateLiveData.postValue(LoadStateWithData(LoadState.loaded, response))
        // The state is posted as loaded whatever the status; PaymentManager is told only on
        // SUCCESS with an order, and null records become an empty id list.
        if (response.status.code == "SUCCESS" && response.order != null) {
            var orderId = response.order.orderId
            val recordIds = response.order.records?.map {
                it.recordId
            } ?: arrayListOf()
            PaymentManager.notifyOrderCreated(orderId, recordIds)
        }
    }

    /**
     * Closes the order this screen created, if any.
     */
    fun closeOrder() {
        // A failed close and a non-SUCCESS status both end silently without notifying
        // PaymentManager.
        createOrderStateLiveData.value?.value?.order?.also { order ->
            PaymentManager.getTransApi().closeTransOrder(CloseTransferOrderRequest(order.orderId), {
                if (it.status.code == "SUCCESS") PaymentManager.notifyOrderClosed(order.orderId)
            }, {})
        }
    }

    fun getOrder(orderId: String, success: (TransOrder)->Unit, fail: (String)->Unit) {
        PaymentManager.getTransApi().getTransOrderById(GetTransOrderByIdRequest(orderId), { response->
            if (response.status.code == "SUCCESS") {
                success(response.order)
            } else {
                // A non-SUCCESS status reaches the caller with an empty message, unlike transport
                // failures, which pass their text.
                fail("")
            }
        }, { msg->
            fail(msg)
        })
    }

    fun startTrans(recordId: String, callback: (SimpleRecord?) -> Unit) {
        // An unexpired local record that has a session is reused at once; an expired one triggers
        // a session sync first, and every other case falls through to fetching the record from the
        // cloud.
        async {
            val startTrans = mRecordDao.getByRecordId(AppProvider.instance.sgId, recordId)
            if (startTrans != null ) {
                if (PayUtils.parseTimeLiteral(startTrans.expiredTime) > System.currentTimeMillis()) {
                    val stored = mSessionDao.getSessionByRId(AppProvider.instance.sgId, startTrans.remoteId)
                    if (stored != null) {
                        // Only Temp or Order storage is promoted to Create, and a Realtime
                        // transfer is kept as it is.
                        if (stored.storageStatus == StorageStatus.Temp || stored.storageStatus == StorageStatus.Order) {
                            stored.storageStatus = StorageStatus.Create
                        }
                        if (stored.transferStatus != TransferStatus2.Realtime) {
                            stored.transferStatus = TransferStatus2.Create
                        }
                        mSessionDao.updateTransferAndStorageStatus(AppProvider.instance.sgId, stored.remoteId, stored.transferStatus, stored.storageStatus)
                        // The session's remoteId serves as the local id of the returned record.
                        callback.invoke(SimpleRecord(stored.remoteId, startTrans.recordId, stored.title, stored.duration?.toLong() ?: 0L, false, stored.language))
                        return@async
                    }
                } else {
                    val session = mSessionDao.getSessionByRId(AppProvider.instance.sgId, startTrans.remoteId)
                    if (session != null) {
                        RecordSyncManager.instance.syncSession(session.remoteId, {}, {})
                    }
                }
            }
            RecordSyncManager.instance.getRecordById(recordId, {
                // The local id is derived from the creation time in seconds, so 5,000 ms gives 5.
                callback.invoke(SimpleRecord(PayUtils.parseTimeLiteral(it.createTime) / 1000L, it.recordId, it.title, PayUtils.parseMillis(it.audioDuration), false))
            }, {
                Logger2.log(this, "getRecordById fail $it")
                // Failure reaches the caller as a null record.
                callback.invoke(null)
            })
        }
    }

    fun syncRecord(recordSnap: RecordSnap, finish:() ->Unit) {
        async{
            // When no local record exists, neither branch runs and finish is not called.
            var record: Record? = mRecordDao.getByRecordId(AppProvider.instance.sgId, recordSnap.recordId)
            Logger2.log(this, "record:$record")
            if (record != null) {
                var session = mSessionDao.getSessionByRId(AppProvider.instance.sgId, record.remoteId)
                Logger2.log(this,"session:$session")
                if (session == null) {
                    var duration = PayUtils.parseSeconds(record.audioDuration);
                    // newExtraInfo is JSON, and the null-safe calls below handle a null result.
                    var extraInfo = Gson().fromJson(record.newExtraInfo, NewExtraInfo::class.java)
                    // The session is created as already synced, processed and recognized, with its
                    // duration in seconds, its expiry parsed from the record and its transfer
                    // status taken from the snapshot state.
                    var session = Session(record.deviceId,
                            record.remoteId,
                            "1111111111111111",
                            AudioType.toSessionType(extraInfo?.recordType),
                            record.title,
                            "",
                            record.remoteId,
                            SyncStatus.Synchronized,
                            FrontStatus.Processed,
                            RecognizeStatus.Recognized,
                            0,
                            null,
                            duration.toInt(),
                            0,
                            0,
                            "",
                            0,
                            null,
                            AppProvider.instance.sgId,
                            "",
                            "",
                            (if (extraInfo?.address != null) Gson().toJson(extraInfo?.address) else ""),
                            0L,
                            PayUtils.parseTimeLiteral(record.updateTime),
                            0,
                            0,
                            0,
                            0,
                            RecordType.from(extraInfo?.recordModel),
                            "",
                            PayUtils.parseTimeLiteral(record.expiredTime),
                            StorageStatus.Create,
                            TransferStatus2.fromString(recordSnap.state),
                            CloudSyncStatus.Created,
                            0,
                            0,
                            "",
                            0,
                            DenoiseStatus.Create,
                            "",
                            0,
                            ArrayList())
                    mSessionDao.addNew(session)
                    finish()
                } else {
                    // An existing session keeps all of its fields except the transfer status,
                    // which follows the snapshot.
                    mSessionDao.updateTransferStatus(AppProvider.instance.sgId, record.remoteId, TransferStatus2.fromString(recordSnap.state))
                    finish()
                }
            }
        }
    }

    fun preProcessAll() {
        // Ids of every record are sent, including ones already processed.
        var idList = arrayListOf<Long>()
        for (value in recordMap.values) {
            idList.add(value.localId)
        }
        PaymentManager.getPrePayProcessor().preProcess(idList)
    }

    fun cancelProcessTasks() {
        for (value in recordMap.values) {
            // Processed records keep their progress and are not cancelled.
            if (!value.processed) {
                value.hasProcessError = false
                value.progress = 0f
                PaymentManager.getPrePayProcessor().cancel(value.localId)
            }
        }
        progressItemsLiveData.postValue(ArrayList<ProgressRecord>(recordMap.values))
    }

    override fun onCleared() {
        super.onCleared()
        PaymentManager.getPrePayProcessor().removeListener(this)
    }

    private fun getAudioDuration(localId: Long, recordId: String) {
        RecordApiClient.getInstance().fetchAudioDuration(recordId, {
            // The processed check ignores a duplicate or late result for a record that has already
            // finished.
            if (recordMap.containsKey(localId) && !recordMap[localId]!!.processed) {
                recordMap[localId]?.processed = true
                // A non-positive duration keeps the value set earlier by onReadyToTranslate.
                if (it > 0) recordMap[localId]?.durationInMS = it
                progressItemsLiveData.postValue(ArrayList(recordMap.values))
                checkHasProcessFail()
            }
        }, {
            // onFail flags an error only if the record is not yet processed.
            onFail(localId, "")
        })
    }

    // Reports a failure only once every record has either finished or failed.
    private fun checkHasProcessFail() {
        // With three records that are processed, failed and pending, isAllFinish turns false and
        // false is posted; once the pending one finishes, true is posted.
        var isAllFinish = true
        var hasFail = false
        for (value in recordMap.values) {
            if (isAllFinish && !value.hasProcessError && !value.processed) {
                isAllFinish = false
            }
            if (!hasFail && value.hasProcessError) {
                hasFail = true
            }
        }
        processFailLiveData.postValue(isAllFinish && hasFail)
    }

    override fun onStart(localId: Long) {

    }

    override fun onProgress(localId: Long, progress: Float, totalSize: Long) {
        // Callbacks for ids that belong to no record on this screen are ignored.
        if (recordMap.containsKey(localId)) {
            recordMap[localId]?.progress = progress
            recordMap[localId]?.totalSize = totalSize
            progressItemsLiveData.postValue(ArrayList<ProgressRecord>(recordMap.values))
        }
    }

    override fun onReadyToTranslate(localId: Long, cloudId: String, decodedDuration: Long) {
        // Progress reaches 1, but processed stays false until the duration fetch succeeds, so the
        // failure check still counts the record as unfinished.
        if (recordMap.containsKey(localId) && !recordMap[localId]!!.processed) {
            recordMap[localId]?.progress = 1f
            recordMap[localId]?.cloudId = cloudId
            Logger2.log(this, "onReadyToTranslate decodedDuration=$decodedDuration")
            if (decodedDuration > 0) recordMap[localId]?.durationInMS = decodedDuration
            progressItemsLiveData.postValue(ArrayList<ProgressRecord>(recordMap.values))
            checkHasProcessFail()
            getAudioDuration(localId, cloudId)
        }
    }

    override fun onFail(localId: Long, errorMsg: String) {
        // A failure that arrives after a record has been processed is ignored.
        if (recordMap.containsKey(localId) && !recordMap[localId]!!.processed ) {
            recordMap[localId]?.hasProcessError = true
            progressItemsLiveData.postValue(ArrayList<ProgressRecord>(recordMap.values))
            checkHasProcessFail()
        }
    }
}
