/*
 * Callback whose mode fixes which one of its four overridden methods (G4, S3, V3, y0) settles
 * taskSource by passing the status and a value to TaskUtil.b. Every call that does not match the
 * mode goes to the zaa implementation unchanged. The caller creates one instance per pending task
 * and picks the mode matching the reply it expects.
 */
package moduleinstall.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Module install callbacks; mode selects which callback completes the task. */
public final class ModuleInstallCallback extends zaa {
    /**
     * Mapping: 0 is V3, 1 is G4, 2 and 3 are S3, 4 is y0; any other value, such as 5, leaves every
     * method to the superclass.
     */
    public final int mode;
    public final TaskCompletionSource taskSource;

    @Override
    public void G4(Status status) {
        // Only mode 1 handles a bare status here, passing null as the value.
        switch (this.mode) {
            case 1: {
                TaskUtil.b(status, null, this.taskSource);
                break;
            }
            default: {
                super.G4(status);
                break;
            }
        }
    }

    public ModuleInstallCallback(int n, TaskCompletionSource task) {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
        this.mode = n;
        this.taskSource = task;
    }

    @Override
    public void S3(Status status, ModuleInstallResponse moduleInstallResponse) {
        switch (this.mode) {
            case 2: {
                // Mode 2 forwards the install response itself, so the task's value is whatever
                // response arrived, null included.
                TaskUtil.b(status, moduleInstallResponse, this.taskSource);
                break;
            }
            case 3: {
                if (moduleInstallResponse != null) {
                    throw null;
                }
                TaskUtil.b(status, null, this.taskSource);
                if (!status.z1() || moduleInstallResponse != null && moduleInstallResponse.b) {
                    ListenerHolders.createListenerKey(null, "InstallStatusListener");
                    throw null;
                }
                break;
            }
            default: {
                super.S3(status, moduleInstallResponse);
                break;
            }
        }
    }

    @Override
    public void V3(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        switch (this.mode) {
            case 0: {
                // Mode 0 forwards the availability response as the task's value.
                TaskUtil.b(status, moduleAvailabilityResponse, this.taskSource);
                break;
            }
            default: {
                super.V3(status, moduleAvailabilityResponse);
                break;
            }
        }
    }

    @Override
    public void y0(Status status, ModuleInstallIntentResponse moduleInstallIntentResponse) {
        switch (this.mode) {
            case 4: {
                // Mode 4 forwards the intent response as the task's value.
                TaskUtil.b(status, moduleInstallIntentResponse, this.taskSource);
                break;
            }
            default: {
                super.y0(status, moduleInstallIntentResponse);
                break;
            }
        }
    }
}
