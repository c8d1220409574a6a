/*
 * The host calls onBackPressed to let the fragment handle the back key.
 */
package com.lanrelor.ngallery.ui;

/**
 * A fragment that takes the back press from its host activity.
 */
public interface BackHandler {
    void onBackPressed();
}
