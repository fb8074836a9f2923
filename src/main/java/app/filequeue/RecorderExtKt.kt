/*
 * Gathers app-wide Kotlin extension helpers: bit-flag arithmetic, dp-to-pixel and screen-size
 * lookups, view visibility and keyboard helpers, dialog, toast and status bar setup, and text
 * filters. The Session extensions decide whether a recording's audio exists, either by scanning
 * the per-user folder under AppProvider's root directory for names containing the session's
 * remoteId, or by asking AudioFileHelper. The duration helpers read media metadata through
 * MediaMetadataRetriever, release it on every path, and return 0 for missing, empty or unreadable
 * input. Helpers that touch AppProvider.instance need it to be initialised first.
 */
package app.filequeue

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.media.MediaMetadataRetriever
import android.support.annotation.IdRes
import android.support.annotation.RequiresApi
import android.support.v4.provider.DocumentFile
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import app.audio.files.AudioFileHelper
import app.log.Logger2
import app.media.scan.UriMediaDataSource
import app.pay.model.PayUtils
import app.provider.AppProvider
import app.provider.MediaUtils
import app.ui.loading.LoadingDialog
import app.ui.loading.MessageDialog
import app.util.StatusBarUtils
import app.util.TimeUtil2
import g.k.c.a.time.SoftInputUtil.ActivityHelper
import app.util.zip.FileIOUtils
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import java.io.File
import java.util.LinkedList
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * Matches exactly eleven digits whose first digit is 1, with nothing else in the string.
 */
val PATTERN_PHONE = Pattern.compile("^1\\d{10}$")

/**
 * Matches a string made only of four or more digits.
 */
val PATTERN_SMS_CODE = Pattern.compile("^\\d{4,}$")


/**
 * Sets the flag bits, so 0b0101.stateOr(0b0010) gives 0b0111.
 */
fun Int.stateOr(flag: Int) = this or flag

/**
 * Clears the flag bits by ANDing with the inverted flag, so 0b0111.stateNot(0b0010) gives 0b0101.
 */
fun Int.stateNot(flag: Int) = this and flag.inv()

/**
 * Returns the masked bits as an Int, not a Boolean, so callers compare the result with zero or
 * with the flag; 0b0101.stateIs(0b0100) gives 4.
 */
fun Int.stateIs(flag: Int) = this and flag

