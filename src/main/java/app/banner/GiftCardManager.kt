/*
 * Looks up the logged-in user's gift cards from the server, then builds and shows the dialogs that
 * present them. One lazily created instance holds the state shared across calls: a synchronized
 * flag that allows one card lookup at a time, a weak reference to the last gift dialog so a new
 * one replaces it, and a main-looper handler for delayed showing. checkGiftCard hands its caller a
 * card list, which the caller can pass to showGiftDialog. showGiftDialog and showReceiveDialog
 * both end in showDialog, which skips finishing activities.
 */
package app.banner

import com.evrovan.text.R
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.support.annotation.GuardedBy
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ServerConfig
import app.device.DeviceInfo3
import app.device.DisplayUtils
import app.filequeue.hide
import app.filequeue.show
import app.http.client.HttpClient
import app.http.client.JsonCallback
import app.log.Logger2
import app.log.Logger3
import app.provider.AppProvider
import app.provider.JsonUtils
import app.ui.listener.ThrottledClickListener
import com.google.gson.reflect.TypeToken
import com.evrovan.dictation.ui.dialog.ContentDialog
import com.evrovan.text.business.main.GiftCard
import login.LoginManager2
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.lang.ref.WeakReference

class GiftCardManager private constructor() {
   companion object {
      /**
       * Created on first access under a lock, so concurrent first callers share one instance; the
       * private constructor makes this the only way to get one.
       */
      val instance: GiftCardManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
         GiftCardManager()
      }
      /**
       * Converted from dp to pixels once, when the companion is initialised: each card is 250 by
       * 110 dp, and invite cards get an 11 dp top margin.
       */
      private val cardWidth = DisplayUtils.dpToPxInt(250)
      private val cardHeight = DisplayUtils.dpToPxInt(110)
      private val cardTopMargin = DisplayUtils.dpToPxInt(11)

      /**
       * Built once from ServerConfig.aiTextUrl when the companion is initialised, so a later
       * change to that value does not reach this URL.
       */
      private val cardInfoUrl: String = ServerConfig.aiTextUrl + "/parrot/apis/invite/v1/get_card_info"
   }

