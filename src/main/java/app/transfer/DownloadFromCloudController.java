/*
 * Feeds download events from the RecordSyncManager singleton into the base controller's item list.
 * load registers two things: a task filter that adds each matching session through addItem, and a
 * listener that turns errors and progress segments into postUpdateItem calls. clear undoes both
 * after the base cleanup. Resuming a session sends a new download request to the same manager.
 */
package app.transfer;

import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.teemo.translatepen.manager.ErrorItem;

import app.manager.ErrorListener;
import app.manager.Predicate;
import app.manager.RecordSyncManager;
import app.manager.TypedSegment;

public class DownloadFromCloudController extends BaseTransferController {
    private RecordSyncManager remoteManager = RecordSyncManager.Companion.getInstance();
    private ErrorListener remoteListener = new ErrorListener() {
        @Override
        public void onError(ErrorItem errorItem) {
            // Errors stop the item with error code 4; that nonzero code makes it eligible for
            // resumeAll.
            postUpdateItem(errorItem.getSessionId(), 0, TransferStatus2.Stopped, 4);
        }

        @Override
        public void onSegment(TypedSegment segment) {
            // Progress is capped at 1. For example, 1.2 becomes 1.0 and the item turns Stopped
            // with no error, while 0.5 stays Running.
            float progress = Math.min(segment.getProgress(), 1.0f);
            postUpdateItem(segment.getSessionId(), progress,
                    progress >= 1 ? TransferStatus2.Stopped : TransferStatus2.Running, 0);
        }
    };

    Predicate remoteFilter = e -> {
        // Sessions with status 1 that are not Memo sessions are added. For those, the filter
        // returns the current paused flag; for every other session it returns false.
        if (e.getStatus() == 1
                && !SessionType.Memo.name().equals(e.getSessionType())) {
            addItem(e.getRemoteId(), false);
            return super.paused;
        }
        return false;
    };

    public DownloadFromCloudController(SessionsChecker checker) {
        super(checker);
    }

    @Override
    public TransferType getType() {
        return TransferType.DownloadFromCloud;
    }

    @Override
    public String getName() {
        return "download-from-cloud-controller";
    }

    @Override
    public void clear() {
        super.clear();
        setTaskFilter(null);
        remoteManager.removeListener(remoteListener);
    }

    @Override
    public void load() {
        super.load();
        setTaskFilter(remoteFilter);
        remoteManager.addListener(remoteListener);
    }

    protected void setTaskFilter(Predicate filter) {
        remoteManager.setTaskFilter(filter);
    }

    @Override
    protected void startDownload(long remoteSessionId) {
        RecordSyncManager.Companion.getInstance().download(new RecordSyncManager.DownloadRequest(remoteSessionId,
                1,
                "mp3", "", ""));
    }
}
