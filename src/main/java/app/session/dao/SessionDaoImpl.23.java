package app.session.dao;

import app.model.ErrorCode;
import com.evrovan.dictation.database.room.Session;
import e.a.c.a.SupportSQLiteStatement;
import e.a.c.b.EntityInsertionAdapter;
import e.a.c.b.RoomDatabase;
import e.a.c.b.SharedSQLiteStatement;
import java.util.List;

/**
 * Every method here follows one pattern: take the field's shared statement, bind each placeholder
 * by its 1-based index, run it, then finish with the same pair of __db calls. The index a value
 * goes to must match the placeholder order of that field's SQL, not the Java parameter order, so
 * changing a query's text means changing the bindings here too.
 */
public class SessionDaoImpl implements SessionDao{

  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertAdapterOfSession;

  /**
   * One converter instance serves every method. Each enum-like argument becomes a String through
   * it before binding, and a null result is bound through the one-argument index call like any
   * other null.
   */
  public final SessionConverters __sessionConverters = new SessionConverters();

  public final SharedSQLiteStatement __preparedStmtOfUpdateRecognizeTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRecognizeState;

  public final SharedSQLiteStatement __preparedStmtOfUpdateState;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStateAndRecognizing;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRecognizing;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTitleAndAddress;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStateAndFrontStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUpdateTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSummary;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSpeed;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRecognizeStateAndIndex;

  public final SharedSQLiteStatement __preparedStmtOfUpdateWordCount;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTransferAndStorageStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStorageStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePartResult;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTransferTextStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTransStatusAndErrorCode;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSmooth;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTransAccelerateStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSessionLabel;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSessionNoiseReduce;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTransferStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSmartPlaySwitch;

  /**
   * The whole list is passed in one call, so all rows share a single __db.b() / __db.j() /
   * __db.d() sequence instead of one per row.
   */
  @Override
  public void addNew(List<Session> session) {
    // __db.b() sits outside the try, so if it throws, __db.d() in the finally block is never
    // reached.
    __db.b();
    try {
      __insertAdapterOfSession.a(session);
      // __db.j() runs only when the call above returned normally. On an exception, control jumps
      // to finally, where __db.d() runs either way.
      __db.j();
    } finally {
      __db.d();
    }
  }

  @Override
  public void updateRecognizeTime(String uuid, long device_uuid, long recognizetime) {
    // The statement is taken before the try, so if this call throws there is nothing to pass back.
    // Once it succeeds, the finally block passes the same object back to this field on every path.
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateRecognizeTime.a();
    __db.b();
    try {
      stmt.a(1, recognizetime);
      stmt.a(2, device_uuid);
      // A null is never bound as a value. It takes the one-argument index call, which still fills
      // placeholder 3. The same split is repeated for every nullable String and converted value
      // below.
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      // The statement goes back to the field it came from only after __db.d(), on success and on
      // failure alike. It must not be used again after this line.
      __preparedStmtOfUpdateRecognizeTime.a(stmt);
    }
  }