fun Float.dpToPx(): Int {
    // Uses the system density rather than a Context's, and adds 0.5 to round to the nearest pixel:
    // 10f at density 2.75 gives 27.5 + 0.5, which truncates to 28.
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Rounds the same way but uses this Context's own resource density.
 */
fun Context.dip2px(dipValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

fun Context.getScreenWidth(): Int {
    // Fills a fresh DisplayMetrics from the default display on every call, so nothing is cached.
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    return dm.widthPixels
}

fun Context.getScreenHeight(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    return dm.heightPixels
}

/**
 * The lazy delegate has no locking and caches its first lookup, so the first access belongs on the
 * UI thread after the layout is set; a lookup made earlier stays null.
 */
fun <T : View> Activity.viewById(@IdRes id: Int) = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

fun EditText.showSoftKeyboard(delay: Long) {
    // Runs delay ms later on the view's handler, requesting focus before asking for the keyboard.
    postDelayed({
        Logger2.log(this, "showSoftKeyboard")
        requestFocus()
        ActivityHelper.showKeyboard(this, AppProvider.instance.context)
    }, delay)
}


fun File.writeWaveJson(list: LinkedList<Int>) {
    // Deletes and recreates the file so the write starts empty. createNewFile sits outside the
    // try, so its exception propagates, while a write failure is only printed. The output looks
    // like {"wave":[3,5,2]}.
    if (this.exists()) {
        this.delete()
    }
    this.createNewFile()
    val wave = JSONObject()
    wave.put("wave", JSONArray(list))
    try {
        val json = wave.toString()
        writeText(json)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


fun Session.hasAVCOrImportFile(): Boolean {
    // The folder is named after userId, or "default" when userId is null.
    val files = FileIOUtils.createSubDir(AppProvider.instance.rootDirectory,
            userId
                    ?: "default").list()
    // Case-insensitive name test: the name must contain remoteId and end in .avc, .avo or .opus,
    // so "A_42.OPUS" matches remoteId 42.
    val candidate = files.filter { it.lowercase().contains(remoteId.toString()) && (it.lowercase().endsWith(".avc") || it.lowercase().endsWith(".avo") || it.lowercase().endsWith(".opus")) }
    if (!candidate.isEmpty()) {
        return true
    }
    // The second pass matches names containing remoteId followed by ".ext."; a null listing falls
    // through to false.
    val files2 = FileIOUtils.createSubDir(AppProvider.instance.rootDirectory,
            userId
                    ?: "default").listFiles()
    if (files2 != null) {
        for (file in files2) {
            if (file.name.contains(remoteId.toString() + ".ext.")) {
                return true
            }
        }
    }
    return false
}

fun Session.hasMp3(): Boolean {
    val files = FileIOUtils.createSubDir(AppProvider.instance.rootDirectory,
            userId
                    ?: "default").list()
    // Only the .mp3 ending counts here.
    val candidate = files.filter { it.lowercase().contains(remoteId.toString()) && it.lowercase().endsWith(".mp3") }
    if (!candidate.isEmpty()) {
        return true
    }
    return false
}

fun Session.hasMusicFile(): Boolean {
    val files = AudioFileHelper.getWavFile(userId, remoteId)
    return files!!.exists()
}

fun Session.hasMp3OrImportFile(): Boolean {
    if (hasMp3()) {
        return true
    }
    // Falls back to any playable file that AudioFileHelper finds; a null result counts as absent.
    return AudioFileHelper.findPlayableFile(userId, remoteId)?.exists() ?: false
}

fun File.getDuration(): Int {
    // Missing or zero-length files return 0 without opening the retriever.
    if (!exists() || length() == 0L) return 0
    val cmr = MediaMetadataRetriever()
    Logger2.log(this, "getDuration path=$absolutePath")
    try {
        // If the source cannot be opened, the retriever is released and 0 is returned early.
        cmr.setDataSource(absolutePath)
    } catch (e: RuntimeException) {
        e.printStackTrace()
        cmr.release()
        return 0
    }

    val duration = cmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    cmr.release()
    // The duration metadata is milliseconds held as text; null or empty gives 0, and negative
    // values clamp to 0.
    return if (TextUtils.isEmpty(duration)) 0 else Math.max(0, duration!!.toInt())
}


fun Activity.commonDialog(content: String) {
    val builder = MessageDialog.Builder(this)
    builder.setTitle(content)
    // The button only dismisses the dialog.
    builder.setKnowButton(TimeUtil2.getStringWithEmptyArg(R.string.know), object : MessageDialog.OnConfirmListener {
        override fun onConfirm(dialog: MessageDialog, inputText: String) {
            dialog.dismiss()
        }
    })
    builder.build().show()
}

fun AppCompatActivity.getLoading(content: String): LoadingDialog {
    val dialog = LoadingDialog(this, true)
    dialog.setLooping(true)
    dialog.playAnimation("lottie/lottie_center_dialog_logo.json")
    dialog.setMessage(content)
    // Auto-dismiss is off, so the caller must dismiss the dialog; it is returned without being
    // shown.
    dialog.disableAutoDismiss()
    return dialog
}


@TargetApi(23)
fun AppCompatActivity.setStatusBar(color: Int, style: String) {
    Logger2.log(this, "SDK_INT = " + android.os.Build.VERSION.SDK_INT)
    // Outside API 21..1000, StatusBarUtils applies its dark mode and color and style are ignored.
    if (android.os.Build.VERSION.SDK_INT !in 21..1000) {
        Logger2.log(this, "else  = " + android.os.Build.VERSION.SDK_INT)
        //走自己的方法适配
        StatusBarUtils.setStatusBarDarkMode(this)
    } else {
        Logger2.log(this, "set  = " + android.os.Build.VERSION.SDK_INT)
        // Both branches draw the layout under the status bar and apply the color; any style other
        // than "dark" also adds LIGHT_STATUS_BAR.
        if (style == "dark") {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = color
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = color
        }
    }

}

@RequiresApi(23)
fun DocumentFile.getDuration(context: Context): Long {
    if (!exists() || length() == 0L) return 0
    val cmr = MediaMetadataRetriever()
    Logger2.log(this, "getDuration path=$uri")
    val timeString = try {
        // Reads through UriMediaDataSource, so content URIs need no file path; the finally block
        // releases the retriever even on the early return in catch.
        cmr.setDataSource(UriMediaDataSource(context, uri, length()))
        cmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    } catch (e: Exception) {
        e.printStackTrace()
        return 0
    } finally {
        cmr.release()
    }
    // Returns milliseconds as a Long, or 0 when the metadata is null or empty.
    return if (!TextUtils.isEmpty(timeString)) timeString!!.toLong() else 0
}

/**
 * 秒数转成时分秒
 */
fun Int.formatDuration(): String {
    var seconds = this
    var hour = 0
    var minute = 0
    // 3725 gives second 5, then 62 minutes split into minute 2 and hour 1, giving "1:02:05"; under
    // an hour the hour part is dropped, so 65 gives "01:05".
    val second = seconds % 60
    seconds /= 60
    minute = seconds % 60
    hour = seconds / 60
    val minuteStr = if (minute < 10) "0$minute" else minute.toString()
    val secondStr = if (second < 10) "0$second" else second.toString()
    val hourStr = if (hour > 0) "$hour:" else ""
    return hourStr + minuteStr + ":" + secondStr
}

fun String.filterEmoji(): String {
    var output: String = this
    // The pattern is compiled on every call, and every match of the three character ranges is
    // removed.
    val emojiRex = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    val matcher = emojiRex.matcher(output)
    if (matcher.find()) {
        output = matcher.replaceAll("")
    }
    return output
}

fun String.replaceNewLineChar(): String {
    // Removes carriage returns and line feeds outright, joining the lines with no space.
    return Pattern.compile("\r|\n").matcher(this).replaceAll("")
}

fun String.getDuration():Long{
   return PayUtils.parseMillis(this)
}

fun AppCompatActivity.toast(value: String, center: Boolean = true) {
    // On Android R, MediaUtils shows the toast; otherwise a bare Toast borrows the view from
    // makeText so that setText works on it.
    if (MediaUtils.isAndroidR()) {
        MediaUtils.showToast(applicationContext, value, Toast.LENGTH_LONG)
    } else {
        Toast(applicationContext).apply {
            view = Toast.makeText(applicationContext, "", Toast.LENGTH_LONG).view
            setText(value)
        }.show()
    }
}

fun View.show() {
    // Writes visibility only when it actually changes.
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}

fun View.hide(gone: Boolean = true) {
    // When gone is true the view is removed from layout; when false it becomes INVISIBLE and keeps
    // its space.
    if (gone) {
        if (this.visibility != View.GONE) {
            this.visibility = View.GONE
        }
    } else {
        if (this.visibility != View.INVISIBLE) {
            this.visibility = View.INVISIBLE
        }
    }
}
