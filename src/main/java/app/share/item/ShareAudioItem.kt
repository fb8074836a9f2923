/*
 * Share menu entry whose icon and title come from the audio-sharing drawable and string resources.
 */
package app.share.item

import com.evrovan.teemo.translatepen.R

class ShareAudioItem(listener:ShareListener?) : ShareItem(listener) {

    override fun getIconRes(): Int {
        return R.drawable.ic_share_audio
    }

    override fun getTitleRes(): Int {
        return R.string.share_audio
    }
}
