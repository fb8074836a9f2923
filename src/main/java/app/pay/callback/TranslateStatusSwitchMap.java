/*
 * Holds two lookup tables, one indexed by TransferStatus2 ordinal that maps Transferring to 1 and
 * Failed to 2, and one indexed by TransAccelerateStatus ordinal that maps NeedAccelerate to 1 and
 * Accelerated to 2, while other constants read 0.
 */
package app.pay.callback;

import com.evrovan.dictation.database.room.TransAccelerateStatus;

import app.session.dao.TransferStatus2;

public final class TranslateStatusSwitchMap {
    public static final int[] $SwitchMap$app$common$model$TransferStatus = new int[TransferStatus2.values().length];
    public static final int[] $SwitchMap$com$sogou$dictation$database$room$TransAccelerateStatus;

    static {
        $SwitchMap$app$common$model$TransferStatus[TransferStatus2.Transferring.ordinal()] = 1;
        $SwitchMap$app$common$model$TransferStatus[TransferStatus2.Failed.ordinal()] = 2;
        $SwitchMap$com$sogou$dictation$database$room$TransAccelerateStatus = new int[TransAccelerateStatus.values().length];
        $SwitchMap$com$sogou$dictation$database$room$TransAccelerateStatus[TransAccelerateStatus.NeedAccelerate.ordinal()] = 1;
        $SwitchMap$com$sogou$dictation$database$room$TransAccelerateStatus[TransAccelerateStatus.Accelerated.ordinal()] = 2;
    }
}
