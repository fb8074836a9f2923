/*
 * Immutable banner description; flag fields hold "0"/"1" strings.
 */
package app.banner

data class BannerBean (
    val url: String,
    val jumpCheck: String,
    val jumpUrl: String,
    val bannerType: String,
    val bannerId:String?,
    val immersion: String?    //是否开启沉浸模式 0否、1是
)
