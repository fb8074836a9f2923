package com.evrovan.teemo.translatepen.business.pay

import com.google.gson.annotations.SerializedName

/**
 * The languages and fields offered for transcription, with the config's version.
 */
class LanguageConfig(@SerializedName("languages") val languages: List<Language>,
                     @SerializedName("fields") val fields: List<Field>,
                     @SerializedName("version") val version: String) {
    companion object {
        /** The config last read; null until one is loaded. */
        @JvmStatic
        var current: LanguageConfig? = null

        private fun hasFlag(code: String, flag: String): Boolean =
                current?.languages?.firstOrNull { it.code == code }?.flags?.contains(flag) == true

        @JvmStatic
        fun supportsOutline(code: String): Boolean = hasFlag(code, "outline")

        @JvmStatic
        fun supportsSoundInfo(code: String): Boolean = hasFlag(code, "applause")
    }
}
