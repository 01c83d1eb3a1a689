/*
 * Builds the scope set for the remote service request and hands it, with the owner's account
 * accessor o that SignInResultTask stores, to every client in the list. Without ClientSettings the
 * set is empty; otherwise it starts from settings.b and adds the extra scopes of each API in
 * settings.d whose client key is absent from the runner's map g. The set is stored in the worker's
 * field p before any client reads it.
 */
package app.gms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RemoteServiceTask extends LockedApiTask {

    public final zaaw owner;
    public final ArrayList clients;

    public RemoteServiceTask(zaaw owner, ArrayList clients) {
        super(owner);
        this.owner = owner;
        this.clients = clients;
    }

    @Override
    public final void execute() {
        zaaw theOwner = this.owner;
        zabi unwrappedRunner = theOwner.a;
        zabe unwrapWorker = unwrappedRunner.m;
        ClientSettings settings = theOwner.r;
        Set requiredScopes;
        if (settings == null) {
            Set set = Collections.EMPTY_SET;
            requiredScopes = set;
        } else {
            // Copied into a new HashSet so addAll below leaves settings.b untouched. Example: b =
            // {A} plus one API absent from g with scopes {B} gives {A, B}.
            requiredScopes = new HashSet(settings.b);
            Map map = settings.d;
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Api api = (Api) iterator.next();
                Api.ClientKey apiKey = api.b;
                if (!unwrappedRunner.g.containsKey(apiKey)) {
                    zab key = (zab) map.get(api);
                    // Throws NullPointerException when the map holds no entry for the API.
                    key.getClass();
                    requiredScopes.addAll(key.a);
                }
            }
        }
        unwrapWorker.p = requiredScopes;
        // Pass the resulting scopes to every client.
        ArrayList clients = this.clients;
        int size = clients.size();
        for (int i = 0; i < size; i++) {
            ((Api.Client) clients.get(i)).getRemoteService(theOwner.o, unwrappedRunner.m.p);
        }
    }
}
