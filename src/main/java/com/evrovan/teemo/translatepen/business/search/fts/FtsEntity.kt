package com.evrovan.teemo.translatepen.business.search.fts

/**
 * One session in the full-text index, keyed by the session's remote id; all values are text as the
 * native search_fts library stores and returns them.
 */
data class FtsEntity(
    val id: String,
    val title: String,
    var summary: String,
    val address: String,
    var label: String,
    val updatedAt: String,
    val local: String
)
