/*
 * Gson fills a banner record from JSON into HomeBanner's string fields, using the snake_case key
 * in each SerializedName. Every field is nullable and starts as null, so any key absent from the
 * JSON stays null. equals, hashCode and toString are written by hand over all nine fields, so two
 * instances holding the same values compare equal and hash alike.
 */
package app.banner

import com.google.gson.annotations.SerializedName

/**
 * 轮播图数据
 */
class HomeBanner {
    /**
     * 序号
     */
    @SerializedName("order")
    var order: String? = null

    /**
     * 轮播方式
     */
    @SerializedName("show_type")
    var showType: String? = null

    /**
     * 版本号
     */
    @SerializedName("base_ver")
    var baseVer: String? = null

    /**
     * 图片url
     */
    @SerializedName("banner_url")
    var bannerUrl: String? = null

    /**
     * 跳转链接
     */
    @SerializedName("jump_url")
    var jumpUrl: String? = null

    /**
     * Has no doc comment; like the other fields, it is read from its own JSON key, here
     * jump_check.
     */
    @SerializedName("jump_check")
    var jumpCheck: String? = null

    @SerializedName("banner_type")
    var bannerType: String? = null

    /**
     * 主键
     */
    @SerializedName("banner_id")
    var bannerId: String? = null

    /**
     * 是否沉浸式
     */
    @SerializedName("immersion")
    var immersion: String? = null

    /**
     * Equal only to another HomeBanner whose nine fields all match, with null matching null; a
     * subclass instance passes the is check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeBanner) return false

        if (order != other.order) return false
        if (showType != other.showType) return false
        if (baseVer != other.baseVer) return false
        if (bannerUrl != other.bannerUrl) return false
        if (jumpUrl != other.jumpUrl) return false
        if (jumpCheck != other.jumpCheck) return false
        if (bannerType != other.bannerType) return false
        if (bannerId != other.bannerId) return false
        if (immersion != other.immersion) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with the multiplier 31; a null field adds 0, so
     * an instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = order?.hashCode() ?: 0
        result = 31 * result + (showType?.hashCode() ?: 0)
        result = 31 * result + (baseVer?.hashCode() ?: 0)
        result = 31 * result + (bannerUrl?.hashCode() ?: 0)
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        result = 31 * result + (jumpCheck?.hashCode() ?: 0)
        result = 31 * result + (bannerType?.hashCode() ?: 0)
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        result = 31 * result + (immersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeBanner(order=$order, showType=$showType, baseVer=$baseVer, bannerUrl=$bannerUrl, jumpUrl=$jumpUrl, jumpCheck=$jumpCheck, bannerType=$bannerType, bannerId=$bannerId, immersion=$immersion)"
    }
}
