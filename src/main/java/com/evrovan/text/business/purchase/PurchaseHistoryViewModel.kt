/*
 * Loads the purchase history in pages of ten, showing a cached first page at once and then adding
 * pages fetched from the order API. Separate cache and network LiveData sources both feed one
 * MediatorLiveData that the UI observes, so whichever posts last is shown. getPurchaseHistory
 * reads the cache inside an async block and then calls loadMore. Each successful loadMore appends
 * to mPurchaseHistory, posts the whole list and rewrites the cache with its first ten items. Cache
 * keys are suffixed with the current sgId.
 */
package com.evrovan.text.business.purchase

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.evrovan.common.util.GsonUtils
import app.purchase.PurchaseItem
import app.provider.NetworkUtils
import app.provider.AppProvider
import app.kv.manager.SKVManager
import app.log.Logger2
import app.doc.format.RecordApiClient
import app.util.async
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min

class PurchaseHistoryViewModel(mApplication: Application) : AndroidViewModel(mApplication) {
    private val mPurchaseHistoryCacheAndNetworkLiveData = MediatorLiveData<ArrayList<PurchaseItem>>()
    private var mPurchaseHistoryCacheLiveData = MutableLiveData<ArrayList<PurchaseItem>>()
    private var mPurchaseHistoryNetworkLiveData = MutableLiveData<ArrayList<PurchaseItem>>()

    /**
     * Running list of every item loaded so far; its size decides which page loadMore requests
     * next.
     */
    private var mPurchaseHistory: ArrayList<PurchaseItem> = ArrayList()
    /**
     * Parsed in GMT (set in init), then re-formatted by the two formats below in the device's zone
     * for display.
     */
    private val mServerDateFormat =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    private val mLocalDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val mTimeFormat: DateFormat = DateFormat.getTimeInstance()

    init {
        mPurchaseHistoryCacheAndNetworkLiveData.addSource(mPurchaseHistoryCacheLiveData, object : Observer<ArrayList<PurchaseItem>> {
            override fun onChanged(t: ArrayList<PurchaseItem>?) {
                mPurchaseHistoryCacheAndNetworkLiveData.value = t
            }
        })
        mPurchaseHistoryCacheAndNetworkLiveData.addSource(mPurchaseHistoryNetworkLiveData, object : Observer<ArrayList<PurchaseItem>> {
            override fun onChanged(t: ArrayList<PurchaseItem>?) {
                mPurchaseHistoryCacheAndNetworkLiveData.value = t
            }
        })
        mServerDateFormat.timeZone = TimeZone.getTimeZone("GMT")
    }

    fun getPurchaseHistoryCacheAndNetworkLiveData(): MediatorLiveData<ArrayList<PurchaseItem>> {
        return mPurchaseHistoryCacheAndNetworkLiveData
    }

    fun loadMore(callback: () -> Unit) {
        if (NetworkUtils.hasConnectedNetwork(AppProvider.instance.context.applicationContext)) {
            // Page number comes from the loaded count: with 25 items, 25 / 10 + 1 = 3, so page 3
            // of size 10 is requested. Once the list already holds totalNum items or more, nothing
            // is appended and only the callback runs.
            RecordApiClient.getInstance().getOrders(mPurchaseHistory.size / 10 + 1, 10, { productOrders, totalNum ->
                if (mPurchaseHistory.size >= totalNum) {
                    callback.invoke()
                    return@getOrders
                }
                var tempArrayList = ArrayList<PurchaseItem>()
                productOrders.forEach {
                    try {
                        val date = mServerDateFormat.parse(it.createTime)
                        tempArrayList.add(PurchaseItem(mTimeFormat.format(date), mLocalDateFormat.format(date), it.product.productName, it.orderId, it.totalMoney))
                    } catch (e: Exception) {
                        Logger2.log(this, e)
                    }
                }
                mPurchaseHistory.addAll(tempArrayList)
                // Posts the same growing list each time, so observers get all pages so far, not
                // just the new one.
                mPurchaseHistoryNetworkLiveData.postValue(mPurchaseHistory)
                // Only the first ten items are cached, so a cold start shows one page until the
                // network answers.
                saveCache(getFirstPageData(mPurchaseHistory))
                callback.invoke()
            }, {
                Logger2.log(this, "getPurchaseHistory fail, message:" + it)
                callback.invoke()
            })
        } else {
            Logger2.log(this, "getPurchaseHistory network unavailable")
            // The callback runs on every path: end reached, success, API failure or no network.
            callback.invoke()
        }
    }

    fun getPurchaseHistory() {
        async {
            val cache = GsonUtils.fromJson<ArrayList<PurchaseItem>>(SKVManager.getInstance().getString(KEY_PURCHASE_HISTORY_CACHE + AppProvider.instance.sgId), object : TypeToken<ArrayList<PurchaseItem>>() {}.type
            )
            if (cache != null) {
                Logger2.log(this@PurchaseHistoryViewModel, "getPurchaseHistory cache: " + cache.toString())
                // Only a non-null cache result is posted, trimmed to the first page.
                mPurchaseHistoryCacheLiveData.postValue(getFirstPageData(cache))
            }
            // Starts from mPurchaseHistory's current size, so calling this again after items are
            // loaded asks for the next page, not the first.
            this@PurchaseHistoryViewModel.loadMore {
            }
        }
    }

    private fun saveCache(purchaseItemList: ArrayList<PurchaseItem>) {
        SKVManager.getInstance().putString(KEY_PURCHASE_HISTORY_CACHE + AppProvider.instance.sgId, GsonUtils.toJson(purchaseItemList))
    }

    private fun getFirstPageData(data: ArrayList<PurchaseItem>): ArrayList<PurchaseItem> {
        if (data.isEmpty()) return ArrayList<PurchaseItem>()
        var tempArrayList = ArrayList<PurchaseItem>()
        // Copies into a new list rather than keeping the subList view: 25 items give the first 10,
        // while 4 items give all 4.
        tempArrayList.addAll(data.subList(0, min(data.size, 10)))
        return tempArrayList
    }

    companion object {
        private const val KEY_PURCHASE_HISTORY_CACHE = "KEY_PURCHASE_HISTORY_CACHE"
    }
}
