/*
 * Share menu entry whose icon and title come from the TXT drawable and string resources.
 */
package app.share.item

import com.evrovan.teemo.translatepen.R

class ShareTxtItem(listener: ShareListener?) : ShareItem(listener) {

    override fun getIconRes(): Int {
        return R.drawable.ic_share_txt
    }

    override fun getTitleRes(): Int {
        return R.string.txt_text
    }
}
