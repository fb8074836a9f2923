/*
 * Ordered list of transfer items, looked up by remote id with a linear scan. Removals and reads
 * that are out of range are ignored or return null, while set relies on ArrayList's bounds check
 * and throws.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.List;

public class TransferItemList {
    private final List<TransferItem> items = new ArrayList<>();

    public void add(TransferItem item) {
        items.add(item);
    }

    public void removeAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
    }

    public void set(TransferItem item, int index) {
        items.set(index, item);
    }

    public TransferItem get(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        } else {
            return null;
        }
    }

    /**
     * An unknown id gives -1, which removeAt ignores.
     */
    public void removeById(long remoteId) {
        removeAt(indexOfId(remoteId));
    }

    public int indexOfId(long remoteId) {
        for (int i = 0; i < items.size(); i++) {
            // Returns the first match, so any later duplicate id is never found.
            if (items.get(i).remoteId == remoteId) {
                return i;
            }
        }
        return -1;
    }

    public List<TransferItem> snapshot() {
        // Shallow copy: later changes to the list don't show in it, but the items themselves are
        // shared.
        return new ArrayList<>(items);
    }

    public void clear() {
        items.clear();
    }
}
