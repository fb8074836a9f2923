package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A photo attached to a record's collection, with its OCR result.
 */
@Entity
data class Image @JvmOverloads constructor(
    @ColumnInfo(name = "collection_id") var collectionId: String,
    @ColumnInfo(name = "image_id") var imageId: String,
    var theme: String = "",
    @ColumnInfo(name = "download_url") var downloadUrl: String = "",
    var location: String = "",
    @ColumnInfo(name = "mark_time") var markTime: Long = 0L,
    @ColumnInfo(name = "client_created_time") var clientCreatedTime: String = "",
    @ColumnInfo(name = "client_image_id") var clientImageId: String = "",
    @ColumnInfo(name = "ocr_detail") var ocrDetail: String = "",
    @ColumnInfo(name = "is_ocr") var isOcr: Int = 0,
    @ColumnInfo(name = "image_size") var imageSize: Int = 0,
    @PrimaryKey var id: String = collectionId + "_" + imageId
)
