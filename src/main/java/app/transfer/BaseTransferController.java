/*
 * Keeps one controller's list of transfer items and publishes it to observers as LiveData
 * snapshots. Subclasses report events through addItem and postUpdateItem, which both hop to the
 * main looper and are dropped unless load has run and clear has not. Item details come from the
 * shared SessionsChecker, and any session that leaves it is removed from the list. resumeAll
 * clears the paused flag, marks resumable items Wait and calls startDownload for each one on a
 * single background worker thread.
 */
package app.transfer;

import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrovan.dictation.database.room.TransferRelatedSessionData;

import app.log.Logger3;
import common.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class BaseTransferController implements TransferController {
    private final SessionsChecker sessionChecker;
    private final TransferItemList items = new TransferItemList();
    /**
     * Observers get a fresh TransferSnapshot after every change, or null after clear.
     */
    private final MutableLiveData<TransferSnapshot> snapshots = new MutableLiveData<>();
    /**
     * Set by load and reset by clear; queued main-thread tasks check it, so events that arrive
     * after clear are ignored.
     */
    private boolean loaded;
    /**
     * Held in a field so that clear can remove the same listener instance that load registered.
     */
    private SessionsChecker.SessionDeletedListener sessionDeletedListener = this::onSessionDeleted;
    private ExecutorService executor = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from both the worker and main threads; while set, new items start as Pause and Running
     * or Wait updates are stored as Pause.
     */
    protected volatile boolean paused = false;

    public BaseTransferController(SessionsChecker checker) {
        this.sessionChecker = checker;
    }

    @Override
    public void load() {
        Logger3.logWarning("transfer", "HardwareTransferController load " + getName());
        loaded = true;
        // The first snapshot has no items, because a null list gives an empty one.
        snapshots.postValue(new TransferSnapshot(getType(), null, getName(), null, 0, 0, paused));
        sessionChecker.addSessionDeletedListener(sessionDeletedListener);
    }

    protected abstract void startDownload(long remoteSessionId);

    @Override
    public void clear() {
        Logger3.logWarning("transfer", "HardwareTransferController clear " + getName());
        loaded = false;
        items.clear();
        snapshots.postValue(null);
        // Drops addItem and postUpdateItem tasks still in the queue, so they don't run against the
        // emptied list.
        mainHandler.removeCallbacksAndMessages(null);
        sessionChecker.removeOnSessionDeletedListener(sessionDeletedListener);
        shutdownExecutor();
    }

    @Override
    public final int resumeAll() {
        Log.d("transfer", "resumeAll");
        if (!paused) {
            return 0;
        }
        // Cleared before the updates below run on the main looper, so postUpdateItem keeps their
        // Wait status instead of turning it back into Pause.
        paused = false;
        List<Long> readyToRestore = new ArrayList<>();
        for (TransferItem item : items.snapshot()) {
            // paused items and items stopped by an error are restarted
            if (TransferStatus2.Pause.equals(item.status)
                    || (TransferStatus2.Stopped.equals(item.status) && item.errorCode != 0)) {
                postUpdateItem(item.remoteId, 0, TransferStatus2.Wait, 0);
                readyToRestore.add(item.remoteId);
            }
        }
        // Downloads start one after another on the single worker thread, in list order; the method
        // returns 0 whether or not anything was resumed.
        getExecutor().execute(() -> {
            for (long id : readyToRestore) {
                Log.d("transfer", "resumeAll " + id);
                startDownload(id);
            }
        });
        return 0;
    }

    private ExecutorService getExecutor() {
        // Created on first use and kept for later calls.
        if (executor == null) {
            executor = ThreadUtil.INSTANCE.getSingleThreadExecutorService("download-worker");
        }
        return executor;
    }

    private void postSnapshot() {
        snapshots.postValue(new TransferSnapshot(getType(), null, getName(), items.snapshot(),
                0, 0, paused));
    }

    private void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Runs on the main looper via postUpdateItem. Ids not in the list are ignored. If the session
     * has left the checker, the item is removed; otherwise the item is rebuilt from the current
     * session data with the new status, error code and progress.
     */
    private void updateItem(long remoteId, float progress, TransferStatus2 status, int errorCode) {
        Logger3.logWarning("transfer", "DataChangeHandledTransferController updateItem " + remoteId + " progress " + progress + " status " + status + " errorCode " + errorCode);
        int index = items.indexOfId(remoteId);
        if (index < 0) {
            return;
        }
        TransferRelatedSessionData data = sessionChecker.getSessionData(remoteId);
        if (data == null) {
            Logger3.logWarning("transfer", "DataChangeHandledTransferController updateItem " + remoteId);
            items.removeAt(index);
            postSnapshot();
            return;
        }

        items.set(TransferItem.fromSessionData(data, status, errorCode, progress), index);
        postSnapshot();
    }

    protected void addItem(long remoteId, boolean ignoreLocal) {
        Logger3.logWarning("transfer", "DataChangeHandledTransferController add " + remoteId);
        // The loaded check runs inside the posted task, so an add queued before clear is dropped.
        post(() -> {
            if (!loaded) {
                return;
            }
            handleTaskAdded(remoteId, ignoreLocal);
        });
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * A missing session removes any item with that id. An existing item is reset to Wait or Pause,
     * with no error and zero progress, only when it is Stopped and either has an error code or,
     * with ignoreLocal false, the session's local status is 0. For example, Stopped with error 0,
     * ignoreLocal false and local status 1 stays unchanged. Unknown ids are appended.
     */
    private void handleTaskAdded(long remoteId, boolean ignoreLocal) {
        Logger3.logWarning("transfer", "DataChangeHandledTransferController handleUploadTaskAdded " + remoteId);
        TransferRelatedSessionData data = sessionChecker.getSessionData(remoteId);
        if (data == null) {
            Logger3.logWarning("transfer", "DataChangeHandledTransferController handleUploadTaskAdded " + remoteId + " not found");
            items.removeById(remoteId);
            postSnapshot();
            return;
        }

        Log.d("local", "localstatus " + data.getLocalStatus() + " ignore local " + ignoreLocal);

        int index = items.indexOfId(remoteId);
        if (index >= 0) {
            TransferItem item = items.get(index);
            if (TransferStatus2.Stopped == item.status && (item.errorCode != 0 || !ignoreLocal && data.getLocalStatus() == 0)) {
                TransferStatus2 status = paused ? TransferStatus2.Pause : TransferStatus2.Wait;
                items.set(TransferItem.fromSessionData(data, status, 0, 0), index);
            }
        } else {
            TransferStatus2 status = paused ? TransferStatus2.Pause : TransferStatus2.Wait;
            items.add(TransferItem.fromSessionData(data, status, 0, 0));
        }
        postSnapshot();
    }

    /**
     * Called by the checker when a session leaves its data; an id not in the list changes nothing,
     * but a snapshot is still posted.
     */
    private void onSessionDeleted(TransferRelatedSessionData data) {
        items.removeById(data.getRemoteId());
        postSnapshot();
    }

    protected void postUpdateItem(long remoteId, float progress, TransferStatus2 status, int errorCode) {
        post(() -> {
            if (!loaded) {
                return;
            }
            TransferStatus2 newStatus = status;
            // Example: while paused, a Running update at 0.4 is stored as Pause with progress 0.4;
            // Stopped updates pass through unchanged.
            if ((TransferStatus2.Running == status || TransferStatus2.Wait == status) && paused) {
                newStatus = TransferStatus2.Pause;
            }
            updateItem(remoteId, progress, newStatus, errorCode);
        });
    }
}
