package app.share3

/**
 * url is mutable so ShareUtil can swap in the tagged system-channel URL.
 */
class ShareInfo(val title:String, val desc:String, var url:String, val content:String, val picUrl:String)
