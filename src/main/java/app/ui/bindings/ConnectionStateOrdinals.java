/*
 * Each ConnectionState ordinal indexes an int array sized to the enum: CONNECTING holds 1,
 * CONNECTED holds 2, and every other state keeps the default 0, which a switch on these values
 * treats as no match.
 */
package app.ui.bindings;

// Lookup table from connection state ordinals to switch case labels.
public abstract class ConnectionStateOrdinals {
    public static final int[] $SwitchMap$com$jwplayer$ui$b$a_2 = new int[com.jwplayer.ui.state.ConnectionState.values().length];

    static {
        // A NoSuchFieldError from either lookup is swallowed, so the other entry is still filled.
        try {
            $SwitchMap$com$jwplayer$ui$b$a_2[com.jwplayer.ui.state.ConnectionState.CONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jwplayer$ui$b$a_2[com.jwplayer.ui.state.ConnectionState.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
