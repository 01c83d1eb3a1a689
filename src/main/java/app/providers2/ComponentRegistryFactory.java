package app.providers2;

import coil3.ComponentRegistry;

import kotlin.jvm.functions.Function0;

// Lazily supplies one of two values taken from a ComponentRegistry, selected by kind.
public final class ComponentRegistryFactory implements Function0 {

    public final int kind;
    public final ComponentRegistry registry;

    public ComponentRegistryFactory(ComponentRegistry registry, int kind) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override public Object invoke() {
        // kind 0 yields ComponentRegistry.b(registry) and any other kind a(registry). Nothing is
        // cached, so each invoke calls it again.
        switch (kind) {
            case 0:
                return ComponentRegistry.b(registry);
            default:
                return ComponentRegistry.a(registry);
        }
    }
}
