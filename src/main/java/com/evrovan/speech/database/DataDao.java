/*
 * Writes batches of SpeechLog entries into the log table through one shared instance. getInstance
 * builds the object lazily, and its constructor opens a writable database through DBOpenHelper and
 * keeps it open. add and close are synchronized on that instance, so inserts and closing never
 * interleave. After close, add skips every row because the open check fails, and still returns
 * true.
 */
package com.evrovan.speech.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.speech.entity.SpeechLog;

import java.util.Iterator;
import java.util.List;

/**
 * 数据库操作入口
 */
public class DataDao {
    public static final String TAG = "DataDao";

    public static DataDao mInstance;
    public DBOpenHelper mDbOpenHelper;
    public SQLiteDatabase mDatabase;

    public DataDao(Context context) {
        mDbOpenHelper = new DBOpenHelper(context);
        if (mDbOpenHelper != null) {
            mDatabase = mDbOpenHelper.getWritableDatabase();
        }
    }

    /**
     * The double check under the class lock means only the first caller's context is used;
     * contexts passed by later callers are ignored.
     */
    public static DataDao getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (DataDao.class) {
                if (mInstance == null) {
                    mInstance = new DataDao(mContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns false for a null or empty list without touching the database. Null elements are
     * skipped. A failed insert is printed and turns the result to false, but the loop goes on, so
     * one bad row does not stop the rest. For example, three logs where the second throws leave
     * two rows written and return false.
     */
    public synchronized boolean add(List<SpeechLog> speechLogList) {
        if (speechLogList == null || speechLogList.size() <= 0) {
            return false;
        }
        boolean ret = true;

        Iterator<SpeechLog> it = speechLogList.iterator();
        while (it.hasNext()) {
            SpeechLog speechLog = it.next();
            if (speechLog == null) {
                continue;
            }
            try {
                if (mDatabase != null && mDatabase.isOpen()) {
                    // Values are bound as parameters in column order level, tag, msg, inserttime,
                    // with SpeechLog's log text going into the msg column.
                    mDatabase.execSQL("insert into log (level,tag,msg,inserttime) " +
                                    "values (?,?,?,?)",
                            new Object[]{
                                    speechLog.getLevel(),
                                    speechLog.getTag(),
                                    speechLog.getLog(),
                                    speechLog.getInsertTime(),
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }

    public synchronized void close() {
        if (mDbOpenHelper != null) {
            mDatabase.close();
        }
    }
}
