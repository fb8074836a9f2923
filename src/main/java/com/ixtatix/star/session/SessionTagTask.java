package com.ixtatix.star.session;

/**
 * Stores a session tag, and the time it was stored, on the SDK's thread.
 */
public class SessionTagTask implements Runnable {
    public final SessionStore store;
    public final String sid;

    public SessionTagTask(SessionStore store, String sid) {
        this.store = store;
        this.sid = sid;
    }

    @Override
    public void run() {
        SessionStore.saveTag(store, sid);
    }
}
