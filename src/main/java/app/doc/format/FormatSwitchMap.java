/*
 * Holds two lookup tables indexed by ExportFormat ordinal: the first maps WORD to 1 and SRT to 2,
 * and the second maps TXT, SRT and PDF to 1, 2 and 3, while unlisted formats read 0.
 */
package app.doc.format;

import app.shorthand.callback.ExportFormat;

public final class FormatSwitchMap {
    public static final int[] $SwitchMap$app$doc$export$ExportFormat = new int[ExportFormat.values().length];
    public static final int[] $SwitchMap$app$doc$export$ExportFormat$;

    static {
        $SwitchMap$app$doc$export$ExportFormat[ExportFormat.WORD.ordinal()] = 1;
        $SwitchMap$app$doc$export$ExportFormat[ExportFormat.SRT.ordinal()] = 2;
        $SwitchMap$app$doc$export$ExportFormat$ = new int[ExportFormat.values().length];
        $SwitchMap$app$doc$export$ExportFormat$[ExportFormat.TXT.ordinal()] = 1;
        $SwitchMap$app$doc$export$ExportFormat$[ExportFormat.SRT.ordinal()] = 2;
        $SwitchMap$app$doc$export$ExportFormat$[ExportFormat.PDF.ordinal()] = 3;
    }
}
