/*
 * Main album screen built on the gallery library's AlbumActivity. With help from
 * ResetBackPressRunnable, the back button needs two presses to exit. LaunchCounter decides whether
 * the screen shows a rate-us dialog or a tap-target tip, and the overflow menu leads to vault lock
 * settings, rating and contact links. Since GalleryApplication counts the launch before this
 * activity exists, the first launch sees 1, so the tip shows and the dialog does not. From the
 * second launch on, it is the reverse.
 */
package com.seltatra.app.gallery;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.lanrelor.ngallery.ui.AlbumActivity;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;
import com.seltatra.hider.vault.VaultProvider;
import com.seltatra.hider.vault.guard.GuardDelegate;
import com.seltatra.common.LaunchCounter;
import com.seltatra.common.SharedPrefs;

import java.lang.reflect.Method;

public final class MainActivity extends AlbumActivity {

    /**
     * Created lazily on the first back press and then reused, so repeated presses don't stack
     * toasts.
     */
    private Toast exitToast;
    /**
     * True during the 1000 ms window after a first back press; ResetBackPressRunnable clears it.
     */
    private boolean backPressedOnce;

    public static final void resetBackPressed(MainActivity activity) {
        activity.backPressedOnce = false;
    }

    @Override
    public final void onBackPressed() {

        // Example: a press at 0 ms shows the toast and arms the flag. A second press at 600 ms
        // exits, while one at 1200 ms just shows the toast again.
        if (backPressedOnce) {
            super.onBackPressed();

            if (exitToast != null)
                exitToast.cancel();
            // Ends the whole process rather than only finishing this activity.
            System.exit(0);
        } else {
            backPressedOnce = true;
            if (exitToast == null)
                exitToast = Toast.makeText(this, R.string.hint_double_backpress, Toast.LENGTH_SHORT);
            if (exitToast != null)
                exitToast.show();

            new Handler().postDelayed(new ResetBackPressRunnable(this), 1000);
        }

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected final void onCreate(Bundle livedInstance) {
        super.onCreate(livedInstance);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle(R.string.app_name);

        // A count above 1 means at least the second launch; this automatic prompt includes the
        // never button.
        if (LaunchCounter.getLaunchCount(this) > 1 && !SharedPrefs.isNeverShowRateUs(this)) {
            SharedPrefs.showRateUsDialog(this, getString(R.string.app_name), true);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);

        // Runs only on the first launch, when the count is 1. The tip is posted rather than run
        // now, so it executes after this method returns and the inflated item can have a view to
        // find.
        if (LaunchCounter.getLaunchCount(this) < 2) {
            new Handler().post(new ShowTipsRunnable(this));
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A null item maps to a null id, which matches no branch, and the method still returns
        // true.
        Integer id = item != null ? item.getItemId() : null;
        if (id == null || id != R.id.action_rate_us) {
            if (id != null && id == R.id.action_lock_switch) {
                if (VaultProvider.getInstance().isProtectionEnabled(this)) {
                    String appName = getString(R.string.app_name);
                    GuardDelegate.showProtectionDialog(this, VaultProvider.getInstance(), appName);
                } else {
                    VaultProvider.getInstance().resetPin(this, false);
                }
            } else {
                if (id != null && id == R.id.action_contact_us_whatsapp) {
                    Uri contactNo = Uri.parse(getString(R.string.url_contact_us_whatsapp));
                    Intent contactUs = new Intent(Intent.ACTION_VIEW, contactNo);
                    startActivity(contactUs);
                } else {
                    if (id != null && id == R.id.action_contact_us_qq) {
                        String key = getString(R.string.key_contact_us_qq);
                        openQqContact(key);
                    }
                }
            }
        } else {
            // Rating from the menu leaves out the never button, unlike the automatic prompt in
            // onCreate.
            SharedPrefs.showRateUsDialog(this, getString(R.string.app_name), false);
        }
        return true;
    }

    private boolean openQqContact(String key) {
        Uri uri;
        Intent intent = new Intent();
        // The key is appended to the percent-encoded query as given, with no further encoding.
        uri = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
        intent.setData(uri);
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Reflection reaches the framework MenuBuilder's hidden setOptionalIconsVisible so
            // that overflow items show their icons. Other menu classes are left untouched, and any
            // failure is only logged.
            if ("MenuBuilder".equals(menu.getClass().getSimpleName())) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "onMenuOpened...unable to set icons for overflow menu", e);
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);


    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    /**
     * Highlights the given view with a tap-target overlay built from the tips strings.
     * ShowTipsRunnable supplies the view from its lookup of the lock-switch item.
     */
    public static final void showTips(MainActivity activity, View view) {

        TapTarget tapTarget =
                TapTarget.forView(
                        view,
                        activity.getString(R.string.tips_title),
                        activity.getString(R.string.tips_content));

        tapTarget.textTypeface(Typeface.SANS_SERIF);

        TapTargetView.showFor(activity, tapTarget);
    }

}
