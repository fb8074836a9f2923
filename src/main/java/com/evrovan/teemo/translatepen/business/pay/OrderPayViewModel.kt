/*
 * Loads the user's duration and rights assets and turns them into selectable DurationCard objects.
 * It auto-selects cards to cover the seconds the order needs, and it confirms a transfer order
 * with the ids of the selected cards. The first setLanguageAndNeedPayTime call triggers
 * refreshDurationCards, which fetches assets, filters them on the main thread and hands them to
 * transferAssets. transferAssets rebuilds durationCards and posts SUCCESS. Later calls rebuild
 * from the cached assetInfos without a network call. durationCards, limitFreeRightCard, needPaySec
 * and languageCode are shared by every method, and callers watch the two LiveData fields for
 * results.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Handler
import android.os.Looper
import pingback.PingbackManager
import app.provider.AppProvider
import app.ui.toast.TextToast
import app.pay.model.DataRepository
import app.pay.model.LoadState
import app.pay.model.LoadStateWithData
import app.pay.model.PayUtils
import app.pay.model.PaymentManager
import app.pay.model.PayStatus
import app.util.TimeUtil2
import com.evrovan.teemo.translatepen.R

class OrderPayViewModel: ViewModel() {
    /**
     * Created on first access by RequestStatusLiveDataFactory, so it starts as IDLE rather than
     * null.
     */
    private val durationCardRequestState: Lazy<MutableLiveData<PayStatus>> = lazy(RequestStatusLiveDataFactory)
    /**
     * Created on first access by ConfirmTransOrderLiveDataFactory, so it starts as an empty state
     * with null data.
     */
    private val confirmTransOrderState: Lazy<MutableLiveData<LoadStateWithData<ConfirmTransOrderResponse>>> = lazy(ConfirmTransOrderLiveDataFactory)

    /**
     * Only transferAssets replaces the contents; setDurationCards and setLanguageAndNeedPayTime
     * change only the selected flags of the existing cards.
     */
    private val durationCards: ArrayList<DurationCard> = ArrayList()
    val durationCardRequestStateLiveData: MutableLiveData<PayStatus> get() = durationCardRequestState.value
    val confirmTransOrderStateLiveData: MutableLiveData<LoadStateWithData<ConfirmTransOrderResponse>> get() = confirmTransOrderState.value

    /**
     * Bound to the main looper so the asset callback's results are applied on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Seconds the order needs; it stays 0 until setLanguageAndNeedPayTime runs, and with 0
     * transferAssets selects no ordinary card.
     */
    private var needPaySec: Long = 0
    private var languageCode: String = DataRepository.getDefaultLanguageOrFallback().code
    /**
     * Built from the GT_FREE_LANGUAGE_RIGHTS asset; it is reset on every transferAssets run, so it
     * is null when no such asset came back.
     */
    private var limitFreeRightCard: DurationCard? = null
    /**
     * Null until a response arrives with an empty asset list or at least one complete asset; while
     * null, setLanguageAndNeedPayTime refetches from the server.
     */
    private var assetInfos: List<AssetInfo>? = null

    /**
     * The copy is a new list holding the same card objects, so changing selected on a returned
     * card changes this view model's state.
     */
    fun getDurationCards(): ArrayList<DurationCard> = ArrayList(durationCards)
    fun getSelectedCards(): List<DurationCard> = durationCards.filter { it.selected }

    /**
     * Example: needPaySec 900 with selected cards of 300 and 400 gives 700, which is false; adding
     * a 200 card gives 900, which is true.
     */
    fun hasEnoughCard(): Boolean {
        val selectedCards = getSelectedCards()
        //如果有已使用的，直接返回true
        if(selectedCards.any { it.usedCount > 0 }) {
            return true
        }
        // Inside run, the bare cardId is the rights card's own id, compared with each selected
        // card.
        limitFreeRightCard?.run {
            if(selectedCards.any { it.cardId == cardId })
                return true
        }
        return selectedCards.map { it.durationSec }.sum() >= needPaySec
    }

    /**
     * Returns the same value as limitFreeCardSelected: false when there is no rights card.
     */
    fun isSelectLimitFreeCard(): Boolean = limitFreeRightCard?.selected ?: false

    //限免卡是否已选中
    fun limitFreeCardSelected(): Boolean = limitFreeRightCard?.selected ?: false

    fun refreshDurationCards() {
        // postValue is used throughout because these updates may come from whatever thread runs
        // the network callbacks.
        durationCardRequestStateLiveData.postValue(PayStatus.LOADING)
        val assetRequest = GetAssetRequest(listOf("GT_TRANSFER_FREE_NUMS", "GT_TRANSFERCARD_2019C1",
                "GT_TRANSFERCARD", "GT_TRANSFER_RIGHTS", "GT_VIP", "GT_FREE_LANGUAGE_RIGHTS"),true)
        PaymentManager.getInterestsApi().getAsset(assetRequest, onSuccess = { it: GetAssetResponse ->
            if("SUCCESS" == it.status.code){
                //在主线程中更新assetInfo
                handler.post {
                    // A null asset list falls through to the elvis at the end and posts FAILED.
                    it.assets?.run {
                        if(isEmpty()) {
                            // An empty list is still stored and transferred, which leaves
                            // durationCards empty and posts SUCCESS.
                            assetInfos = this
                            transferAssets(this)
                            return@post
                        }
                        // Only assets with all eight of these fields set are kept; if none
                        // qualify, FAILED is posted and assetInfos stays unchanged.
                        val validAssets = this.filter { assetInfo: AssetInfo ->
                            assetInfo.id != null && assetInfo.groupName != null && assetInfo.assetType != null &&
                                    assetInfo.nameLabel != null && assetInfo.title != null && assetInfo.durationLiteral != null &&
                                    assetInfo.expireLiteral != null && assetInfo.subtitle != null
                        }
                        if(validAssets.isNotEmpty()) {
                            assetInfos = validAssets
                            transferAssets(assetInfos!!)
                        }
                        else
                            durationCardRequestStateLiveData.postValue(PayStatus.FAILED)
                    } ?: durationCardRequestStateLiveData.postValue(PayStatus.FAILED)
                }
            }else {
                durationCardRequestStateLiveData.postValue(PayStatus.FAILED)
                // A failure message is shown only when the server sent a non-empty one.
                it.status.message?.run {
                    if(isNotEmpty())
                        TextToast.show(this, 81)
                }
            }
        }, onError = {
            durationCardRequestStateLiveData.postValue(PayStatus.FAILED)
        })
    }

    /**
     * First call: it stores both values and fetches. Later calls: it decides whether to rebuild
     * from cached assets (refresh) or keep the current selection and post SUCCESS. forceRefresh
     * counts only when the needed time changed and the selection falls short.
     */
    fun setLanguageAndNeedPayTime(languageCode: String, needPaySecTime: Int, forceRefresh: Boolean = true) {
        var needRefresh = false
        if(assetInfos == null){
            this.languageCode = languageCode
            this.needPaySec = needPaySecTime.toLong()
            refreshDurationCards()
            return
        }
        // The hasEnoughCard checks in this block still compare against the previous needPaySec,
        // which is updated only further down.
        if(languageCode != this.languageCode) {
            this.languageCode = languageCode
            val isFreeLanguage = DataRepository.isFreeTransferSupported(this.languageCode)
            if(isFreeLanguage) {
                //有限免卡则不刷新
                limitFreeRightCard?.run {
                    //限免卡没有选中, 则取消其他已选的卡并选中限免卡
                    if(!selected) {
                        // Clears every other selection first, so the rights card ends up as the
                        // only selected card.
                        getSelectedCards().forEach { it.selected = false }
                        // The rights card is always put in durationCards by transferAssets, so the
                        // lookup is expected to find it.
                        durationCards.firstOrNull { it.cardId == cardId }!!.selected = true
                    }
                }
                //如果之前没有限免卡, 则需要判断是否足够 (可能有会员)
                if(limitFreeRightCard == null)
                    needRefresh = !hasEnoughCard()
            }
            else {  //当语种变更为非免费语种
                //如果之前选用的是限免卡则需要刷新
                needRefresh = limitFreeRightCard?.let { it.selected } ?: false
                if(!needRefresh && !hasEnoughCard())
                    needRefresh = true
            }

        }
        if(needPaySec != needPaySecTime.toLong()) {
            needPaySec = needPaySecTime.toLong()
            //如果不需要刷新并且没有足够的卡则由forceRefresh决定是否刷新
            if(!needRefresh && !hasEnoughCard())
                // Example: need changes 300 to 900 with only a 600 card selected and forceRefresh
                // false; there is no rebuild, SUCCESS is posted and the selection stays short.
                needRefresh = forceRefresh
        }
        if(needRefresh)
            // The rebuild reuses cached assetInfos and reruns the automatic selection with the
            // current language and needPaySec.
            transferAssets(assetInfos!!)
        else
            durationCardRequestStateLiveData.postValue(PayStatus.SUCCESS)
    }

    fun getCardsExcludeLimitFreeCard(): List<DurationCard> {
        val tempList = ArrayList<DurationCard>()
        durationCards.forEach {
            // Cards with remaining count and no used count are skipped; all other cards are kept
            // before the rights card is removed by id.
            if(it.remainingCount > 0 && it.usedCount <= 0) return@forEach
            tempList.add(it)
        }
        return limitFreeRightCard?.run { tempList.filter { it.cardId != cardId } } ?: tempList
    }

    fun confirmPay(orderInfo: SimpleOrderInfo, params: HashMap<String, String>) {
        confirmTransOrderStateLiveData.postValue(LoadStateWithData(LoadState.loading, null))
        PingbackManager.getInstance().report2("orders_commit", params)
        // The card ids go in durationCards order, so the rights and free-count cards, when
        // selected, come first.
        PaymentManager.getTransApi().confirmTransOrder(ConfirmTransOrderRequest(orderInfo.orderId, ArrayList(durationCards.filter { it.selected }.map { it.cardId }), true),
                onSuccess = {
                    if(it.status.code == "SUCCESS" && it.data != null) {
                        PingbackManager.getInstance().report2("order_req", mapOf("is_success" to "1", "order_id" to orderInfo.orderId))
                        // Mutates the caller's orderInfo in place before observers hear of
                        // success.
                        orderInfo.orderState = "TOS_TRANSFERRING"
                        PaymentManager.notifyOrderCreated(orderInfo.orderId, orderInfo.recordSnaps.map { it.recordId })
                        confirmTransOrderStateLiveData.postValue(LoadStateWithData(LoadState.loaded, it))
                    } else {
                        PingbackManager.getInstance().report2("order_req", mapOf("is_success" to "2", "order_id" to orderInfo.orderId))
                        // Only these two codes trigger a card reload and a user-facing message;
                        // any other failure code posts an error with an empty message.
                        val msg = if(it.status.code == "TRANS_CARD_IS_EXPIRED" || it.status.code == "NOT_ENOUGH_TIME") {
                            refreshDurationCards()
                            AppProvider.instance.app.getString(R.string.card_is_expired)
                        } else ""

                        confirmTransOrderStateLiveData.postValue(LoadStateWithData(LoadState.error(msg), null))
                    }
                },
                onError = {
                    PingbackManager.getInstance().report2("order_req", mapOf("is_success" to "2", "order_id" to orderInfo.orderId))
                    confirmTransOrderStateLiveData.postValue(LoadStateWithData(LoadState.error(it), null))
                })
    }

    private fun transferAssets(list: List<AssetInfo>) {
        // Remaining seconds still to cover; the automatic selection below counts it down to 0.
        var needTimeSum = needPaySec
        var usedLimitFreeCount = false

        val durationCardList = ArrayList<DurationCard>()
        val freeCardList = list.filter { it.assetType == "GT_TRANSFER_FREE_NUMS" }
        var limitFreeCard: DurationCard? = null

        if(freeCardList.isNotEmpty()) {
            // Only the first GT_TRANSFER_FREE_NUMS asset becomes a card; any further ones are
            // dropped.
            freeCardList[0].run {
                limitFreeCard = DurationCard(id, PayUtils.parseTimeLiteral(durationLiteral), nameLabel,
                    durationSec = 0,
                    cardMode = true, selected = false, title = subtitle, summary = remark ?: "", enabled = enabled ?: true, countValue = countValue
                    ?: 0, countLimit = countLimit ?: 0, expireTime = PayUtils.parseTimeLiteral(expireLiteral),
                    cardType = assetType)

            }
            usedLimitFreeCount = limitFreeCard!!.usedCount > 0
        }
        //语种限免卡, 数据使用免费时长卡, 显示为语种限免字样
        val freeLanguageCard = list.firstOrNull { it.assetType == "GT_FREE_LANGUAGE_RIGHTS"}
        // Reset first so a rights card from an earlier run never survives into this one.
        limitFreeRightCard = null
        freeLanguageCard?.run {
            limitFreeRightCard = DurationCard(id, PayUtils.parseTimeLiteral(durationLiteral),
                AppProvider.instance.app.getString(R.string.name_minor_language_limit_free_right),
                durationSec = 0,
                cardMode = true, selected = false, title = subtitle, summary = remark ?: "", enabled = enabled ?: true,
                expireTime = PayUtils.parseTimeLiteral(expireLiteral),
                cardType = assetType)
        }
        val isFreeLanguage = DataRepository.isFreeTransferSupported(languageCode)
        // apply returns the boolean itself. When the language is free and a rights card exists,
        // the rights card is selected and nothing else needs covering.
        val hasVipCard = (isFreeLanguage && limitFreeRightCard != null).apply { if(this) {
            limitFreeRightCard!!.selected = true
            needTimeSum = 0
        } }
        //限免次数已使用时选中限免次数卡
        if(!hasVipCard && usedLimitFreeCount) {
            limitFreeCard!!.selected = true
            needTimeSum = 0
        }
        list.forEach {
            // The two special asset types were handled above and never enter the ordinary list.
            if(it.assetType == "GT_TRANSFER_FREE_NUMS" || it.assetType == "GT_FREE_LANGUAGE_RIGHTS") return@forEach
            // durationSec comes from extraLiteral and is 0 when that literal is missing.
            val tempCard = DurationCard(it.id, PayUtils.parseTimeLiteral(it.durationLiteral), it.nameLabel,
                    durationSec = it.extraLiteral?.run { PayUtils.parseSeconds(this) } ?: 0,
                    cardMode = it.assetType == "GT_TRANSFERCARD_2019C1" || it.assetType == "GT_TRANSFER_RIGHTS",
                    selected = false,
                    title = it.subtitle, summary = it.remark ?: "", enabled = it.enabled ?: true,
                    expireTime = PayUtils.parseTimeLiteral(it.expireLiteral), cardType = it.assetType, sourceType = it.sourceType ?: "")

            //过滤掉时间为0的时长卡(除计时卡)
            if(!PaymentManager.isCareFreeTransCard(tempCard.sourceType) && tempCard.durationSec <= 0)
                // Zero-length non-care-free cards are dropped here, so the loop below never sees
                // them.
                return@forEach
            durationCardList.add(tempCard)
        }

        //优先根据过期时间排序，然后根据创建时间
        //来智能选择卡
        durationCardList.sortWith(DurationCardComparator)
        // Greedy pick over the sorted cards. Example: need 900 with cards 300, 400, 1200 selects
        // 300 (600 left), then 400 (200 left), then 1200, which covers the rest and stops.
        loop@ for (card in durationCardList) {
            //如果免费语种或会员或限免卡已选中则停止迭代
            if(hasVipCard || usedLimitFreeCount || needTimeSum == 0L)
                break

            if(card.durationSec > 0) {
                //计时卡不参与按时长自动选择
                if(card.durationSec < needTimeSum) {
                    // A care-free card shorter than the remaining need is skipped, but one long
                    // enough to cover it is still selected in the else branch.
                    if(!PaymentManager.isCareFreeTransCard(card.sourceType)) {
                        card.selected = true
                        needTimeSum -= card.durationSec
                    }
                }
                else {
                    card.selected = true
                    needTimeSum = 0
                    break@loop
                }
            }
        }

        // durationCards is cleared and refilled rather than replaced, so it stays the same list
        // object.
        durationCards.clear()
        durationCards.addAll(durationCardList)

        // The rights card goes first, then a used free-count card is inserted ahead of it. An
        // unused free-count card is never listed.
        limitFreeRightCard?.let { durationCards.add(0, it) }
        if(usedLimitFreeCount)
            limitFreeCard?.let { durationCards.add(0, it) }

        durationCardRequestStateLiveData.postValue(PayStatus.SUCCESS)
    }

    /**
     * Copies only the selected flag by matching cardId; ids not in durationCards are ignored, and
     * duplicates in either list update every match.
     */
    fun setDurationCards(cards: ArrayList<DurationCard>) {
        cards.forEach { newCard ->
            durationCards.forEach { targetCard ->
                if(newCard.cardId == targetCard.cardId) {
                    targetCard.selected = newCard.selected
                }
            }
        }
        durationCardRequestStateLiveData.postValue(PayStatus.SUCCESS)
    }

    /**
     * Care-free cards sort ahead of the rest. Within each group cards go by earlier expireTime, then earlier
     * createTime, then shorter durationSec; compareValues puts null before any value.
     */
    private object DurationCardComparator: Comparator<DurationCard> {
        override fun compare(a: DurationCard, b: DurationCard): Int {
            //优先使用计时卡
            if(PaymentManager.isCareFreeTransCard(a.sourceType) && !PaymentManager.isCareFreeTransCard(b.sourceType))
                // If both cards or neither card are care-free, the order falls through to the
                // field comparisons.
                return -1
            else if(PaymentManager.isCareFreeTransCard(b.sourceType) && !PaymentManager.isCareFreeTransCard(a.sourceType))
                return 1
            var result = compareValues(a.expireTime, b.expireTime)
            if(result == 0) {
                result = compareValues(a.createTime, b.createTime)
                if(result == 0)
                    result = compareValues(a.durationSec, b.durationSec)
            }
            return result
        }
    }

    private object RequestStatusLiveDataFactory: () -> MutableLiveData<PayStatus> {
        override fun invoke(): MutableLiveData<PayStatus> {
            val mutableLiveData = MutableLiveData<PayStatus>()
            // Plain value assignment is used here, so the first read of the LiveData getter must
            // happen on the main thread.
            mutableLiveData.value = PayStatus.IDLE
            return mutableLiveData
        }
    }

    private object ConfirmTransOrderLiveDataFactory: () -> MutableLiveData<LoadStateWithData<ConfirmTransOrderResponse>> {
        override fun invoke(): MutableLiveData<LoadStateWithData<ConfirmTransOrderResponse>> {
            val mutableLiveData = MutableLiveData<LoadStateWithData<ConfirmTransOrderResponse>>()
            // Observers see LoadState.empty until confirmPay posts loading.
            mutableLiveData.value = LoadStateWithData(LoadState.empty, null)
            return mutableLiveData
        }
    }
}
