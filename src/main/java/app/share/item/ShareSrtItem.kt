/*
 * Share menu entry whose icon and title come from the SRT drawable and string resources.
 */
package app.share.item

import com.evrovan.teemo.translatepen.R

class ShareSrtItem(listener: ShareListener?) : ShareItem(listener) {

    override fun getIconRes(): Int {
        return R.drawable.ic_share_srt
    }

    override fun getTitleRes(): Int {
        return R.string.srt_text
    }
}
