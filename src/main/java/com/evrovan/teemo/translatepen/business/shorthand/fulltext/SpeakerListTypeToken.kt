package com.evrovan.teemo.translatepen.business.shorthand.fulltext

import com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean.Speaker

import g.h.b.a0.a

import java.util.ArrayList

/**
 * Passed through b() to JsonUtils.fromJson so the speaker list is read back as ArrayList<Speaker>.
 */
internal class SpeakerListTypeToken : a<ArrayList<Speaker>>()
