/*
 * Holds a lookup table indexed by RecordError ordinal that numbers seven errors 1 to 7 in the
 * listed order, from INTERNAL_ERROR to RECORD_AUDIO_FORMAT_ERROR with UNDEFINED at 4, and any
 * other RecordError reads 0.
 */
package app.model;

public final class ErrorSwitchMap {
    public static final int[] $SwitchMap$app$model$RecordError = new int[RecordError.values().length];

    static {
        $SwitchMap$app$model$RecordError[RecordError.INTERNAL_ERROR.ordinal()] = 1;
        $SwitchMap$app$model$RecordError[RecordError.RECORD_NOT_ENOUGH_STORAGE.ordinal()] = 2;
        $SwitchMap$app$model$RecordError[RecordError.RECORD_AUDIO_EMPTY.ordinal()] = 3;
        $SwitchMap$app$model$RecordError[RecordError.UNDEFINED.ordinal()] = 4;
        $SwitchMap$app$model$RecordError[RecordError.RECORD_AUDIO_TOO_LONG.ordinal()] = 5;
        $SwitchMap$app$model$RecordError[RecordError.RECORD_AUDIO_NOT_EXIST.ordinal()] = 6;
        $SwitchMap$app$model$RecordError[RecordError.RECORD_AUDIO_FORMAT_ERROR.ordinal()] = 7;
    }
}
