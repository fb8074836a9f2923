/*
 * Holds a lookup table indexed by SceneType ordinal that numbers Common, News, Speech, Memo,
 * Music, Meeting, Phone and Training as 1 to 8 in that order, and any other SceneType reads 0.
 */
package app.model;

import app.common.model.SceneType;

public final class CategorySwitchMap {
  public static final int[] $SwitchMap$app$common$model$SceneType = new int[SceneType.values().length];

  static {
    $SwitchMap$app$common$model$SceneType[SceneType.Common.ordinal()] = 1;
    $SwitchMap$app$common$model$SceneType[SceneType.News.ordinal()] = 2;
    $SwitchMap$app$common$model$SceneType[SceneType.Speech.ordinal()] = 3;
    $SwitchMap$app$common$model$SceneType[SceneType.Memo.ordinal()] = 4;
    $SwitchMap$app$common$model$SceneType[SceneType.Music.ordinal()] = 5;
    $SwitchMap$app$common$model$SceneType[SceneType.Meeting.ordinal()] = 6;
    $SwitchMap$app$common$model$SceneType[SceneType.Phone.ordinal()] = 7;
    $SwitchMap$app$common$model$SceneType[SceneType.Training.ordinal()] = 8;
  }
}
