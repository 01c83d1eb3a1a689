/*
 * A unit of work bound to the zabf it was created for. ClientHandler runs it only while that zabf
 * is still the current one.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zabf;

public abstract class ManagerTask {
    public final zabf stateManager;

    public ManagerTask(zabf stateManager) {
        this.stateManager = stateManager;
    }

    public abstract void execute();
}
