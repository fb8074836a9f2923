/*
 * Holds one payment order's details for a screen and keeps them current. setOrderInfo seeds
 * orderInfoLiveData, starts a 10-second loop that refetches the order through PaymentManager's
 * trans API, and starts a one-second countdown while payment is awaited. Delete and close requests
 * report progress through their own LoadState live data, and a successful close marks the order
 * closed locally. Both loops share one main-thread Handler, and onCleared removes their pending
 * callbacks.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.R
import app.pay.model.PaymentManager
import app.pay.model.PayUtils
import app.pay.model.LoadState

class OrderDetailViewModel : ViewModel() {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stops rescheduling once the current order is TOS_CLOSED. removeCallbacks before postDelayed
     * leaves at most one pending poll, even when run is called again by a later setOrderInfo.
     */
    private val refreshOrderRunnable = object : Runnable {
        override fun run() {
            val status = orderInfoLiveData.value?.orderState
            if (status == "TOS_CLOSED") {
                return
            }
            refreshOrderInternal()
            mainHandler.removeCallbacks(this)
            mainHandler.postDelayed(this, 10000L)
        }
    }

    // Publishes the time left until the unpaid order expires, once per second
    private val countDownRunnable = object : Runnable {
        override fun run() {
            val orderInfo = orderInfoLiveData.value
            if (orderInfo == null) {
                countDownLiveData.postValue(null)
                mainHandler.postDelayed(this, 1000)
            } else {
                if (orderInfo.orderState != "TOS_WAIT_PAY") {
                    countDownLiveData.postValue(null)
                } else {
                    // expiredElapsedTime must be on the elapsedRealtime clock. For example, expiry
                    // at 600000 ms and now at 540000 ms posts 60000, which is 60 s left.
                    val countDown = orderInfo.expiredElapsedTime - SystemClock.elapsedRealtime()
                    // An expired order posts -1 and stops ticking. Any state other than
                    // TOS_WAIT_PAY posts null and also stops. Only a missing order keeps the loop
                    // alive while it waits for one.
                    if (countDown < 0) {
                        countDownLiveData.postValue(-1)
                    } else {
                        countDownLiveData.postValue(countDown)
                        mainHandler.postDelayed(this, 1000L)
                    }
                }
            }
        }
    }

    /**
     * null means there is no countdown to show, -1 means the order has expired, and any other
     * value is the milliseconds remaining.
     */
    private val countDownLiveData by lazy { MutableLiveData<Long?>().apply { value = null } }

    val orderInfoLiveData by lazy { MutableLiveData<SimpleOrderInfo>().apply { value = null } }

    private val deleteOrderState by lazy { MutableLiveData<LoadState>().apply { value = LoadState.empty } }

    private val closeOrderState by lazy { MutableLiveData<LoadState>().apply { value = LoadState.empty } }

    fun getCloseOrderStateLiveData(): LiveData<LoadState> = closeOrderState

    fun getCountDownStateLiveData(): LiveData<Long?> = countDownLiveData

    fun getDeleteOrderStateLiveData(): LiveData<LoadState> = deleteOrderState

    fun getOrderInfoLiveData(): LiveData<SimpleOrderInfo> = orderInfoLiveData

    /**
     * Does nothing when no order is set yet. Results arrive through onRefreshSuccess or onFail.
     */
    private fun refreshOrderInternal() {
        orderInfoLiveData.value?.apply {
            PaymentManager.getTransApi().getTransOrderById(GetTransOrderByIdRequest(orderId), this@OrderDetailViewModel::onRefreshSuccess, this@OrderDetailViewModel::onFail)
        }
    }

    fun startRefreshOrder() {
        refreshOrderRunnable.run()
    }

    fun stopRefreshOrder() {
        mainHandler.removeCallbacks(refreshOrderRunnable)
    }

    override fun onCleared() {
        super.onCleared()
        stopRefreshOrder()
        mainHandler.removeCallbacks(countDownRunnable)
    }

    fun deleteOrder() {
        orderInfoLiveData.value?.apply {
            deleteOrderState.postValue(LoadState.loading)
            PaymentManager.getTransApi().deleteTransOrder(
                    DeleteTransOrderRequest(orderId),
                    {
                        if (it.status.code == "SUCCESS") {
                            deleteOrderState.postValue(LoadState.loaded)
                        } else {
                            // Uses the server's mapped message for the status code, or falls back
                            // to the generic delete-failure string.
                            val message = PayUtils.serverErrorMessages.get(it.status.code) ?: AppProvider.instance.application.getString(R.string.delete_order_fail)
                            deleteOrderState.postValue(LoadState.error(message))
                        }
                    },
                    {
                        deleteOrderState.postValue(LoadState.error(it))
                    }
            )
        }
    }

    fun closeOrder() {
        orderInfoLiveData.value?.apply {
            closeOrderState.postValue(LoadState.loading)
            PaymentManager.getTransApi().closeTransOrder(
                    CloseTransferOrderRequest(orderId),
                    {
                        if (it.status.code == "SUCCESS") {
                            closeOrderState.postValue(LoadState.loaded)
                            // Changes the current SimpleOrderInfo in place, then re-posts the same
                            // object so observers are notified. The poll stops on its next tick
                            // because it sees TOS_CLOSED.
                            orderState = "TOS_CLOSED"
                            orderInfoLiveData.postValue(this)
                            PaymentManager.notifyOrderClosed(orderId)
                        } else {
                            val message = PayUtils.serverErrorMessages.get(it.status.code) ?: AppProvider.instance.application.getString(R.string.close_order_fail)
                            closeOrderState.postValue(LoadState.error(message))
                        }
                    },
                    {
                        closeOrderState.postValue(LoadState.error(it))
                    }
            )
        }
    }

    fun setOrderInfo(orderInfo: SimpleOrderInfo) {
        // Uses setValue, so the caller must be on the main thread. The value is set synchronously,
        // so the refresh and countdown started below already see this order.
        orderInfoLiveData.value = orderInfo
        startRefreshOrder()
        countDownRunnable.run()
        if (orderInfo.orderState == "TOS_CLOSED") {
            PaymentManager.notifyOrderClosed(orderInfo.orderId)
        }
    }

    private fun onRefreshSuccess(response: GetTransOrderByIdResponse) {
        // Replaces the held object with a fresh one built from the response rather than updating
        // the old one. A closed state is reported before the new value is posted.
        val info = SimpleOrderInfo(response.order, response.status)
        if (info.orderState == "TOS_CLOSED") {
            PaymentManager.notifyOrderClosed(info.orderId)
        }
        orderInfoLiveData.postValue(info)
    }

    /**
     * Failures are ignored, so the last known order stays shown and polling continues on its own
     * schedule.
     */
    private fun onFail(msg: String) {
    }
}
