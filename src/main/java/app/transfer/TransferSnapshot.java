/*
 * Value published to controller observers. It copies the given item list into its own, so later
 * changes to that list don't reach readers; a null list leaves it empty.
 */
package app.transfer;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TransferSnapshot {
    public final List<TransferItem> items = new ArrayList<>();

    public TransferSnapshot(@NonNull TransferType type, TransferNetwork network,
                            String title, List<TransferItem> items, int status,
                            long timestamp, boolean paused) {
        if (items != null) {
            this.items.addAll(items);
        }
    }
}
