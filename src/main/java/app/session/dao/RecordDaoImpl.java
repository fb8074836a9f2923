/*
 * Stores Record rows in a Room-managed SQLite table named record and reads them back as Record
 * objects, one user at a time. The constructor prepares every write once: an insert-or-replace
 * adapter covering 43 columns, a delete adapter and a full-row update adapter that match on id,
 * and single-purpose UPDATE and DELETE statements, most of them keyed by userId together with
 * either record_id or remote_id. Every write runs inside its own transaction, and the
 * single-purpose writes also acquire a shared statement, bind it by 1-based position and release
 * it in finally. Every read binds a pooled query, maps each cursor row through one fixed column
 * list into the Record constructor, and closes the cursor afterwards.
 */
package app.session.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.evrovan.dictation.database.room.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member works against the one RoomDatabase given to the constructor. The SQL text of the
 * adapters, the shared statements and the read queries repeats the same column names. A change to
 * the record table therefore has to reach the insert list, the update list, each bind method and
 * each read mapping together. Otherwise values are bound into the wrong columns, or
 * getColumnIndexOrThrow fails on a name the table no longer has.
 */
public class RecordDaoImpl implements RecordDao {
  /**
   * Supplies transactions, queries and statement compilation to every method; the adapters and
   * shared statements below are bound to this same instance when the constructor runs.
   */
  public final RoomDatabase database;

  /**
   * Used only by addNew. Its SQL is INSERT OR REPLACE, so inserting a Record whose id already
   * exists in the table deletes the stored row and writes the new values in its place rather than
   * failing.
   */
  public final EntityInsertionAdapter insertAdapter;

  /**
   * Used only by remove. It matches solely on the Record's id, so every other field of the object
   * passed in is ignored, and a stale copy of a Record still deletes the current row with that id.
   */
  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Used only by save. It rewrites all 43 columns of the row whose id equals the Record's id, so
   * any field the caller left at its default overwrites the stored value instead of being skipped.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Deletes only the rows where both remote_id and userId match; removeById binds remoteId at
   * position 1 and userId at position 2.
   */
  public final SharedSQLiteStatement deleteByRemoteIdAndUserIdStatement;

  /**
   * Sets transfer_state on a row addressed by userId and record_id, not remote_id. A row whose
   * record_id is still NULL cannot be reached through it.
   */
  public final SharedSQLiteStatement updateTransferStateStatement;

  /**
   * Sets storageType on a row addressed by userId and record_id; used by updateRecordStorageType.
   */
  public final SharedSQLiteStatement updateStorageTypeStatement;

  /**
   * Sets storageType and transfer_state in a single UPDATE, so both columns change together or not
   * at all.
   */
  public final SharedSQLiteStatement updateStorageTypeAndTransStateStatement;

  /**
   * Deletes by remote_id alone, across every user; used by deleteByRemoteId.
   */
  public final SharedSQLiteStatement deleteByRemoteIdStatement;

  /**
   * Fills record_id and object_key on a row found by remote_id and userId. Among the shared
   * statements it is the only one that writes record_id.
   */
  public final SharedSQLiteStatement updateRecordIdAndKeyStatement;

  /**
   * Sets new_extra_info on a row addressed by userId and record_id.
   */
  public final SharedSQLiteStatement updateNewExtraInfoStatement;

  /**
   * Sets title on a row addressed by userId and record_id.
   */
  public final SharedSQLiteStatement updateTitleStatement;

  /**
   * Sets speaker_names on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateSpeakerNamesStatement;

  /**
   * Sets audio_duration, a text column, on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateAudioDurationStatement;

  /**
   * Writes into the recommended_speaker_cnt column. No column in the table is called speaker
   * model; updateSpeakerModel stores its int argument here.
   */
  public final SharedSQLiteStatement updateSpeakerModelStatement;

  /**
   * Sets collection_id on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateCollectionIdStatement;

  /**
   * Sets edit_status on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateEditStatusStatement;

  /**
   * Sets transfer_order_id, the column that getListByOrderId filters on, for a row addressed by
   * remote_id and userId.
   */
  public final SharedSQLiteStatement updateTransferOrderIdStatement;

  /**
   * Sets version on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateVersionStatement;

  /**
   * Sets smooth on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateSmoothStatement;

  /**
   * Sets outline_switch on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateOutlineStatement;

  /**
   * Sets soundinfo_switch on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateSoundInfoStatement;

  /**
   * Sets smart_play_switch on a row addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateSmartPlaySwitchStatement;

  /**
   * Sets last_modified_time, the column that the adapters fill from getUpdateTime, for a row
   * addressed by remote_id and userId.
   */
  public final SharedSQLiteStatement updateLastModifyStatement;

  /**
   * Moves rows from one userId to another; used by migrate.
   */
  public final SharedSQLiteStatement migrateUserIdStatement;

  /**
   * Deletes every row of a single user; used by removeByUserId.
   */
  public final SharedSQLiteStatement deleteByUserIdStatement;

  /**
   * A single SessionConverters instance shared by the insert binder, the update binder and every
   * read mapping. It turns the thumbnail list into the one text value stored in the thumbnail
   * column and turns that text back into a list on read.
   */
  public final SessionConverters converter = new SessionConverters();

