/*
 * Holds the payment collaborators passed to init and hands them out through getters that throw
 * until init has run. The two API objects and the user registry are wrapped in private proxies.
 * Each API proxy routes a request through appendPaymentUser, which registers with the user
 * registry and forwards the request only once a user is reported. UserInfoLoaderProxy reposts user
 * changes onto the main looper through the handler. startTransfer inspects a record's cloud state
 * and its transfer order to choose between refreshing, closing a pending order and opening
 * OrderConfirmActivity. A listener list receives order events through the notify methods.
 */
package app.pay.model

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.log.logD
import app.manager.RecordSyncManager
import app.provider.NetworkUtils
import app.session.dao.TransferStatus2
import app.ui.toast.TextToast
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.RecordInfo
import com.evrovan.teemo.translatepen.business.pay.AssetInfo
import com.evrovan.teemo.translatepen.business.pay.BaseUserRequest
import com.evrovan.teemo.translatepen.business.pay.CloseTransferOrderRequest
import com.evrovan.teemo.translatepen.business.pay.CloseTransferOrderResponse
import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderRequest
import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderResponse
import com.evrovan.teemo.translatepen.business.pay.CreateOrderRequest
import com.evrovan.teemo.translatepen.business.pay.CreateOrderResponse
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderRequest
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderResponse
import com.evrovan.teemo.translatepen.business.pay.DeleteTransOrderRequest
import com.evrovan.teemo.translatepen.business.pay.DeleteTransOrderResponse
import com.evrovan.teemo.translatepen.business.pay.GetAssetRequest
import com.evrovan.teemo.translatepen.business.pay.GetAssetResponse
import com.evrovan.teemo.translatepen.business.pay.GetOrderRequest
import com.evrovan.teemo.translatepen.business.pay.GetOrderResponse
import com.evrovan.teemo.translatepen.business.pay.GetTransOrderByIdRequest
import com.evrovan.teemo.translatepen.business.pay.GetTransOrderByIdResponse
import com.evrovan.teemo.translatepen.business.pay.OrderConfirmActivity
import com.evrovan.teemo.translatepen.business.pay.SimpleRecord
import okhttp3.Response

object PaymentManager {

    /**
     * Set only as the last step of init; every getter, context and startTransfer check it before
     * touching the lateinit fields.
     */
    private var initialized = false
    private lateinit var app: Application

    private lateinit var transApi: TransferOrderApi
    private lateinit var interestsApi: PayApi
    private lateinit var userInfoLoader: UserListenerRegistry
    private val payToolList = ArrayList<PayChannel>()
    private lateinit var prePayProcessor: PayRecordListener
    private lateinit var recordBrowser: PayDialogAction

    /**
     * Written from the getAsset proxy with postValue, so it can be updated from whatever thread
     * delivers the network callback.
     */
    private val isSgHardwareUser = MutableLiveData<Boolean>()
    /**
     * Can be called more than once: each call replaces every collaborator and the channel list
     * rather than adding to them.
     */
    fun init(app: Application,
             userInfoLoader: UserListenerRegistry,
             prePayProcessor: PayRecordListener,
             recordBrowser: PayDialogAction,
             transApi: TransferOrderApi,
             interestsApi: PayApi,
             payTools: List<PayChannel>) {
        // Clearing before addAll makes a repeated init replace the channels instead of appending
        // duplicates.
        payToolList.clear()
        payToolList.addAll(payTools)
        PaymentManager.app = app
        // Wrapped so that any listener registered through userInfoLoader, including the ones added
        // by appendPaymentUser, is called on the main thread.
        PaymentManager.userInfoLoader = UserInfoLoaderProxy(userInfoLoader)
        PaymentManager.prePayProcessor = prePayProcessor
        PaymentManager.recordBrowser = recordBrowser
        PaymentManager.transApi = TransApiProxy(transApi)
        // Callers of getInterestsApi always get this proxy, so requests carry sgId and deviceId
        // without the caller setting them.
        PaymentManager.interestsApi = InterestsApiProxy(interestsApi)
        initialized = true
    }

