// Stand-in for Firebase Remote Config's component registration (firebase-config is not served): hands the
// stand-in RemoteConfigComponent to the Firebase SDKs that depend on it (Firebase Performance), as the
// library's registrar does; the manifest names it under Firebase's ComponentDiscoveryService.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public final class RemoteConfigRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(RemoteConfigComponent.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new RemoteConfigComponent(
                        container.get(Context.class), Executors.newSingleThreadExecutor()))
                .build());
    }
}
