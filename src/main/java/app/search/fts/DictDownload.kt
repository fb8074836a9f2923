package app.search.fts

import app.log.Logger2
import app.manager.RecordSyncManager

/**
 * The word-segmentation dictionaries (sgim_*.bin) come from the input-method vendor and are not
 * served: none is fetched, the downloaded flags stay unset and search matches whole keywords.
 */
fun RecordSyncManager.downloadDict() {
    Logger2.logWithTag(this, "search", "dictionaries not served")
}
