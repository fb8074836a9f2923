/*
 * Describes the import tab with type code 3, which points at a folder under the Android/data
 * directory of external storage. getUri parses the absolute path into a Uri. getSAFPath passes
 * only the relative form, package folder then subfolder, to the inherited buildSAFPath. Icons and
 * label come from resources.
 */
package app.filetrans.tab

import android.net.Uri
import android.os.Environment
import com.evrovan.teemo.translatepen.R
import java.io.File

/**
 * /storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv
 */
class QqTab : BaseTabItemEntity() {

    override fun getType(): Int = 3

    override fun getUri(): Uri {
        return Uri.parse(Environment.getExternalStorageDirectory().path + File.separator + "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv")
    }

    override fun getSAFPath(): String {
        val parentPath = "com.tencent.mobileqq"
        val targetPath = "Tencent/QQfile_recv"
        return buildSAFPath("$parentPath/$targetPath")
    }

    override fun getUnselectedResourceId(): Int {
        return R.drawable.iv_import_qq_unchecked
    }

    override fun getSelectedResourceId(): Int {
        return R.drawable.iv_import_qq_checked
    }

    override fun getTextStringId(): Int {
        return R.string.import_tab_qq
    }
}
