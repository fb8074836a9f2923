package app.transfer;

import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.teemo.translatepen.manager.ErrorItem;

import app.manager.ErrorListener;
import app.manager.Predicate;
import app.manager.RecordSyncManager;
import app.manager.TypedSegment;

/**
 * The upload side of DownloadFromCloudController: sessions the sync manager is about to upload
 * become items, and its progress and errors update them.
 */
public class UploadToCloudController extends BaseTransferController {
    private RecordSyncManager remoteManager = RecordSyncManager.Companion.getInstance();
    private ErrorListener remoteListener = new ErrorListener() {
        @Override
        public void onError(ErrorItem errorItem) {
            postUpdateItem(errorItem.getSessionId(), 0, TransferStatus2.Stopped, 4);
        }

        @Override
        public void onSegment(TypedSegment segment) {
            float progress = Math.min(segment.getProgress(), 1.0f);
            postUpdateItem(segment.getSessionId(), progress,
                    progress >= 1 ? TransferStatus2.Stopped : TransferStatus2.Running, 0);
        }
    };

    Predicate remoteFilter = e -> {
        if (e.getStatus() == 1
                && !SessionType.Memo.name().equals(e.getSessionType())) {
            addItem(e.getRemoteId(), false);
            return super.paused;
        }
        return false;
    };

    public UploadToCloudController(SessionsChecker checker) {
        super(checker);
    }

    @Override
    public TransferType getType() {
        return TransferType.UploadToCloud;
    }

    @Override
    public String getName() {
        return "upload-to-cloud-controller";
    }

    @Override
    public void clear() {
        super.clear();
        remoteManager.setUploadTaskFilter((Predicate) null);
        remoteManager.removeListener(remoteListener);
    }

    @Override
    public void load() {
        super.load();
        remoteManager.setUploadTaskFilter(remoteFilter);
        remoteManager.addListener(remoteListener);
    }

    @Override
    protected void startDownload(long remoteSessionId) {
        RecordSyncManager.Companion.getInstance().upload(remoteSessionId);
    }
}
