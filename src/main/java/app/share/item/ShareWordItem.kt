/*
 * Share menu entry whose icon and title come from the Word drawable and string resources.
 */
package app.share.item

import com.evrovan.teemo.translatepen.R

class ShareWordItem(listener:ShareListener?) : ShareItem(listener) {

    override fun getIconRes(): Int {
        return R.drawable.ic_share_word
    }

    override fun getTitleRes(): Int {
        return R.string.word_text
    }
}
