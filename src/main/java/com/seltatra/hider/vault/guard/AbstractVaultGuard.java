/*
 * Base guard that tracks whether the PIN was entered in this session and decides, per activity,
 * whether to show the protection prompt. attach registers a close-system-dialogs receiver and
 * wraps the caller's callback in a GuardDelegate, which sets and clears the certified flag.
 * updateTaskDescription builds the label and icon pairs for the recents card, and checkAccess
 * later reapplies them to each activity. Subclasses supply the prompt, the callback binding and
 * the way the task description is applied.
 */
package com.seltatra.hider.vault.guard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.seltatra.common.BitmapUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

public abstract class AbstractVaultGuard implements VaultGuard {
    static final String TAG = "a";

    private CloseDialogsReceiver closeReceiver;
    protected abstract void bindCallback(VaultCallback callback);

    /**
     * 记录输入是否通过，输入通过, 返回true, 否则返回false
     */
    boolean certifyPassed = false;

    public final void clearCertified() {
        certifyPassed = false;
    }

    @Override
    public final boolean checkAccess(Activity activity) {
        boolean access = true;
        // Access is denied only when the PIN has not been verified and protection is on. A
        // verified session skips the prompt even if protection is enabled.
        if (!certifyPassed && isProtectionEnabled(activity)) {
            promptProtection(activity);
            access = false;
        }

        // taskInfo stays null until updateTaskDescription runs on Lollipop or later, so on older
        // devices this step is skipped.
        if (taskInfo != null) {
            taskInfo.apply(activity);
        }

        return access;
    }

    protected abstract void promptProtection(Context context);

    @Override
    public final void attach(Context context, VaultCallback callback) {
        closeReceiver = new CloseDialogsReceiver(this);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(closeReceiver, filter);

        bindCallback(new GuardDelegate(this, callback));
    }

    private VaultStore taskInfo;

    @Override
    public final void updateTaskDescription(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String mainLabel = context.getString(R.string.app_name);
            final Bitmap mainIcon = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
            final ActivityManager.TaskDescription mainTask = new ActivityManager.TaskDescription(mainLabel, mainIcon);

            // 伪装的icon
            final String labelOut = context.getString(R.string.app_name_out);
            final Bitmap outIcon = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.mipmap.ic_vault));
            final ActivityManager.TaskDescription outTask = new ActivityManager.TaskDescription(labelOut, outIcon);

            final boolean protectionEnabled = isProtectionEnabled(context);
            // Both descriptions are stored together with 1 when protection is enabled and 0
            // otherwise.
            taskInfo = new VaultStore(mainTask, outTask, protectionEnabled ? 1 : 0);

            applyTaskDescription(taskInfo);
        }
    }


    protected abstract void applyTaskDescription(VaultStore taskInfo);

}
