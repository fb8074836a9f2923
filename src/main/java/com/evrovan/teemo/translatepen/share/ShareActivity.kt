/*
 * Shows a preview of a titled paragraph with its audio clip and lets the user share it to WeChat
 * Moments, QQ, WeChat, Weibo or email. onDidCreate gets a ShareViewModel, initialises it from the
 * launching intent and then reads its title, clip bounds and LiveData. Each share button runs
 * viewModel.upload through shareCheck, which hands the resulting ShareInfo to a send method.
 * LiveData observers drive the loading dialog, text, seek bar, play icon and the highlighted
 * sentence. Results from ShareManager come back through onActivityResult to listener, which
 * deletes screenshot files whether the share succeeded or failed.
 */
package com.evrovan.teemo.translatepen.share

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatDelegate
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import app.log.logD
import app.log.loge as logE
import app.share3.ShareInfo
import app.share2.ShareManager
import app.callback.Callback as IResponseListener
import com.app.dictation.storage.FileManager
import app.ui.listener.ThrottledClickListener
import app.filequeue.getLoading
import app.filequeue.formatDuration
import app.filequeue.hide as gone
import app.filequeue.setStatusBar
import com.evrovan.teemo.translatepen.thread.ThreadUtils
import app.util.ToastUtils
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.BaseActivity

import org.json.JSONObject

class ShareActivity : BaseActivity(){

