/*
 * Renders a session's text as a long preview and lets the user save that preview as an image.
 * createIntent packs a session id and a SessionType name into an intent. onDidCreate unpacks them,
 * hands them to a ViewModel, and fills the title and content views from its LiveData. The header's
 * right icon starts the save: createBitmap draws the scroll view on the UI thread, and
 * saveImageToGallery runs in the background. The result toast and the dismissal of the loading
 * dialog then return to the UI thread.
 */
package com.evrovan.teemo.translatepen.business.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.evrovan.dictation.database.room.SessionType
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.BaseActivity
import app.filequeue.getLoading
import lib.core.ui.display.util.getScreenWidth
import app.ui.toast.TextToast
import app.filequeue.show
import core.lib.base.common.ext.toSimplifiedInCurrent
import app.util.async as runInBackground
import ui.theme.StatusBarUtil
import app.log.log
import app.ui.listener.ThrottledClickListener
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import java.io.File
import java.io.FileNotFoundException

class PreviewActivity : BaseActivity() {

    companion object {

        /**
         * These keys must match the ones read in onDidCreate. sessionType must be the exact name
         * of a SessionType constant because it is parsed with valueOf.
         */
        fun createIntent(context: Context, sessionId: Long, sessionType: String): Intent {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("sessionType", sessionType)
            return intent
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        StatusBarUtil.makeStatusBarImmersive(this)
        val title: TextView = findViewById(R.id.header_tv_title)
        title.text = getString(R.string.preview_picture)
        val ivRight: ImageView = findViewById(R.id.iv_header_right)
        ivRight.show()
        findViewById<ImageView>(R.id.iv_header_right).setImageResource(R.drawable.selector_share_img)
        // Falls back to 0 when the extra is absent.
        val id = intent.getLongExtra("sessionId", 0L)
        val typeName = intent.getStringExtra("sessionType")
        // Enum valueOf throws IllegalArgumentException for a name that matches no constant, so the
        // sessionType string must come from a SessionType name.
        val type = SessionType.valueOf(typeName)
        log(this, "sessionId=$id, sessionType=$type")
        // Only Simultaneous sessions get horizontally centred content; other types keep the
        // gravity set by the layout.
        if (type == SessionType.Simultaneous) {
            val tvContent: TextView = findViewById(R.id.tv_content)
            tvContent.gravity = Gravity.CENTER_HORIZONTAL
        }
        val viewModel = ViewModelProviders.of(this).get(ViewModel::class.java)
        viewModel.setSession(id, type)
        // Null emissions are skipped so the previous text stays. Non-null content is converted
        // with toSimplifiedInCurrent before it is shown, while the title is shown as is.
        viewModel.content.observe(this, Observer<String> {
            if (it != null) {
                findViewById<TextView>(R.id.tv_content).text = it.toSimplifiedInCurrent()
            }
        })
        viewModel.title.observe(this, Observer<String> {
            if (it != null) {
                findViewById<TextView>(R.id.tv_title).text = it
            }
        })
        findViewById<ButtonView>(R.id.iv_header_left).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            finish()
        }))
        val saveMsg = getString(R.string.preview_save_imag)
        val saveDialog = getLoading(saveMsg)
        findViewById<ImageView>(R.id.iv_header_right).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // The dialog is shown and the bitmap is drawn here on the UI thread, because drawing
            // reads view sizes and calls draw. Only the gallery insert moves to the background.
            saveDialog.show()
            val scrollView = findViewById<ScrollView>(R.id.scroll_view)
            val bitmap = createBitmap(scrollView)
            runInBackground {
                val isOK = saveImageToGallery(this, bitmap)
                // The toast and the dialog dismissal are posted back to the UI thread after the
                // background work finishes.
                runOnUiThread {
                    if (isOK) {
                        TextToast.show(getString(R.string.preview_saveimg_sucess))
                    } else {
                        TextToast.show(getString(R.string.preview_saveimg_fail))
                    }
                    saveDialog.dismiss()
                }
            }
        }))
        val tvContent: TextView = findViewById(R.id.tv_content)
        // This runs on layout passes until the text has 500 or more lines, then shows the toast
        // once and removes itself.
        tvContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (tvContent.lineCount >= 500) {
                    tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    Toast.makeText(this@PreviewActivity, getString(R.string.lines_limit), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun createBitmap(scrollView: ScrollView): Bitmap {
        // The height is the sum of the scroll view's children heights, so content scrolled out of
        // sight is included. For example, one child 3000 px tall gives a bitmap of screen width by
        // 3000 px. Bitmap.createBitmap throws if this sum is 0.
        val count = scrollView.childCount
        var height = 0
        for (i in 0 until count) {
            val view = scrollView.getChildAt(i)
            height += view.height
        }

        val bitmap = Bitmap.createBitmap(getScreenWidth(this),
                height   , Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        // The canvas is filled first so that any area the view leaves transparent gets this colour
        // in the saved image.
        canvas.drawColor(Color.parseColor("#f2f7fa"))
        scrollView.draw(canvas)
        return bitmap
    }

    private fun saveImageToGallery(context: Context, bmp: Bitmap): Boolean {
        val appDir = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DCIM)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // A millisecond timestamp names the file, and the same name is passed to insertImage as
        // the image title.
        val fileName = System.currentTimeMillis().toString() + ".png"
        val file = File(appDir, fileName)
        //把文件插入到系统图库
        try {
            // The bitmap is stored through the content resolver with fileName as its title. A null
            // result or FileNotFoundException makes this method return false.
            val inserted = MediaStore.Images.Media.insertImage(context.contentResolver,
                bmp, fileName, null)
            if (inserted == null) {
                return false
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }

        // 最后通知图库更新
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.absolutePath)))
        return true
    }
}
