// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the file one container is stored in
// (written and read by the tree's copies of its internals, under this object's lock).
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public final class ConfigStorageClient {

    public final Context a;
    public final String b;

    public ConfigStorageClient(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
