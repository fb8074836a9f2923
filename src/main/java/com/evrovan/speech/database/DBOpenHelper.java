/*
 * Opens a version-1 SQLite database file and, only when that file is first created, builds one
 * table named log with four text columns that DataDao inserts rows into.
 */
package com.evrovan.speech.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建数据库帮助类
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    public static final String TAG = DBOpenHelper.class.getSimpleName();

    public DBOpenHelper(Context context) {
        super(context, "sogou_speech.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns are level, tag, msg and inserttime in that order; DataDao's insert names
        // them explicitly, so renaming one here means changing that statement too.
        StringBuilder sCreateTableSql = new StringBuilder();
        sCreateTableSql.append("create table log (");
        sCreateTableSql.append("level varchar(10),");
        sCreateTableSql.append("tag varchar(100),");
        sCreateTableSql.append("msg varchar(200),");
        sCreateTableSql.append("inserttime varchar(30)");
        sCreateTableSql.append(")");
        db.execSQL(sCreateTableSql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
