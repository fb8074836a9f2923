/*
 * Contract for the shared session source: lookups by remote id, and listeners told when a session
 * is no longer present. load and clear start and stop the tracking.
 */
package app.transfer;

import com.evrovan.dictation.database.room.TransferRelatedSessionData;

public interface SessionsChecker {
    void load();
    void addSessionDeletedListener(SessionDeletedListener listener);
    void clear();
    TransferRelatedSessionData getSessionData(long remoteId);
    void removeOnSessionDeletedListener(SessionDeletedListener listener);
    public interface SessionDeletedListener {
        void onSessionDeleted(TransferRelatedSessionData data);
    }
}
