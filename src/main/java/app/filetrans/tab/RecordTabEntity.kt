/*
 * Describes the import tab with type code 1. Its folder is the first existing entry from a fixed
 * list of recorder directories under external storage. getUri tries index 0 only when SystemUtil
 * reports the ROM tag returned by getMiuiTag, then scans the remaining entries in list order. The
 * tab offers no SAF path.
 */
package app.filetrans.tab

import android.net.Uri
import android.os.Environment
import app.util.SystemUtil
import com.evrovan.teemo.translatepen.R
import java.io.File

class RecordTabEntity : BaseTabItemEntity() {

    companion object {
        // index 0: 小米 (MIUI); the rest: 其它各种手机
        @JvmField
        val recordPaths = arrayOf(
            Environment.getExternalStorageDirectory().path + File.separator + "MIUI/sound_recorder",
            Environment.getExternalStorageDirectory().path + File.separator + "Record/SoundRecord",
            Environment.getExternalStorageDirectory().path + File.separator + "Sounds",
            Environment.getExternalStorageDirectory().path + File.separator + "Record",
            Environment.getExternalStorageDirectory().path + File.separator + "Recordings",
            Environment.getExternalStorageDirectory().path + File.separator + "Voice Recorder",
            Environment.getExternalStorageDirectory().path + File.separator + "Recorder"
        )
    }

    override fun getType(): Int = 1

    override fun getUri(): Uri {
        if (SystemUtil.getRomType() == SystemUtil.getMiuiTag()) {
            val recordPath = recordPaths[0]
            if (File(recordPath).exists()) {
                return Uri.parse(recordPath)
            }
        }

        // Starts at 1 because index 0 belongs to the ROM check above. For example, if only Sounds
        // and Recordings exist, Sounds wins as index 2.
        for (index in 1 until recordPaths.size) {
            val recordPath = recordPaths[index]
            if (File(recordPath).exists()) {
                return Uri.parse(recordPath)
            }
        }
        // Reached only when no candidate folder exists on disk.
        return Uri.parse("")
    }

    override fun getSAFPath(): String {
        return ""
    }

    override fun getUnselectedResourceId(): Int {
        return R.drawable.iv_import_record_unchecked
    }

    override fun getSelectedResourceId(): Int {
        return R.drawable.iv_import_record_checked
    }

    override fun getTextStringId(): Int {
        return R.string.import_tab_record
    }
}