    /**
     * Delegates each PayApi call to the wrapped instance after appendPaymentUser has filled in the
     * user fields; with no user, fail gets an empty message and the wrapped API is not called.
     */
    private class InterestsApiProxy(val interestsApiInternal: PayApi) : PayApi {
        override fun createOrder(createOrderRequest: CreateOrderRequest, success: (response: CreateOrderResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(createOrderRequest, {
                interestsApiInternal.createOrder(createOrderRequest, success, fail)
            }, {
                fail("")
            })
        }

        override fun getAsset(getAssetRequest: GetAssetRequest, success: (response: GetAssetResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(getAssetRequest, {
                interestsApiInternal.getAsset(getAssetRequest, { response: GetAssetResponse ->
                    if (getAssetRequest.isValid()) {
                        onAssetsLoaded(response)
                        isSgHardwareUser.postValue(isSgHardwareUser(response))
                    }
                    success(response)
                }, { errorMsg: String ->
                    fail(errorMsg)
                })
            }, {
                fail("")
            })
        }

        override fun getOrder(getOrderRequest: GetOrderRequest, success: (response: GetOrderResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(getOrderRequest, {
                interestsApiInternal.getOrder(getOrderRequest, success, fail)
            }, {
                fail("")
            })
        }
    }

    /**
     * A response whose status code is anything other than "SUCCESS" counts as false, whatever its
     * asset list holds.
     */
    fun isSgHardwareUser(assets: GetAssetResponse): Boolean {
        return if (assets.status.code == "SUCCESS") {
            isSgHardwareUser(assets.assetList)
        } else false
    }

    // True if any transfer card or right was given with a SOGOU device
    fun isSgHardwareUser(assets: List<AssetInfo>): Boolean {
        // An asset with goodsType "GT_TRANSFER_RIGHTS", sourceType "AST_DEVICE_GIVE" and channel
        // "SOGOU_A1" matches; the same asset with a null channel gives null == true, which is
        // false.
        return assets.any {
            (it.goodsType == "GT_TRANSFERCARD_2019C1" || it.goodsType == "GT_TRANSFER_RIGHTS")
                    && it.sourceType == "AST_DEVICE_GIVE"
                    && it.channel?.startsWith("SOGOU") == true
        }
    }

    fun isCareFreeTransCard(sourceType: String): Boolean {
        return "AST_NEW_CHANG_GIVE" == sourceType
    }

    fun getPayToolList(): List<PayChannel> {
        if (!initialized)
            throw IllegalStateException("PaymentManager not initialized.")
        // Returns a copy, so callers cannot change the stored list.
        return ArrayList(payToolList)
    }

    fun getPrePayProcessor(): PayRecordListener {
        if (!initialized)
            throw IllegalStateException("PaymentManager not initialized.")
        return PaymentManager.prePayProcessor
    }

    fun getRecordBrowser(): PayDialogAction {
        if (!initialized)
            throw IllegalStateException("PaymentManager not initialized.")
        return PaymentManager.recordBrowser
    }

    fun getTransApi(): TransferOrderApi {
        if (!initialized)
            throw IllegalStateException("PaymentManager not initialized.")
        return PaymentManager.transApi
    }

    fun getInterestsApi(): PayApi {
        if (!initialized)
            throw IllegalStateException("PaymentManager not initialized.")
        return PaymentManager.interestsApi
    }

    val context: Context
        get() {
            if (!initialized)
                throw IllegalStateException("PaymentManager not initialized.")
            return PaymentManager.app
        }

    /**
     * finish is called on every path, including just before the not-initialized exception is
     * thrown.
     */
    fun startTransfer(activity: Activity, record: SimpleRecord, refresh: () -> Unit, finish: () -> Unit) {
        if (!initialized) {
            finish()
            throw IllegalStateException("PaymentManager not initialized.")
        }
        if (!NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
            TextToast.show(R.string.network_error)
            finish()
            return
        }
        // An empty cloudId means there is no cloud record to look up, so the record goes straight
        // to order confirmation.
        if (record.cloudId.isEmpty()) {
            OrderConfirmActivity.startWithItems(activity, arrayListOf(record))
            finish()
            return
        }
        RecordSyncManager.getInstance().getRecordInfo(record.cloudId, { recordInfo: RecordInfo ->
            logD("recordInfo.tranferState=${recordInfo.transferState}")
            // A record that is already transferring, transferred or failed only needs a refresh;
            // any other state is checked for an open order.
            when (recordInfo.transferState) {
                TransferStatus2.Transferring.name,
                TransferStatus2.Transferred.name,
                TransferStatus2.Failed.name -> refresh()
                else -> if (recordInfo.transferOrderId.isNotEmpty()) {
                    // The record already points at a transfer order, so its server-side status
                    // decides the next step.
                    getTransApi().getTransOrderById(GetTransOrderByIdRequest(recordInfo.transferOrderId), { response: GetTransOrderByIdResponse ->
                        if (response.status.code == "SUCCESS") {
                            logD("recordInfo order status=${response.order.status}")
                            // Statuses not listed here fall through with no action.
                            when (response.order.status) {
                                "TOS_TRANSFERRING" -> refresh()
                                "TOS_CLOSED" -> OrderConfirmActivity.startWithItems(activity, arrayListOf(record))
                                "TOS_WAIT_PAY" -> getTransApi().closeTransOrder(CloseTransferOrderRequest(recordInfo.transferOrderId), {
                                    OrderConfirmActivity.startWithItems(activity, arrayListOf(record))
                                }, {
                                    TextToast.show(it)
                                })
                                "TOS_TRANSFER_COMPLETE" -> refresh()
                            }
                        } else {
                            TextToast.show(R.string.network_error)
                        }
                    }, { msg: String ->
                        TextToast.show(msg)
                    })
                } else {
                    OrderConfirmActivity.startWithItems(activity, arrayListOf(record))
                }
            }
        }, {
            // A record unknown to the server is treated like a new record; any other error is
            // reported as a network error.
            if ("RECORD_NOT_EXIST" == it) {
                OrderConfirmActivity.startWithItems(activity, arrayListOf(record))
            } else {
                TextToast.show(R.string.network_error)
            }
        })
        // Runs as soon as the lookup has been started, so finish is called before the lookup
        // callbacks above.
        finish()
    }

    /**
     * Forwards each registration to the wrapped registry but wraps the listener so onUserChanged
     * is delivered through handler on the main looper.
     */
    private class UserInfoLoaderProxy(val userInfoLoaderInternal: UserListenerRegistry) : UserListenerRegistry {
        override fun addUserListener(listener: UserListener) {
            userInfoLoaderInternal.addUserListener(object : UserListener {
                override fun onUserChanged(paymentUser: PaymentUser?) {
                    handler.post {
                        listener.onUserChanged(paymentUser)
                    }
                }
            })
        }
    }

    /**
     * Same pattern as InterestsApiProxy for transfer orders: each asynchronous call gets the user
     * fields stamped before delegation.
     */
    private class TransApiProxy(val transApiInternal: TransferOrderApi) : TransferOrderApi {

        override fun createTransOrder(createOrderRequest: CreateTransOrderRequest, success: (response: CreateTransOrderResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(createOrderRequest, {
                transApiInternal.createTransOrder(createOrderRequest, success, fail)
            }, {
                fail("")
            })
        }

        override fun confirmTransOrder(confirmTransOrderRequest: ConfirmTransOrderRequest, success: (response: ConfirmTransOrderResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(confirmTransOrderRequest, {
                transApiInternal.confirmTransOrder(confirmTransOrderRequest, success, fail)
            }, {
                fail("")
            })
        }

        override fun getTransOrderById(getTransOrderByIdRequest: GetTransOrderByIdRequest, success: (response: GetTransOrderByIdResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(getTransOrderByIdRequest, {
                transApiInternal.getTransOrderById(getTransOrderByIdRequest, success, fail)
            }, {
                fail("")
            })
        }

        /**
         * The synchronous language-config call does not carry user fields, so it goes straight to
         * the wrapped API.
         */
        override fun getLanguageConfigSync(versionName: String): Response? {
            return transApiInternal.getLanguageConfigSync(versionName)
        }

        override fun deleteTransOrder(deleteTransOrderRequest: DeleteTransOrderRequest, success: (response: DeleteTransOrderResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(deleteTransOrderRequest, {
                transApiInternal.deleteTransOrder(deleteTransOrderRequest, success, fail)
            }, {
                fail("")
            })
        }

        override fun closeTransOrder(closeTransferOrderRequest: CloseTransferOrderRequest, success: (response: CloseTransferOrderResponse) -> Unit, fail: (errorMsg: String) -> Unit) {
            appendPaymentUser(closeTransferOrderRequest, {
                transApiInternal.closeTransOrder(closeTransferOrderRequest, success, fail)
            }, {
                fail("")
            })
        }
    }

    /**
     * Mutates userRequest in place and then calls hasUser; each call registers a new listener, and
     * the request is handled whenever that listener is notified.
     */
    private fun appendPaymentUser(userRequest: BaseUserRequest, hasUser: () -> Unit, noUser: () -> Unit) {
        userInfoLoader.addUserListener(object : UserListener {
            override fun onUserChanged(paymentUser: PaymentUser?) {
                if (paymentUser == null) {
                    noUser()
                } else {
                    // Both fields are copied from the reported user so the server can identify the
                    // account and device.
                    userRequest.sgId = paymentUser.sgId
                    userRequest.deviceId = paymentUser.device_id
                    hasUser()
                }
            }
        })
    }

    private fun onAssetsLoaded(response: GetAssetResponse) {}

    /**
     * Listeners for order events; each listener object is stored once.
     */
    private val transOrderStateCallbacks = ArrayList<PayResultListener>()

    fun addTransOrderStateCallback(callback: PayResultListener) {
        // contains compares by equals, so a second registration of an equal listener is ignored.
        if (transOrderStateCallbacks.contains(callback))
            return
        transOrderStateCallbacks.add(callback)
    }

    fun notifyOrderClosed(orderId: String) {
        // Iterates over a copy so a listener can register another listener while being notified
        // without breaking the loop.
        for (callback in ArrayList(transOrderStateCallbacks)) {
            // An order close is reported through onError with only the order id.
            callback.onError(orderId)
        }
    }

    fun notifyPaid(orderId: String, records: List<String>) {
        for (callback in ArrayList(transOrderStateCallbacks)) {
            // A payment is reported through onPartialSuccess with the order id and the record ids.
            callback.onPartialSuccess(orderId, records)
        }
    }

    fun notifyOrderCreated(orderId: String, records: List<String>) {
        for (callback in ArrayList(transOrderStateCallbacks)) {
            // A new order is reported through onSuccess with the order id and the record ids.
            callback.onSuccess(orderId, records)
        }
    }

    /**
     * Bound to the main looper, so runnables posted by UserInfoLoaderProxy run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

}
