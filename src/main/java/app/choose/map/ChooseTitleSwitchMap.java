/*
 * Holds a lookup table indexed by ChooseViewActivity.Item.Type ordinal, in which only TYPE_TITLE
 * is set, to 1, and every other type reads 0.
 */
package app.choose.map;

import com.evrovan.teemo.translatepen.business.choosewindow.ChooseViewActivity;

public final class ChooseTitleSwitchMap {
    public static final int[] $SwitchMap$com$sogou$teemo$translatepen$business$choosewindow$ChooseViewActivity$Item$Type = new int[ChooseViewActivity.Item.Type.values().length];

    static {
        $SwitchMap$com$sogou$teemo$translatepen$business$choosewindow$ChooseViewActivity$Item$Type[ChooseViewActivity.Item.Type.TYPE_TITLE.ordinal()] = 1;
    }
}
