/*
 * Non-instantiable marker type whose public constructor ignores its byte argument.
 */
package com.seltatra.app.gallery;

public final class ConstructorMarker {

    private ConstructorMarker() {
    }

    public ConstructorMarker(byte marker) {
        this();
    }
}
