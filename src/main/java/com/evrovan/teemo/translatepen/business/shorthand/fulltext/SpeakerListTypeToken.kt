package com.evrovan.teemo.translatepen.business.shorthand.fulltext

import com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean.Speaker

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Passed through its type to JsonUtils.fromJson so the speaker list is read back as ArrayList<Speaker>.
 */
internal class SpeakerListTypeToken : TypeToken<ArrayList<Speaker>>()
