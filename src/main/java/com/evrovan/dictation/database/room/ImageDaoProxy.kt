/*
 * Serializes calls to a wrapped image DAO: each method takes this instance's lock, logs through
 * DbLogger, forwards its arguments unchanged and unlocks in finally, so a throwing delegate still
 * releases the lock.
 */
package com.evrovan.dictation.database.room

import app.session.dao.DbLogger
import app.session.dao.ImageDao
import java.util.concurrent.locks.ReentrantLock

/**
 * Wraps an [ImageDao] so that every call runs under a single lock.
 */
class ImageDaoProxy(private val imageDao: ImageDao) : ImageDao {

    /**
     * Held per proxy instance, so separate proxies over the same DAO do not block each other.
     */
    private val lock = ReentrantLock()

    override fun addAllNew(list: List<Image>) {
        lock.lock()
        try {
            DbLogger.log()
            imageDao.addAllNew(list)
        } finally {
            lock.unlock()
        }
    }

    override fun getImageByCollectionId(collectionId: String): List<Image> {
        lock.lock()
        try {
            DbLogger.log()
            return imageDao.getImageByCollectionId(collectionId)
        } finally {
            lock.unlock()
        }
    }

    override fun deleteImageByCollectionId(collectionId: String) {
        lock.lock()
        try {
            DbLogger.log()
            imageDao.deleteImageByCollectionId(collectionId)
        } finally {
            lock.unlock()
        }
    }
}
