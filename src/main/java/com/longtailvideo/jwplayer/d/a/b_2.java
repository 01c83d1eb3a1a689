package com.longtailvideo.jwplayer.d.a;

public final class b_2 implements com.jwplayer.b.b.a_2.a_3 {
    public com.jwplayer.b.b.b_2 a;
    public com.longtailvideo.jwplayer.f.b.e_2 b;

    @Override
    public final void a(com.longtailvideo.jwplayer.f.b.e_2 provider) {
        // The previous provider gets e().g() before being replaced; on the first call there is
        // none.
        com.longtailvideo.jwplayer.f.b.e_2 previous = this.b;
        if (previous != null) {
            previous.e().g();
        }

        this.b = provider;
        provider.e().g();
    }
}
