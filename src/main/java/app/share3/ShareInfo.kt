package app.share3

/**
 * url is mutable so ShareUtil can swap in the tagged system-channel URL.
 */
class ShareInfo(val title:String, val desc:String, var url:String, val content:String, val picUrl:String) {
    // The names the share SDK side reads the same fields under.
    val summary: String get() = desc
    val description: String get() = desc
    val targetUrl: String get() = url
    val imageUrl: String get() = picUrl
}
