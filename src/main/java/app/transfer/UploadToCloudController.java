package app.transfer;

import app.manager.Predicate;
import app.manager.RecordSyncManager;

/**
 * The upload side of DownloadFromCloudController: sessions the sync manager is about to upload
 * become items, and its progress and errors update them.
 */
public class UploadToCloudController extends DownloadFromCloudController {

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
    protected void setTaskFilter(Predicate filter) {
        RecordSyncManager.Companion.getInstance().setUploadTaskFilter(filter);
    }

    @Override
    protected void startDownload(long remoteSessionId) {
        RecordSyncManager.Companion.getInstance().upload(remoteSessionId);
    }
}
