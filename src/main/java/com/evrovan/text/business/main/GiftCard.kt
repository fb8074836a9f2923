package com.evrovan.text.business.main

/**
 * One gift card from the card-info answer: type is "gift_new_user", "gift_invite_user" or
 * "gift_active_egg", days the text shown on the card.
 */
data class GiftCard(val type: String, val days: String)
