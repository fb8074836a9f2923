/*
 * Supplies the settings screen with the user's remaining transfer assets, the logged-in user, and
 * a logout action. loadRelativeCards first posts any cached summary to cacheLiveData. When a
 * network is connected it then requests the asset list, reduces it to a summary, posts that to
 * networkLiveData and caches it. cardsMediatorLiveData merges both sources, so an observer sees
 * the cached value first and the fresh one later. Work runs inside async blocks and results go out
 * through postValue; nothing loads until a caller invokes the load methods.
 */
package com.evrovan.text.business.setting

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.text.TextUtils
import app.host.AppHost
import app.provider.AppProvider
import app.provider.JsonUtils
import app.provider.NetworkUtils
import app.kv.manager.SKVManager
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.User
import app.session.dao.UserDao
import app.ui.toast.TextToast
import app.log.logD
import com.evrovan.teemo.translatepen.business.pay.AssetInfo
import com.evrovan.teemo.translatepen.business.pay.GetAssetRequest
import app.manager.RecordSyncManager
import app.manager.UserManager
import app.pay.model.PaymentManager
import app.pay.model.PayUtils
import app.util.TimeUtil2
import app.util.async
import com.evrovan.text.R

class SettingViewModel(mApplication: Application) : AndroidViewModel(mApplication) {

    /**
     * transFreeRemain is a count rendered as text (or empty); durationRemain is a formatted
     * duration string.
     */
    data class UserAssetsRemainDesc(val transFreeRemain: String, val durationRemain: String)

    private val cacheLiveData = MutableLiveData<UserAssetsRemainDesc>()
    private val networkLiveData = MutableLiveData<UserAssetsRemainDesc>()
    val cardsMediatorLiveData = MediatorLiveData<UserAssetsRemainDesc>()
    val userLiveData = MutableLiveData<User>()
    /**
     * The DAO is created on first use, which happens inside the async block of loadLoginUser.
     */
    private val userDaoLazy = lazy {
        MyDatabase.getInstance(mApplication).userDao()
    }
    private val userDao: UserDao
        get() = userDaoLazy.value

    companion object {}

    /**
     * Both sources forward every value unchanged, including null, so the mediator holds whichever
     * was posted last.
     */
    init {
        cardsMediatorLiveData.addSource(cacheLiveData, object : Observer<UserAssetsRemainDesc> {
            override fun onChanged(t: UserAssetsRemainDesc?) {
                cardsMediatorLiveData.setValue(t)
            }
        })
        cardsMediatorLiveData.addSource(networkLiveData, object : Observer<UserAssetsRemainDesc> {
            override fun onChanged(t: UserAssetsRemainDesc?) {
                cardsMediatorLiveData.setValue(t)
            }
        })
    }

