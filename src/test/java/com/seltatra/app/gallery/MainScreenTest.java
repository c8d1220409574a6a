/*
 * Tests the main screen's start-time behaviour (the rate-us dialog and the first-launch tip) and
 * its menu and back-key actions. setUp clears the common preferences, so every test begins as a
 * fresh install. The launch helper simulates a new process start by resetting the static launch
 * count and calling the application's onCreate again before building MainActivity. That makes the
 * launch count, stored in preferences and in the LaunchCounter static, the state the tests build
 * on from one launch to the next. Outgoing intents are read from the shadow's started-activity
 * queue, and checkActivities(true) is used to simulate a device with no app that can handle a
 * given link.
 */
package com.seltatra.app.gallery;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.seltatra.common.LaunchCounter;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private GalleryApplication app;

    @Before
    public void setUp() {
        app = (GalleryApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // commit() writes synchronously, so the cleared preferences are in place before the first
        // launch reads them.
        app.getSharedPreferences("PREFERENCE_NAME_COMMON", 0).edit().clear().commit();
    }

    /** A new process start: the cached count is gone, GalleryApplication counts, the launcher opens MainActivity. */
    private MainActivity launch() {
        // Resets the static to -1, the cached count the doc says a new process lacks, so the
        // onCreate that follows counts this start.
        ReflectionHelpers.setStaticField(LaunchCounter.class, "launchCount", -1);
        app.onCreate();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-looper work that is due within 100 ms, so a dialog or tip posted at start is
        // showing before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static AlertDialog rateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog left over from an earlier launch that has since been dismissed counts as no
        // dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the button's click handler posted to the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickMenu(MainActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers one resolver, for VIEW on this uri only. With checkActivities(true), Robolectric
     * throws ActivityNotFoundException for any other started intent that nothing resolves.
     */
    private void resolveOnly(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void rateDialogFromSecondLaunchUntilNever() {
        launch();
        assertNull(rateDialog());

        MainActivity second = launch();
        AlertDialog dialog = rateDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.rate_us_dialog_head_text, app.getString(R.string.app_name)),
                shadowOf(dialog).getTitle().toString());
        click(dialog, BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        launch();
        dialog = rateDialog();
        assertEquals(View.VISIBLE, dialog.getButton(BUTTON_NEUTRAL).getVisibility());
        click(dialog, BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());

        launch();
        assertNull(rateDialog());
    }

    @Test
    public void rateYesFallsBackToMarketWhenNoAppTakesWebLink() {
        launch();
        // Two launches, because the dialog first appears on the second. The resolver is set up
        // after the launch and before the click, so only the market link can be resolved when Yes
        // is tapped.
        MainActivity activity = launch();
        resolveOnly("market://details?id=" + app.getPackageName());
        click(rateDialog(), BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tipPointsAtLockSwitchOnFirstLaunchOnly() {
        MainActivity first = launch();
        assertNotNull(first.findViewById(R.id.action_lock_switch));
        assertNotNull(tip(first));

        // The tip must be absent on the second launch, even though it was never dismissed on the
        // first.
        assertNull(tip(launch()));
    }

    private static TapTargetView tip(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Returns the first TapTargetView among the decor view's direct children, or null if there
        // is none.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) return (TapTargetView) decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void menuRatesAndContacts() {
        MainActivity activity = launch();

        clickMenu(activity, R.id.action_rate_us);
        AlertDialog dialog = rateDialog();
        // When the dialog comes from the menu, the neutral button is hidden; after the launch-time
        // dialog it is visible.
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEUTRAL).getVisibility());
        click(dialog, BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Null means the negative button started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickMenu(activity, R.id.action_contact_us_whatsapp);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals(app.getString(R.string.url_contact_us_whatsapp), whatsApp.getDataString());

        clickMenu(activity, R.id.action_contact_us_qq);
        String qq = shadowOf(activity).getNextStartedActivity().getDataString();
        // Passing the URI as the message shows the actual value if the prefix or suffix check
        // fails.
        assertTrue(qq, qq.startsWith("mqqopensdkapi:") && qq.endsWith(app.getString(R.string.key_contact_us_qq)));

        // From here on an intent nothing resolves throws. Since the QQ link has no resolver, the
        // test passes only if the click raises nothing and starts nothing.
        shadowOf(app).checkActivities(true);
        clickMenu(activity, R.id.action_contact_us_qq);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void doubleBackWithinOneSecondExits() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertEquals(app.getString(R.string.hint_double_backpress), ShadowToast.getTextOfLatestToast());
        // Moving the clock exactly 1000 ms puts the second press at the edge of the window, and it
        // is expected not to exit but to show a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        final int[] exit = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is overridden to do nothing so that installing this manager, and other
        // calls, are not refused. checkExit records the status and throws, so a System.exit call
        // ends up in the catch below instead of stopping the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so that later tests run with the previous manager even if the
            // exit assertion fails.
            System.setSecurityManager(previous);
        }
        // exit stays at -1 unless checkExit ran, so 0 shows that System.exit(0) was called by the
        // third, immediate press.
        assertEquals(0, exit[0]);
        assertTrue(activity.isFinishing());
    }
}
