/*
 * Holds a ReentrantLock and a mutable int count, one of each per instance.
 */
package app.digest;

import java.util.concurrent.locks.ReentrantLock;

public final class ReentrantLockHolder {
    public int count;
    public final ReentrantLock lock = new ReentrantLock();
}