    fun loadRelativeCards() {
        async {
            val cacheDesc =
                JsonUtils.fromJson<UserAssetsRemainDesc>(SKVManager.getInstance().getString("KEY_SETTING_CARD_CACHE" + AppProvider.getInstance().sgId), UserAssetsRemainDesc::class.java)
            // A cached entry is used only if it parsed and has a non-empty durationRemain; a fresh
            // copy of it is posted.
            if (null != cacheDesc && !TextUtils.isEmpty(cacheDesc.durationRemain)) {
                logD(this, "getRelativeCards cache: ${cacheDesc.transFreeRemain} - ${cacheDesc.durationRemain}")
                cacheLiveData.postValue(UserAssetsRemainDesc(cacheDesc.transFreeRemain, cacheDesc.durationRemain))
            }
            // When offline, the method stops after the cache step with only a log, so the cached
            // value, if any, stays shown.
            if (!NetworkUtils.hasConnectedNetwork(AppProvider.getInstance().application.applicationContext)) {
                logD(this, "getRelativeCards network unavailable")
                return@async
            }
            logD(this, "getRelativeCards begin fetch")
            PaymentManager.getInterestsApi().getAsset(
                GetAssetRequest(listOf("GT_TRANSFERCARD", "GT_TRANSFER_RIGHTS"), true),
                {
                    logD(this, "getRelativeCards finish fetch, $it")
                    if (it.status != null && "SUCCESS" == it.status.code) {
                        val assets = it.assets
                        // A null asset list on a SUCCESS status is only logged; no toast and no
                        // cache update.
                        if (assets == null) {
                            logD(this, "getRelativeCards fail, info is null")
                        } else {
                            if (assets.isEmpty()) {
                                // An empty list is a valid zero state: it posts "" and "00:00:00"
                                // and caches them so the next load shows zero too.
                                val desc = UserAssetsRemainDesc("", "00:00:00")
                                networkLiveData.postValue(desc)
                                //缓存中间数据
                                saveCache(desc)
                            } else {
                                // cards acts only as a gate: at least one entry must have all five
                                // fields set; the aggregation receives the full assets list.
                                val cards = assets.filter { info ->
                                    info.id != null && info.nameLabel != null &&
                                            info.assetType != null && info.durationLiteral != null &&
                                            info.expireLiteral != null
                                }
                                if (cards.isNotEmpty()) {
                                    onGetRelativeCards(assets)
                                } else {
                                    logD(this, "getRelativeCards fail, no valid cards")
                                }
                            }
                        }
                    } else {
                        // A missing or non-SUCCESS status is logged and reported with a toast; the
                        // previous values stay in place.
                        logD(this, "getRelativeCards fail, code:${it.status?.code}, message:${it.status?.message}")
                        TextToast.show(TimeUtil2.getStringWithEmptyArg(R.string.super_voice_get_relative_card_fail))
                    }
                },
                {
                    // The failure callback also toasts, but it leaves the cache and LiveData
                    // untouched.
                    logD(this, "getRelativeCards fail, message:$it")
                    TextToast.show(TimeUtil2.getStringWithEmptyArg(R.string.super_voice_get_relative_card_fail))
                })
        }
    }

    fun loadLoginUser() {
        async {
            val user = userDao.getLoginUser()
            // A null user posts nothing, so userLiveData keeps its previous value.
            if (user != null) {
                userLiveData.postValue(user)
            }
        }
    }

    /**
     * Steps run in order: user-manager logout, host logout, then the caller's callback from inside
     * the async block, and finally clearing the sync callback.
     */
    fun logout(callback: (() -> Unit)) {
        async {
            UserManager.getSharedInstance().logout()
            AppHost.doLogout()
            callback()
            RecordSyncManager.getInstance().setCallback(null)
        }
    }

    /**
     * Sums the durations of all GT_TRANSFERCARD entries in milliseconds, and takes the count of
     * the last GT_TRANSFER_RIGHTS entry; other types are ignored. Example: two transfer cards
     * parsing to 3,600,000 and 1,800,000 ms give 5,400,000 ms, which is then passed to
     * formatMillis.
     */
    private fun onGetRelativeCards(cards: List<AssetInfo>) {
        var transFreeRemainStr = ""
        var durationRemainMsc: Long = 0
        for (card in cards) {
            when (card.assetType) {
                "GT_TRANSFERCARD" -> {
                    card.durationLiteral?.let {
                        val millis = PayUtils.parseMillis(it)
                        durationRemainMsc += millis
                    }
                }
                "GT_TRANSFER_RIGHTS" -> {
                    // A later GT_TRANSFER_RIGHTS entry overwrites an earlier one; a null
                    // countValue yields "".
                    transFreeRemainStr = card.countValue?.toString() ?: ""
                }
            }
        }
        logD(this, "onGetRelativeCards: $transFreeRemainStr - $durationRemainMsc")

        val desc =  UserAssetsRemainDesc(transFreeRemainStr, TimeUtil2.formatMillis(durationRemainMsc))
        networkLiveData.postValue(desc)

        //缓存中间数据
        saveCache(desc)

    }

    /**
     * The key combines a fixed prefix with sgId, so each account has its own cache entry,
     * overwritten on every save.
     */
    private fun saveCache(userAssetsRemainDesc: UserAssetsRemainDesc) {
        SKVManager.getInstance().putString("KEY_SETTING_CARD_CACHE" + AppProvider.getInstance().sgId, JsonUtils.toJson(userAssetsRemainDesc))
    }
}
