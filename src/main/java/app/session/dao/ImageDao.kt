/*
 * Declares reads, bulk inserts and deletes of Image rows grouped by collection id.
 */
package app.session.dao

import com.evrovan.dictation.database.room.Image

interface ImageDao {
    fun getImageByCollectionId(collectionId: String): List<Image>

    fun addAllNew(image: List<Image>)

    fun deleteImageByCollectionId(collectionId: String)
}
