/*
 * Checks Google Play services availability for a map of API clients, then either reports a single
 * failure or connects them. execute sorts the map's keys into two lists and derives one code from
 * availability checks. On a nonzero code it posts a SignInResultTask of kind 0 to the runner's
 * handler e, and that task later hands the ConnectionResult to owner.k. On zero it calls the
 * sign-in client first when owner.m is set, then connects each client or posts a
 * ConnectionErrorTask for it.
 */
package app.gms;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zal;
import com.google.android.gms.signin.zae;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ConnectClientsTask extends LockedApiTask {

    public final zaaw owner;
    /**
     * Keys are Api.Client instances; values are read both as ConnectionReportCallbacks, for
     * autoManage, and as ConnectionProgressReportCallbacks, when connecting, so each value must be
     * a ConnectionReportCallbacks.
     */
    public final HashMap clients;

    public ConnectClientsTask(zaaw owner, HashMap clients) {
        super(owner);
        this.owner = owner;
        this.clients = clients;
    }

    @Override
    public final void execute() {
        zaaw theOwner = this.owner;
        zabi unwrappedRunner = theOwner.a;
        Context context = theOwner.c;
        // One availability checker serves every check below, including the second check made for
        // each client while connecting.
        zal availability = new zal(theOwner.d);
        // Split the clients by whether they need Google Play services and are not optional.
        ArrayList nonRequireServicesApi = new ArrayList();
        ArrayList servicesApi = new ArrayList();
        HashMap clients = this.clients;
        Iterator iterator = clients.keySet().iterator();
        while (iterator.hasNext()) {
            Api.Client client = (Api.Client) iterator.next();
            // Short-circuit: the value is cast and autoManage is read only for clients that
            // require Play services. Those with autoManage false land in nonRequireServicesApi;
            // every other client goes to servicesApi.
            if (!client.requiresGooglePlayServices() || ((ConnectionReportCallbacks) clients.get(client)).autoManage) {
                servicesApi.add(client);
            } else {
                nonRequireServicesApi.add(client);
            }
        }
        // -1 survives when no check runs: with an empty map both lists stay empty, neither loop
        // executes, and the failure branch runs with code -1.
        int i2 = -1;
        if (nonRequireServicesApi.isEmpty()) {
            // Any one available client is enough.
            int size = servicesApi.size();
            int i3 = 0;
            while (true) {
                if (i3 < size) {
                    Object obj = servicesApi.get(i3);
                    i3++;
                    // Example: codes 2 then 0 for two clients stop the loop at the second with i2
                    // = 0; if every client returns nonzero, i2 keeps the last client's code.
                    i2 = availability.a(context, (Api.Client) obj);
                    if (i2 == 0) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } else {
            // Every required client must be available.
            int size = nonRequireServicesApi.size();
            int i4 = 0;
            while (i4 < size) {
                Object obj = nonRequireServicesApi.get(i4);
                i4++;
                // Stops at the first nonzero code, so i2 ends as 0 only when every listed client
                // passed.
                i2 = availability.a(context, (Api.Client) obj);
                if (i2 != 0) {
                    break;
                }
            }
        }

        if (i2 != 0) {
            ConnectionResult result = new ConnectionResult(i2, null);
            SignInResultTask task = new SignInResultTask(this, theOwner, result);
            Handler handler = unwrappedRunner.e;
            Message message = handler.obtainMessage(1, task);
            handler.sendMessage(message);
        } else {
            // The sign-in client's a() runs before any client.connect call in the loop below.
            if (theOwner.m) {
                zae signInClient = theOwner.k;
                if (signInClient != null) {
                    signInClient.a();
                }
            }
            for (Api.Client client : (Set<Api.Client>) clients.keySet()) {
                BaseGmsClient.ConnectionProgressReportCallbacks callbacks = (BaseGmsClient.ConnectionProgressReportCallbacks) clients.get(client);
                boolean expected = !client.requiresGooglePlayServices();
                if (expected || availability.a(context, client) == 0) {
                    client.connect(callbacks);
                } else {
                    // Report the unavailable service to this client on the handler thread.
                    ConnectionErrorTask errorTask = new ConnectionErrorTask(theOwner, callbacks);
                    Handler handler = unwrappedRunner.e;
                    Message message = handler.obtainMessage(1, errorTask);
                    handler.sendMessage(message);
                }
            }
        }
    }
}
