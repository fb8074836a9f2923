/*
 * Describes the import tab with type code 2, pointing at a files folder under the Android/data
 * directory of external storage. The path Uri is built in a companion function so callers can get
 * it without an instance, and getUri delegates to that function. getSAFPath hands the package
 * folder and subfolder to the inherited buildSAFPath.
 */
package app.filetrans.tab

import android.net.Uri
import android.os.Environment
import com.evrovan.teemo.translatepen.R
import java.io.File

class SogoTabEntity : BaseTabItemEntity() {

    companion object {
        fun getSogoUri(): Uri {
            return Uri.parse(Environment.getExternalStorageDirectory().path + File.separator + "Android/data/com.sohu.inputmethod.sogou/files")
        }
    }

    override fun getType(): Int = 2

    override fun getUri(): Uri {
        return getSogoUri()
    }

    override fun getSAFPath(): String {
        val parentPath = "com.sohu.inputmethod.sogou"
        val targetPath = "files"
        return buildSAFPath("$parentPath/$targetPath")
    }

    override fun getUnselectedResourceId(): Int {
        return R.drawable.iv_import_sogo_unchecked
    }

    override fun getSelectedResourceId(): Int {
        return R.drawable.iv_import_sogo_checked
    }

    override fun getTextStringId(): Int {
        return R.string.import_tab_sogo
    }
}
