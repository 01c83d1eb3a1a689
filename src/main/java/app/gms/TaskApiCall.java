/*
 * Base class for API calls whose outcome completes a TaskCompletionSource. A Status failure
 * becomes an ApiException, and other exceptions are passed on as they are. Subclasses do the
 * actual work in doExecute.
 */
package app.gms;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall extends zac {
    public final TaskCompletionSource completer;

    public TaskApiCall(int id, TaskCompletionSource source) {
        super(id);
        this.completer = source;
    }

    @Override
    public final void a(Status status) {
        completer.c(new ApiException(status));
    }

    @Override
    public final void b(Exception exception) {
        completer.c(exception);
    }

    @Override
    public final void c(zabq clientManager) throws DeadObjectException {
        try {
            doExecute(clientManager);
        } catch (DeadObjectException exception1) {
            a(zai.e(exception1));
            throw exception1;
        } catch (RemoteException exception2) {
            a(zai.e(exception2));
        } catch (RuntimeException exception) {
            completer.c(exception);
        }
    }

    public abstract void doExecute(zabq clientManager) throws RemoteException;
}
