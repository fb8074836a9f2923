/*
 * Opens a Room SQLite database of fourteen tables and hands out one lazily built DAO object for
 * each of thirteen DAO types. createOpenHelper gives the platform open-helper factory a
 * RoomOpenHelper whose delegate creates or drops every table, checks each table's shape after a
 * migration, and on open stores the connection and starts invalidation tracking before any builder
 * callbacks run. createInvalidationTracker names the same fourteen tables, so change tracking can
 * cover all of them. Each DAO accessor keeps its instance in a volatile field, filled at most once
 * under a lock on this object and reused after that.
 */
package com.evrovan.dictation.database.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import app.session.dao.AIMarkDao;
import app.session.dao.AIMarkDaoImpl;
import app.session.dao.FileTaskDao;
import app.session.dao.FileTaskDaoImpl;
import app.session.dao.ImageDao;
import app.session.dao.ImageDaoImpl;
import app.session.dao.OfflineAsrDataDao;
import app.session.dao.OfflineAsrDataDaoImpl;
import app.session.dao.OutlineDao;
import app.session.dao.OutlineDaoImpl;
import app.session.dao.OutlineSentenceDao;
import app.session.dao.OutlineSentenceDaoImpl;
import app.session.dao.RecordDao;
import app.session.dao.RecordDaoImpl;
import app.session.dao.SearchEntityDao;
import app.session.dao.SearchEntityDaoImpl;
import app.session.dao.SentenceDao;
import app.session.dao.SentenceDaoImpl;
import app.session.dao.SessionDao;
import app.session.dao.SessionDaoImpl;
import app.session.dao.SoundInfoDao;
import app.session.dao.SoundInfoDaoImpl;
import app.session.dao.SummaryDao;
import app.session.dao.SummaryDaoImpl;
import app.session.dao.UserDao;
import app.session.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Implements the abstract DAO accessors of MyDatabase. The Room base class calls createOpenHelper
 * and createInvalidationTracker itself during setup, so callers normally only use the accessors
 * below.
 */
public class MyDatabase_Impl extends MyDatabase {
  /**
   * Cache for sessionDao(), null until its first call. Volatile, so the unlocked read in the
   * accessor sees either null or a fully constructed instance, never one whose constructor has not
   * finished.
   */
  public volatile SessionDao _sessionDao;

  /**
   * Filled once by sentenceDao() and read there without a lock, which depends on the volatile
   * modifier.
   */
  public volatile SentenceDao _sentenceDao;

  /**
   * Filled once by soundInfoDao(); stays null until that accessor is first called.
   */
  public volatile SoundInfoDao _soundInfoDao;

  /**
   * Filled once by summaryDao(); stays null until that accessor is first called.
   */
  public volatile SummaryDao _summaryDao;

  /**
   * Filled once by userDao(); volatile for the same unlocked read as the other DAO fields.
   */
  public volatile UserDao _userDao;

  /**
   * Filled once by aiMarkDao(); stays null until that accessor is first called.
   */
  public volatile AIMarkDao _aiMarkDao;

  /**
   * Filled once by fileTaskDao(); stays null until that accessor is first called.
   */
  public volatile FileTaskDao _fileTaskDao;

  /**
   * Filled once by imageDao(); stays null until that accessor is first called.
   */
  public volatile ImageDao _imageDao;

  /**
   * Filled once by offlineAsrDataDao(); stays null until that accessor is first called.
   */
  public volatile OfflineAsrDataDao _offlineAsrDataDao;

  /**
   * Filled once by outlineDao(); stays null until that accessor is first called.
   */
  public volatile OutlineDao _outlineDao;

  /**
   * Filled once by outlineSentenceDao(); stays null until that accessor is first called.
   */
  public volatile OutlineSentenceDao _outlineSentenceDao;

  /**
   * Filled once by recordDao(); stays null until that accessor is first called.
   */
  public volatile RecordDao _recordDao;

  /**
   * Filled once by searchEntityDao(); stays null until that accessor is first called.
   */
  public volatile SearchEntityDao _searchEntityDao;

