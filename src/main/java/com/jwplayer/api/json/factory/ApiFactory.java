/*
 * create reads a_2.a, then returns a new e_2 on every call.
 */
package com.jwplayer.api.json.factory;

import com.jwplayer.api.b.a.a_2;
import com.jwplayer.api.b.a.e_2;

public final class ApiFactory {
    public static e_2 create() {
        final Object adBreakJson = a_2.a;
        return new e_2();
    }
}
