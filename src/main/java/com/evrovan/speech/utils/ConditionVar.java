package com.evrovan.speech.utils;

/**
 * Waits on a lock until a condition holds; whoever changes the condition notifies the lock.
 */
public class ConditionVar {
    public interface ICondition {
        boolean satisfied();
    }

    public final Object mLock;
    public final ICondition mCondition;

    public ConditionVar(Object lock, ICondition condition) {
        mLock = lock;
        mCondition = condition;
    }

    /** Call while holding the lock. */
    public void waitCondition() {
        synchronized (mLock) {
            while (!mCondition.satisfied()) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