  /**
   * Builds, but does not open, the SQLite helper. The delegate made here is the only place where
   * table creation, dropping and post-migration checks are defined.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 43 is the schema version RoomOpenHelper compares with the file's stored version to
    // choose between create, upgrade and downgrade. The two strings after the delegate are the
    // identity hash and a legacy hash, which it checks against the row in room_master_table when
    // the file opens.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(43) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so running it against a file that already holds some
        // tables adds only the missing ones and leaves existing rows alone. Each column's type and
        // NOT NULL flag here must match the expectations built in validateMigration, or a later
        // migration check will fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_id` TEXT NOT NULL, `common_user_id` TEXT NOT NULL, `token` TEXT NOT NULL, `phone` TEXT NOT NULL, `nick_name` TEXT NOT NULL, `gender` TEXT NOT NULL, `career_id` INTEGER NOT NULL, `career` TEXT NOT NULL, `head` TEXT NOT NULL, `pst_sgid` TEXT NOT NULL, `pst_userid` TEXT NOT NULL, `pst_uniqname` TEXT NOT NULL, `is_login` INTEGER NOT NULL, `login_type` TEXT, `version` INTEGER NOT NULL, `active` INTEGER NOT NULL, `sgunionid` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        // Session has 49 columns and its TEXT primary key id comes last. Seven columns may hold
        // null (sn, wave, duration, isNew, isFrom, userId, markPoints), and speed is the only REAL
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`deviceId` TEXT NOT NULL, `remoteId` INTEGER NOT NULL, `sn` TEXT, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `frontStatus` TEXT NOT NULL, `recognizeStatus` TEXT NOT NULL, `recognizing` INTEGER NOT NULL, `wave` BLOB, `duration` INTEGER, `length` INTEGER NOT NULL, `recognizeTime` INTEGER NOT NULL, `partResult` TEXT NOT NULL, `isNew` INTEGER, `isFrom` INTEGER, `userId` TEXT, `markPoints` TEXT, `failMarkPoints` TEXT NOT NULL, `address` TEXT NOT NULL, `translateSessionId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `wordcount` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `smoothFlag` INTEGER NOT NULL, `isSmoothed` INTEGER NOT NULL, `recordType` TEXT NOT NULL, `language` TEXT NOT NULL, `expiredTime` INTEGER NOT NULL, `storageStatus` TEXT NOT NULL, `transferStatus` TEXT NOT NULL, `cloudSyncStatus` TEXT NOT NULL, `localStatus` INTEGER NOT NULL, `isCheckComplete` INTEGER NOT NULL, `labels` TEXT NOT NULL, `denoiseSwitch` INTEGER NOT NULL, `denoiseState` TEXT NOT NULL, `denoiseKey` TEXT NOT NULL, `smartPlaySwitch` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `isDamage` INTEGER NOT NULL, `speed` REAL NOT NULL, `transErrorCode` TEXT NOT NULL, `fileDuration` INTEGER NOT NULL, `transfer_text_status` INTEGER NOT NULL, `trans_accelerate_status` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Sentence's key id sits in the middle of the column list. Column order does not matter to
        // the migration check, which matches columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sentence` (`deviceId` TEXT NOT NULL, `sessionRemoteId` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `content` TEXT NOT NULL, `contentForeign` TEXT NOT NULL, `smoothContent` TEXT, `userId` TEXT, `tag` INTEGER NOT NULL, `stop` INTEGER NOT NULL, `startExt` INTEGER NOT NULL, `multiResultWord` TEXT NOT NULL, `sound_tag` INTEGER NOT NULL, `id` TEXT NOT NULL, `sentence_id` INTEGER, `show_speaker` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // FileTask has two columns after its key id, recognizedIndex and processIndex, both NOT
        // NULL, so any migration that adds them to older rows has to supply a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileTask` (`token` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT, `sessionId` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `createOn` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `length` INTEGER NOT NULL, `json` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `frontStatus` TEXT NOT NULL, `recognizeStatus` TEXT NOT NULL, `recognizing` INTEGER NOT NULL, `wave` BLOB, `userId` TEXT, `id` TEXT NOT NULL, `recognizedIndex` INTEGER NOT NULL, `processIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // UserHis is keyed by its TEXT column sn instead of an id column, so at most one row can
        // exist per sn value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserHis` (`equ_id` INTEGER NOT NULL, `sn` TEXT NOT NULL, PRIMARY KEY(`sn`))");
        // In SearchEntity only createdAt and userId may be null; lastModifiedTime is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEntity` (`deviceId` TEXT NOT NULL, `sessionRemoteId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `address` TEXT NOT NULL, `createdAt` INTEGER, `lastModifiedTime` INTEGER NOT NULL, `userId` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In record every column except userId is NOT NULL. Time-like fields such as create_time
        // and audio_duration are declared TEXT here and in validateMigration, so a migration
        // creating them as INTEGER would fail the check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record` (`device_id` TEXT NOT NULL, `remote_id` INTEGER NOT NULL, `record_id` TEXT NOT NULL, `object_key` TEXT NOT NULL, `version` TEXT NOT NULL, `play_audio_size` INTEGER NOT NULL, `extra_info` TEXT NOT NULL, `inTrash` INTEGER NOT NULL, `recommended_speaker_cnt` INTEGER NOT NULL, `transfer_language` TEXT NOT NULL, `transfer_order_id` TEXT NOT NULL, `current_edit_type` TEXT NOT NULL, `create_time` TEXT NOT NULL, `upload_time` TEXT NOT NULL, `last_modified_time` TEXT NOT NULL, `expired_time` TEXT NOT NULL, `userId` TEXT, `supported_speakers` TEXT NOT NULL, `speaker_names` TEXT NOT NULL, `speaker_color` TEXT NOT NULL, `title` TEXT NOT NULL, `current_speaker` INTEGER NOT NULL, `smooth` INTEGER NOT NULL, `transfer_state` TEXT NOT NULL, `decode_state` TEXT NOT NULL, `audio_duration` TEXT NOT NULL, `storageType` TEXT NOT NULL, `edit_status` INTEGER NOT NULL, `sub_version` TEXT NOT NULL, `current_format_version` TEXT NOT NULL, `create_format_version` TEXT NOT NULL, `outline_switch` INTEGER NOT NULL, `soundinfo_switch` INTEGER NOT NULL, `smart_play_switch` INTEGER NOT NULL, `new_extra_info` TEXT NOT NULL, `summary` TEXT NOT NULL, `labels` TEXT NOT NULL, `has_denoised_audio` INTEGER NOT NULL, `denosed_swich_on` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `collection_id` TEXT NOT NULL, `transfer_field` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Outline, OutlineSentence, OfflineAsrData and Summary each allow null only in user_id
        // among their identifying columns, while device_id or remote_id are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Outline` (`user_id` TEXT, `device_id` TEXT NOT NULL, `remote_id` INTEGER NOT NULL, `outline_id` INTEGER NOT NULL, `summary` TEXT NOT NULL, `labels` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The backticks let a keyword such as end serve as a column name. The check in
        // validateMigration uses the bare names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutlineSentence` (`user_id` TEXT, `device_id` TEXT NOT NULL, `remote_id` INTEGER NOT NULL, `outline_id` INTEGER NOT NULL, `sentence_id` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `text` TEXT NOT NULL, `stop` INTEGER NOT NULL, `speaker` TEXT NOT NULL, `multi_result_words` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AIMark keeps its sentence_ids as TEXT and allows no nulls in any column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AIMark` (`session_id` INTEGER NOT NULL, `record_id` TEXT NOT NULL, `mark_id` INTEGER NOT NULL, `point_time` INTEGER NOT NULL, `sentence_ids` TEXT NOT NULL, `status` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SoundInfo` (`record_id` TEXT NOT NULL, `sound_info_id` INTEGER NOT NULL, `sentence_id` INTEGER NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `type` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Image has twelve columns, all NOT NULL, so inserts must supply every field, including
        // ocr_detail and download_url.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`collection_id` TEXT NOT NULL, `image_id` TEXT NOT NULL, `theme` TEXT NOT NULL, `download_url` TEXT NOT NULL, `location` TEXT NOT NULL, `mark_time` INTEGER NOT NULL, `client_created_time` TEXT NOT NULL, `client_image_id` TEXT NOT NULL, `ocr_detail` TEXT NOT NULL, `is_ocr` INTEGER NOT NULL, `image_size` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAsrData` (`user_id` TEXT, `remote_id` INTEGER NOT NULL, `start_frame` INTEGER NOT NULL, `end_frame` INTEGER NOT NULL, `source_language` TEXT NOT NULL, `status` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Summary is the only table here whose main text column, content, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Summary` (`user_id` TEXT, `device_id` TEXT NOT NULL, `remote_id` INTEGER NOT NULL, `content` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is not an entity table: it holds the identity hash that RoomOpenHelper
        // reads on open to confirm the file's schema matches this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on a fixed id keeps exactly one row. Running createAllTables
        // again after dropAllTables, which leaves this table in place, overwrites the stored hash
        // instead of failing on a duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7ba66acbaaec96b3ad5bc48b82c609ee\")");
      }

      // RoomOpenHelper calls this together with createAllTables when it falls back to a
      // destructive migration, so every entity row is lost on that path.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS means dropping a table that was never created does not throw. No table
        // declares foreign keys, so the drop order has no effect.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `Session`");
        _db.execSQL("DROP TABLE IF EXISTS `Sentence`");
        _db.execSQL("DROP TABLE IF EXISTS `FileTask`");
        _db.execSQL("DROP TABLE IF EXISTS `UserHis`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `record`");
        _db.execSQL("DROP TABLE IF EXISTS `Outline`");
        _db.execSQL("DROP TABLE IF EXISTS `OutlineSentence`");
        _db.execSQL("DROP TABLE IF EXISTS `AIMark`");
        _db.execSQL("DROP TABLE IF EXISTS `SoundInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Image`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineAsrData`");
        // room_master_table is left in place here; createAllTables then replaces its single row.
        _db.execSQL("DROP TABLE IF EXISTS `Summary`");
      }

      // Called once for a newly created file, after createAllTables has built the tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks comes from the base class and may be null when no callbacks were added on the
        // builder; the guard skips the loop in that case.
        if (mCallbacks != null) {
          // Calls the callbacks in the order they were registered; the size is read once before
          // the loop starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after RoomOpenHelper has finished any create or
      // migration work and its identity check.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored in the base class first, so the tracker set-up and the
        // callbacks below work against an open database.
        mDatabase = _db;
        // Invalidation tracking is set up on this connection before any callback runs, so a
        // callback that queries through this database already finds the tracker prepared.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback receives the same connection that was just stored in mDatabase.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after it runs migration steps. For each of the fourteen tables in
      // turn, it builds the expected shape, reads the real one from the file and throws on the
      // first table that differs. A normal return means every table matched.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity, 17, equals the user table's column count. In each Column the boolean is
        // the not-null flag and the last number is the column's position in the primary key, 0
        // when it is not part of it. Here user_id has position 1, and login_type is the only
        // column whose flag is false.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(17);
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsUser.put("common_user_id", new TableInfo.Column("common_user_id", "TEXT", true, 0));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", true, 0));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0));
        _columnsUser.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0));
        _columnsUser.put("career_id", new TableInfo.Column("career_id", "INTEGER", true, 0));
        _columnsUser.put("career", new TableInfo.Column("career", "TEXT", true, 0));
        _columnsUser.put("head", new TableInfo.Column("head", "TEXT", true, 0));
        _columnsUser.put("pst_sgid", new TableInfo.Column("pst_sgid", "TEXT", true, 0));
        _columnsUser.put("pst_userid", new TableInfo.Column("pst_userid", "TEXT", true, 0));
        _columnsUser.put("pst_uniqname", new TableInfo.Column("pst_uniqname", "TEXT", true, 0));
        _columnsUser.put("is_login", new TableInfo.Column("is_login", "INTEGER", true, 0));
        _columnsUser.put("login_type", new TableInfo.Column("login_type", "TEXT", false, 0));
        _columnsUser.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        _columnsUser.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsUser.put("sgunionid", new TableInfo.Column("sgunionid", "TEXT", true, 0));
        // No foreign keys or indices are declared for any table in this check, so each expected
        // set is empty; the same holds for every block below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        // Combines the table name, columns, foreign keys and indices into the description that
        // TableInfo.equals compares with the file.
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table's current columns and keys from the open file. A table that does not
        // exist reads back with no columns, so it can never match the expected shape.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // A mismatch in any column's type, not-null flag or primary-key position throws and aborts
        // the open that triggered the migration. The message prints both descriptions, so the
        // differing column can be found by comparing them.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.evrovan.dictation.database.room.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Capacity 49 matches Session's column count. Seven nullable columns carry false flags and
        // only id carries primary-key position 1; these must agree with the Session CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(49);
        _columnsSession.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0));
        _columnsSession.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 0));
        _columnsSession.put("sn", new TableInfo.Column("sn", "TEXT", false, 0));
        _columnsSession.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsSession.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsSession.put("summary", new TableInfo.Column("summary", "TEXT", true, 0));
        _columnsSession.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsSession.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0));
        _columnsSession.put("frontStatus", new TableInfo.Column("frontStatus", "TEXT", true, 0));
        _columnsSession.put("recognizeStatus", new TableInfo.Column("recognizeStatus", "TEXT", true, 0));
        _columnsSession.put("recognizing", new TableInfo.Column("recognizing", "INTEGER", true, 0));
        _columnsSession.put("wave", new TableInfo.Column("wave", "BLOB", false, 0));
        _columnsSession.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsSession.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsSession.put("recognizeTime", new TableInfo.Column("recognizeTime", "INTEGER", true, 0));
        _columnsSession.put("partResult", new TableInfo.Column("partResult", "TEXT", true, 0));
        _columnsSession.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0));
        _columnsSession.put("isFrom", new TableInfo.Column("isFrom", "INTEGER", false, 0));
        _columnsSession.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSession.put("markPoints", new TableInfo.Column("markPoints", "TEXT", false, 0));
        _columnsSession.put("failMarkPoints", new TableInfo.Column("failMarkPoints", "TEXT", true, 0));
        _columnsSession.put("address", new TableInfo.Column("address", "TEXT", true, 0));
        _columnsSession.put("translateSessionId", new TableInfo.Column("translateSessionId", "INTEGER", true, 0));
        _columnsSession.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
        _columnsSession.put("wordcount", new TableInfo.Column("wordcount", "INTEGER", true, 0));
        _columnsSession.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0));
        _columnsSession.put("smoothFlag", new TableInfo.Column("smoothFlag", "INTEGER", true, 0));
        _columnsSession.put("isSmoothed", new TableInfo.Column("isSmoothed", "INTEGER", true, 0));
        _columnsSession.put("recordType", new TableInfo.Column("recordType", "TEXT", true, 0));
        _columnsSession.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsSession.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0));
        _columnsSession.put("storageStatus", new TableInfo.Column("storageStatus", "TEXT", true, 0));
        _columnsSession.put("transferStatus", new TableInfo.Column("transferStatus", "TEXT", true, 0));
        _columnsSession.put("cloudSyncStatus", new TableInfo.Column("cloudSyncStatus", "TEXT", true, 0));
        _columnsSession.put("localStatus", new TableInfo.Column("localStatus", "INTEGER", true, 0));
        _columnsSession.put("isCheckComplete", new TableInfo.Column("isCheckComplete", "INTEGER", true, 0));
        _columnsSession.put("labels", new TableInfo.Column("labels", "TEXT", true, 0));
        _columnsSession.put("denoiseSwitch", new TableInfo.Column("denoiseSwitch", "INTEGER", true, 0));
        _columnsSession.put("denoiseState", new TableInfo.Column("denoiseState", "TEXT", true, 0));
        _columnsSession.put("denoiseKey", new TableInfo.Column("denoiseKey", "TEXT", true, 0));
        _columnsSession.put("smartPlaySwitch", new TableInfo.Column("smartPlaySwitch", "INTEGER", true, 0));
        _columnsSession.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0));
        _columnsSession.put("isDamage", new TableInfo.Column("isDamage", "INTEGER", true, 0));
        _columnsSession.put("speed", new TableInfo.Column("speed", "REAL", true, 0));
        _columnsSession.put("transErrorCode", new TableInfo.Column("transErrorCode", "TEXT", true, 0));
        _columnsSession.put("fileDuration", new TableInfo.Column("fileDuration", "INTEGER", true, 0));
        _columnsSession.put("transfer_text_status", new TableInfo.Column("transfer_text_status", "INTEGER", true, 0));
        _columnsSession.put("trans_accelerate_status", new TableInfo.Column("trans_accelerate_status", "INTEGER", true, 0));
        // The key column is listed last, just as in the CREATE statement, though order has no
        // effect on the map-based comparison.
        _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("Session", _columnsSession, _foreignKeysSession, _indicesSession);
        // Same check as for user, run against the Session table.
        final TableInfo _existingSession = TableInfo.read(_db, "Session");
        if (! _infoSession.equals(_existingSession)) {
          throw new IllegalStateException("Migration didn't properly handle Session(com.evrovan.dictation.database.room.Session).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // Seventeen Sentence columns. Nullable ones are smoothContent, userId and sentence_id;
        // sentence_id is INTEGER yet may be null, unlike the required sentence_id in
        // OutlineSentence and SoundInfo.
        final HashMap<String, TableInfo.Column> _columnsSentence = new HashMap<String, TableInfo.Column>(17);
        _columnsSentence.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0));
        _columnsSentence.put("sessionRemoteId", new TableInfo.Column("sessionRemoteId", "INTEGER", true, 0));
        _columnsSentence.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0));
        _columnsSentence.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0));
        _columnsSentence.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0));
        _columnsSentence.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsSentence.put("contentForeign", new TableInfo.Column("contentForeign", "TEXT", true, 0));
        _columnsSentence.put("smoothContent", new TableInfo.Column("smoothContent", "TEXT", false, 0));
        _columnsSentence.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSentence.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0));
        _columnsSentence.put("stop", new TableInfo.Column("stop", "INTEGER", true, 0));
        _columnsSentence.put("startExt", new TableInfo.Column("startExt", "INTEGER", true, 0));
        _columnsSentence.put("multiResultWord", new TableInfo.Column("multiResultWord", "TEXT", true, 0));
        _columnsSentence.put("sound_tag", new TableInfo.Column("sound_tag", "INTEGER", true, 0));
        // Primary-key position 1 marks id as the single key column, even though it is not the
        // first column listed.
        _columnsSentence.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSentence.put("sentence_id", new TableInfo.Column("sentence_id", "INTEGER", false, 0));
        _columnsSentence.put("show_speaker", new TableInfo.Column("show_speaker", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentence = new TableInfo("Sentence", _columnsSentence, _foreignKeysSentence, _indicesSentence);
        final TableInfo _existingSentence = TableInfo.read(_db, "Sentence");
        if (! _infoSentence.equals(_existingSentence)) {
          throw new IllegalStateException("Migration didn't properly handle Sentence(com.evrovan.dictation.database.room.Sentence).\n"
                  + " Expected:\n" + _infoSentence + "\n"
                  + " Found:\n" + _existingSentence);
        }
        // Eighteen FileTask columns. sn, wave and userId are the nullable ones, and wave is the
        // only BLOB besides the one in Session.
        final HashMap<String, TableInfo.Column> _columnsFileTask = new HashMap<String, TableInfo.Column>(18);
        _columnsFileTask.put("token", new TableInfo.Column("token", "TEXT", true, 0));
        _columnsFileTask.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0));
        _columnsFileTask.put("sn", new TableInfo.Column("sn", "TEXT", false, 0));
        _columnsFileTask.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        _columnsFileTask.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0));
        _columnsFileTask.put("createOn", new TableInfo.Column("createOn", "INTEGER", true, 0));
        _columnsFileTask.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsFileTask.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsFileTask.put("json", new TableInfo.Column("json", "TEXT", true, 0));
        _columnsFileTask.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0));
        _columnsFileTask.put("frontStatus", new TableInfo.Column("frontStatus", "TEXT", true, 0));
        _columnsFileTask.put("recognizeStatus", new TableInfo.Column("recognizeStatus", "TEXT", true, 0));
        _columnsFileTask.put("recognizing", new TableInfo.Column("recognizing", "INTEGER", true, 0));
        _columnsFileTask.put("wave", new TableInfo.Column("wave", "BLOB", false, 0));
        _columnsFileTask.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsFileTask.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFileTask.put("recognizedIndex", new TableInfo.Column("recognizedIndex", "INTEGER", true, 0));
        // processIndex is the last column added to the map, but map equality means its position in
        // the list does not matter.
        _columnsFileTask.put("processIndex", new TableInfo.Column("processIndex", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileTask = new TableInfo("FileTask", _columnsFileTask, _foreignKeysFileTask, _indicesFileTask);
        final TableInfo _existingFileTask = TableInfo.read(_db, "FileTask");
        if (! _infoFileTask.equals(_existingFileTask)) {
          throw new IllegalStateException("Migration didn't properly handle FileTask(com.evrovan.dictation.database.room.FileTask).\n"
                  + " Expected:\n" + _infoFileTask + "\n"
                  + " Found:\n" + _existingFileTask);
        }
        // Two columns. sn carries primary-key position 1 and is TEXT and not null; equ_id is a
        // required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsUserHis = new HashMap<String, TableInfo.Column>(2);
        _columnsUserHis.put("equ_id", new TableInfo.Column("equ_id", "INTEGER", true, 0));
        _columnsUserHis.put("sn", new TableInfo.Column("sn", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserHis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserHis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserHis = new TableInfo("UserHis", _columnsUserHis, _foreignKeysUserHis, _indicesUserHis);
        final TableInfo _existingUserHis = TableInfo.read(_db, "UserHis");
        if (! _infoUserHis.equals(_existingUserHis)) {
          throw new IllegalStateException("Migration didn't properly handle UserHis(com.evrovan.dictation.database.room.UserHis).\n"
                  + " Expected:\n" + _infoUserHis + "\n"
                  + " Found:\n" + _existingUserHis);
        }
        // Nine SearchEntity columns; createdAt is INTEGER but nullable, while lastModifiedTime is
        // a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSearchEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsSearchEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0));
        _columnsSearchEntity.put("sessionRemoteId", new TableInfo.Column("sessionRemoteId", "INTEGER", true, 0));
        _columnsSearchEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsSearchEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsSearchEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0));
        _columnsSearchEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsSearchEntity.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0));
        _columnsSearchEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSearchEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchEntity = new TableInfo("SearchEntity", _columnsSearchEntity, _foreignKeysSearchEntity, _indicesSearchEntity);
        final TableInfo _existingSearchEntity = TableInfo.read(_db, "SearchEntity");
        if (! _infoSearchEntity.equals(_existingSearchEntity)) {
          throw new IllegalStateException("Migration didn't properly handle SearchEntity(com.evrovan.dictation.database.room.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchEntity + "\n"
                  + " Found:\n" + _existingSearchEntity);
        }
        // Forty-three record columns. userId is the only one flagged nullable, so a migration that
        // adds any other column must give existing rows a value, for example with a DEFAULT.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(43);
        _columnsRecord.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0));
        _columnsRecord.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0));
        _columnsRecord.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 0));
        _columnsRecord.put("object_key", new TableInfo.Column("object_key", "TEXT", true, 0));
        _columnsRecord.put("version", new TableInfo.Column("version", "TEXT", true, 0));
        _columnsRecord.put("play_audio_size", new TableInfo.Column("play_audio_size", "INTEGER", true, 0));
        _columnsRecord.put("extra_info", new TableInfo.Column("extra_info", "TEXT", true, 0));
        _columnsRecord.put("inTrash", new TableInfo.Column("inTrash", "INTEGER", true, 0));
        _columnsRecord.put("recommended_speaker_cnt", new TableInfo.Column("recommended_speaker_cnt", "INTEGER", true, 0));
        _columnsRecord.put("transfer_language", new TableInfo.Column("transfer_language", "TEXT", true, 0));
        _columnsRecord.put("transfer_order_id", new TableInfo.Column("transfer_order_id", "TEXT", true, 0));
        _columnsRecord.put("current_edit_type", new TableInfo.Column("current_edit_type", "TEXT", true, 0));
        _columnsRecord.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0));
        _columnsRecord.put("upload_time", new TableInfo.Column("upload_time", "TEXT", true, 0));
        _columnsRecord.put("last_modified_time", new TableInfo.Column("last_modified_time", "TEXT", true, 0));
        _columnsRecord.put("expired_time", new TableInfo.Column("expired_time", "TEXT", true, 0));
        _columnsRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsRecord.put("supported_speakers", new TableInfo.Column("supported_speakers", "TEXT", true, 0));
        _columnsRecord.put("speaker_names", new TableInfo.Column("speaker_names", "TEXT", true, 0));
        _columnsRecord.put("speaker_color", new TableInfo.Column("speaker_color", "TEXT", true, 0));
        _columnsRecord.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsRecord.put("current_speaker", new TableInfo.Column("current_speaker", "INTEGER", true, 0));
        _columnsRecord.put("smooth", new TableInfo.Column("smooth", "INTEGER", true, 0));
        _columnsRecord.put("transfer_state", new TableInfo.Column("transfer_state", "TEXT", true, 0));
        _columnsRecord.put("decode_state", new TableInfo.Column("decode_state", "TEXT", true, 0));
        _columnsRecord.put("audio_duration", new TableInfo.Column("audio_duration", "TEXT", true, 0));
        _columnsRecord.put("storageType", new TableInfo.Column("storageType", "TEXT", true, 0));
        _columnsRecord.put("edit_status", new TableInfo.Column("edit_status", "INTEGER", true, 0));
        _columnsRecord.put("sub_version", new TableInfo.Column("sub_version", "TEXT", true, 0));
        _columnsRecord.put("current_format_version", new TableInfo.Column("current_format_version", "TEXT", true, 0));
        _columnsRecord.put("create_format_version", new TableInfo.Column("create_format_version", "TEXT", true, 0));
        _columnsRecord.put("outline_switch", new TableInfo.Column("outline_switch", "INTEGER", true, 0));
        _columnsRecord.put("soundinfo_switch", new TableInfo.Column("soundinfo_switch", "INTEGER", true, 0));
        _columnsRecord.put("smart_play_switch", new TableInfo.Column("smart_play_switch", "INTEGER", true, 0));
        _columnsRecord.put("new_extra_info", new TableInfo.Column("new_extra_info", "TEXT", true, 0));
        _columnsRecord.put("summary", new TableInfo.Column("summary", "TEXT", true, 0));
        _columnsRecord.put("labels", new TableInfo.Column("labels", "TEXT", true, 0));
        _columnsRecord.put("has_denoised_audio", new TableInfo.Column("has_denoised_audio", "INTEGER", true, 0));
        // The name is spelled exactly as in the CREATE statement; the lookup is by exact name, so
        // a column created under a different spelling would fail the check.
        _columnsRecord.put("denosed_swich_on", new TableInfo.Column("denosed_swich_on", "INTEGER", true, 0));
        _columnsRecord.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0));
        _columnsRecord.put("collection_id", new TableInfo.Column("collection_id", "TEXT", true, 0));
        _columnsRecord.put("transfer_field", new TableInfo.Column("transfer_field", "TEXT", true, 0));
        // id is the single key column, position 1, TEXT and not null, matching PRIMARY KEY(`id`)
        // in the CREATE statement.
        _columnsRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecord = new TableInfo("record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
        final TableInfo _existingRecord = TableInfo.read(_db, "record");
        if (! _infoRecord.equals(_existingRecord)) {
          throw new IllegalStateException("Migration didn't properly handle record(com.evrovan.dictation.database.room.Record).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        // Seven Outline columns. user_id is the only nullable one, and outline_id is a required
        // INTEGER separate from the TEXT key id.
        final HashMap<String, TableInfo.Column> _columnsOutline = new HashMap<String, TableInfo.Column>(7);
        _columnsOutline.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsOutline.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0));
        _columnsOutline.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0));
        _columnsOutline.put("outline_id", new TableInfo.Column("outline_id", "INTEGER", true, 0));
        _columnsOutline.put("summary", new TableInfo.Column("summary", "TEXT", true, 0));
        _columnsOutline.put("labels", new TableInfo.Column("labels", "TEXT", true, 0));
        _columnsOutline.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutline = new TableInfo("Outline", _columnsOutline, _foreignKeysOutline, _indicesOutline);
        final TableInfo _existingOutline = TableInfo.read(_db, "Outline");
        if (! _infoOutline.equals(_existingOutline)) {
          throw new IllegalStateException("Migration didn't properly handle Outline(com.evrovan.dictation.database.room.Outline).\n"
                  + " Expected:\n" + _infoOutline + "\n"
                  + " Found:\n" + _existingOutline);
        }
        // Twelve OutlineSentence columns. Only user_id may be null; start and end are required
        // INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsOutlineSentence = new HashMap<String, TableInfo.Column>(12);
        _columnsOutlineSentence.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsOutlineSentence.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0));
        _columnsOutlineSentence.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0));
        _columnsOutlineSentence.put("outline_id", new TableInfo.Column("outline_id", "INTEGER", true, 0));
        _columnsOutlineSentence.put("sentence_id", new TableInfo.Column("sentence_id", "INTEGER", true, 0));
        _columnsOutlineSentence.put("start", new TableInfo.Column("start", "INTEGER", true, 0));
        _columnsOutlineSentence.put("end", new TableInfo.Column("end", "INTEGER", true, 0));
        _columnsOutlineSentence.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsOutlineSentence.put("stop", new TableInfo.Column("stop", "INTEGER", true, 0));
        _columnsOutlineSentence.put("speaker", new TableInfo.Column("speaker", "TEXT", true, 0));
        _columnsOutlineSentence.put("multi_result_words", new TableInfo.Column("multi_result_words", "TEXT", true, 0));
        _columnsOutlineSentence.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutlineSentence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutlineSentence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutlineSentence = new TableInfo("OutlineSentence", _columnsOutlineSentence, _foreignKeysOutlineSentence, _indicesOutlineSentence);
        final TableInfo _existingOutlineSentence = TableInfo.read(_db, "OutlineSentence");
        if (! _infoOutlineSentence.equals(_existingOutlineSentence)) {
          throw new IllegalStateException("Migration didn't properly handle OutlineSentence(com.evrovan.dictation.database.room.OutlineSentence).\n"
                  + " Expected:\n" + _infoOutlineSentence + "\n"
                  + " Found:\n" + _existingOutlineSentence);
        }
        // Seven AIMark columns, every one not null. session_id is INTEGER while record_id is TEXT.
        final HashMap<String, TableInfo.Column> _columnsAIMark = new HashMap<String, TableInfo.Column>(7);
        _columnsAIMark.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0));
        _columnsAIMark.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 0));
        _columnsAIMark.put("mark_id", new TableInfo.Column("mark_id", "INTEGER", true, 0));
        _columnsAIMark.put("point_time", new TableInfo.Column("point_time", "INTEGER", true, 0));
        _columnsAIMark.put("sentence_ids", new TableInfo.Column("sentence_ids", "TEXT", true, 0));
        _columnsAIMark.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsAIMark.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIMark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIMark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIMark = new TableInfo("AIMark", _columnsAIMark, _foreignKeysAIMark, _indicesAIMark);
        final TableInfo _existingAIMark = TableInfo.read(_db, "AIMark");
        if (! _infoAIMark.equals(_existingAIMark)) {
          throw new IllegalStateException("Migration didn't properly handle AIMark(com.evrovan.dictation.database.room.AIMark).\n"
                  + " Expected:\n" + _infoAIMark + "\n"
                  + " Found:\n" + _existingAIMark);
        }
        // Seven SoundInfo columns, all required. start_time and end_time are TEXT here, unlike the
        // INTEGER start and end in OutlineSentence.
        final HashMap<String, TableInfo.Column> _columnsSoundInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsSoundInfo.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 0));
        _columnsSoundInfo.put("sound_info_id", new TableInfo.Column("sound_info_id", "INTEGER", true, 0));
        _columnsSoundInfo.put("sentence_id", new TableInfo.Column("sentence_id", "INTEGER", true, 0));
        _columnsSoundInfo.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0));
        _columnsSoundInfo.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0));
        _columnsSoundInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsSoundInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundInfo = new TableInfo("SoundInfo", _columnsSoundInfo, _foreignKeysSoundInfo, _indicesSoundInfo);
        final TableInfo _existingSoundInfo = TableInfo.read(_db, "SoundInfo");
        if (! _infoSoundInfo.equals(_existingSoundInfo)) {
          throw new IllegalStateException("Migration didn't properly handle SoundInfo(com.evrovan.dictation.database.room.SoundInfo).\n"
                  + " Expected:\n" + _infoSoundInfo + "\n"
                  + " Found:\n" + _existingSoundInfo);
        }
        // Twelve Image columns, all required. mark_time, is_ocr and image_size are the INTEGER
        // ones; everything else apart from them is TEXT.
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(12);
        _columnsImage.put("collection_id", new TableInfo.Column("collection_id", "TEXT", true, 0));
        _columnsImage.put("image_id", new TableInfo.Column("image_id", "TEXT", true, 0));
        _columnsImage.put("theme", new TableInfo.Column("theme", "TEXT", true, 0));
        _columnsImage.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0));
        _columnsImage.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsImage.put("mark_time", new TableInfo.Column("mark_time", "INTEGER", true, 0));
        _columnsImage.put("client_created_time", new TableInfo.Column("client_created_time", "TEXT", true, 0));
        _columnsImage.put("client_image_id", new TableInfo.Column("client_image_id", "TEXT", true, 0));
        _columnsImage.put("ocr_detail", new TableInfo.Column("ocr_detail", "TEXT", true, 0));
        _columnsImage.put("is_ocr", new TableInfo.Column("is_ocr", "INTEGER", true, 0));
        _columnsImage.put("image_size", new TableInfo.Column("image_size", "INTEGER", true, 0));
        _columnsImage.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "Image");
        if (! _infoImage.equals(_existingImage)) {
          throw new IllegalStateException("Migration didn't properly handle Image(com.evrovan.dictation.database.room.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // Seven OfflineAsrData columns. start_frame and end_frame are required INTEGERs, and
        // user_id is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsOfflineAsrData = new HashMap<String, TableInfo.Column>(7);
        _columnsOfflineAsrData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsOfflineAsrData.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0));
        _columnsOfflineAsrData.put("start_frame", new TableInfo.Column("start_frame", "INTEGER", true, 0));
        _columnsOfflineAsrData.put("end_frame", new TableInfo.Column("end_frame", "INTEGER", true, 0));
        _columnsOfflineAsrData.put("source_language", new TableInfo.Column("source_language", "TEXT", true, 0));
        _columnsOfflineAsrData.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsOfflineAsrData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineAsrData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineAsrData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAsrData = new TableInfo("OfflineAsrData", _columnsOfflineAsrData, _foreignKeysOfflineAsrData, _indicesOfflineAsrData);
        final TableInfo _existingOfflineAsrData = TableInfo.read(_db, "OfflineAsrData");
        if (! _infoOfflineAsrData.equals(_existingOfflineAsrData)) {
          throw new IllegalStateException("Migration didn't properly handle OfflineAsrData(com.evrovan.dictation.database.room.OfflineAsrData).\n"
                  + " Expected:\n" + _infoOfflineAsrData + "\n"
                  + " Found:\n" + _existingOfflineAsrData);
        }
        // Five Summary columns: user_id and content may be null, device_id, remote_id and the key
        // id may not.
        final HashMap<String, TableInfo.Column> _columnsSummary = new HashMap<String, TableInfo.Column>(5);
        _columnsSummary.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsSummary.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0));
        _columnsSummary.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0));
        _columnsSummary.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSummary.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSummary = new TableInfo("Summary", _columnsSummary, _foreignKeysSummary, _indicesSummary);
        final TableInfo _existingSummary = TableInfo.read(_db, "Summary");
        // Last of the fourteen checks. Passing it means every table created by createAllTables
        // matches the shape this class expects.
        if (! _infoSummary.equals(_existingSummary)) {
          throw new IllegalStateException("Migration didn't properly handle Summary(com.evrovan.dictation.database.room.Summary).\n"
                  + " Expected:\n" + _infoSummary + "\n"
                  + " Found:\n" + _existingSummary);
        }
      }
    }, "7ba66acbaaec96b3ad5bc48b82c609ee", "7c806426d59799a22109b7d1fffc2066");
    // The platform helper gets the context and file name from the Room configuration and
    // RoomOpenHelper as its callback. This is how SQLite's create, upgrade, downgrade and open
    // events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration
        .builder(configuration.context);
    // A null name in the configuration produces an in-memory database when the framework helper
    // factory is used.
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openHelper);
    // The factory also comes from the configuration. The returned helper opens the file only when
    // a readable or writable database is first requested, and that is when the delegate's methods
    // run.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  /**
   * Each table the tracker should watch must appear here. A table left out would produce no change
   * notifications for observers of queries on it.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Fourteen names, one for each CREATE statement in createAllTables, including UserHis.
    return new InvalidationTracker(this, "user", "Session", "Sentence", "FileTask", "UserHis", "SearchEntity", "record", "Outline", "OutlineSentence", "AIMark", "SoundInfo", "Image", "OfflineAsrData", "Summary");
  }

  /**
   * Returns a SessionDao, built as SessionDaoImpl, and kept in _sessionDao.
   */
  @Override
  public SessionDao sessionDao() {
    // Fast path: once the field is set, later calls return the same instance without taking the
    // lock.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      // Locks on the database object itself, the same monitor every DAO accessor here uses, so
      // concurrent first calls to different accessors wait briefly for each other.
      synchronized(this) {
        // Rechecked inside the lock because another thread may have built the instance between the
        // unlocked check and getting the lock; without this, two SessionDaoImpl objects could be
        // created.
        if(_sessionDao == null) {
          // The DAO receives this database, so its queries run through the helper built by
          // createOpenHelper.
          _sessionDao = new SessionDaoImpl(this);
        }
        // Returns the field while still holding the lock, whether this thread or an earlier one
        // filled it.
        return _sessionDao;
      }
    }
  }

  /**
   * Returns a SentenceDao, built as SentenceDaoImpl, and kept in _sentenceDao. It uses the same
   * double-checked pattern as sessionDao().
   */
  @Override
  public SentenceDao sentenceDao() {
    // After the first successful call this branch always returns, so construction cost is paid
    // only once.
    if (_sentenceDao != null) {
      return _sentenceDao;
    } else {
      synchronized(this) {
        if(_sentenceDao == null) {
          // If the constructor throws, the field stays null and the next call tries again.
          _sentenceDao = new SentenceDaoImpl(this);
        }
        return _sentenceDao;
      }
    }
  }

  /**
   * Returns a SoundInfoDao, built as SoundInfoDaoImpl, and kept in _soundInfoDao.
   */
  @Override
  public SoundInfoDao soundInfoDao() {
    // Unlocked read of the volatile field; a null result only means no instance has been built
    // yet.
    if (_soundInfoDao != null) {
      return _soundInfoDao;
    } else {
      synchronized(this) {
        // Only the thread holding the lock can see null here and go on to build the DAO.
        if(_soundInfoDao == null) {
          // Assigning to the volatile field publishes the finished SoundInfoDaoImpl to threads
          // that later take the fast path.
          _soundInfoDao = new SoundInfoDaoImpl(this);
        }
        return _soundInfoDao;
      }
    }
  }

  /**
   * Returns a SummaryDao, built as SummaryDaoImpl, and kept in _summaryDao.
   */
  @Override
  public SummaryDao summaryDao() {
    // Returns the cached SummaryDao without locking once it exists.
    if (_summaryDao != null) {
      return _summaryDao;
    } else {
      synchronized(this) {
        // Guards against a second construction when two threads both saw null at the first check.
        if(_summaryDao == null) {
          _summaryDao = new SummaryDaoImpl(this);
        }
        return _summaryDao;
      }
    }
  }

  /**
   * Returns a UserDao, built as UserDaoImpl, and kept in _userDao.
   */
  @Override
  public UserDao userDao() {
    // Returns the cached UserDao without locking once it exists.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Second null check under the lock; only the first thread to reach it builds the instance.
        if(_userDao == null) {
          // This DAO is bound to this database; a separate MyDatabase_Impl instance builds and
          // caches its own UserDaoImpl.
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Returns an AIMarkDao, built as AIMarkDaoImpl, and kept in _aiMarkDao.
   */
  @Override
  public AIMarkDao aiMarkDao() {
    // Returns the cached AIMarkDao without locking once it exists.
    if (_aiMarkDao != null) {
      return _aiMarkDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one AIMarkDaoImpl is ever stored.
        if(_aiMarkDao == null) {
          _aiMarkDao = new AIMarkDaoImpl(this);
        }
        return _aiMarkDao;
      }
    }
  }

  /**
   * Returns a FileTaskDao, built as FileTaskDaoImpl, and kept in _fileTaskDao.
   */
  @Override
  public FileTaskDao fileTaskDao() {
    // Returns the cached FileTaskDao without locking once it exists.
    if (_fileTaskDao != null) {
      return _fileTaskDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one FileTaskDaoImpl is ever stored.
        if(_fileTaskDao == null) {
          _fileTaskDao = new FileTaskDaoImpl(this);
        }
        return _fileTaskDao;
      }
    }
  }

  /**
   * Returns an ImageDao, built as ImageDaoImpl, and kept in _imageDao.
   */
  @Override
  public ImageDao imageDao() {
    // Returns the cached ImageDao without locking once it exists.
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one ImageDaoImpl is ever stored.
        if(_imageDao == null) {
          _imageDao = new ImageDaoImpl(this);
        }
        return _imageDao;
      }
    }
  }

  /**
   * Returns an OfflineAsrDataDao, built as OfflineAsrDataDaoImpl, and kept in
   * _offlineAsrDataDao.
   */
  @Override
  public OfflineAsrDataDao offlineAsrDataDao() {
    // Returns the cached OfflineAsrDataDao without locking once it exists.
    if (_offlineAsrDataDao != null) {
      return _offlineAsrDataDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one OfflineAsrDataDaoImpl is ever stored.
        if(_offlineAsrDataDao == null) {
          _offlineAsrDataDao = new OfflineAsrDataDaoImpl(this);
        }
        return _offlineAsrDataDao;
      }
    }
  }

  /**
   * Returns an OutlineDao, built as OutlineDaoImpl, and kept in _outlineDao.
   */
  @Override
  public OutlineDao outlineDao() {
    // Returns the cached OutlineDao without locking once it exists.
    if (_outlineDao != null) {
      return _outlineDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one OutlineDaoImpl is ever stored.
        if(_outlineDao == null) {
          _outlineDao = new OutlineDaoImpl(this);
        }
        return _outlineDao;
      }
    }
  }

  /**
   * Returns an OutlineSentenceDao, built as OutlineSentenceDaoImpl, and kept in
   * _outlineSentenceDao.
   */
  @Override
  public OutlineSentenceDao outlineSentenceDao() {
    // Returns the cached OutlineSentenceDao without locking once it exists.
    if (_outlineSentenceDao != null) {
      return _outlineSentenceDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one OutlineSentenceDaoImpl is ever stored.
        if(_outlineSentenceDao == null) {
          _outlineSentenceDao = new OutlineSentenceDaoImpl(this);
        }
        return _outlineSentenceDao;
      }
    }
  }

  /**
   * Returns a RecordDao, built as RecordDaoImpl, and kept in _recordDao.
   */
  @Override
  public RecordDao recordDao() {
    // Returns the cached RecordDao without locking once it exists.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one RecordDaoImpl is ever stored.
        if(_recordDao == null) {
          _recordDao = new RecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  /**
   * Returns a SearchEntityDao, built as SearchEntityDaoImpl, and kept in _searchEntityDao.
   */
  @Override
  public SearchEntityDao searchEntityDao() {
    // Returns the cached SearchEntityDao without locking once it exists.
    if (_searchEntityDao != null) {
      return _searchEntityDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one SearchEntityDaoImpl is ever stored; a
        // constructor that throws leaves the field null for a later retry.
        if(_searchEntityDao == null) {
          _searchEntityDao = new SearchEntityDaoImpl(this);
        }
        return _searchEntityDao;
      }
    }
  }
}
