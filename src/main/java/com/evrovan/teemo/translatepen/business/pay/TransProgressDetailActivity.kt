/*
 * Shows the state of one order's conversion job: the record's title, the order number, the
 * creation time and the total duration, and then live progress, completion or failure for the
 * matching session. The order arrives as a Parcelable under "key_order_info", from the launching
 * intent or from saved state, and onDidCreate stores it together with its last record.
 * onPostCreate creates the view model, registers four LiveData observers and loads the session
 * asynchronously. Every observer ignores events until mSession is set. Sharing the page can switch
 * a long recording to the accelerated state, which speeds up the animation and restores the
 * remaining-time ratio to 1.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.evrovan.base.view.RecyclableLottieAnimationView
import com.evrovan.dictation.database.room.NewStatus
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.TransAccelerateStatus
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity
import com.evrovan.teemo.translatepen.manager.ErrorItem

import app.session.dao.TransferStatus2
import app.host.AppHost
import app.callback.Callback
import app.share3.ShareInfo
import app.share3.ShareUtil
import app.dialog.edittitle.BottomShareDialog
import pingback.PingbackManager
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.log.log
import app.pay.model.PayUtils
import app.filequeue.hide
import app.filequeue.show
import app.manager.TimedSegment
import app.util.TimeUtil2
import app.interaction.UserInteractionTracker

import org.json.JSONObject

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransProgressDetailActivity : BaseActivity(), View.OnClickListener {

  companion object {
    /**
     * Puts the order under the same "key_order_info" key that onDidCreate reads and
     * onSaveInstanceState writes back.
     */
    fun launch(activity: Activity, transOrder: TransOrder) {
      activity.startActivity(Intent(activity, TransProgressDetailActivity::class.java).apply {
        putExtra("key_order_info", transOrder)
      })
    }
  }

  private lateinit var mOrderInfo: TransOrder
  private lateinit var mRecord: RecordSnap

  private lateinit var mViewModel: TransProgressViewModel

  /**
   * Assigned only in the posted block of initOrderData, so observers and posted work check
   * isInitialized or run after that block.
   */
  private lateinit var mSession: Session

  /**
   * Ratio passed to TimeUtil2.toMinutesCeil. It is 1 by default, 1.5 for recordings of an hour or more,
   * and back to 1 once accelerated.
   */
  private var transRemainTimeRatio = 1f

  /**
   * Bound to the main looper, so every posted block touches views and mSession on the UI thread.
   */
  private val mHandler = Handler(Looper.getMainLooper())

  override fun onClick(v: View?) {
    when (v?.id) {
      // Both list buttons return to the host screen and close this one.
      R.id.btn_jump_record_list,
      R.id.btn_jump_record_list_2 -> {
        AppHost.launchActivity(true)
        finish()
      }
      // Both detail buttons open the session's detail screen and close this one.
      R.id.btn_jump_record_detail,
      R.id.btn_jump_record_detail_2 -> {
        startActivity(ShorthandDetailActivity.createIntent(this, mSession))
        finish()
      }
      R.id.btn_trans_progress_share -> {
        PingbackManager.getInstance().reportTabClick("77")
        ShareUtil.share(
                WeakReference(this), ShareInfo(
            getString(R.string.trans_share_title),
            getString(R.string.trans_share_content),
            AppHost.inviteWeekUrl,
            getString(R.string.trans_share_content),
            "http://img.share.example/wapdl/hole/202107/27/2021072718370587888264.png"
        ), object : ShareUtil.IBottomShareWithInfoListener {
          override fun onClickItem(
              weakActivity: WeakReference<Activity>,
              info: ShareInfo,
              type: BottomShareDialog.ShareType
          ) {
            PingbackManager.getInstance().reportTabClick("78")
            // The share dialog holds the activity weakly, so the item click does nothing once the
            // activity has been collected.
            val activity = weakActivity.get() ?: return
            when (type) {
              // WECHAT and MOMENTS differ only in the boolean passed to shareWithTitle, and QQ
              // uses the plain share call. All three report through the same callback.
              BottomShareDialog.ShareType.WECHAT -> {
                AppHost.shareWithTitle(
                    activity, info, activity.getString(com.evrovan.dictation.business.R.string.label_share), false, callback)
              }
              BottomShareDialog.ShareType.MOMENTS -> {
                AppHost.shareWithTitle(
                    activity, info, activity.getString(com.evrovan.dictation.business.R.string.label_share), true, callback)
              }
              BottomShareDialog.ShareType.QQ -> {
                AppHost.share(activity, info, callback)
              }
            }
          }

          // A successful share grants acceleration only while the session is still converting, so
          // a job that has already finished or failed keeps its state.
          private val callback = object : Callback {
            override fun onSuccess(result: JSONObject?) {
              if (mSession.transferStatus == TransferStatus2.Transferring) {
                mViewModel.updateTransAccelerateState(
                    mSession.remoteId, TransAccelerateStatus.Accelerated)
              }
            }

            override fun onFail(error: Int, description: String?) {
              log("TransProgressDetailActivity share fail, code:" + error)
              TextToast.show(R.string.share_failed)
            }
          }
        })
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops the pending 1000 ms progress fetch and any other posted blocks, so none of them runs
    // after the activity is destroyed.
    mHandler.removeCallbacksAndMessages(null)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    initOrderData()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("key_order_info", mOrderInfo)
  }

  override fun initView() {
    // Skips view setup when the activity is already finishing, for example after onDidCreate found
    // no order or no records and left mRecord unassigned.
    if (isFinishing) return

    findViewById<TextView>(R.id.tv_record_name).text = mRecord.title
    findViewById<TextView>(R.id.tv_order_number).text = mOrderInfo.orderId
    // The order's createTime is parsed to epoch millis and shown in local time, for example
    // "2024-03-05 14:07".
    val createTime = PayUtils.parseTimeLiteral(mOrderInfo.createTime)
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    findViewById<TextView>(R.id.tv_order_create_time).text = format.format(Date(createTime))
    var totalMillis = 0L
    // Duration is the sum over all records of the order, not only mRecord. For example 1,500,000
    // ms plus 900,000 ms gives 2400 s for formatSecondsOrDefault.
    mOrderInfo.records!!.forEach {
      totalMillis += it.durationMs
    }
    findViewById<TextView>(R.id.tv_record_duration).text = TimeUtil2.formatSecondsOrDefault((totalMillis / 1_000).toInt())

    // A single throttled listener wraps onClick for all five buttons, so rapid taps on any of them
    // are filtered together.
    val listener = ThrottledClickListener(this)
    findViewById<ButtonView>(R.id.btn_jump_record_list).setOnClickListener(listener)
    findViewById<ButtonView>(R.id.btn_jump_record_list_2).setOnClickListener(listener)
    findViewById<ButtonView>(R.id.btn_jump_record_detail).setOnClickListener(listener)
    findViewById<ButtonView>(R.id.btn_jump_record_detail_2).setOnClickListener(listener)
    findViewById<ButtonView>(R.id.btn_trans_progress_share).setOnClickListener(listener)
  }

  private fun initOrderData() {
    // The observers must be registered before getSession runs, so that values they receive after
    // the session is assigned are handled.
    mViewModel = ViewModelProviders.of(this).get(TransProgressViewModel::class.java)
    initObserver()
    // The session is looked up by the last record's recordId. Its remoteId then keys every
    // progress, finish, failure and accelerate event.
    mViewModel.getSession(mRecord.recordId) {
      // The three posts run in order on the main looper, so mSession is assigned here before the
      // delayed fetch and the share-accelerate setup read it. Without a session neither is posted.
      mHandler.post {
        if (it == null) {
          TextToast.show("数据错误")
          finish()
        } else {
          mSession = it
          log("session remoteId=${mSession.remoteId} , recordId=${mRecord.recordId}")
        }
      }
      // Returns early so that the delayed fetch and the accelerate setup are never queued for a
      // missing session. The finish is already queued by the post above.
      if (it == null) return@getSession
      // Asks for cached progress one second after the session is assigned. Results arrive through
      // transferPercent.
      mHandler.postDelayed({
        mViewModel.getTransferProgressCache(mSession.remoteId)
      },1000)
      mHandler.post {
        initShareAccelerateViewIfNeeded()
      }
    }
  }

  private fun initObserver() {
    mViewModel.transferPercent.observe(this, object : Observer<List<TimedSegment>> {
      override fun onChanged(list: List<TimedSegment>?) {
        // Progress can arrive before the session is loaded. Such values are dropped until a later
        // emission.
        if (!this@TransProgressDetailActivity::mSession.isInitialized) {
          return
        }
        if (list == null) {
          return
        }
        this@TransProgressDetailActivity.log("transferPercent onProgress ${list.map { it.remoteId }}")
        // Progress entries are matched to this session by comparing their remoteId with the
        // session's remoteId.
        list.find { it.remoteId == mSession.remoteId }?.also {
          // Any progress entry for this session marks it as converting, which showAcceleratedView
          // and the share callback both require.
          mSession.transferStatus = TransferStatus2.Transferring
          // The same remaining-minutes value fills either the accelerated or the normal template,
          // chosen by the view model's current accelerate status.
          val remainMinutes = TimeUtil2.toMinutesCeil(it.duration, transRemainTimeRatio)
          if (mViewModel.accelerateStatus.value == TransAccelerateStatus.Accelerated) {
            this@TransProgressDetailActivity.log("accelerate transferPercent ${it.duration}, transRemainTimeRatio:${transRemainTimeRatio}")
            findViewById<TextView>(R.id.tv_trans_progress_state).text =
                getString(R.string.order_trans_accelerate_retain, remainMinutes)
          } else {
            this@TransProgressDetailActivity.log("transferPercent ${it.duration}, transRemainTimeRatio:${transRemainTimeRatio}")
            findViewById<TextView>(R.id.tv_trans_progress_state).text =
                getString(R.string.order_trans_retain, remainMinutes)
          }
        }
      }
    })
    mViewModel.transferFinishedLiveData.observe(this, object : Observer<Long> {
      override fun onChanged(remoteId: Long?) {
        if (!this@TransProgressDetailActivity::mSession.isInitialized){
          return
        }
        // Only a finish event whose id equals this session's remoteId switches the screen to the
        // finished layout.
        if (remoteId != null && remoteId == mSession.remoteId) {
          mSession.transferStatus = TransferStatus2.Transferred
          // Stores the ordinal of NotVisitCloudTransfer in isNew on the in-memory session.
          mSession.isNew = NewStatus.NotVisitCloudTransfer.ordinal
          findViewById<ConstraintLayout>(R.id.cl_top).setBackgroundResource(R.drawable.bg_trans_progress_detail_finish)
          findViewById<TextView>(R.id.tv_trans_progress_state).text =
              getString(R.string.tip_transfer_finished)
          findViewById<TextView>(R.id.tv_trans_progress_state).setTextColor(
              resources.getColor(R.color._555555))
          findViewById<RecyclableLottieAnimationView>(R.id.lottie_loading).hide()
          findViewById<RecyclableLottieAnimationView>(R.id.lottie_success).show()
          findViewById<RecyclableLottieAnimationView>(R.id.lottie_success).playAnimation()
          findViewById<RecyclableLottieAnimationView>(R.id.lottie_particle_animation).hide()
          // The list button gives way to the detail button, and the share prompt is hidden because
          // acceleration no longer applies.
          findViewById<ButtonView>(R.id.btn_jump_record_list).hide()
          findViewById<ButtonView>(R.id.btn_jump_record_detail).show()
          setShareAccelerateVisibility(false)
        }
      }
    })
    mViewModel.transferFailedLiveData.observe(this, object : Observer<ErrorItem> {
      override fun onChanged(error: ErrorItem?) {
        if (!this@TransProgressDetailActivity::mSession.isInitialized){
          return
        }
        // A failure is matched by comparing the error's sessionId with the session's remoteId.
        if (error != null && error.sessionId == mSession.remoteId) {
          mSession.transferStatus = TransferStatus2.Failed
          processTransFail()
        }
      }
    })
    mViewModel.accelerateStatus.observe(this, object : Observer<TransAccelerateStatus> {
      override fun onChanged(state: TransAccelerateStatus?) {
        if (!this@TransProgressDetailActivity::mSession.isInitialized){
          return
        }
        if (state != null) {
          this@TransProgressDetailActivity.log("accelerateStatus $state")
          when (state) {
            // NeedAccelerate shows the share prompt, Accelerated switches to the faster view, and
            // NotNeeded leaves the screen unchanged.
            TransAccelerateStatus.NeedAccelerate -> {
              setShareAccelerateVisibility(true)
            }
            TransAccelerateStatus.Accelerated -> {
              showAcceleratedView()
            }
            TransAccelerateStatus.NotNeeded -> {}
          }
        }
      }
    })
  }

  private fun initShareAccelerateViewIfNeeded() {
    // Sums the same record durations as initView and uses whole-hour integer division. 3,599,999
    // ms gives 3599 s and 0 hours, so nothing changes. 3,600,000 ms gives exactly 1 hour, so the
    // prompt appears.
    var totalMillis = 0L
    mOrderInfo.records!!.forEach {
      totalMillis += it.durationMs
    }
    // Recordings of at least one hour can be accelerated by sharing
    if (totalMillis / 1_000 / 3600 >= 1L) {
      PingbackManager.getInstance().reportPageShow("32")
      setShareAccelerateVisibility(true)
      mViewModel.updateTransAccelerateState(mSession.remoteId,
          TransAccelerateStatus.NeedAccelerate)
      // The larger ratio applies only to progress values that arrive after this point, until
      // showAcceleratedView resets it to 1.
      transRemainTimeRatio = 1.5f
    }
  }

  private fun processTransFail() {
    // The error text comes from the view model's callback. runOnUiThread makes the view changes on
    // the main thread whichever thread that callback uses.
    mViewModel.getTransError(mSession.remoteId) { errorMsg ->
      runOnUiThread {
        findViewById<ConstraintLayout>(R.id.cl_top).background =
          ColorDrawable(resources.getColor(R.color._fff4f4))
        findViewById<RecyclableLottieAnimationView>(R.id.lottie_loading).hide()
        findViewById<RecyclableLottieAnimationView>(R.id.lottie_particle_animation).hide()
        findViewById<AppCompatImageView>(R.id.iv_fail_icon).show()
        findViewById<TextView>(R.id.tv_trans_progress_state).text = errorMsg
        findViewById<TextView>(R.id.tv_trans_progress_state).setTextColor(resources.getColor(R.color._ff2a1c))
        findViewById<ButtonView>(R.id.btn_jump_record_list).hide()
        findViewById<ButtonView>(R.id.btn_jump_record_detail).hide()
        // The top buttons are hidden and the bottom button row is shown in their place.
        findViewById<LinearLayout>(R.id.ll_bottom_button).show()
        setShareAccelerateVisibility(false)
      }
    }
  }

  private fun showAcceleratedView() {
    // Acceleration only affects a session that is marked as converting. Otherwise the share prompt
    // and the ratio stay as they are.
    if (mSession.transferStatus != TransferStatus2.Transferring) {
      return
    }
    setShareAccelerateVisibility(false)
    // Doubles the loading animation's playback speed as the visible sign of acceleration.
    findViewById<LottieAnimationView>(R.id.lottie_loading).speed = 2f
    transRemainTimeRatio = 1f
    // Re-posts the last progress list so that the progress observer recomputes the remaining
    // minutes with ratio 1 and the accelerated template.
    mViewModel.transferPercent.value?.also {
      mViewModel.transferPercent.postValue(it)
    }
  }

  private fun setShareAccelerateVisibility(visible: Boolean) {
    if (visible) {
      findViewById<ButtonView>(R.id.btn_trans_progress_share).show()
      findViewById<TextView>(R.id.tv_share_hint).show()
    } else {
      findViewById<ButtonView>(R.id.btn_trans_progress_share).hide()
      findViewById<TextView>(R.id.tv_share_hint).hide()
    }
  }

  override fun onDidCreate(savedInstanceState: Bundle?) {
    super.onDidCreate(savedInstanceState)
    setContentView(R.layout.activity_trans_progress_detail)
    if (savedInstanceState != null) {
      // Saved state takes precedence over the intent, so a recreated activity keeps the order it
      // had.
      savedInstanceState.getParcelable<TransOrder>("key_order_info")?.also { mOrderInfo = it }
    }
    if (!this::mOrderInfo.isInitialized) {
      val order = intent.getParcelableExtra<TransOrder>("key_order_info")
      if (order == null) {
        finish()
        return
      }
      mOrderInfo = order
    }
    if (!this::mOrderInfo.isInitialized || mOrderInfo.records.isNullOrEmpty()) {
      finish()
      return
    }
    // The last record of the order supplies the title shown and the recordId used to find the
    // session.
    mRecord = mOrderInfo.records!!.last()
  }

  override fun onUserInteraction() {
    // Records the interaction before the base class handles the event.
    UserInteractionTracker.recordInteraction()
    super.onUserInteraction()
  }
}
