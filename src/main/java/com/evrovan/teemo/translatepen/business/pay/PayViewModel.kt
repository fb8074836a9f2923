package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import app.pay.model.LoadState
import app.pay.model.LoadStateWithData
import app.pay.model.PayChannel
import app.pay.model.PaymentManager

/**
 * Creates the shop order of one product for the chosen pay tool, and afterwards asks the server
 * whether that order was paid. Both states are posted, so the callbacks may come on any thread.
 */
class PayViewModel : ViewModel() {

    val createOrderState = MutableLiveData<LoadStateWithData<CreateOrderResponse>>()
    val queryResultState = MutableLiveData<LoadState>()

    private lateinit var product: Product

    fun setProduct(product: Product) {
        this.product = product
    }

    fun requestOrder(payTool: PayChannel) {
        createOrderState.postValue(LoadStateWithData(LoadState.loading, null))
        PaymentManager.getInterestsApi().createOrder(CreateOrderRequest(product.id, payTool.pay_channel), {
            createOrderState.postValue(LoadStateWithData(LoadState.loaded, it))
        }, {
            createOrderState.postValue(LoadStateWithData(LoadState.error(it), null))
        })
    }

    /**
     * Only an order the server reports in state "PAID" counts as paid; any other answer is an error.
     */
    fun queryPayResult(orderId: String) {
        queryResultState.postValue(LoadState.loading)
        PaymentManager.getInterestsApi().getOrder(GetOrderRequest(orderId), {
            if ("SUCCESS" == it.status.code && "PAID" == it.state) {
                queryResultState.postValue(LoadState.loaded)
            } else {
                queryResultState.postValue(LoadState.error(it.status.message))
            }
        }, {
            queryResultState.postValue(LoadState.error(it))
        })
    }
}
