/*
 * Holds two task descriptions and picks one each time apply runs. Only mode 1 selects the
 * disguise; any other value shows the main one. Activity.setTaskDescription exists from API 21,
 * which the annotation marks.
 */
package com.seltatra.hider.vault.guard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;

/**
 * 最近任务中显示的名称和图标, mode为1(保护开启)时显示伪装的一组
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class VaultStore {

    private final ActivityManager.TaskDescription main;
    private final ActivityManager.TaskDescription disguise;
    private final int mode;

    public VaultStore(ActivityManager.TaskDescription main, ActivityManager.TaskDescription disguise, int mode) {
        this.main = main;
        this.disguise = disguise;
        this.mode = mode;
    }

    public final void apply(Activity activity) {
        activity.setTaskDescription(mode == 1 ? disguise : main);
    }
}
