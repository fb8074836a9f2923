/*
 * Stores and reads Image rows through Room on the supplied RoomDatabase. The constructor builds
 * one insertion adapter and one shared delete statement; each method borrows one of them, binds
 * its arguments by position and, for writes, runs inside a database transaction. addAllNew writes
 * a batch with INSERT OR REPLACE, deleteImageByCollectionId removes every row of one collection,
 * and getImageByCollectionId reads a collection back in ascending mark_time order, mapping each
 * cursor row into a new Image. A write is committed only when every step finishes; an exception
 * leaves the transaction unmarked, so endTransaction rolls it back.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrovan.dictation.database.room.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageDaoImpl implements ImageDao {
  /**
   * Database that every adapter and statement in this class is tied to; writes open and close
   * their transactions on it, and reads query it directly.
   */
  public final RoomDatabase __db;

  /**
   * Reused for every insert: it holds the INSERT OR REPLACE text and calls bind once for each
   * Image passed to insert.
   */
  public final EntityInsertionAdapter __insertionAdapterOfImage;

  /**
   * Shared compiled DELETE statement; a caller must acquire it before binding and release it
   * afterward so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteImageByCollectionId;

  public ImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, an Image whose key collides with a stored row overwrites that row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `Image`(`collection_id`,`image_id`,`theme`,`download_url`,`location`,`mark_time`,`client_created_time`,`client_image_id`,`ocr_detail`,`is_ocr`,`image_size`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        if (value.getCollectionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollectionId());
        }
        if (value.getImageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageId());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTheme());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation());
        }
        // mark_time, is_ocr and image_size go straight to bindLong with no null check, while each
        // string column binds SQL NULL when its getter returns null.
        stmt.bindLong(6, value.getMarkTime());
        if (value.getClientCreatedTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClientCreatedTime());
        }
        if (value.getClientImageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClientImageId());
        }
        if (value.getOcrDetail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOcrDetail());
        }
        stmt.bindLong(10, value.isOcr());
        stmt.bindLong(11, value.getImageSize());
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteImageByCollectionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Image WHERE  collection_id = ?";
      }
    };
  }

  @Override
  public void addAllNew(List<Image> images) {
    // One transaction for the whole batch means a failure on any element discards the inserts of
    // all earlier elements; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfImage.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImageByCollectionId(String collectionId) {
    // Acquired before the transaction begins and released last in the finally block, after the
    // transaction has ended, so the statement goes back whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageByCollectionId.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and collection_id = NULL is never true in SQL, so a null argument
      // deletes no rows, not the rows whose collection_id is NULL.
      if (collectionId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, collectionId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImageByCollectionId.release(_stmt);
    }
  }

  @Override
  public List<Image> getImageByCollectionId(String collectionId) {
    // The read runs outside any transaction; rows come back sorted by mark_time ascending, so
    // images with smaller mark_time values come first.
    final String _sql = "SELECT * FROM Image WHERE  collection_id = ? ORDER BY mark_time";
    // The 1 is the number of bound arguments; the pooled query object is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; if a column is missing,
      // getColumnIndexOrThrow throws rather than letting a wrong field be read.
      final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("collection_id");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfTheme = _cursor.getColumnIndexOrThrow("theme");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMarkTime = _cursor.getColumnIndexOrThrow("mark_time");
      final int _cursorIndexOfClientCreatedTime = _cursor.getColumnIndexOrThrow("client_created_time");
      final int _cursorIndexOfClientImageId = _cursor.getColumnIndexOrThrow("client_image_id");
      final int _cursorIndexOfOcrDetail = _cursor.getColumnIndexOrThrow("ocr_detail");
      final int _cursorIndexOfOcr = _cursor.getColumnIndexOrThrow("is_ocr");
      final int _cursorIndexOfImageSize = _cursor.getColumnIndexOrThrow("image_size");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // No matching rows, including the case of a null collectionId, yields an empty list, never
      // null.
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Image _item;
        final String _tmpCollectionId;
        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpTheme;
        _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final long _tmpMarkTime;
        _tmpMarkTime = _cursor.getLong(_cursorIndexOfMarkTime);
        final String _tmpClientCreatedTime;
        _tmpClientCreatedTime = _cursor.getString(_cursorIndexOfClientCreatedTime);
        final String _tmpClientImageId;
        _tmpClientImageId = _cursor.getString(_cursorIndexOfClientImageId);
        final String _tmpOcrDetail;
        _tmpOcrDetail = _cursor.getString(_cursorIndexOfOcrDetail);
        final int _tmpOcr;
        _tmpOcr = _cursor.getInt(_cursorIndexOfOcr);
        final int _tmpImageSize;
        _tmpImageSize = _cursor.getInt(_cursorIndexOfImageSize);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Constructor arguments follow the same column order as the insert, so a change to the
        // Image constructor must be mirrored here.
        _item = new Image(_tmpCollectionId,_tmpImageId,_tmpTheme,_tmpDownloadUrl,_tmpLocation,_tmpMarkTime,_tmpClientCreatedTime,_tmpClientImageId,_tmpOcrDetail,_tmpOcr,_tmpImageSize,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping finished or threw, so the cursor is always closed and the pooled
      // query always returned.
      _cursor.close();
      _statement.release();
    }
  }
}
