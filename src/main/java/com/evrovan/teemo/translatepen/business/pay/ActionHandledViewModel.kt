/*
 * Fetches an order by id through the trans API of PaymentManager and publishes progress as
 * LoadStateWithData on one LiveData. A successful response is wrapped together with the caller's
 * action string, so the observer can tell which action asked for it.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import app.pay.model.LoadState
import app.pay.model.LoadStateWithData
import app.pay.model.PaymentManager

class ActionHandledViewModel : ViewModel() {
    class TransOrderResponseWithAction(
        val action: String,
        val response: GetTransOrderByIdResponse
    )
    /**
     * Created lazily and seeded with an empty state and null data, so an observer sees an initial
     * value before any fetch.
     */
    private val getOrderStateLiveData by lazy {
        MutableLiveData<LoadStateWithData<TransOrderResponseWithAction>>().apply {
            value = LoadStateWithData(LoadState.empty, null)
        }
    }

    fun getTransOrderStateLiveData(): LiveData<LoadStateWithData<TransOrderResponseWithAction>> {
        return getOrderStateLiveData
    }

    /**
     * Posts loading first, then loaded with the tagged response or error with the message and null
     * data; postValue works from any thread, so the callbacks need not run on the main thread.
     */
    fun getTransOrder(orderId: String, action: String) {
        getOrderStateLiveData.postValue(LoadStateWithData(LoadState.loading, null))
        PaymentManager.getTransApi().getTransOrderById(GetTransOrderByIdRequest(orderId), { response: GetTransOrderByIdResponse ->
            getOrderStateLiveData.postValue(
                LoadStateWithData(LoadState.loaded, TransOrderResponseWithAction(action, response))
            )
        }, { msg: String ->
            getOrderStateLiveData.postValue(LoadStateWithData(LoadState.error(msg), null))
        })
    }
}
