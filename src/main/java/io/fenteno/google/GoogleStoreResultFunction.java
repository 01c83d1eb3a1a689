/*
 * Turns a two-argument (success, error) callback into a call on a GoogleStore handler, carrying
 * along a flag and one extra argument captured at construction. The constructor that is used fixes
 * the kind, and with it the argument's real type: a Function1 for kind 0 and a String for kind 1.
 */
package io.fenteno.google;

import io.fenteno.models.PLYError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Forwards a (success, error) result to the store; kind 0 carries a callback, kind 1 a string.
public final class GoogleStoreResultFunction implements Function2 {
    public final int kind;
    public final GoogleStore store;
    /**
     * Declared as Object because it holds either a String or a Function1; the kind set next to it
     * is what tells invoke how to cast it.
     */
    public final Object argument;
    public final boolean flag;

    /**
     * The only constructor that sets kind 1, so argument is always a String whenever kind is 1.
     */
    public GoogleStoreResultFunction(GoogleStore store, String argument, boolean flag) {
        this.kind = 1;
        this.store = store;
        this.argument = argument;
        this.flag = flag;
    }

    /**
     * Parameter order differs from the String constructor (flag before argument), which is what
     * lets the two overloads coexist and choose the kind.
     */
    public GoogleStoreResultFunction(GoogleStore store, boolean flag, Function1 argument) {
        this.kind = 0;
        this.store = store;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object success, Object error) {
        // Kind 0 returns inside the switch, so only kind 1 reaches the String path below it. The
        // two handlers also take the flag and argument in different orders.
        switch (this.kind) {
            case 0: {
                Function1 function1 = (Function1)this.argument;
                // Unboxing a null success throws NullPointerException. The error is only cast, so
                // a null PLYError passes through to the handler.
                boolean booleanValue = ((Boolean)success).booleanValue();
                PLYError pLYError = (PLYError)error;
                return GoogleStore.handleResultWithCallback(this.store, this.flag, function1, booleanValue, pLYError);
            }
        }
        String string2 = (String)this.argument;
        boolean booleanValue = ((Boolean)success).booleanValue();
        PLYError pLYError = (PLYError)error;
        return GoogleStore.handleResultWithString(this.store, string2, this.flag, booleanValue, pLYError);
    }
}
