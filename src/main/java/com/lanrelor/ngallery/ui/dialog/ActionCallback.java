/*
 * Reports a dialog action's success, failure, cancel or progress with untyped payloads.
 */
package com.lanrelor.ngallery.ui.dialog;

public interface ActionCallback {
    void onSuccess(Object result);
    void onFailure(Object src, Object extra);
    void onCancel(Object src);
    void onProgress(Object progress);
}
