/*
 * Declares the Room database dictation.db with fourteen entity tables at schema version 43 and
 * thirteen DAO accessors. getInstance builds it lazily from the application context with
 * double-checked locking. clearAllTables is overridden to delete rows with raw SQL, table by
 * table, inside one transaction.
 */
package com.evrovan.dictation.database.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import app.session.dao.AIMarkDao
import app.session.dao.FileTaskDao
import app.session.dao.ImageDao
import app.session.dao.OfflineAsrDataDao
import app.session.dao.OutlineDao
import app.session.dao.OutlineSentenceDao
import app.session.dao.RecordDao
import app.session.dao.SearchEntityDao
import app.session.dao.SentenceDao
import app.session.dao.SessionDao
import app.session.dao.SoundInfoDao
import app.session.dao.SummaryDao
import app.session.dao.UserDao

/**
 * The app's one Room database; MyDatabase_Impl holds its tables. One instance per process.
 */
@Database(
    entities = [User::class, Session::class, Sentence::class, FileTask::class, UserHis::class,
        SearchEntity::class, Record::class, Outline::class, OutlineSentence::class, AIMark::class,
        SoundInfo::class, Image::class, OfflineAsrData::class, Summary::class],
    version = 43
)
abstract class MyDatabase : RoomDatabase() {

    abstract fun sessionDao(): SessionDao

    abstract fun sentenceDao(): SentenceDao

    abstract fun soundInfoDao(): SoundInfoDao

    abstract fun summaryDao(): SummaryDao

    abstract fun userDao(): UserDao

    abstract fun aiMarkDao(): AIMarkDao

    abstract fun fileTaskDao(): FileTaskDao

    abstract fun imageDao(): ImageDao

    abstract fun offlineAsrDataDao(): OfflineAsrDataDao

    abstract fun outlineDao(): OutlineDao

    abstract fun outlineSentenceDao(): OutlineSentenceDao

    abstract fun recordDao(): RecordDao

    abstract fun searchEntityDao(): SearchEntityDao

    /**
     * Empties every table of the schema in one transaction.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        beginTransaction()
        try {
            // Each name must match an entity's table name, such as record for Record's tableName;
            // a table left out of this list keeps its rows. Backquotes make each name a literal
            // identifier.
            for (table in arrayOf("user", "Session", "Sentence", "FileTask", "UserHis", "SearchEntity", "record",
                    "Outline", "OutlineSentence", "AIMark", "SoundInfo", "Image", "OfflineAsrData", "Summary")) {
                db.execSQL("DELETE FROM `$table`")
            }
            // If any DELETE throws, this line is skipped, so endTransaction rolls back every
            // deletion.
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        @Volatile
        private var instance: MyDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): MyDatabase {
            // The volatile read skips locking once the database is built. The second check inside
            // synchronized stops two racing threads from building two databases.
            return instance ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity. Queries
                // may run on the main thread. A version change with no migration drops and
                // recreates the tables, losing their rows.
                instance ?: Room.databaseBuilder(context.applicationContext, MyDatabase::class.java, "dictation.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
