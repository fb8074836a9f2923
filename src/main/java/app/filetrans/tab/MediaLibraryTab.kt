/*
 * Describes the import tab with type code 0, pairing its checked and unchecked icons with its
 * label. It points at no folder, so getUri and getSAFPath return empty values.
 */
package app.filetrans.tab

import android.net.Uri
import com.evrovan.teemo.translatepen.R

class MediaLibraryTab : BaseTabItemEntity(){

    override fun getType(): Int = 0

    override fun getUri(): Uri {
        return Uri.parse("")
    }

    override fun getSAFPath(): String {
        return ""
    }

    override fun getUnselectedResourceId(): Int {
        return R.drawable.iv_import_media_library_unchecked
    }

    override fun getSelectedResourceId(): Int {
        return R.drawable.iv_import_media_library_checked
    }

    override fun getTextStringId(): Int {
        return R.string.import_tab_media
    }
}
