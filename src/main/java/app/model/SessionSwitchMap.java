/*
 * Holds two lookup tables that number session kinds 1 to 4 in the same order for two enums:
 * SessionType's Shorthand, Chat, Simultaneous and Import, and AudioType's RT_SHORTHAND,
 * RT_TRANSLATE, RT_SIMULINTERPRET and RT_IMPORT. Constants that are not listed read 0.
 */
package app.model;

import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.teemo.translatepen.bean.AudioType;

public final class SessionSwitchMap {
    public static final int[] $SwitchMap$com$sogou$dictation$database$room$SessionType = new int[SessionType.values().length];
    public static final int[] $SwitchMap$com$sogou$teemo$translatepen$bean$AudioType;

    static {
        $SwitchMap$com$sogou$dictation$database$room$SessionType[SessionType.Shorthand.ordinal()] = 1;
        $SwitchMap$com$sogou$dictation$database$room$SessionType[SessionType.Chat.ordinal()] = 2;
        $SwitchMap$com$sogou$dictation$database$room$SessionType[SessionType.Simultaneous.ordinal()] = 3;
        $SwitchMap$com$sogou$dictation$database$room$SessionType[SessionType.Import.ordinal()] = 4;
        // The AudioType array is final without an initializer, so it is created here, sized to
        // AudioType's constant count, before any entry is set.
        $SwitchMap$com$sogou$teemo$translatepen$bean$AudioType = new int[AudioType.values().length];
        $SwitchMap$com$sogou$teemo$translatepen$bean$AudioType[AudioType.RT_SHORTHAND.ordinal()] = 1;
        $SwitchMap$com$sogou$teemo$translatepen$bean$AudioType[AudioType.RT_TRANSLATE.ordinal()] = 2;
        $SwitchMap$com$sogou$teemo$translatepen$bean$AudioType[AudioType.RT_SIMULINTERPRET.ordinal()] = 3;
        $SwitchMap$com$sogou$teemo$translatepen$bean$AudioType[AudioType.RT_IMPORT.ordinal()] = 4;
    }
}
