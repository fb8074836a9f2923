package com.evrovan.text.business.setting

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet

/**
 * Moves its content up by the extra height while the soft keyboard makes it shorter, so the views
 * at the bottom stay in sight.
 */
class KeyboardConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var extraHeight = 0

    fun setExtraHeight(height: Int) {
        extraHeight = height
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldh > 0) {
            scrollTo(0, if (h < oldh) extraHeight else 0)
        }
    }
}