  /**
   * Creates every adapter and shared statement against __db. Each one only supplies SQL text
   * through createQuery; Room compiles a statement the first time it is acquired, so a mistake in
   * any query string shows up when that method is first called, not when this constructor runs.
   */
  public RecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The insert adapter's query and bind method must agree position by position. Room calls bind
    // once per Record on the statement compiled from createQuery.
    this.insertAdapter = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // The order of the columns here sets the placeholder numbers used in bind: position 1 is
        // device_id, 2 is remote_id, and so on up to 43 for id. Getters and columns do not always
        // share names: getUpdateTime feeds last_modified_time at 15 and getSpeakerColors feeds
        // speaker_color at 20.
        return "INSERT OR REPLACE INTO `record`(`device_id`,`remote_id`,`record_id`,`object_key`,`version`,`play_audio_size`,`extra_info`,`inTrash`,`recommended_speaker_cnt`,`transfer_language`,`transfer_order_id`,`current_edit_type`,`create_time`,`upload_time`,`last_modified_time`,`expired_time`,`userId`,`supported_speakers`,`speaker_names`,`speaker_color`,`title`,`current_speaker`,`smooth`,`transfer_state`,`decode_state`,`audio_duration`,`storageType`,`edit_status`,`sub_version`,`current_format_version`,`create_format_version`,`outline_switch`,`soundinfo_switch`,`smart_play_switch`,`new_extra_info`,`summary`,`labels`,`has_denoised_audio`,`denosed_swich_on`,`thumbnail`,`collection_id`,`transfer_field`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Record value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        // remote_id is bound as a number with no null branch. The updates keyed by remote_id and
        // userId, getRecordByRemoteId and getMoreRecord all rely on this value.
        stmt.bindLong(2, value.getRemoteId());
        if (value.getRecordId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecordId());
        }
        if (value.getObjectKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getObjectKey());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVersion());
        }
        // play_audio_size is bound with bindLong and read back with getLong, so its full 64-bit
        // value survives the round trip.
        stmt.bindLong(6, value.getPlayAudioSize());
        if (value.getExtraInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtraInfo());
        }
        // inTrash and recommended_speaker_cnt are bound with bindLong but read back with getInt in
        // the queries below. Only values that fit in an int come back as stored.
        stmt.bindLong(8, value.getInTrash());
        stmt.bindLong(9, value.getRecommendedSpeakerCnt());
        if (value.getTransferLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTransferLanguage());
        }
        if (value.getTransferOrderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransferOrderId());
        }
        if (value.getCurrentEditType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCurrentEditType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreateTime());
        }
        if (value.getUploadTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUploadTime());
        }
        // getUpdateTime is the source for last_modified_time. updateLastModify writes this same
        // column directly, without going through the Record.
        if (value.getUpdateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUpdateTime());
        }
        if (value.getExpiredTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpiredTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserId());
        }
        if (value.getSupportedSpeakers() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSupportedSpeakers());
        }
        if (value.getSpeakerNames() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSpeakerNames());
        }
        if (value.getSpeakerColors() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSpeakerColors());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTitle());
        }
        // current_speaker and smooth are stored as numbers. smooth can also be changed alone
        // through updateSmooth without rewriting the row.
        stmt.bindLong(22, value.getCurrentSpeaker());
        stmt.bindLong(23, value.getSmooth());
        if (value.getTransferState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTransferState());
        }
        if (value.getDecodeState() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDecodeState());
        }
        if (value.getAudioDuration() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAudioDuration());
        }
        if (value.getStorageType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStorageType());
        }
        // edit_status is a number here and can also be set on its own through updateEditStatus.
        stmt.bindLong(28, value.getEditStatus());
        if (value.getSubVersion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSubVersion());
        }
        if (value.getCurrentFormatVersion() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCurrentFormatVersion());
        }
        if (value.getCreateFormatVersion() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCreateFormatVersion());
        }
        // Each of the three switch columns has its own single-column update: updateOutline,
        // updateSoundInfo and updateSmartPlaySwitch.
        stmt.bindLong(32, value.getOutlineSwitch());
        stmt.bindLong(33, value.getSoundInfoSwitch());
        stmt.bindLong(34, value.getSmartPlaySwitch());
        if (value.getNewExtraInfo() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getNewExtraInfo());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSummary());
        }
        if (value.getLabels() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLabels());
        }
        // has_denoised_audio and denosed_swich_on have no dedicated update statement, so only
        // addNew or save changes them.
        stmt.bindLong(38, value.getHasDenoisedAudio());
        stmt.bindLong(39, value.getDenosedSwichOn());
        final String _tmp;
        // The thumbnail list is turned into one string by the shared converter. toStringList on
        // read must accept whatever fromThumbnail produces here, or thumbnails do not survive a
        // round trip. A null result is stored as NULL.
        _tmp = converter.fromThumbnail(value.getThumbnail());
        if (_tmp == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp);
        }
        // collection_id can also be changed on its own through updateCollectionId, keyed by
        // remote_id and userId.
        if (value.getCollectionId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCollectionId());
        }
        if (value.getTransferField() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTransferField());
        }
        // id goes last, at position 43, matching its place at the end of the column list. A null
        // id is written as NULL and not rejected here.
        if (value.getId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getId());
        }
      }
    };
    // Room's handle on this adapter binds the Record, runs the DELETE and returns the number of
    // affected rows. remove discards that count, so deleting a Record that has no stored row does
    // nothing and raises no error.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // Only id takes part. With a null id the clause becomes id = NULL, which SQL never treats
        // as true, so no row is deleted.
        return "DELETE FROM `record` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Record value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // This adapter uses UPDATE OR ABORT, not REPLACE like the insert. A constraint violation makes
    // the statement fail, the exception leaves save before setTransactionSuccessful, and that
    // transaction rolls back.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // SET lists the same 43 columns in the same order as the insert, and the WHERE clause adds
        // a 44th placeholder for the id of the row to change.
        return "UPDATE OR ABORT `record` SET `device_id` = ?,`remote_id` = ?,`record_id` = ?,`object_key` = ?,`version` = ?,`play_audio_size` = ?,`extra_info` = ?,`inTrash` = ?,`recommended_speaker_cnt` = ?,`transfer_language` = ?,`transfer_order_id` = ?,`current_edit_type` = ?,`create_time` = ?,`upload_time` = ?,`last_modified_time` = ?,`expired_time` = ?,`userId` = ?,`supported_speakers` = ?,`speaker_names` = ?,`speaker_color` = ?,`title` = ?,`current_speaker` = ?,`smooth` = ?,`transfer_state` = ?,`decode_state` = ?,`audio_duration` = ?,`storageType` = ?,`edit_status` = ?,`sub_version` = ?,`current_format_version` = ?,`create_format_version` = ?,`outline_switch` = ?,`soundinfo_switch` = ?,`smart_play_switch` = ?,`new_extra_info` = ?,`summary` = ?,`labels` = ?,`has_denoised_audio` = ?,`denosed_swich_on` = ?,`thumbnail` = ?,`collection_id` = ?,`transfer_field` = ?,`id` = ? WHERE `id` = ?";
      }

      // Positions 1 to 43 repeat the insert bind exactly. Keep the two in step when a column is
      // added: a mismatch between two text columns binds values into the wrong place without
      // raising any error.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Record value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        stmt.bindLong(2, value.getRemoteId());
        if (value.getRecordId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecordId());
        }
        if (value.getObjectKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getObjectKey());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVersion());
        }
        stmt.bindLong(6, value.getPlayAudioSize());
        if (value.getExtraInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtraInfo());
        }
        stmt.bindLong(8, value.getInTrash());
        stmt.bindLong(9, value.getRecommendedSpeakerCnt());
        if (value.getTransferLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTransferLanguage());
        }
        if (value.getTransferOrderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransferOrderId());
        }
        if (value.getCurrentEditType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCurrentEditType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreateTime());
        }
        if (value.getUploadTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUploadTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUpdateTime());
        }
        if (value.getExpiredTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpiredTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserId());
        }
        if (value.getSupportedSpeakers() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSupportedSpeakers());
        }
        if (value.getSpeakerNames() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSpeakerNames());
        }
        if (value.getSpeakerColors() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSpeakerColors());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTitle());
        }
        stmt.bindLong(22, value.getCurrentSpeaker());
        stmt.bindLong(23, value.getSmooth());
        if (value.getTransferState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTransferState());
        }
        if (value.getDecodeState() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDecodeState());
        }
        if (value.getAudioDuration() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAudioDuration());
        }
        if (value.getStorageType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStorageType());
        }
        stmt.bindLong(28, value.getEditStatus());
        if (value.getSubVersion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSubVersion());
        }
        if (value.getCurrentFormatVersion() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCurrentFormatVersion());
        }
        if (value.getCreateFormatVersion() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCreateFormatVersion());
        }
        stmt.bindLong(32, value.getOutlineSwitch());
        stmt.bindLong(33, value.getSoundInfoSwitch());
        stmt.bindLong(34, value.getSmartPlaySwitch());
        if (value.getNewExtraInfo() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getNewExtraInfo());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSummary());
        }
        if (value.getLabels() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLabels());
        }
        stmt.bindLong(38, value.getHasDenoisedAudio());
        stmt.bindLong(39, value.getDenosedSwichOn());
        // Column 40 goes through the same converter call as in the insert, so both write paths
        // store identical text for the same thumbnail list.
        final String _tmp;
        _tmp = converter.fromThumbnail(value.getThumbnail());
        if (_tmp == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp);
        }
        if (value.getCollectionId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCollectionId());
        }
        if (value.getTransferField() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTransferField());
        }
        // Position 43 sets id to the Record's own id, so the key column is rewritten with the
        // value it already holds.
        if (value.getId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getId());
        }
        // Position 44 is the WHERE key. Both positions come from getId, so save cannot move a row
        // to a new id. With a null id the WHERE clause matches nothing and no row changes.
        if (value.getId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getId());
        }
      }
    };
    // The shared statements from here on carry only SQL text. Their acquire and release calls in
    // the methods below let Room reuse one compiled statement for calls made one after another.
    // While one is held, a second acquire compiles a separate statement instead of waiting.
    this.deleteByRemoteIdAndUserIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on remote_id and userId together, so another user's row with the same remote id
        // is left alone. deleteByRemoteId, by contrast, ignores userId.
        return "DELETE FROM Record WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateTransferStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the key pair userId and record_id. Because record_id = ? never matches a NULL
        // column, this only reaches rows whose record_id has already been filled by an insert, a
        // save or updateRecordIdAndKey.
        return "UPDATE Record SET transfer_state=? WHERE userId = ? AND record_id=?";
      }
    };
    this.updateStorageTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same key pair as the transfer-state update: userId and record_id. The new value takes
        // placeholder 1 and the keys follow.
        return "UPDATE Record SET storageType=? WHERE userId = ? AND record_id=?";
      }
    };
    this.updateStorageTypeAndTransStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both values are written by one UPDATE, so a reader cannot see the new storage type
        // alongside the old transfer state.
        return "UPDATE Record SET storageType=?, transfer_state=? WHERE userId = ? AND record_id=?";
      }
    };
    this.deleteByRemoteIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only remote_id is matched. SQLite table names ignore case, so Record here and `record`
        // in the adapters refer to the same table.
        return "Delete From Record Where remote_id=?";
      }
    };
    this.updateRecordIdAndKeyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The record_id and object_key values take placeholders 1 and 2, and the remote_id and
        // userId keys take 3 and 4, so callers can address a row by remote id before its record_id
        // is known.
        return "Update Record SET record_id=? ,object_key=? WHERE remote_id = ? AND userId = ?";
      }
    };
    this.updateNewExtraInfoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by userId and record_id like the transfer and storage updates. A null new value
        // clears the column.
        return "UPDATE Record SET new_extra_info=? WHERE userId = ? AND record_id=?";
      }
    };
    this.updateTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by userId and record_id. The title value takes placeholder 1.
        return "UPDATE Record SET title=? WHERE userId = ? AND record_id=?";
      }
    };
    this.updateSpeakerNamesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // From here through the last-modified update, each statement sets one column and uses the
        // same WHERE shape: remote_id at 2 and userId at 3, with the new value at 1.
        return "UPDATE Record SET speaker_names=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateAudioDurationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // audio_duration is a text column, so the value bound here is a string, not a number.
        return "UPDATE Record SET audio_duration=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateSpeakerModelStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets recommended_speaker_cnt, the same column that the insert fills from
        // getRecommendedSpeakerCnt.
        return "UPDATE Record SET recommended_speaker_cnt=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateCollectionIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // collection_id is the text column that the adapters fill from getCollectionId.
        return "UPDATE Record SET collection_id=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateEditStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // edit_status is stored as an integer; the adapters bind it with bindLong as well.
        return "UPDATE Record SET edit_status=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateTransferOrderIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // transfer_order_id is what getListByOrderId selects on, so changing it moves the row
        // between order-id result lists.
        return "UPDATE Record SET transfer_order_id=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateVersionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // version is a text column, so the method binds it with bindString or bindNull.
        return "UPDATE Record SET version=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateSmoothStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // smooth is a numeric column, bound as a long.
        return "UPDATE Record SET smooth=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateOutlineStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // outline_switch is a numeric column, bound as a long.
        return "UPDATE Record SET outline_switch=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateSoundInfoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // soundinfo_switch is a numeric column, bound as a long.
        return "UPDATE Record SET soundinfo_switch=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateSmartPlaySwitchStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // smart_play_switch is a numeric column, bound as a long.
        return "UPDATE Record SET smart_play_switch=? WHERE remote_id = ? AND userId = ? ";
      }
    };
    this.updateLastModifyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL keywords ignore case, so the lowercase where behaves like the others.
        // last_modified_time is the column the adapters fill from getUpdateTime.
        return "UPDATE Record SET last_modified_time=? where remote_id = ? AND userId = ? ";
      }
    };
    this.migrateUserIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new user id is placeholder 1 because it belongs to SET. The old user id, placeholder
        // 2, selects the rows to move.
        return "UPDATE Record SET userId = ? WHERE userId = ?";
      }
    };
    this.deleteByUserIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one user. A null userId matches nothing, because userId = NULL is
        // never true.
        return "DELETE FROM Record  WHERE userId = ?";
      }
    };
  }

  /**
   * Runs the insert inside its own transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction in finally rolls the insert back. Because of INSERT OR REPLACE, two
   * calls with the same id leave one row holding the second Record's values.
   */
  @Override
  public void addNew(final Record record) {
    // When the caller already holds a transaction on this database, beginTransaction nests inside
    // it. The work is then committed only when the outermost transaction ends successfully, and
    // any failure at any level rolls all of it back.
    this.database.beginTransaction();
    try {
      insertAdapter.insert(record);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes every column of the row that has the Record's id. If no such row exists, nothing is
   * written and no error is raised, since the affected-row count that handle returns is discarded.
   * Use addNew for rows that are not stored yet.
   */
  @Override
  public void save(final Record record) {
    this.database.beginTransaction();
    try {
      updateAdapter.handle(record);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes by the Record's id inside a transaction. Calling it twice with the same Record is
   * harmless; the second call simply deletes no rows.
   */
  @Override
  public void remove(final Record record) {
    this.database.beginTransaction();
    try {
      deleteAdapter.handle(record);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction begins and released after
   * endTransaction, in the same finally block, so it goes back to Room even when the delete
   * throws. For example, removeById("u1", 7) runs the delete with remote_id 7 and userId "u1".
   */
  @Override
  public void removeById(final String userId, final long remoteId) {
    final SupportSQLiteStatement _stmt = deleteByRemoteIdAndUserIdStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // executeUpdateDelete returns the number of rows removed. The count is dropped, so a call
      // that matches nothing looks the same to the caller as one that deletes a row.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByRemoteIdAndUserIdStatement.release(_stmt);
    }
  }

  /**
   * Bind order follows the SQL, not the parameter list: transState at 1 (SET), then userId at 2
   * and recordId at 3. If recordId is null, no row matches and nothing changes.
   */
  @Override
  public void updateRecordTransStatus(final String userId, final String recordId,
      final String transState) {
    final SupportSQLiteStatement _stmt = updateTransferStateStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (transState == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, transState);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      if (recordId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, recordId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateTransferStateStatement.release(_stmt);
    }
  }

  /**
   * Same shape as updateRecordTransStatus. storageType fills SET at 1, and userId and recordId
   * fill the WHERE clause at 2 and 3. A null storageType writes NULL into the column.
   */
  @Override
  public void updateRecordStorageType(final String userId, final String recordId,
      final String storageType) {
    final SupportSQLiteStatement _stmt = updateStorageTypeStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (storageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, storageType);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      if (recordId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, recordId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateStorageTypeStatement.release(_stmt);
    }
  }

  /**
   * Four values bound in SQL order, not parameter order: storageType at 1, transState at 2, userId
   * at 3, recordId at 4. For example, a call with (u, r, s, t) binds s, t, u, r.
   */
  @Override
  public void updateStorageTypeAndTransStatus(final String userId, final String recordId,
      final String storageType, final String transState) {
    final SupportSQLiteStatement _stmt = updateStorageTypeAndTransStateStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (storageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, storageType);
      }
      _argIndex = 2;
      if (transState == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, transState);
      }
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 4;
      if (recordId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, recordId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateStorageTypeAndTransStateStatement.release(_stmt);
    }
  }

  /**
   * Reads without a transaction through a pooled RoomSQLiteQuery sized for one argument. ORDER BY
   * remote_id DESC puts the highest remote id first. A null userId yields an empty list, since
   * userId = NULL matches no row.
   */
  @Override
  public List<Record> getAllRecord(final String userId) {
    final String _sql = "SELECT * FROM Record WHERE userId = ? ORDER BY remote_id DESC";
    // The query object comes from Room's pool for the given argument count, and release in finally
    // returns it; it must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // From here the cursor and the pooled query are both handled in the finally below, in that
    // order, so mapping errors still close the cursor and return the query to the pool.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow raises
      // IllegalArgumentException when a name is absent, so a table missing any of these 43 columns
      // makes every read fail before any row is mapped.
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("object_key");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfPlayAudioSize = _cursor.getColumnIndexOrThrow("play_audio_size");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extra_info");
      final int _cursorIndexOfInTrash = _cursor.getColumnIndexOrThrow("inTrash");
      final int _cursorIndexOfRecommendedSpeakerCnt = _cursor.getColumnIndexOrThrow("recommended_speaker_cnt");
      final int _cursorIndexOfTransferLanguage = _cursor.getColumnIndexOrThrow("transfer_language");
      final int _cursorIndexOfTransferOrderId = _cursor.getColumnIndexOrThrow("transfer_order_id");
      final int _cursorIndexOfCurrentEditType = _cursor.getColumnIndexOrThrow("current_edit_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUploadTime = _cursor.getColumnIndexOrThrow("upload_time");
      // The Record's update time is read from last_modified_time, mirroring how the write side
      // maps getUpdateTime to that column.
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("last_modified_time");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expired_time");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfSupportedSpeakers = _cursor.getColumnIndexOrThrow("supported_speakers");
      final int _cursorIndexOfSpeakerNames = _cursor.getColumnIndexOrThrow("speaker_names");
      final int _cursorIndexOfSpeakerColors = _cursor.getColumnIndexOrThrow("speaker_color");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCurrentSpeaker = _cursor.getColumnIndexOrThrow("current_speaker");
      final int _cursorIndexOfSmooth = _cursor.getColumnIndexOrThrow("smooth");
      final int _cursorIndexOfTransferState = _cursor.getColumnIndexOrThrow("transfer_state");
      final int _cursorIndexOfDecodeState = _cursor.getColumnIndexOrThrow("decode_state");
      final int _cursorIndexOfAudioDuration = _cursor.getColumnIndexOrThrow("audio_duration");
      final int _cursorIndexOfStorageType = _cursor.getColumnIndexOrThrow("storageType");
      final int _cursorIndexOfEditStatus = _cursor.getColumnIndexOrThrow("edit_status");
      final int _cursorIndexOfSubVersion = _cursor.getColumnIndexOrThrow("sub_version");
      final int _cursorIndexOfCurrentFormatVersion = _cursor.getColumnIndexOrThrow("current_format_version");
      final int _cursorIndexOfCreateFormatVersion = _cursor.getColumnIndexOrThrow("create_format_version");
      final int _cursorIndexOfOutlineSwitch = _cursor.getColumnIndexOrThrow("outline_switch");
      final int _cursorIndexOfSoundInfoSwitch = _cursor.getColumnIndexOrThrow("soundinfo_switch");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smart_play_switch");
      final int _cursorIndexOfNewExtraInfo = _cursor.getColumnIndexOrThrow("new_extra_info");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfHasDenoisedAudio = _cursor.getColumnIndexOrThrow("has_denoised_audio");
      final int _cursorIndexOfDenosedSwichOn = _cursor.getColumnIndexOrThrow("denosed_swich_on");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("collection_id");
      final int _cursorIndexOfTransferField = _cursor.getColumnIndexOrThrow("transfer_field");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized to the cursor's row count up front, so adding the rows does not grow it.
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result skips the loop and the method
      // returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final Record _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpRecordId;
        _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final long _tmpPlayAudioSize;
        _tmpPlayAudioSize = _cursor.getLong(_cursorIndexOfPlayAudioSize);
        final String _tmpExtraInfo;
        _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        final int _tmpInTrash;
        _tmpInTrash = _cursor.getInt(_cursorIndexOfInTrash);
        final int _tmpRecommendedSpeakerCnt;
        _tmpRecommendedSpeakerCnt = _cursor.getInt(_cursorIndexOfRecommendedSpeakerCnt);
        final String _tmpTransferLanguage;
        _tmpTransferLanguage = _cursor.getString(_cursorIndexOfTransferLanguage);
        final String _tmpTransferOrderId;
        _tmpTransferOrderId = _cursor.getString(_cursorIndexOfTransferOrderId);
        final String _tmpCurrentEditType;
        _tmpCurrentEditType = _cursor.getString(_cursorIndexOfCurrentEditType);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUploadTime;
        _tmpUploadTime = _cursor.getString(_cursorIndexOfUploadTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getString(_cursorIndexOfExpiredTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSupportedSpeakers;
        _tmpSupportedSpeakers = _cursor.getString(_cursorIndexOfSupportedSpeakers);
        final String _tmpSpeakerNames;
        _tmpSpeakerNames = _cursor.getString(_cursorIndexOfSpeakerNames);
        final String _tmpSpeakerColors;
        _tmpSpeakerColors = _cursor.getString(_cursorIndexOfSpeakerColors);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpCurrentSpeaker;
        _tmpCurrentSpeaker = _cursor.getInt(_cursorIndexOfCurrentSpeaker);
        final int _tmpSmooth;
        _tmpSmooth = _cursor.getInt(_cursorIndexOfSmooth);
        final String _tmpTransferState;
        _tmpTransferState = _cursor.getString(_cursorIndexOfTransferState);
        final String _tmpDecodeState;
        _tmpDecodeState = _cursor.getString(_cursorIndexOfDecodeState);
        final String _tmpAudioDuration;
        _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
        final String _tmpStorageType;
        _tmpStorageType = _cursor.getString(_cursorIndexOfStorageType);
        final int _tmpEditStatus;
        _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        final String _tmpSubVersion;
        _tmpSubVersion = _cursor.getString(_cursorIndexOfSubVersion);
        final String _tmpCurrentFormatVersion;
        _tmpCurrentFormatVersion = _cursor.getString(_cursorIndexOfCurrentFormatVersion);
        final String _tmpCreateFormatVersion;
        _tmpCreateFormatVersion = _cursor.getString(_cursorIndexOfCreateFormatVersion);
        final int _tmpOutlineSwitch;
        _tmpOutlineSwitch = _cursor.getInt(_cursorIndexOfOutlineSwitch);
        final int _tmpSoundInfoSwitch;
        _tmpSoundInfoSwitch = _cursor.getInt(_cursorIndexOfSoundInfoSwitch);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final String _tmpNewExtraInfo;
        _tmpNewExtraInfo = _cursor.getString(_cursorIndexOfNewExtraInfo);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpHasDenoisedAudio;
        _tmpHasDenoisedAudio = _cursor.getInt(_cursorIndexOfHasDenoisedAudio);
        final int _tmpDenosedSwichOn;
        _tmpDenosedSwichOn = _cursor.getInt(_cursorIndexOfDenosedSwichOn);
        final List<String> _tmpThumbnail;
        final String _tmp;
        // The stored thumbnail text goes through the shared converter to rebuild the list. A NULL
        // column hands null to toStringList, and the result depends entirely on that converter.
        _tmp = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converter.toStringList(_tmp);
        final String _tmpCollectionId;
        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        final String _tmpTransferField;
        _tmpTransferField = _cursor.getString(_cursorIndexOfTransferField);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The arguments follow the Record constructor's parameter order, which matches the table's
        // column order and ends with id. Swapping two String arguments still compiles but silently
        // mixes up fields.
        _item = new Record(_tmpDeviceId,_tmpRemoteId,_tmpRecordId,_tmpObjectKey,_tmpVersion,_tmpPlayAudioSize,_tmpExtraInfo,_tmpInTrash,_tmpRecommendedSpeakerCnt,_tmpTransferLanguage,_tmpTransferOrderId,_tmpCurrentEditType,_tmpCreateTime,_tmpUploadTime,_tmpUpdateTime,_tmpExpiredTime,_tmpUserId,_tmpSupportedSpeakers,_tmpSpeakerNames,_tmpSpeakerColors,_tmpTitle,_tmpCurrentSpeaker,_tmpSmooth,_tmpTransferState,_tmpDecodeState,_tmpAudioDuration,_tmpStorageType,_tmpEditStatus,_tmpSubVersion,_tmpCurrentFormatVersion,_tmpCreateFormatVersion,_tmpOutlineSwitch,_tmpSoundInfoSwitch,_tmpSmartPlaySwitch,_tmpNewExtraInfo,_tmpSummary,_tmpLabels,_tmpHasDenoisedAudio,_tmpDenosedSwichOn,_tmpThumbnail,_tmpCollectionId,_tmpTransferField,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled object is not reused
      // while rows are still being read from it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of one user that carries the given transfer_order_id. Without an ORDER BY,
   * the list order is whatever SQLite produces. orderId binds at 1 and userId at 2, the reverse of
   * the parameter list.
   */
  @Override
  public List<Record> getListByOrderId(final String userId, final String orderId) {
    final String _sql = "SELECT * FROM Record WHERE transfer_order_id=? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The column lookups and the row-by-row construction that follow repeat getAllRecord exactly.
    // Only the WHERE clause and its bindings differ.
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("object_key");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfPlayAudioSize = _cursor.getColumnIndexOrThrow("play_audio_size");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extra_info");
      final int _cursorIndexOfInTrash = _cursor.getColumnIndexOrThrow("inTrash");
      final int _cursorIndexOfRecommendedSpeakerCnt = _cursor.getColumnIndexOrThrow("recommended_speaker_cnt");
      final int _cursorIndexOfTransferLanguage = _cursor.getColumnIndexOrThrow("transfer_language");
      final int _cursorIndexOfTransferOrderId = _cursor.getColumnIndexOrThrow("transfer_order_id");
      final int _cursorIndexOfCurrentEditType = _cursor.getColumnIndexOrThrow("current_edit_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUploadTime = _cursor.getColumnIndexOrThrow("upload_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("last_modified_time");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expired_time");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfSupportedSpeakers = _cursor.getColumnIndexOrThrow("supported_speakers");
      final int _cursorIndexOfSpeakerNames = _cursor.getColumnIndexOrThrow("speaker_names");
      final int _cursorIndexOfSpeakerColors = _cursor.getColumnIndexOrThrow("speaker_color");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCurrentSpeaker = _cursor.getColumnIndexOrThrow("current_speaker");
      final int _cursorIndexOfSmooth = _cursor.getColumnIndexOrThrow("smooth");
      final int _cursorIndexOfTransferState = _cursor.getColumnIndexOrThrow("transfer_state");
      final int _cursorIndexOfDecodeState = _cursor.getColumnIndexOrThrow("decode_state");
      final int _cursorIndexOfAudioDuration = _cursor.getColumnIndexOrThrow("audio_duration");
      final int _cursorIndexOfStorageType = _cursor.getColumnIndexOrThrow("storageType");
      final int _cursorIndexOfEditStatus = _cursor.getColumnIndexOrThrow("edit_status");
      final int _cursorIndexOfSubVersion = _cursor.getColumnIndexOrThrow("sub_version");
      final int _cursorIndexOfCurrentFormatVersion = _cursor.getColumnIndexOrThrow("current_format_version");
      final int _cursorIndexOfCreateFormatVersion = _cursor.getColumnIndexOrThrow("create_format_version");
      final int _cursorIndexOfOutlineSwitch = _cursor.getColumnIndexOrThrow("outline_switch");
      final int _cursorIndexOfSoundInfoSwitch = _cursor.getColumnIndexOrThrow("soundinfo_switch");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smart_play_switch");
      final int _cursorIndexOfNewExtraInfo = _cursor.getColumnIndexOrThrow("new_extra_info");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfHasDenoisedAudio = _cursor.getColumnIndexOrThrow("has_denoised_audio");
      final int _cursorIndexOfDenosedSwichOn = _cursor.getColumnIndexOrThrow("denosed_swich_on");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("collection_id");
      final int _cursorIndexOfTransferField = _cursor.getColumnIndexOrThrow("transfer_field");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // As in getAllRecord, no matching rows gives an empty list, not null. A null orderId also
      // gives an empty list, since transfer_order_id = NULL never holds.
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpRecordId;
        _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final long _tmpPlayAudioSize;
        _tmpPlayAudioSize = _cursor.getLong(_cursorIndexOfPlayAudioSize);
        final String _tmpExtraInfo;
        _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        final int _tmpInTrash;
        _tmpInTrash = _cursor.getInt(_cursorIndexOfInTrash);
        final int _tmpRecommendedSpeakerCnt;
        _tmpRecommendedSpeakerCnt = _cursor.getInt(_cursorIndexOfRecommendedSpeakerCnt);
        final String _tmpTransferLanguage;
        _tmpTransferLanguage = _cursor.getString(_cursorIndexOfTransferLanguage);
        final String _tmpTransferOrderId;
        _tmpTransferOrderId = _cursor.getString(_cursorIndexOfTransferOrderId);
        final String _tmpCurrentEditType;
        _tmpCurrentEditType = _cursor.getString(_cursorIndexOfCurrentEditType);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUploadTime;
        _tmpUploadTime = _cursor.getString(_cursorIndexOfUploadTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getString(_cursorIndexOfExpiredTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSupportedSpeakers;
        _tmpSupportedSpeakers = _cursor.getString(_cursorIndexOfSupportedSpeakers);
        final String _tmpSpeakerNames;
        _tmpSpeakerNames = _cursor.getString(_cursorIndexOfSpeakerNames);
        final String _tmpSpeakerColors;
        _tmpSpeakerColors = _cursor.getString(_cursorIndexOfSpeakerColors);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpCurrentSpeaker;
        _tmpCurrentSpeaker = _cursor.getInt(_cursorIndexOfCurrentSpeaker);
        final int _tmpSmooth;
        _tmpSmooth = _cursor.getInt(_cursorIndexOfSmooth);
        final String _tmpTransferState;
        _tmpTransferState = _cursor.getString(_cursorIndexOfTransferState);
        final String _tmpDecodeState;
        _tmpDecodeState = _cursor.getString(_cursorIndexOfDecodeState);
        final String _tmpAudioDuration;
        _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
        final String _tmpStorageType;
        _tmpStorageType = _cursor.getString(_cursorIndexOfStorageType);
        final int _tmpEditStatus;
        _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        final String _tmpSubVersion;
        _tmpSubVersion = _cursor.getString(_cursorIndexOfSubVersion);
        final String _tmpCurrentFormatVersion;
        _tmpCurrentFormatVersion = _cursor.getString(_cursorIndexOfCurrentFormatVersion);
        final String _tmpCreateFormatVersion;
        _tmpCreateFormatVersion = _cursor.getString(_cursorIndexOfCreateFormatVersion);
        final int _tmpOutlineSwitch;
        _tmpOutlineSwitch = _cursor.getInt(_cursorIndexOfOutlineSwitch);
        final int _tmpSoundInfoSwitch;
        _tmpSoundInfoSwitch = _cursor.getInt(_cursorIndexOfSoundInfoSwitch);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final String _tmpNewExtraInfo;
        _tmpNewExtraInfo = _cursor.getString(_cursorIndexOfNewExtraInfo);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpHasDenoisedAudio;
        _tmpHasDenoisedAudio = _cursor.getInt(_cursorIndexOfHasDenoisedAudio);
        final int _tmpDenosedSwichOn;
        _tmpDenosedSwichOn = _cursor.getInt(_cursorIndexOfDenosedSwichOn);
        final List<String> _tmpThumbnail;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfThumbnail);
        // Same conversion of the thumbnail column as in every other read, so all queries return
        // the thumbnail list in the same form.
        _tmpThumbnail = converter.toStringList(_tmp);
        final String _tmpCollectionId;
        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        final String _tmpTransferField;
        _tmpTransferField = _cursor.getString(_cursorIndexOfTransferField);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Record(_tmpDeviceId,_tmpRemoteId,_tmpRecordId,_tmpObjectKey,_tmpVersion,_tmpPlayAudioSize,_tmpExtraInfo,_tmpInTrash,_tmpRecommendedSpeakerCnt,_tmpTransferLanguage,_tmpTransferOrderId,_tmpCurrentEditType,_tmpCreateTime,_tmpUploadTime,_tmpUpdateTime,_tmpExpiredTime,_tmpUserId,_tmpSupportedSpeakers,_tmpSpeakerNames,_tmpSpeakerColors,_tmpTitle,_tmpCurrentSpeaker,_tmpSmooth,_tmpTransferState,_tmpDecodeState,_tmpAudioDuration,_tmpStorageType,_tmpEditStatus,_tmpSubVersion,_tmpCurrentFormatVersion,_tmpCreateFormatVersion,_tmpOutlineSwitch,_tmpSoundInfoSwitch,_tmpSmartPlaySwitch,_tmpNewExtraInfo,_tmpSummary,_tmpLabels,_tmpHasDenoisedAudio,_tmpDenosedSwichOn,_tmpThumbnail,_tmpCollectionId,_tmpTransferField,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of a user's rows, highest remote_id first, leaving out the listed remote ids.
   * The SQL is built at call time because the NOT IN list needs one placeholder per excluded id,
   * so this query cannot be a fixed string.
   */
  @Override
  public List<Record> getMoreRecord(final int page, final int limit, final String userId,
      final int[] excludeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The page argument is compared with remote_id using <, so it works as an exclusive upper
    // bound. For example, page 100 with limit 20 returns at most 20 rows whose remote_id is 99 or
    // lower, in descending order.
    _stringBuilder.append("SELECT * FROM Record WHERE remote_id < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND remote_id NOT IN (");
    // A null excludeIds throws NullPointerException here, before any pooled query is acquired. An
    // empty array produces NOT IN (), which SQLite accepts and which excludes nothing.
    final int _inputSize = excludeIds.length;
    // appendPlaceholders writes n comma-separated question marks; for three excluded ids it
    // appends ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY remote_id DESC limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments plus one per excluded id. With two ids the count is 5: position 1 is
    // page, 2 is userId, 3 and 4 are the ids, and 5 is limit.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // Excluded ids bind one after another starting at position 3, each int widened to long. The
    // loop leaves _argIndex one past the last id.
    for (int _item : excludeIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Set again directly instead of reusing the value left by the loop. Both equal 3 plus the
    // number of ids, so limit lands in the last slot either way.
    _argIndex = 3 + _inputSize;
    // limit is passed straight to SQLite, whose LIMIT clause treats a negative number as no upper
    // bound on the row count.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("object_key");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfPlayAudioSize = _cursor.getColumnIndexOrThrow("play_audio_size");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extra_info");
      final int _cursorIndexOfInTrash = _cursor.getColumnIndexOrThrow("inTrash");
      final int _cursorIndexOfRecommendedSpeakerCnt = _cursor.getColumnIndexOrThrow("recommended_speaker_cnt");
      final int _cursorIndexOfTransferLanguage = _cursor.getColumnIndexOrThrow("transfer_language");
      final int _cursorIndexOfTransferOrderId = _cursor.getColumnIndexOrThrow("transfer_order_id");
      final int _cursorIndexOfCurrentEditType = _cursor.getColumnIndexOrThrow("current_edit_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUploadTime = _cursor.getColumnIndexOrThrow("upload_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("last_modified_time");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expired_time");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfSupportedSpeakers = _cursor.getColumnIndexOrThrow("supported_speakers");
      final int _cursorIndexOfSpeakerNames = _cursor.getColumnIndexOrThrow("speaker_names");
      final int _cursorIndexOfSpeakerColors = _cursor.getColumnIndexOrThrow("speaker_color");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCurrentSpeaker = _cursor.getColumnIndexOrThrow("current_speaker");
      final int _cursorIndexOfSmooth = _cursor.getColumnIndexOrThrow("smooth");
      final int _cursorIndexOfTransferState = _cursor.getColumnIndexOrThrow("transfer_state");
      final int _cursorIndexOfDecodeState = _cursor.getColumnIndexOrThrow("decode_state");
      final int _cursorIndexOfAudioDuration = _cursor.getColumnIndexOrThrow("audio_duration");
      final int _cursorIndexOfStorageType = _cursor.getColumnIndexOrThrow("storageType");
      final int _cursorIndexOfEditStatus = _cursor.getColumnIndexOrThrow("edit_status");
      final int _cursorIndexOfSubVersion = _cursor.getColumnIndexOrThrow("sub_version");
      final int _cursorIndexOfCurrentFormatVersion = _cursor.getColumnIndexOrThrow("current_format_version");
      final int _cursorIndexOfCreateFormatVersion = _cursor.getColumnIndexOrThrow("create_format_version");
      final int _cursorIndexOfOutlineSwitch = _cursor.getColumnIndexOrThrow("outline_switch");
      final int _cursorIndexOfSoundInfoSwitch = _cursor.getColumnIndexOrThrow("soundinfo_switch");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smart_play_switch");
      final int _cursorIndexOfNewExtraInfo = _cursor.getColumnIndexOrThrow("new_extra_info");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfHasDenoisedAudio = _cursor.getColumnIndexOrThrow("has_denoised_audio");
      final int _cursorIndexOfDenosedSwichOn = _cursor.getColumnIndexOrThrow("denosed_swich_on");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("collection_id");
      final int _cursorIndexOfTransferField = _cursor.getColumnIndexOrThrow("transfer_field");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Same mapping as the other list queries. A page with no qualifying rows comes back as an
      // empty list.
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item_1;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpRecordId;
        _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final long _tmpPlayAudioSize;
        _tmpPlayAudioSize = _cursor.getLong(_cursorIndexOfPlayAudioSize);
        final String _tmpExtraInfo;
        _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        final int _tmpInTrash;
        _tmpInTrash = _cursor.getInt(_cursorIndexOfInTrash);
        final int _tmpRecommendedSpeakerCnt;
        _tmpRecommendedSpeakerCnt = _cursor.getInt(_cursorIndexOfRecommendedSpeakerCnt);
        final String _tmpTransferLanguage;
        _tmpTransferLanguage = _cursor.getString(_cursorIndexOfTransferLanguage);
        final String _tmpTransferOrderId;
        _tmpTransferOrderId = _cursor.getString(_cursorIndexOfTransferOrderId);
        final String _tmpCurrentEditType;
        _tmpCurrentEditType = _cursor.getString(_cursorIndexOfCurrentEditType);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUploadTime;
        _tmpUploadTime = _cursor.getString(_cursorIndexOfUploadTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getString(_cursorIndexOfExpiredTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSupportedSpeakers;
        _tmpSupportedSpeakers = _cursor.getString(_cursorIndexOfSupportedSpeakers);
        final String _tmpSpeakerNames;
        _tmpSpeakerNames = _cursor.getString(_cursorIndexOfSpeakerNames);
        final String _tmpSpeakerColors;
        _tmpSpeakerColors = _cursor.getString(_cursorIndexOfSpeakerColors);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpCurrentSpeaker;
        _tmpCurrentSpeaker = _cursor.getInt(_cursorIndexOfCurrentSpeaker);
        final int _tmpSmooth;
        _tmpSmooth = _cursor.getInt(_cursorIndexOfSmooth);
        final String _tmpTransferState;
        _tmpTransferState = _cursor.getString(_cursorIndexOfTransferState);
        final String _tmpDecodeState;
        _tmpDecodeState = _cursor.getString(_cursorIndexOfDecodeState);
        final String _tmpAudioDuration;
        _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
        final String _tmpStorageType;
        _tmpStorageType = _cursor.getString(_cursorIndexOfStorageType);
        final int _tmpEditStatus;
        _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        final String _tmpSubVersion;
        _tmpSubVersion = _cursor.getString(_cursorIndexOfSubVersion);
        final String _tmpCurrentFormatVersion;
        _tmpCurrentFormatVersion = _cursor.getString(_cursorIndexOfCurrentFormatVersion);
        final String _tmpCreateFormatVersion;
        _tmpCreateFormatVersion = _cursor.getString(_cursorIndexOfCreateFormatVersion);
        final int _tmpOutlineSwitch;
        _tmpOutlineSwitch = _cursor.getInt(_cursorIndexOfOutlineSwitch);
        final int _tmpSoundInfoSwitch;
        _tmpSoundInfoSwitch = _cursor.getInt(_cursorIndexOfSoundInfoSwitch);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final String _tmpNewExtraInfo;
        _tmpNewExtraInfo = _cursor.getString(_cursorIndexOfNewExtraInfo);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpHasDenoisedAudio;
        _tmpHasDenoisedAudio = _cursor.getInt(_cursorIndexOfHasDenoisedAudio);
        final int _tmpDenosedSwichOn;
        _tmpDenosedSwichOn = _cursor.getInt(_cursorIndexOfDenosedSwichOn);
        final List<String> _tmpThumbnail;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converter.toStringList(_tmp);
        final String _tmpCollectionId;
        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        final String _tmpTransferField;
        _tmpTransferField = _cursor.getString(_cursorIndexOfTransferField);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Built with the same 43-argument constructor call as the other reads, so every query
        // returns Records shaped the same way.
        _item_1 = new Record(_tmpDeviceId,_tmpRemoteId,_tmpRecordId,_tmpObjectKey,_tmpVersion,_tmpPlayAudioSize,_tmpExtraInfo,_tmpInTrash,_tmpRecommendedSpeakerCnt,_tmpTransferLanguage,_tmpTransferOrderId,_tmpCurrentEditType,_tmpCreateTime,_tmpUploadTime,_tmpUpdateTime,_tmpExpiredTime,_tmpUserId,_tmpSupportedSpeakers,_tmpSpeakerNames,_tmpSpeakerColors,_tmpTitle,_tmpCurrentSpeaker,_tmpSmooth,_tmpTransferState,_tmpDecodeState,_tmpAudioDuration,_tmpStorageType,_tmpEditStatus,_tmpSubVersion,_tmpCurrentFormatVersion,_tmpCreateFormatVersion,_tmpOutlineSwitch,_tmpSoundInfoSwitch,_tmpSmartPlaySwitch,_tmpNewExtraInfo,_tmpSummary,_tmpLabels,_tmpHasDenoisedAudio,_tmpDenosedSwichOn,_tmpThumbnail,_tmpCollectionId,_tmpTransferField,_tmpId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most one Record, or null when nothing matches. Only the first cursor row is mapped,
   * and with no ORDER BY, which row is chosen among duplicates of the same user and remote id is
   * not defined.
   */
  @Override
  public Record getRecordByRemoteId(final String userId, final long remoteId) {
    final String _sql = "SELECT * FROM Record WHERE userId = ?  AND remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // remote_id binds as a long at position 2, after userId, matching the order in the SQL.
    _statement.bindLong(_argIndex, remoteId);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("object_key");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfPlayAudioSize = _cursor.getColumnIndexOrThrow("play_audio_size");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extra_info");
      final int _cursorIndexOfInTrash = _cursor.getColumnIndexOrThrow("inTrash");
      final int _cursorIndexOfRecommendedSpeakerCnt = _cursor.getColumnIndexOrThrow("recommended_speaker_cnt");
      final int _cursorIndexOfTransferLanguage = _cursor.getColumnIndexOrThrow("transfer_language");
      final int _cursorIndexOfTransferOrderId = _cursor.getColumnIndexOrThrow("transfer_order_id");
      final int _cursorIndexOfCurrentEditType = _cursor.getColumnIndexOrThrow("current_edit_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUploadTime = _cursor.getColumnIndexOrThrow("upload_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("last_modified_time");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expired_time");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfSupportedSpeakers = _cursor.getColumnIndexOrThrow("supported_speakers");
      final int _cursorIndexOfSpeakerNames = _cursor.getColumnIndexOrThrow("speaker_names");
      final int _cursorIndexOfSpeakerColors = _cursor.getColumnIndexOrThrow("speaker_color");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCurrentSpeaker = _cursor.getColumnIndexOrThrow("current_speaker");
      final int _cursorIndexOfSmooth = _cursor.getColumnIndexOrThrow("smooth");
      final int _cursorIndexOfTransferState = _cursor.getColumnIndexOrThrow("transfer_state");
      final int _cursorIndexOfDecodeState = _cursor.getColumnIndexOrThrow("decode_state");
      final int _cursorIndexOfAudioDuration = _cursor.getColumnIndexOrThrow("audio_duration");
      final int _cursorIndexOfStorageType = _cursor.getColumnIndexOrThrow("storageType");
      final int _cursorIndexOfEditStatus = _cursor.getColumnIndexOrThrow("edit_status");
      final int _cursorIndexOfSubVersion = _cursor.getColumnIndexOrThrow("sub_version");
      final int _cursorIndexOfCurrentFormatVersion = _cursor.getColumnIndexOrThrow("current_format_version");
      final int _cursorIndexOfCreateFormatVersion = _cursor.getColumnIndexOrThrow("create_format_version");
      final int _cursorIndexOfOutlineSwitch = _cursor.getColumnIndexOrThrow("outline_switch");
      final int _cursorIndexOfSoundInfoSwitch = _cursor.getColumnIndexOrThrow("soundinfo_switch");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smart_play_switch");
      final int _cursorIndexOfNewExtraInfo = _cursor.getColumnIndexOrThrow("new_extra_info");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfHasDenoisedAudio = _cursor.getColumnIndexOrThrow("has_denoised_audio");
      final int _cursorIndexOfDenosedSwichOn = _cursor.getColumnIndexOrThrow("denosed_swich_on");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("collection_id");
      final int _cursorIndexOfTransferField = _cursor.getColumnIndexOrThrow("transfer_field");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Record _result;
      // moveToFirst returns false for an empty result, which leads to the null branch below
      // instead of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpRecordId;
        _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final long _tmpPlayAudioSize;
        _tmpPlayAudioSize = _cursor.getLong(_cursorIndexOfPlayAudioSize);
        final String _tmpExtraInfo;
        _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        final int _tmpInTrash;
        _tmpInTrash = _cursor.getInt(_cursorIndexOfInTrash);
        final int _tmpRecommendedSpeakerCnt;
        _tmpRecommendedSpeakerCnt = _cursor.getInt(_cursorIndexOfRecommendedSpeakerCnt);
        final String _tmpTransferLanguage;
        _tmpTransferLanguage = _cursor.getString(_cursorIndexOfTransferLanguage);
        final String _tmpTransferOrderId;
        _tmpTransferOrderId = _cursor.getString(_cursorIndexOfTransferOrderId);
        final String _tmpCurrentEditType;
        _tmpCurrentEditType = _cursor.getString(_cursorIndexOfCurrentEditType);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUploadTime;
        _tmpUploadTime = _cursor.getString(_cursorIndexOfUploadTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getString(_cursorIndexOfExpiredTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSupportedSpeakers;
        _tmpSupportedSpeakers = _cursor.getString(_cursorIndexOfSupportedSpeakers);
        final String _tmpSpeakerNames;
        _tmpSpeakerNames = _cursor.getString(_cursorIndexOfSpeakerNames);
        final String _tmpSpeakerColors;
        _tmpSpeakerColors = _cursor.getString(_cursorIndexOfSpeakerColors);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpCurrentSpeaker;
        _tmpCurrentSpeaker = _cursor.getInt(_cursorIndexOfCurrentSpeaker);
        final int _tmpSmooth;
        _tmpSmooth = _cursor.getInt(_cursorIndexOfSmooth);
        final String _tmpTransferState;
        _tmpTransferState = _cursor.getString(_cursorIndexOfTransferState);
        final String _tmpDecodeState;
        _tmpDecodeState = _cursor.getString(_cursorIndexOfDecodeState);
        final String _tmpAudioDuration;
        _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
        final String _tmpStorageType;
        _tmpStorageType = _cursor.getString(_cursorIndexOfStorageType);
        final int _tmpEditStatus;
        _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        final String _tmpSubVersion;
        _tmpSubVersion = _cursor.getString(_cursorIndexOfSubVersion);
        final String _tmpCurrentFormatVersion;
        _tmpCurrentFormatVersion = _cursor.getString(_cursorIndexOfCurrentFormatVersion);
        final String _tmpCreateFormatVersion;
        _tmpCreateFormatVersion = _cursor.getString(_cursorIndexOfCreateFormatVersion);
        final int _tmpOutlineSwitch;
        _tmpOutlineSwitch = _cursor.getInt(_cursorIndexOfOutlineSwitch);
        final int _tmpSoundInfoSwitch;
        _tmpSoundInfoSwitch = _cursor.getInt(_cursorIndexOfSoundInfoSwitch);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final String _tmpNewExtraInfo;
        _tmpNewExtraInfo = _cursor.getString(_cursorIndexOfNewExtraInfo);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpHasDenoisedAudio;
        _tmpHasDenoisedAudio = _cursor.getInt(_cursorIndexOfHasDenoisedAudio);
        final int _tmpDenosedSwichOn;
        _tmpDenosedSwichOn = _cursor.getInt(_cursorIndexOfDenosedSwichOn);
        final List<String> _tmpThumbnail;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converter.toStringList(_tmp);
        final String _tmpCollectionId;
        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        final String _tmpTransferField;
        _tmpTransferField = _cursor.getString(_cursorIndexOfTransferField);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new Record(_tmpDeviceId,_tmpRemoteId,_tmpRecordId,_tmpObjectKey,_tmpVersion,_tmpPlayAudioSize,_tmpExtraInfo,_tmpInTrash,_tmpRecommendedSpeakerCnt,_tmpTransferLanguage,_tmpTransferOrderId,_tmpCurrentEditType,_tmpCreateTime,_tmpUploadTime,_tmpUpdateTime,_tmpExpiredTime,_tmpUserId,_tmpSupportedSpeakers,_tmpSpeakerNames,_tmpSpeakerColors,_tmpTitle,_tmpCurrentSpeaker,_tmpSmooth,_tmpTransferState,_tmpDecodeState,_tmpAudioDuration,_tmpStorageType,_tmpEditStatus,_tmpSubVersion,_tmpCurrentFormatVersion,_tmpCreateFormatVersion,_tmpOutlineSwitch,_tmpSoundInfoSwitch,_tmpSmartPlaySwitch,_tmpNewExtraInfo,_tmpSummary,_tmpLabels,_tmpHasDenoisedAudio,_tmpDenosedSwichOn,_tmpThumbnail,_tmpCollectionId,_tmpTransferField,_tmpId);
      } else {
        // No match gives null here, while the list queries give an empty list; callers must check
        // for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one of a user's rows by record_id. recordId binds at 1 and userId at 2. A row whose
   * record_id is still NULL can never be found, because record_id = ? is not true for NULL, and
   * the method then returns null.
   */
  @Override
  public Record getByRecordId(final String userId, final String recordId) {
    final String _sql = "SELECT * FROM Record WHERE record_id=? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final int _cursorIndexOfRemoteId = _cursor.getColumnIndexOrThrow("remote_id");
      final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("object_key");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfPlayAudioSize = _cursor.getColumnIndexOrThrow("play_audio_size");
      final int _cursorIndexOfExtraInfo = _cursor.getColumnIndexOrThrow("extra_info");
      final int _cursorIndexOfInTrash = _cursor.getColumnIndexOrThrow("inTrash");
      final int _cursorIndexOfRecommendedSpeakerCnt = _cursor.getColumnIndexOrThrow("recommended_speaker_cnt");
      final int _cursorIndexOfTransferLanguage = _cursor.getColumnIndexOrThrow("transfer_language");
      final int _cursorIndexOfTransferOrderId = _cursor.getColumnIndexOrThrow("transfer_order_id");
      final int _cursorIndexOfCurrentEditType = _cursor.getColumnIndexOrThrow("current_edit_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUploadTime = _cursor.getColumnIndexOrThrow("upload_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("last_modified_time");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expired_time");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfSupportedSpeakers = _cursor.getColumnIndexOrThrow("supported_speakers");
      final int _cursorIndexOfSpeakerNames = _cursor.getColumnIndexOrThrow("speaker_names");
      final int _cursorIndexOfSpeakerColors = _cursor.getColumnIndexOrThrow("speaker_color");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCurrentSpeaker = _cursor.getColumnIndexOrThrow("current_speaker");
      final int _cursorIndexOfSmooth = _cursor.getColumnIndexOrThrow("smooth");
      final int _cursorIndexOfTransferState = _cursor.getColumnIndexOrThrow("transfer_state");
      final int _cursorIndexOfDecodeState = _cursor.getColumnIndexOrThrow("decode_state");
      final int _cursorIndexOfAudioDuration = _cursor.getColumnIndexOrThrow("audio_duration");
      final int _cursorIndexOfStorageType = _cursor.getColumnIndexOrThrow("storageType");
      final int _cursorIndexOfEditStatus = _cursor.getColumnIndexOrThrow("edit_status");
      final int _cursorIndexOfSubVersion = _cursor.getColumnIndexOrThrow("sub_version");
      final int _cursorIndexOfCurrentFormatVersion = _cursor.getColumnIndexOrThrow("current_format_version");
      final int _cursorIndexOfCreateFormatVersion = _cursor.getColumnIndexOrThrow("create_format_version");
      final int _cursorIndexOfOutlineSwitch = _cursor.getColumnIndexOrThrow("outline_switch");
      final int _cursorIndexOfSoundInfoSwitch = _cursor.getColumnIndexOrThrow("soundinfo_switch");
      final int _cursorIndexOfSmartPlaySwitch = _cursor.getColumnIndexOrThrow("smart_play_switch");
      final int _cursorIndexOfNewExtraInfo = _cursor.getColumnIndexOrThrow("new_extra_info");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfLabels = _cursor.getColumnIndexOrThrow("labels");
      final int _cursorIndexOfHasDenoisedAudio = _cursor.getColumnIndexOrThrow("has_denoised_audio");
      final int _cursorIndexOfDenosedSwichOn = _cursor.getColumnIndexOrThrow("denosed_swich_on");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("collection_id");
      final int _cursorIndexOfTransferField = _cursor.getColumnIndexOrThrow("transfer_field");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Record _result;
      // As in getRecordByRemoteId, only the first row is read. Any further rows with the same
      // record_id and userId are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpRecordId;
        _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final long _tmpPlayAudioSize;
        _tmpPlayAudioSize = _cursor.getLong(_cursorIndexOfPlayAudioSize);
        final String _tmpExtraInfo;
        _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        final int _tmpInTrash;
        _tmpInTrash = _cursor.getInt(_cursorIndexOfInTrash);
        final int _tmpRecommendedSpeakerCnt;
        _tmpRecommendedSpeakerCnt = _cursor.getInt(_cursorIndexOfRecommendedSpeakerCnt);
        final String _tmpTransferLanguage;
        _tmpTransferLanguage = _cursor.getString(_cursorIndexOfTransferLanguage);
        final String _tmpTransferOrderId;
        _tmpTransferOrderId = _cursor.getString(_cursorIndexOfTransferOrderId);
        final String _tmpCurrentEditType;
        _tmpCurrentEditType = _cursor.getString(_cursorIndexOfCurrentEditType);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUploadTime;
        _tmpUploadTime = _cursor.getString(_cursorIndexOfUploadTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getString(_cursorIndexOfExpiredTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSupportedSpeakers;
        _tmpSupportedSpeakers = _cursor.getString(_cursorIndexOfSupportedSpeakers);
        final String _tmpSpeakerNames;
        _tmpSpeakerNames = _cursor.getString(_cursorIndexOfSpeakerNames);
        final String _tmpSpeakerColors;
        _tmpSpeakerColors = _cursor.getString(_cursorIndexOfSpeakerColors);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpCurrentSpeaker;
        _tmpCurrentSpeaker = _cursor.getInt(_cursorIndexOfCurrentSpeaker);
        final int _tmpSmooth;
        _tmpSmooth = _cursor.getInt(_cursorIndexOfSmooth);
        final String _tmpTransferState;
        _tmpTransferState = _cursor.getString(_cursorIndexOfTransferState);
        final String _tmpDecodeState;
        _tmpDecodeState = _cursor.getString(_cursorIndexOfDecodeState);
        final String _tmpAudioDuration;
        _tmpAudioDuration = _cursor.getString(_cursorIndexOfAudioDuration);
        final String _tmpStorageType;
        _tmpStorageType = _cursor.getString(_cursorIndexOfStorageType);
        final int _tmpEditStatus;
        _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        final String _tmpSubVersion;
        _tmpSubVersion = _cursor.getString(_cursorIndexOfSubVersion);
        final String _tmpCurrentFormatVersion;
        _tmpCurrentFormatVersion = _cursor.getString(_cursorIndexOfCurrentFormatVersion);
        final String _tmpCreateFormatVersion;
        _tmpCreateFormatVersion = _cursor.getString(_cursorIndexOfCreateFormatVersion);
        final int _tmpOutlineSwitch;
        _tmpOutlineSwitch = _cursor.getInt(_cursorIndexOfOutlineSwitch);
        final int _tmpSoundInfoSwitch;
        _tmpSoundInfoSwitch = _cursor.getInt(_cursorIndexOfSoundInfoSwitch);
        final int _tmpSmartPlaySwitch;
        _tmpSmartPlaySwitch = _cursor.getInt(_cursorIndexOfSmartPlaySwitch);
        final String _tmpNewExtraInfo;
        _tmpNewExtraInfo = _cursor.getString(_cursorIndexOfNewExtraInfo);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final int _tmpHasDenoisedAudio;
        _tmpHasDenoisedAudio = _cursor.getInt(_cursorIndexOfHasDenoisedAudio);
        final int _tmpDenosedSwichOn;
        _tmpDenosedSwichOn = _cursor.getInt(_cursorIndexOfDenosedSwichOn);
        final List<String> _tmpThumbnail;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfThumbnail);
        _tmpThumbnail = converter.toStringList(_tmp);
        final String _tmpCollectionId;
        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        final String _tmpTransferField;
        _tmpTransferField = _cursor.getString(_cursorIndexOfTransferField);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new Record(_tmpDeviceId,_tmpRemoteId,_tmpRecordId,_tmpObjectKey,_tmpVersion,_tmpPlayAudioSize,_tmpExtraInfo,_tmpInTrash,_tmpRecommendedSpeakerCnt,_tmpTransferLanguage,_tmpTransferOrderId,_tmpCurrentEditType,_tmpCreateTime,_tmpUploadTime,_tmpUpdateTime,_tmpExpiredTime,_tmpUserId,_tmpSupportedSpeakers,_tmpSpeakerNames,_tmpSpeakerColors,_tmpTitle,_tmpCurrentSpeaker,_tmpSmooth,_tmpTransferState,_tmpDecodeState,_tmpAudioDuration,_tmpStorageType,_tmpEditStatus,_tmpSubVersion,_tmpCurrentFormatVersion,_tmpCreateFormatVersion,_tmpOutlineSwitch,_tmpSoundInfoSwitch,_tmpSmartPlaySwitch,_tmpNewExtraInfo,_tmpSummary,_tmpLabels,_tmpHasDenoisedAudio,_tmpDenosedSwichOn,_tmpThumbnail,_tmpCollectionId,_tmpTransferField,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills record_id and object_key together on a row found by remote_id and userId. Afterwards the
   * methods keyed by record_id can address the row. The values bind in SQL order: recordId,
   * objectKey, remoteId, userId.
   */
  @Override
  public void updateRecordIdAndKey(final String userId, final long remoteId, final String recordId,
      final String objectKey) {
    final SupportSQLiteStatement _stmt = updateRecordIdAndKeyStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (recordId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, recordId);
      }
      _argIndex = 2;
      if (objectKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, objectKey);
      }
      _argIndex = 3;
      // remoteId is bound at position 3, in the middle of the WHERE clause, because the SQL names
      // remote_id before userId.
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 4;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateRecordIdAndKeyStatement.release(_stmt);
    }
  }

  /**
   * Keyed by userId and record_id. A null newExtraInfo clears the column instead of leaving it
   * unchanged.
   */
  @Override
  public void updateNewExtraInfo(final String userId, final String recordId,
      final String newExtraInfo) {
    final SupportSQLiteStatement _stmt = updateNewExtraInfoStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (newExtraInfo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newExtraInfo);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      if (recordId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, recordId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateNewExtraInfoStatement.release(_stmt);
    }
  }

  /**
   * A null title is written as NULL; it does not mean the title is left as it was. Rows without a
   * record_id cannot be retitled through this method.
   */
  @Override
  public void updateTitle(final String userId, final String recordId, final String title) {
    final SupportSQLiteStatement _stmt = updateTitleStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      if (recordId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, recordId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateTitleStatement.release(_stmt);
    }
  }

  /**
   * Keyed by remote_id and userId, unlike updateTitle, which uses record_id. The new names bind at
   * 1, remoteId at 2 and userId at 3.
   */
  @Override
  public void updateSpeakersName(final String userId, final long remoteId,
      final String speakerNames) {
    final SupportSQLiteStatement _stmt = updateSpeakerNamesStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (speakerNames == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, speakerNames);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateSpeakerNamesStatement.release(_stmt);
    }
  }

  /**
   * The duration is stored as text. The parameter is a String and is bound with bindString, or
   * with bindNull when null.
   */
  @Override
  public void updateAudioDuration(final String userId, final long remoteId,
      final String audioDuration) {
    final SupportSQLiteStatement _stmt = updateAudioDurationStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (audioDuration == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, audioDuration);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateAudioDurationStatement.release(_stmt);
    }
  }

  /**
   * The int argument is stored in recommended_speaker_cnt, widened to long. Apart from the
   * full-row writes, this is the only method that changes that column.
   */
  @Override
  public void updateSpeakerModel(final String userId, final long remoteId, final int speakerModel) {
    final SupportSQLiteStatement _stmt = updateSpeakerModelStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, speakerModel);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateSpeakerModelStatement.release(_stmt);
    }
  }

  /**
   * collId replaces collection_id on the matching row. A null collId clears the link instead of
   * being skipped.
   */
  @Override
  public void updateCollectionId(final String userId, final long remoteId, final String collId) {
    final SupportSQLiteStatement _stmt = updateCollectionIdStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (collId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, collId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateCollectionIdStatement.release(_stmt);
    }
  }

  /**
   * status is bound as a long into edit_status for the row found by remote_id and userId.
   */
  @Override
  public void updateEditStatus(final String userId, final long remoteId, final int status) {
    final SupportSQLiteStatement _stmt = updateEditStatusStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateEditStatusStatement.release(_stmt);
    }
  }

  /**
   * Moves all rows from user from to user to within one transaction. to binds first because it
   * fills SET. For example, migrate("a", "b") turns every row with userId "a" into a row with
   * userId "b". A null from moves nothing, since userId = NULL matches no row.
   */
  @Override
  public void migrate(final String from, final String to) {
    final SupportSQLiteStatement _stmt = migrateUserIdStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (to == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, to);
      }
      _argIndex = 2;
      if (from == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, from);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      migrateUserIdStatement.release(_stmt);
    }
  }

  /**
   * After this call, getListByOrderId with the same order id and user includes the row. A null
   * transferOrderId takes it out of every such list.
   */
  @Override
  public void updateTransferOrderId(final String userId, final long remoteId,
      final String transferOrderId) {
    final SupportSQLiteStatement _stmt = updateTransferOrderIdStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (transferOrderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, transferOrderId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateTransferOrderIdStatement.release(_stmt);
    }
  }

  /**
   * version is written as text. The row is found by remote_id and userId, like the other
   * single-column updates in this group.
   */
  @Override
  public void updateVersion(final String userId, final long remoteId, final String version) {
    final SupportSQLiteStatement _stmt = updateVersionStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (version == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, version);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateVersionStatement.release(_stmt);
    }
  }

  /**
   * smooth is bound as a long at position 1, then remoteId at 2 and userId at 3.
   */
  @Override
  public void updateSmooth(final String userId, final long remoteId, final int smooth) {
    final SupportSQLiteStatement _stmt = updateSmoothStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, smooth);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateSmoothStatement.release(_stmt);
    }
  }

  /**
   * outlineSwitch is stored as a number in outline_switch. Any int value is accepted; this method
   * sets no range on it.
   */
  @Override
  public void updateOutline(final String userId, final long remoteId, final int outlineSwitch) {
    final SupportSQLiteStatement _stmt = updateOutlineStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, outlineSwitch);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateOutlineStatement.release(_stmt);
    }
  }

  /**
   * soundInfoSwitch goes into soundinfo_switch, with the usual remote_id and userId keys.
   */
  @Override
  public void updateSoundInfo(final String userId, final long remoteId, final int soundInfoSwitch) {
    final SupportSQLiteStatement _stmt = updateSoundInfoStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, soundInfoSwitch);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateSoundInfoStatement.release(_stmt);
    }
  }

  /**
   * smartPlaySwitch goes into smart_play_switch, bound as a long.
   */
  @Override
  public void updateSmartPlaySwitch(final String userId, final long remoteId, final int smartPlaySwitch) {
    final SupportSQLiteStatement _stmt = updateSmartPlaySwitchStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, smartPlaySwitch);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateSmartPlaySwitchStatement.release(_stmt);
    }
  }

  /**
   * Writes last_modified_time directly. The next read maps it back into the Record's update time,
   * the same field the adapters write from getUpdateTime.
   */
  @Override
  public void updateLastModify(final String userId, final long remoteId,
      final String lastModifyTime) {
    final SupportSQLiteStatement _stmt = updateLastModifyStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (lastModifyTime == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lastModifyTime);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, remoteId);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      updateLastModifyStatement.release(_stmt);
    }
  }

  /**
   * Deletes every row of one user in a single statement inside a transaction, so a failure partway
   * through leaves all of that user's rows in place.
   */
  @Override
  public void removeByUserId(final String userId) {
    final SupportSQLiteStatement _stmt = deleteByUserIdStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByUserIdStatement.release(_stmt);
    }
  }

  /**
   * The only delete not scoped to a user. A single remote id removes the matching rows of every
   * user, unlike removeById, which also requires userId.
   */
  @Override
  public void deleteByRemoteId(final long remoteId) {
    final SupportSQLiteStatement _stmt = deleteByRemoteIdStatement.acquire();
    this.database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, remoteId);
      // The number of deleted rows is discarded, so the caller cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteByRemoteIdStatement.release(_stmt);
    }
  }
}