    lateinit var viewModel: ShareViewModel
    /**
     * Error callback given to viewModel.upload. It is wrapped in runOnUiThread so the toast is
     * shown on the main thread whichever thread calls it, and the message is also logged as an
     * error.
     */
    val fail: (String) -> Unit = { msg ->
        runOnUiThread { ToastUtils.showToast(this, msg); logE(msg) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the result to ShareManager so it can match it to the share in progress and report
        // back through listener.
        ShareManager.getInstance(this).onShareActivityResultData(requestCode, resultCode, data, listener)
    }

    override fun onPause() {
        super.onPause()
        // Stops audio playback when the screen leaves the foreground.
        viewModel.pausePlay()
    }

    /**
     * Deletes every file in the share directory whose name starts with the screensaver_ prefix, on
     * a background thread. If listFiles returns null, nothing is deleted.
     */
    fun delScreenShot() {
        logD("delete screenshot")
        // Remove leftover screenshot files in the background
        ThreadUtils.runAsync {
            FileManager.getInstance().getShareDir().listFiles()?.forEach { file ->
                if (file.name.startsWith("screensaver_")) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Shared by every ShareManager call. Both outcomes clean up the screenshots, so a failed share
     * leaves no files behind.
     */
    val listener: IResponseListener = object : IResponseListener {
        override fun onSuccess(json: JSONObject?) {
            logD("onSuccess == $json")
            delScreenShot()
        }

        override fun onFail(code: Int, msg: String?) {
            logE("onFail == $code, $msg")
            delScreenShot()
        }
    }

    /**
     * Opens a chooser for a plain-text send, using the share title as the subject and the share
     * content as the body.
     */
    private fun sendMail(info: ShareInfo) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, info.title)
        emailIntent.putExtra(Intent.EXTRA_TEXT, info.content)

        startActivity(Intent.createChooser(emailIntent, "Choose Email Client"))
    }

    /**
     * Uploads first. success gets the ShareInfo from that upload, and fail shows a toast.
     */
    private fun shareCheck(way: ShareUtil.ShareWay, success: (ShareInfo) -> Unit) {
        viewModel.upload(way, success, fail)
    }

    /**
     * Offsets assume content is the sentences' contents joined in order with nothing between
     * them. With lengths 5, 8 and 3, highlighting the second sentence colours characters 5 up to
     * 13.
     */
    private fun setHighlight(sen: Sentence) {
        var start = 0
        var end: Int = 0
        for (sentence in viewModel.paragraph.sentences) {
            // Sentences are matched by id, so sen does not have to be the same object as the entry
            // in the paragraph list.
            if (sentence.id == sen.id) {
                end = start + sentence.content.length
                break
            } else {
                start += sentence.content.length
            }
        }
        // The text is rebuilt from content each time, so only one sentence is coloured at once.
        val tv: TextView = findViewById(R.id.tv_content)
        // Starts from the unstyled content, so any earlier span is dropped.
        SpannableStringBuilder(viewModel.content.value).run {
            val color = Color.parseColor("#FF8932")
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = this
        }
    }

    private fun shareWechat(isQuan: Boolean, info: ShareInfo) {
        // isQuan is passed straight through. The cl_quan button passes true and cl_wechat passes
        // false.
        ShareManager.getInstance(this).shareWechat(info, viewModel.sentenceTitle, isQuan, listener)
    }

    private fun shareQQ(info: ShareInfo) {
        ShareManager.getInstance(this).shareQQ(this, info, listener)
    }

    private fun shareWeibo(info: ShareInfo) {
        // The app icon is decoded from resources on every Weibo share.
        ShareManager.getInstance(this).shareWeibo(this, info, BitmapFactory.decodeResource(resources, R.drawable.icon), listener)
    }

    companion object {}

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_share)
        setStatusBar(-1, "light")
        viewModel = ViewModelProviders.of(this).get(ShareViewModel::class.java)
        // Must run before sentenceTitle, mp3Start and mp3End are read below.
        viewModel.init(intent)
        findViewById<TextView>(R.id.header_tv_title).run { text = getString(R.string.preview) }
        findViewById<ImageView>(R.id.iv_header_right).run { gone() }
        findViewById<ButtonView>(R.id.iv_header_left).run { setOnClickListener(ThrottledClickListener(View.OnClickListener { finish() })) }

        findViewById<TextView>(R.id.tv_title).text = viewModel.sentenceTitle
        // Every share button uses ThrottledClickListener so rapid taps are throttled by that
        // listener.
        findViewById<ConstraintLayout>(R.id.cl_quan).run {
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                shareCheck(ShareUtil.ShareWay.QUAN) { shareWechat(true, it) }
            }))
        }
        findViewById<ConstraintLayout>(R.id.cl_qq).run {
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                shareCheck(ShareUtil.ShareWay.QQ) { shareQQ(it) }
            }))
        }
        findViewById<ConstraintLayout>(R.id.cl_wechat).run {
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                shareCheck(ShareUtil.ShareWay.WECHAT) { shareWechat(false, it) }
            }))
        }
        findViewById<ConstraintLayout>(R.id.cl_weibo).run {
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                shareCheck(ShareUtil.ShareWay.WEIBO) { shareWeibo(it) }
            }))
        }
        findViewById<ConstraintLayout>(R.id.cl_email).run {
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                shareCheck(ShareUtil.ShareWay.EMAIL) { sendMail(it) }
            }))
        }
        // One dialog serves every load. A null message dismisses it, and any other value becomes
        // its text and shows it.
        val dialog = getLoading("...")
        viewModel.loading.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                if (t == null) {
                    dialog.dismiss()
                } else {
                    dialog.setMessage(t)
                    dialog.show()
                }
            }
        })
        // Null values are ignored. tv_content and tv_shadow always receive the same text.
        viewModel.content.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                t?.let {
                    findViewById<TextView>(R.id.tv_content).text = it
                    findViewById<TextView>(R.id.tv_shadow).text = it
                }
            }
        })
        findViewById<TextView>(R.id.tv_start).text = viewModel.mp3Start.formatDuration()
        findViewById<TextView>(R.id.tv_end).text = viewModel.mp3End.formatDuration()

        // The seek bar covers only the clip. Its range is (mp3End - mp3Start) * 1000, so start 12
        // and end 20 give a max of 8000.
        findViewById<SeekBar>(R.id.seekBar).run { max = (viewModel.mp3End - viewModel.mp3Start) * 1000 }
        viewModel.curPosition.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                this@ShareActivity.logD("curPosition=$t")
                t?.let {
                    // Makes the position relative to the clip. With start 12, a curPosition of
                    // 15000 gives a progress of 15000 - 12000 = 3000.
                    findViewById<SeekBar>(R.id.seekBar).setProgress(it - viewModel.mp3Start * 1000)
                }
            }
        })

        findViewById<ImageView>(R.id.iv_action).setOnClickListener(ThrottledClickListener(View.OnClickListener { viewModel.play() }))
        // The icon shows pause while playing is true and play while it is false. Null leaves the
        // icon as it is.
        viewModel.playing.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                t?.let {
                    if (it) {
                        findViewById<ImageView>(R.id.iv_action).setImageResource(R.drawable.btn_record_time_pause)
                    } else {
                        findViewById<ImageView>(R.id.iv_action).setImageResource(R.drawable.btn_record_time_play)
                    }
                }
            }
        })
        viewModel.curSentence.observe(this, object : Observer<Sentence> {
            override fun onChanged(t: Sentence?) {
                t?.let {
                    setHighlight(it)
                } ?: run {
                    findViewById<TextView>(R.id.tv_content).text = viewModel.content.value
                }
            }
        })
    }
}
