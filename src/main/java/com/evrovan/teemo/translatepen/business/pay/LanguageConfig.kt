package com.evrovan.teemo.translatepen.business.pay

import com.google.gson.annotations.SerializedName

/**
 * The languages and fields offered for transcription, with the config's version.
 */
class LanguageConfig(@SerializedName("languages") val languages: List<Language>,
                     @SerializedName("fields") val fields: List<Field>,
                     @SerializedName("version") val version: String)
