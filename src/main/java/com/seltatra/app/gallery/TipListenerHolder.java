/*
 * Stateless holder exposing one shared instance through INSTANCE.
 */
package com.seltatra.app.gallery;

final class TipListenerHolder {
    public static final TipListenerHolder INSTANCE = new TipListenerHolder();

    TipListenerHolder() {
    }
}