  @Override
  public void updateRecognizeState(String uuid, long device_uuid, RecordListener recognize_state) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateRecognizeState.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(recognize_state);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateRecognizeState.a(stmt);
    }
  }

  @Override
  public void updateState(String uuid, long device_uuid, SyncStatus state,
      FrontStatus front_status, RecordListener recognize_state) {
    // Order matters in each method: obtain the statement, call __db.b(), bind, run y(), call
    // __db.j(), then __db.d() and hand the statement back. Moving __db.j() ahead of y() would mean
    // it runs even when execution has not happened yet.
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateState.a();
    __db.b();
    try {
      String _tmp;
      // The three converted values fill indices 1–3 in the order state, front status, recognize
      // state. device_uuid and uuid then take 4 and 5.
      _tmp = __sessionConverters.a(state);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = __sessionConverters.a(front_status);
      if (_tmp_1 == null) {
        stmt.a(2);
      } else {
        stmt.a(2, _tmp_1);
      }
      String _tmp_2;
      _tmp_2 = __sessionConverters.a(recognize_state);
      if (_tmp_2 == null) {
        stmt.a(3);
      } else {
        stmt.a(3, _tmp_2);
      }
      stmt.a(4, device_uuid);
      if (uuid == null) {
        stmt.a(5);
      } else {
        stmt.a(5, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateState.a(stmt);
    }
  }

  @Override
  public void updateStateAndRecognizing(String uuid, long device_uuid, SyncStatus state,
      RecordListener recognize_state) {
    // Unlike updateState there is no front status, so device_uuid moves to index 3 and uuid to 4.
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateStateAndRecognizing.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(state);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = __sessionConverters.a(recognize_state);
      if (_tmp_1 == null) {
        stmt.a(2);
      } else {
        stmt.a(2, _tmp_1);
      }
      stmt.a(3, device_uuid);
      if (uuid == null) {
        stmt.a(4);
      } else {
        stmt.a(4, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateStateAndRecognizing.a(stmt);
    }
  }

  @Override
  public void updateRecognizing(String uuid, long device_uuid, int recognizing) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateRecognizing.a();
    __db.b();
    try {
      stmt.a(1, recognizing);
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateRecognizing.a(stmt);
    }
  }

  @Override
  public void updateTitleAndAddress(String uuid, long device_uuid, String titleValue,
      String addressValue, long updateTime) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateTitleAndAddress.a();
    __db.b();
    try {
      if (titleValue == null) {
        stmt.a(1);
      } else {
        stmt.a(1, titleValue);
      }
      if (addressValue == null) {
        stmt.a(2);
      } else {
        stmt.a(2, addressValue);
      }
      // The update time is set in the same execution as title and address, so all three change
      // together. The time comes from the caller; nothing here reads a clock.
      stmt.a(3, updateTime);
      stmt.a(4, device_uuid);
      if (uuid == null) {
        stmt.a(5);
      } else {
        stmt.a(5, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateTitleAndAddress.a(stmt);
    }
  }

  @Override
  public void updateStateAndFrontStatus(String uuid, long device_uuid, SyncStatus state,
      FrontStatus front_status) {
    // Only state and front status are converted here, leaving device_uuid at index 3 and uuid at
    // 4.
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateStateAndFrontStatus.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(state);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = __sessionConverters.a(front_status);
      if (_tmp_1 == null) {
        stmt.a(2);
      } else {
        stmt.a(2, _tmp_1);
      }
      stmt.a(3, device_uuid);
      if (uuid == null) {
        stmt.a(4);
      } else {
        stmt.a(4, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateStateAndFrontStatus.a(stmt);
    }
  }

  @Override
  public void updateUpdateTime(String uuid, long device_uuid, long time) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateUpdateTime.a();
    __db.b();
    try {
      stmt.a(1, time);
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateUpdateTime.a(stmt);
    }
  }

  @Override
  public void updateTitle(String uuid, long device_uuid, String title, long updateTime) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateTitle.a();
    __db.b();
    try {
      if (title == null) {
        stmt.a(1);
      } else {
        stmt.a(1, title);
      }
      // The title and its update time go in one execution, so a title change always carries the
      // caller's timestamp.
      stmt.a(2, updateTime);
      stmt.a(3, device_uuid);
      if (uuid == null) {
        stmt.a(4);
      } else {
        stmt.a(4, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateTitle.a(stmt);
    }
  }

  @Override
  public void updateSummary(String uuid, long device_uuid, String summary) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateSummary.a();
    __db.b();
    try {
      if (summary == null) {
        stmt.a(1);
      } else {
        stmt.a(1, summary);
      }
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateSummary.a(stmt);
    }
  }

  @Override
  public void updateSpeed(String uuid, long device_uuid, float speed) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateSpeed.a();
    __db.b();
    try {
      stmt.a(1, speed);
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateSpeed.a(stmt);
    }
  }

  @Override
  public void updateSyncState(String uuid, long device_uuid, SyncStatus state) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateSyncState.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(state);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateSyncState.a(stmt);
    }
  }

  @Override
  public void updateRecognizeStateAndIndex(String uuid, long device_uuid,
      RecordListener recognize_state, String slabel, String index) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateRecognizeStateAndIndex.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(recognize_state);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      // slabel goes to index 2 and index to index 3. Both sit between the converted recognize
      // state and the device_uuid and uuid keys.
      if (slabel == null) {
        stmt.a(2);
      } else {
        stmt.a(2, slabel);
      }
      if (index == null) {
        stmt.a(3);
      } else {
        stmt.a(3, index);
      }
      stmt.a(4, device_uuid);
      if (uuid == null) {
        stmt.a(5);
      } else {
        stmt.a(5, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateRecognizeStateAndIndex.a(stmt);
    }
  }

  @Override
  public void updateWordCount(String uuid, long device_uuid, int wordcount) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateWordCount.a();
    __db.b();
    try {
      stmt.a(1, wordcount);
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateWordCount.a(stmt);
    }
  }

  @Override
  public void updateTransferAndStorageStatus(String uuid, long device_uuid,
      TransferStatus2 transfer_status, StorageStatus audio_storage_status) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateTransferAndStorageStatus.a();
    __db.b();
    try {
      String _tmp;
      // Storage status is bound first and transfer status second, which is the reverse of the
      // parameter list. Swapping them would put each value into the other's placeholder.
      _tmp = __sessionConverters.a(audio_storage_status);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      String _tmp_1;
      _tmp_1 = __sessionConverters.a(transfer_status);
      if (_tmp_1 == null) {
        stmt.a(2);
      } else {
        stmt.a(2, _tmp_1);
      }
      stmt.a(3, device_uuid);
      if (uuid == null) {
        stmt.a(4);
      } else {
        stmt.a(4, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateTransferAndStorageStatus.a(stmt);
    }
  }

  @Override
  public void updateStorageStatus(String uuid, long device_uuid,
      StorageStatus audio_storage_status) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateStorageStatus.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(audio_storage_status);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateStorageStatus.a(stmt);
    }
  }

  @Override
  public void updatePartResult(String uuid, long device_uuid, String partResult) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdatePartResult.a();
    __db.b();
    try {
      if (partResult == null) {
        stmt.a(1);
      } else {
        stmt.a(1, partResult);
      }
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdatePartResult.a(stmt);
    }
  }

  @Override
  public void updateTransferTextStatus(String uuid, long device_uuid, int textStatus) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateTransferTextStatus.a();
    __db.b();
    try {
      stmt.a(1, textStatus);
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateTransferTextStatus.a(stmt);
    }
  }

  @Override
  public void updateTransStatusAndErrorCode(String uuid, long device_uuid,
      TransferStatus2 transferStatus, ErrorCode errorCode) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateTransStatusAndErrorCode.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(transferStatus);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      String _tmp_1;
      // errorCode goes through the same converter as the status values. A null result binds index
      // 2 through the one-argument call.
      _tmp_1 = __sessionConverters.a(errorCode);
      if (_tmp_1 == null) {
        stmt.a(2);
      } else {
        stmt.a(2, _tmp_1);
      }
      // Here uuid is bound before device_uuid, at 3 and 4, unlike most methods where device_uuid
      // comes first. This order has to follow this statement's placeholders.
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.a(4, device_uuid);
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateTransStatusAndErrorCode.a(stmt);
    }
  }

  @Override
  public void updateSmooth(String uuid, long device_uuid, int smooth, int smart) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateSmooth.a();
    __db.b();
    try {
      // smooth at 1 and smart at 2 are written in one execution, so the two values never change
      // separately through this method.
      stmt.a(1, smooth);
      stmt.a(2, smart);
      stmt.a(3, device_uuid);
      if (uuid == null) {
        stmt.a(4);
      } else {
        stmt.a(4, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateSmooth.a(stmt);
    }
  }

  @Override
  public void updateTransAccelerateStatus(String uuid, long deviceUuid, int accStatus) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateTransAccelerateStatus.a();
    __db.b();
    try {
      stmt.a(1, accStatus);
      stmt.a(2, deviceUuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateTransAccelerateStatus.a(stmt);
    }
  }

  @Override
  public void updateSessionLabel(String uuid, long device_uuid, String label) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateSessionLabel.a();
    __db.b();
    try {
      if (label == null) {
        stmt.a(1);
      } else {
        stmt.a(1, label);
      }
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateSessionLabel.a(stmt);
    }
  }

  @Override
  public void updateSessionNoiseReduce(String uuid, long device_uuid, int noiseSwitch) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateSessionNoiseReduce.a();
    __db.b();
    try {
      stmt.a(1, noiseSwitch);
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateSessionNoiseReduce.a(stmt);
    }
  }

  @Override
  public void updateTransferStatus(String uuid, long device_uuid,
      TransferStatus2 transfer_status) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateTransferStatus.a();
    __db.b();
    try {
      String _tmp;
      _tmp = __sessionConverters.a(transfer_status);
      if (_tmp == null) {
        stmt.a(1);
      } else {
        stmt.a(1, _tmp);
      }
      stmt.a(2, device_uuid);
      if (uuid == null) {
        stmt.a(3);
      } else {
        stmt.a(3, uuid);
      }
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateTransferStatus.a(stmt);
    }
  }

  @Override
  public void updateSmartPlaySwitch(String uuid, long device_uuid, int smartPaly) {
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateSmartPlaySwitch.a();
    __db.b();
    try {
      stmt.a(1, smartPaly);
      // As in updateTransStatusAndErrorCode, uuid comes before device_uuid, taking index 2, with
      // device_uuid at 3.
      if (uuid == null) {
        stmt.a(2);
      } else {
        stmt.a(2, uuid);
      }
      stmt.a(3, device_uuid);
      stmt.y();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateSmartPlaySwitch.a(stmt);
    }
  }
}
