package com.seltatra.app.gallery;

import com.a.a.d.c;

/**
 * Has no state, so one shared INSTANCE serves every caller.
 */
final class TipListenerHolder implements c {
    public static final TipListenerHolder INSTANCE = new TipListenerHolder();

    TipListenerHolder() {
    }
}
