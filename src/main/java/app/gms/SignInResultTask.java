/*
 * Handler-run task with two modes chosen by constructor. Kind 0 is built by ConnectClientsTask
 * after a failed availability check and delivers the failing ConnectionResult to that task's owner
 * through k. Kind 1 is built by SignInResultCallback and processes a sign-in response: when the
 * client's n(0) holds, it checks the response result and then the resolved account's result. It
 * then stores the account accessor and related values on the client and calls m(), or reports the
 * failing result via k.
 */
package app.gms;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzw;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultTask extends ManagerTask {

    public final int kind;
    public final Object owner;
    /**
     * The two fields swap roles by kind: for kind 0 owner holds the ConnectionResult and payload
     * the ConnectClientsTask; for kind 1 owner is the zaaw and payload the zak response.
     */
    public final Object payload;

    public SignInResultTask(ConnectClientsTask task, zabf parent, ConnectionResult connectionResult) {
        super(parent);
        this.kind = 0;
        this.payload = task;
        this.owner = connectionResult;
    }

    public SignInResultTask(zaaw client, zaaw owner, zak signInResult) {
        super(client);
        this.kind = 1;
        this.owner = owner;
        this.payload = signInResult;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                ((ConnectClientsTask) payload).owner.k((ConnectionResult) this.owner);
                break;
            default:
                zaaw client = (zaaw) this.owner;
                zak response = (zak) this.payload;
                if (client.n(0)) {
                    // Both the response result and, when that passes A1(), the account's own
                    // result must pass before the client stores the account; a failing account
                    // result is logged through Log.wtf with a new Exception, which supplies a
                    // stack trace, and then reported.
                    ConnectionResult result = response.b;
                    if (result.A1()) {
                        zav account = response.c;
                        Preconditions.i(account);
                        result = account.c;
                        if (!result.A1()) {
                            String valueOf = String.valueOf(result);
                            Exception emptyException = new Exception();
                            Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: " + valueOf, emptyException);
                            client.k(result);
                        } else {
                            client.n = true;
                            IBinder binder = account.b;
                            IAccountAccessor accessor = null;
                            if (binder == null) {
                                // No account binder was returned.
                            } else {
                                // Use the local implementation if there is one, otherwise wrap the binder in a proxy.
                                IInterface newInterfaceInstance = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                if (newInterfaceInstance instanceof IAccountAccessor) {
                                    accessor = (IAccountAccessor) newInterfaceInstance;
                                } else {
                                    accessor = new zzw(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                                }
                            }
                            // A null binder leaves accessor null when it reaches Preconditions.i.
                            Preconditions.i(accessor);
                            client.o = accessor;
                            client.p = account.d;
                            client.q = account.e;
                            client.m();
                        }
                    } else if (client.l && !result.z1()) {
                        client.h();
                        client.m();
                    } else {
                        client.k(result);
                    }
                }
                break;
        }
    }
}
