/*
 * Share menu entry with the copy-full-text icon and title, which also exposes an enabled flag
 * fixed at construction.
 */
package app.share.item

import com.evrovan.teemo.translatepen.R

class ShareCopyAllItem(listener:ShareListener?, val enabled: Boolean) : ShareItem(listener) {

    override fun getIconRes(): Int {
        return R.drawable.ic_share_copy_all
    }

    override fun getTitleRes(): Int {
        return R.string.copy_full_text
    }
}
