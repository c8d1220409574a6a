/*
 * Calculator screen that also takes the PIN. Digit keys build a number in entry, operator keys
 * fold it into value left to right, and = either checks entry against the stored PIN, saves it in
 * setup mode, or finishes the sum. The mode arrives as an intent extra through start and is read
 * in onCreate. entry, value, operator and result together carry the calculation from one key press
 * to the next.
 */
package com.seltatra.hider.vault.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;
import com.seltatra.hider.vault.VaultProvider;
import com.seltatra.hider.vault.guard.PinStore;

/**
 * 计算器界面: 平时是普通计算器; 输入密码后按=进入应用; 设置模式下输入的数字按=保存为新密码
 */
public final class CalculatorActivity extends AppCompatActivity {

    private static final String EXTRA_SETUP = "setup";

    private final StringBuilder entry = new StringBuilder();
    /**
     * Running total. It stays 0 until an operator or = folds the first number in.
     */
    private double value;
    /**
     * The pending operator as the character on its key, or 0 for none. The display format and the
     * PIN check both depend on it being 0.
     */
    private char operator;
    private boolean setup;
    // The entry holds the last result: the next digit starts a new number.
    private boolean result;
    private TextView display;

    /**
     * Package-private. CalculatorVault calls it with false to ask for the PIN and with true to set
     * a new one.
     */
    static void start(Context context, boolean setup) {
        context.startActivity(new Intent(context, CalculatorActivity.class).putExtra(EXTRA_SETUP, setup));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        // A missing extra means the PIN prompt, not setup.
        setup = getIntent().getBooleanExtra(EXTRA_SETUP, false);
        display = findViewById(R.id.calculator_display);
        findViewById(R.id.calculator_hint).setVisibility(setup ? View.VISIBLE : View.GONE);
    }

    /**
     * Click handler of every key (set in the layout), told apart by the key's text.
     */
    public final void onKey(View key) {
        // Keys are told apart only by the first character of their label. Anything other than a
        // digit, C or = takes the operator branch.
        final char c = ((Button) key).getText().charAt(0);
        if (Character.isDigit(c)) {
            if (result) {
                entry.setLength(0);
                result = false;
            }
            entry.append(c);
        } else if (c == 'C') {
            entry.setLength(0);
            value = 0;
            operator = 0;
        } else if (c == '=') {
            onEquals();
            return;
        } else {
            // fold returns false after an error it has already displayed, so the display is left
            // alone. With an empty entry, a second operator just replaces the first: 5 + × keeps 5
            // and shows 5×.
            if (!fold()) return;
            operator = c;
        }
        // With value 12, operator + and entry 3, the display reads 12+3. C clears everything, so
        // the display becomes empty.
        display.setText(operator == 0 ? entry : format(value) + operator + entry);
    }

    private void onEquals() {
        final String typed = entry.toString();
        if (setup) {
            // A pending operator means the user typed a sum, not a PIN, so 12+3 is refused here.
            if (typed.isEmpty() || operator != 0) {
                Toast.makeText(this, R.string.calculator_pin_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Saved before the callback, which reads the new state to swap the launcher alias.
            PinStore.getInstance(this).savePin(this, typed);
            MediaUtils.sVaultManager.onPromptRequired(this);
            VaultProvider.getInstance().updateTaskDescription(this);
            finish();
        } else if (operator == 0 && PinStore.getInstance(this).checkPin(typed)) {
            MediaUtils.sVaultManager.onPinVerified(this);
            finish();
        } else if (fold()) {
            operator = 0;
            entry.append(format(value));
            result = true;
            display.setText(entry);
        }
    }

    /**
     * Applies the pending operator to the entry, left to right; on division by zero shows the error
     * and starts over.
     */
    private boolean fold() {
        // An empty entry leaves value and operator untouched and counts as success.
        if (entry.length() == 0) return true;
        final double operand = Double.parseDouble(entry.toString());
        entry.setLength(0);
        switch (operator) {
            case '+': value += operand; break;
            case '−': value -= operand; break;
            case '×': value *= operand; break;
            case '÷': value /= operand; break;
            // With no pending operator, the operand replaces the value and starts a new
            // calculation.
            default: value = operand;
        }
        // 7 ÷ 0 gives Infinity and 0 ÷ 0 gives NaN. Both reset value and operator; entry was
        // already emptied above.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            value = 0;
            operator = 0;
            display.setText(R.string.calculator_error);
            return false;
        }
        return true;
    }

    private static String format(double number) {
        // Whole numbers below 1e15 print without a decimal part, so 8.0 shows as 8. Everything
        // else uses Double.toString, so 2.5 stays 2.5 and 1e15 becomes 1.0E15.
        return number == Math.rint(number) && Math.abs(number) < 1e15 ? String.valueOf((long) number) : String.valueOf(number);
    }

    /**
     * In setup mode, back closes the screen without saving a PIN.
     */
    @Override
    public final void onBackPressed() {
        // Asked for the PIN, back leaves the app without passing.
        if (setup) super.onBackPressed();
        else moveTaskToBack(true);
    }
}
