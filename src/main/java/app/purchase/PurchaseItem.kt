/*
 * Holds the string fields that describe one purchase record.
 */
package app.purchase

data class PurchaseItem(
    val time: String,
    val data: String,
    val name: String,
    val orderId: String,
    val price: String
)
