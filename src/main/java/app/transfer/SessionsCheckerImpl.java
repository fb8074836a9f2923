/*
 * Mirrors a LiveData list of session data into a map keyed by remote id, and tells listeners about
 * sessions that drop out of the list. load starts observing forever and clear stops it. Between
 * the two, each emission replaces the map, and getSessionData reads from that map.
 */
package app.transfer;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.evrovan.dictation.database.room.TransferRelatedSessionData;

import app.log.Logger3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionsCheckerImpl implements SessionsChecker {
    private final HashMap<Long, TransferRelatedSessionData> sessionsById = new HashMap<>();
    private final List<SessionDeletedListener> deletedListeners = new ArrayList<>();
    private final LiveData<List<TransferRelatedSessionData>> sessionsLive;

    /**
     * Each emission rebuilds the whole map and compares it with the previous contents: previous
     * ids {1,2,3} and new ids {2,3,4} notify listeners of session 1 only. A null list counts as
     * empty, so every previously known session is reported. When two entries share a remote id,
     * the later one wins.
     */
    private final Observer<List<TransferRelatedSessionData>> sessionObserver = items -> {
        Logger3.logWarning("transfer", "on TransferRelatedData changed " + (items == null ? "null" : items.size()));
        List<TransferRelatedSessionData> deleted = new ArrayList<>(sessionsById.values());
        sessionsById.clear();
        if (items != null) {
            for (TransferRelatedSessionData item : items) {
                sessionsById.put(item.getRemoteId(), item);
            }
        }
        for (TransferRelatedSessionData data : deleted) {
            if (!sessionsById.containsKey(data.getRemoteId())) {
                Logger3.logWarning("transfer", "on TransferRelatedData deleted " + data.getRemoteId());
                notifyDeleted(data);
            }
        }
    };

    public SessionsCheckerImpl(@NonNull LiveData<List<TransferRelatedSessionData>> sessionsLive) {
        this.sessionsLive = sessionsLive;
    }

    @Override
    public void addSessionDeletedListener(SessionDeletedListener listener) {
        // Null and already registered listeners are ignored, so each listener is called at most
        // once per deletion.
        if (listener != null && !deletedListeners.contains(listener)) {
            deletedListeners.add(listener);
        }
    }

    @Override
    public void clear() {
        Logger3.logWarning("transfer", "TransferSessionsCheckerImpl clear");
        // The map contents and listeners are kept, so lookups keep answering from the last
        // emission.
        sessionsLive.removeObserver(sessionObserver);
    }

    @Override
    public void removeOnSessionDeletedListener(SessionDeletedListener listener) {
        deletedListeners.remove(listener);
    }

    @Override
    public void load() {
        Logger3.logWarning("transfer", "TransferSessionsCheckerImpl load");
        sessionsLive.observeForever(sessionObserver);
    }

    @Override
    public TransferRelatedSessionData getSessionData(long remoteId) {
        // Returns null before the first emission or when the id is absent.
        return sessionsById.get(remoteId);
    }

    private void notifyDeleted(TransferRelatedSessionData data) {
        for (SessionDeletedListener listener : deletedListeners) {
            listener.onSessionDeleted(data);
        }
    }
}
