package com.evrovan.teemo.translatepen.business.pay

/**
 * The states of a membership right that RightCheckDialogFragment shows.
 */
object RightCheckHelper {
    enum class CheckSate {
        HasTrialOpportunity,
        VipEnd,
        TrialEnd
    }
}
