/*
 * Describes the import tab with type code 4, pointing at a Download subfolder under the
 * Android/data directory of external storage. getUri parses the absolute path into a Uri.
 * getSAFPath passes only the relative form, package folder then subfolder, to the inherited
 * buildSAFPath. Icons and label come from resources.
 */
package app.filetrans.tab

import android.net.Uri
import android.os.Environment
import com.evrovan.teemo.translatepen.R
import java.io.File

/**
 * /storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download
 */
class WechatTab : BaseTabItemEntity() {

    override fun getType(): Int = 4

    override fun getUri(): Uri {
        return Uri.parse(Environment.getExternalStorageDirectory().path + File.separator + "Android/data/com.tencent.mm/MicroMsg/Download")
    }

    override fun getSAFPath(): String {
        val parentPath = "com.tencent.mm"
        val targetPath = "MicroMsg/Download"
        return buildSAFPath("$parentPath/$targetPath")
    }

    override fun getUnselectedResourceId(): Int {
        return R.drawable.iv_import_wechat_unchecked
    }

    override fun getSelectedResourceId(): Int {
        return R.drawable.iv_import_wechat_checked
    }

    override fun getTextStringId(): Int {
        return R.string.import_tab_wechat
    }
}
