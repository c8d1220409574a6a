/*
 * Process-wide holder of the PIN, loaded once from the private preferences file on the first
 * getInstance call and kept in memory afterwards. Saving stores the MD5 hash and updates the
 * cached copy. Checking hashes the input and compares it against that copy. Clearing removes both
 * the stored and the cached value.
 */
package com.seltatra.hider.vault.guard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seltatra.common.Md5Utils;

/**
 * pin 存储
 *
 */
public class PinStore {

    private static final String PREFERENCE_KEY = "user_pin_code";
    private String pinCode = null;
    private static PinStore instance;

    /**
     * The Context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static PinStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PinStore.class) {
                if (instance == null) {
                    instance = new PinStore(context);
                }
            }
        }
        return instance;
    }


    private PinStore(Context context) {
        synchronized (PinStore.class) {
            SharedPreferences pref = context.getSharedPreferences("preferences_hider", Context.MODE_PRIVATE);
            // An empty string rather than null marks that no PIN is saved, and isPinSet treats it
            // the same as null.
            pinCode = pref.getString(PREFERENCE_KEY, "");
        }
    }

    public final void savePin(Context context, String pin) {
        synchronized (PinStore.class) {
            String md5Pin = Md5Utils.md5(pin);
            // If hashing returns empty, the PIN is stored as given instead.
            if (!TextUtils.isEmpty(md5Pin)) {
                pin = md5Pin;
            }

            SharedPreferences pref = context.getSharedPreferences("preferences_hider", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(PREFERENCE_KEY, pin);
            edit.apply();
            edit.commit();

            pinCode = pin;
        }
    }

    public final boolean isPinSet() {
        return !TextUtils.isEmpty(pinCode);
    }


    public final boolean checkPin(String pin) {
        pin = Md5Utils.md5(pin);
        // pinCode is null after clearPin, so the null check returns false instead of throwing.
        return pinCode != null && pinCode.equals(pin);
    }

    /**
     * clear previous pin key
     */
    public final void clearPin(Context context) {
        pinCode = null;
        SharedPreferences pref = context.getSharedPreferences("preferences_hider", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(PREFERENCE_KEY);
        edit.apply();
        edit.commit();
    }
}