// 正在检查是否需要领卡

   private val mainHandler = Handler(Looper.getMainLooper())

   /**
    * True while a card request is outstanding; in this class it is read and written only through
    * the two synchronized accessors below, which lock this instance.
    */
   @GuardedBy("this") private var checkingGiftCard = false
   /**
    * Weak, so this long-lived singleton does not keep a finished dialog or its activity alive;
    * get() returns null once the dialog is collected.
    */
   private var lastDialog: WeakReference<ContentDialog>? = null

   @Synchronized
   private fun isCheckingGiftCard(): Boolean {
      return checkingGiftCard
   }

   @Synchronized
   private fun setIsCheckGiftCard(isCheckingGiftCard: Boolean) {
      checkingGiftCard = isCheckingGiftCard
      Logger2.log(this, "setIsCheckGiftCard $isCheckingGiftCard")
   }

   /**
    * The callback gets null when a lookup is already in flight, when no one is logged in, on a
    * network failure, or when the reply is unusable; an empty list means the server answered with
    * no cards. The argument alone cannot tell "busy" from "failed".
    */
   fun checkGiftCard(callback: (List<GiftCard>?) -> Unit) {
      // 正在查是否有礼品卡
      Logger2.log(this, "checkGiftCard ${isCheckingGiftCard()}")
      if (isCheckingGiftCard()) {
         callback(null)
         return
      }

      // Without a login (no sgid) no request is made and the flag stays clear.
      if (AppProvider.getInstance().sgId == null) {
         callback(null)
         return
      }

      // From here the flag is cleared only in onFailure and onResponse below; onSuccess leaves it
      // unchanged.
      setIsCheckGiftCard(true)

      val sgid = AppProvider.getInstance().sgId!!

      // The sgid and device id go as request parameters, and AppProvider's useEncryptWall setting
      // is passed along with them.
      HttpClient.getInstance().getAsync(
         AppProvider.getInstance().context,
         cardInfoUrl,
         mapOf(
            Pair("sgid", sgid),
            Pair("device_id", DeviceInfo3.getDeviceId(AppProvider.getInstance().context))
         ),
         AppProvider.getInstance().useEncryptWall,
         object : JsonCallback() {
            override fun onSuccess(call: Call?, obj: JSONObject?) {
               super.onSuccess(call, obj)

               // Only a reply whose status.code is exactly "SUCCESS" reaches card parsing; a null
               // body, a missing status or any other code falls through to callback(null) at the
               // end.
               if (obj != null) {
                  val status = obj.optJSONObject("status")
                  if ("SUCCESS" == status?.optString("code")) {
                     // 查询成功
                     val cardJson = obj.optJSONArray("card")
                     // A missing card array counts as a failed query, unlike an empty array, which
                     // is a success with no cards.
                     if (cardJson == null) {
                        callback(null) // 查询失败
                        return
                     }
                     if (cardJson.length() == 0) {
                        callback(listOf())
                        return
                     }

                     try {
                        // The anonymous TypeToken subclass keeps the List<GiftCard> element type
                        // at runtime, so Gson-style parsing can build GiftCard objects from the
                        // array.
                        val giftCardListType = object : TypeToken<List<GiftCard>>(){}.type
                        val list = JsonUtils.fromJsonList<GiftCard>(cardJson.toString(), giftCardListType)
                        callback(list)
                     } catch (e: Exception) {
                        Logger3.logStackTrace(e)
                        callback(null)
                     }
                     // Returning here keeps the SUCCESS path from also reaching the fallback
                     // callback(null) below.
                     return

                  }
               }

               callback(null)
            }

            override fun onFailure(call: Call, e: IOException?) {
               super.onFailure(call, e)
               // The callback runs before the flag is cleared, so a checkGiftCard call made from
               // inside this callback is still treated as busy and gets null.
               callback(null)
               setIsCheckGiftCard(false)
            }

            override fun onResponse(call: Call, response: Response) {
               super.onResponse(call, response)
               setIsCheckGiftCard(false)
            }
         }
      )
   }

   /**
    * Picks the title, the button text and which sub-views showGiftDialog hides or shows; only
    * FIRST_RECORD also makes the button start a login.
    */
   enum class DialogShowFrom {
      NORMAL,
      CLICK_BANNER, // 点击按钮弹出
      FIRST_RECORD, // 首次语音弹出
      CHECK_INVITE // 主动查询卡而弹出
   }

   /**
    * Returns null for an empty list, otherwise the built dialog. With immediateShow false the
    * dialog is built and recorded as the last dialog but not shown, so the caller must show it.
    */
   fun showGiftDialog(activity: Activity,
                      from: DialogShowFrom,
                      cards: List<GiftCard>,
                      needDelay: Boolean = true,
                      immediateShow: Boolean = true
   ): ContentDialog? {
      Logger2.log(this, "showGiftDialog activity:$activity, from:$from, cards:$cards, needDelay:$needDelay")

      if (cards.isEmpty()) {
         return null
      }

      // 先关掉前一个弹窗
      lastDialog?.get()?.let {
         // The previous dialog is dismissed even when the new one is built with immediateShow
         // false, which leaves no gift dialog on screen until the caller shows the new one.
         if (it.isShowing) {
            it.dismiss()
         }
      }

      val view = activity.layoutInflater.inflate(R.layout.dialog_gift_card_first, null)
      val title: String
      val actionBtnText: String

      when (from) {
         DialogShowFrom.NORMAL -> {
            title = activity.getString(R.string.title_login_success)
            actionBtnText = activity.getString(R.string.know)
         }

         DialogShowFrom.CLICK_BANNER -> {
            title = activity.getString(R.string.title_receive_success)
            actionBtnText = activity.getString(R.string.know)

            val subTitle = view.findViewById<TextView>(R.id.tv_second_title)
            subTitle.hide()
         }

         DialogShowFrom.FIRST_RECORD -> {
            title = activity.getString(R.string.title_first_record_success)
            actionBtnText = activity.getString(R.string.text_login_and_receive)

            val subTitle = view.findViewById<TextView>(R.id.tv_gift_tip)
            subTitle.hide()

            view.findViewById<View>(R.id.view_space).show()
         }

         DialogShowFrom.CHECK_INVITE -> {
            title = activity.getString(R.string.title_invite_success)
            actionBtnText = activity.getString(R.string.know)
         }

      }
      // The title set here can still change: an active-egg card further down overwrites both the
      // title and the second title, whatever the source.
      view.findViewById<TextView>(R.id.tv_title).text = title

      // Only the types "gift_new_user", "gift_invite_user" and "gift_active_egg" add views, so a
      // list holding only other types yields a dialog with an empty container.
      val container = view.findViewById<LinearLayout>(R.id.gift_card_dialog_container)

      // 新用户
      cards.firstOrNull { it.type == "gift_new_user" }?.also { newCard ->
         val card = activity.layoutInflater.inflate(R.layout.container_gift_card, null)
         val bgIv = card.findViewById<ImageView>(R.id.container_gift_card_bg_iv)
         // The background shows only when the whole list, counting every type, holds more than one
         // card. For example, a lone new-user card has no background, while a new-user card plus
         // one invite card both get theirs.
         if (cards.size <= 1) {
            bgIv.hide()
         } else {
            bgIv.setImageResource(R.drawable.new_user_gift_card_bg)
            bgIv.show()
         }

         val newTv = card.findViewById<TextView>(R.id.label_day)
         val topPaint = newTv.paint
         topPaint.isFakeBoldText = true

         val daysTv = card.findViewById<TextView>(R.id.tv_gift_card_day)
         daysTv.text = newCard.days

         container.addView(card, cardWidth, cardHeight)
      }

      // 邀请
      cards.filter {
         // The new-user and egg cards use only their first match, but every invite card gets its
         // own view, in list order, placed between those two.
         it.type == "gift_invite_user"
      }.also { inviteCards ->
         inviteCards.forEach { inviteCard ->
            val card = activity.layoutInflater.inflate(R.layout.container_gift_card, null)
            val bgIv = card.findViewById<ImageView>(R.id.container_gift_card_bg_iv)

            if (cards.size <= 1) {
               bgIv.hide()
            } else {
               bgIv.setImageResource(R.drawable.invite_user_gift_card_bg)
               bgIv.show()
            }

            val daysTv = card.findViewById<TextView>(R.id.tv_gift_card_day)
            daysTv.text = inviteCard.days

            val newTv = card.findViewById<TextView>(R.id.label_day)
            val topPaint = newTv.paint
            topPaint.isFakeBoldText = true

            val containerLP = LinearLayout.LayoutParams(cardWidth, cardHeight)
            // Only invite cards get the top margin; the new-user and egg cards are added with
            // none.
            containerLP.topMargin = cardTopMargin
            container.addView(card, containerLP)
         }
      }

      // 蛋
      cards.firstOrNull { it.type == "gift_active_egg" }?.also { eggCard ->
         val card = activity.layoutInflater.inflate(R.layout.container_gift_card, null)
         val bgIv = card.findViewById<ImageView>(R.id.container_gift_card_bg_iv)
         if (cards.size <= 1) {
            bgIv.hide()
         } else {
            bgIv.setImageResource(R.drawable.invite_user_gift_card_bg)
            bgIv.show()
         }

         view.findViewById<TextView>(R.id.tv_title).text = activity.getString(R.string.gift_card_dialog_active_egg_title)
         view.findViewById<TextView>(R.id.tv_second_title).text = activity.getString(R.string.gift_card_dialog_active_egg_subtitle)

         val daysTv = card.findViewById<TextView>(R.id.tv_gift_card_day)
         daysTv.text = eggCard.days

         val topPaint = card.findViewById<TextView>(R.id.label_day).paint
         topPaint.isFakeBoldText = true

         container.addView(card, LinearLayout.LayoutParams(cardWidth, cardHeight))
      }

      val dialog = ContentDialog(activity, view)
      dialog.actionButton.visibility = View.VISIBLE
      dialog.setDialogWidth(300)
      dialog.setDialogBackgroundResource(R.drawable.white_round_bg)

      dialog.actionButton.text = actionBtnText
      // Only a FIRST_RECORD dialog starts a login before closing; every other source just
      // dismisses.
      dialog.actionButton.setOnClickListener(ThrottledClickListener(View.OnClickListener {
         if (from == DialogShowFrom.FIRST_RECORD) {
            // 注册登录
            LoginManager2.loginPassport(6, from)
         }

         dialog.dismiss()
      }))
      dialog.actionButton.setTextColor(ContextCompat.getColor(activity, R.color.white))
      val mainColor = ContextCompat.getColor(activity, R.color.main_color)
      val black3Color = ContextCompat.getColor(activity, R.color.color_3d)
      dialog.actionButton.setBackgroundColor(intArrayOf(mainColor, black3Color))
      dialog.actionButton.setFakeBoldText(true)
      // This cast requires the action button's parent to be a ConstraintLayout; the width and
      // bottom margin are pixel values converted from 174 dp and 40 dp.
      val actionBtnLP = dialog.actionButton.layoutParams as ConstraintLayout.LayoutParams
      actionBtnLP.width = DisplayUtils.dpToPxInt(174)
      actionBtnLP.bottomMargin = DisplayUtils.dpToPxInt(40)

      dialog.setCloseClickListener(View.OnClickListener {
         dialog.dismiss()
      })

      // Recorded whether or not the dialog is shown, so the next showGiftDialog call dismisses it
      // in either case.
      lastDialog = WeakReference(dialog)

      if (immediateShow) {
         showDialog(activity, dialog, needDelay)
      }

      return dialog
   }

   /**
    * This dialog always goes through showDialog with the delay on, and it is never stored in
    * lastDialog, so a later gift dialog leaves it open.
    */
   fun showReceiveDialog(activity: Activity) {
      Logger2.log(this, "showReceiveDialog")
      val receiveDialog = ContentDialog(activity, activity.layoutInflater.inflate(R.layout.dialog_gift_card_receive, null))
      receiveDialog.actionButton.visibility = View.VISIBLE
      receiveDialog.actionButton.text = activity.getString(R.string.know)
      receiveDialog.actionButton.setOnClickListener(ThrottledClickListener(View.OnClickListener {
         receiveDialog.dismiss()
      }))

      showDialog(activity, receiveDialog, true)
   }

   private fun showDialog(activity: Activity, dialog: ContentDialog, needDelay: Boolean) {
      Logger2.log(this, "showDialog needDelay:$needDelay, activity.isFinishing:${activity.isFinishing}, activity:$activity, AppProvider.instance.getTopActivity()=${AppProvider.getInstance().getTopActivity()}")

      // A finishing activity gets no dialog and no retry.
      if (activity.isFinishing) {
         return
      }

      // When the activity is not on top, the show is retried once after 500 ms and goes ahead only
      // if the activity is then on top and not finishing; otherwise the dialog is dropped. With
      // needDelay false the top-activity check is skipped.
      if (needDelay && activity != AppProvider.getInstance().getTopActivity()) {
         mainHandler.postDelayed({
            if (!activity.isFinishing && activity == AppProvider.getInstance().getTopActivity()) {
               dialog.show()
            }
         }, 500)
      } else {
         dialog.show()
      }
   }
}
