/*
 * Triggers a one-time MediaUtils log-tag build when the class loads.
 */
package com.seltatra.common;

import com.lanrelor.ngallery.util.MediaUtils;

public class Initializer {

    static {
        MediaUtils.buildLogTag(Initializer.class);
    }

    public static void init() {

    }
}
