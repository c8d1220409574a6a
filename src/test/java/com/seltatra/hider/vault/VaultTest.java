/*
 * Tests the vault lock: setting a PIN on a calculator screen, asking for it again on resume, and
 * the effect on the launcher and the recents entry. MainActivity starts CalculatorActivity when
 * the PIN has to be entered. The calculator helper finds that start among the shadow's started
 * intents and builds the calculator from it, so both screens run in one test. Button presses are
 * simulated by matching button text. Turning the lock on swaps which of two launcher components is
 * enabled and changes the label shown in recents. PinStore and the guard behind VaultProvider are
 * process-wide, so tearDown clears the PIN and the verified state after every test.
 */
package com.seltatra.hider.vault;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.app.gallery.MainActivity;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;
import com.seltatra.hider.vault.calculator.CalculatorActivity;
import com.seltatra.hider.vault.guard.AbstractVaultGuard;
import com.seltatra.hider.vault.guard.PinStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * Component names of the two launcher entries: the normal icon and the disguised one. Turning
     * the lock on or off swaps which of them is enabled.
     */
    private static final String ORIGIN = "com.seltatra.app.gallery.icon_tag_origin";
    private static final String DISGUISE = "com.seltatra.app.gallery.icon_tag_disguise";

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // PinStore and the guard are process singletons that outlive each test's application.
        PinStore.getInstance(app).clearPin(app);
        ((AbstractVaultGuard) VaultProvider.getInstance()).clearCertified();
    }

    /**
     * With no PIN set, the calculator shows its hint. An empty entry gives a toast and keeps the
     * calculator open. Entering 1234= saves the PIN, closes the calculator, disables the normal
     * launcher entry and enables the disguised one.
     */
    @Test
    public void lockSwitchSetsPinAndDisguisesLauncherAndRecents() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.action_lock_switch);
        CalculatorActivity calculator = calculator(main.get());
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.calculator_hint).getVisibility());

        press(calculator, "=");
        assertEquals(app.getString(R.string.calculator_pin_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(calculator.isFinishing());

        press(calculator, "1234=");
        assertTrue(calculator.isFinishing());
        assertTrue(PinStore.getInstance(app).checkPin("1234"));
        assertLauncher(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        // The recents label is checked only after a pause and resume cycle, the point at which the
        // screen is expected to have applied it.
        main.pause().resume();
        assertRecents(main.get(), R.string.app_name_out);
    }

    @Test
    public void resumeAsksPinUntilRightEntry() {
        // With a PIN already saved, the calculator opens at once with its hint hidden and behaves
        // as a working calculator until the right PIN is entered.
        PinStore.getInstance(app).savePin(app, "1234");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CalculatorActivity calculator = calculator(main.get());
        assertEquals(View.GONE, calculator.findViewById(R.id.calculator_hint).getVisibility());
        TextView display = calculator.findViewById(R.id.calculator_display);

        press(calculator, "12+3=");
        assertEquals("15", display.getText().toString());
        press(calculator, "C+5");
        // C resets the display to 0, so a following + builds on zero and = then gives 5.
        assertEquals("0+5", display.getText().toString());
        press(calculator, "=");
        assertEquals("5", display.getText().toString());
        // Operators are applied from left to right, with no precedence: 7×6 is 42, less 2 is 40,
        // divided by 4 is 10 (with precedence the answer would be 41.5).
        press(calculator, "C7×6−2÷4=");
        assertEquals("10", display.getText().toString());
        press(calculator, "C9÷0=");
        assertEquals(app.getString(R.string.calculator_error), display.getText().toString());
        // A wrong PIN is treated as an ordinary number and stays on the display; the calculator
        // does not close.
        press(calculator, "C1243=");
        assertEquals("1243", display.getText().toString());
        // Back sends the task to the background instead of finishing, so the calculator cannot be
        // closed to reveal the main screen.
        calculator.onBackPressed();
        assertTrue(shadowOf(calculator).isTaskMovedToBack());
        assertFalse(calculator.isFinishing());

        press(calculator, "1234=");
        assertTrue(calculator.isFinishing());
        main.pause().resume();
        assertNull(calculatorIntent(main.get()));
    }

    @Test
    public void protectionDialogCancelsResetsAndDisables() {
        PinStore.getInstance(app).savePin(app, "1234");
        // Leaves the manager in the verified state, so no calculator is started during setup.
        // calculatorIntent reads every start so far, so the check after the positive button would
        // catch one from setup too.
        MediaUtils.sVaultManager.onPromptRequired(app);
        MediaUtils.sVaultManager.onPinVerified(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Positive leaves everything as it was: no calculator is started and the PIN stays set.
        clickDialogButton(main, DialogInterface.BUTTON_POSITIVE);
        assertNull(calculatorIntent(main));
        assertTrue(PinStore.getInstance(app).isPinSet());

        // Neutral opens the calculator with its hint, so that a new PIN can be chosen.
        clickDialogButton(main, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(View.VISIBLE, calculator(main).findViewById(R.id.calculator_hint).getVisibility());

        // Negative clears the PIN, gives the launcher its normal entry back and restores the usual
        // recents label.
        clickDialogButton(main, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PinStore.getInstance(app).isPinSet());
        assertLauncher(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        assertRecents(main, R.string.app_name);
    }

    @Test
    public void homeClearsThePass() {
        PinStore.getInstance(app).savePin(app, "1234");
        MediaUtils.sVaultManager.onPinVerified(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // A close-system-dialogs broadcast with the reason "dream" leaves the verified pass in
        // place, so resuming starts no calculator. The reason "homekey" clears the pass, and the
        // next resume asks for the PIN again.
        closeSystemDialogs("dream");
        main.pause().resume();
        assertNull(calculatorIntent(main.get()));

        closeSystemDialogs("homekey");
        main.pause().resume();
        calculator(main.get());
    }

    private void closeSystemDialogs(String reason) {
        // The reason goes in the extra named "reason"; idling lets the registered receivers run
        // before the next step.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickDialogButton(MainActivity main, int which) {
        // Each call opens the lock switch again, so every button is tried on a newly shown
        // protection dialog.
        shadowOf(main).clickMenuItem(R.id.action_lock_switch);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_protection_mesg_text, app.getString(R.string.app_name)),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static CalculatorActivity calculator(Activity from) {
        Intent intent = calculatorIntent(from);
        assertNotNull(intent);
        return Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
    }

    /**
     * The calculator among the activities started since the last look (the app also asks for
     * permissions), or null.
     */
    private static Intent calculatorIntent(Activity from) {
        Intent found = null;
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // the last calculator start found wins. A later call therefore sees only starts made after
        // this one.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && CalculatorActivity.class.getName().equals(intent.getComponent().getClassName())) found = intent;
        }
        return found;
    }

    /**
     * Each character is one key. Every Button whose text contains that character, ignoring case,
     * is clicked, and other views such as the display are skipped, so a key must match only the
     * button meant.
     */
    private static void press(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, String.valueOf(key), View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view instanceof Button) view.performClick();
            }
        }
    }

    private void assertLauncher(int origin, int disguise) {
        PackageManager packageManager = app.getPackageManager();
        assertEquals(origin, packageManager.getComponentEnabledSetting(new ComponentName(app, ORIGIN)));
        assertEquals(disguise, packageManager.getComponentEnabledSetting(new ComponentName(app, DISGUISE)));
    }

    private void assertRecents(Activity activity, int label) {
        // Reads Activity's private mTaskDescription field, the value last passed to
        // setTaskDescription, because the label and icon shown in recents cannot be read any other
        // way here.
        ActivityManager.TaskDescription recents = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals(app.getString(label), recents.getLabel());
        assertTrue(recents.getIcon() != null);
    }
}
